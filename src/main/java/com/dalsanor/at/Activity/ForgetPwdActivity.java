/*
 * Lets a user reset the password in two steps. The send-code button checks the phone number, posts
 * it with the note from the launching intent, stores the sign, key and user name from a successful
 * reply, and disables itself while a countdown runs. The confirm button decrypts the stored key
 * with AESCipher and uses it as an HMAC-SHA1 key over the new password. It then posts phone,
 * Base64 hash, SMS code and note, with the stored user name in a Cookie header. Confirm depends on
 * an earlier successful send-code reply, the only place mKey and mUserName are set.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.RegisterBean;
import com.dalsanor.at.R;
import com.dalsanor.at.utils.AESCipher;
import com.dalsanor.at.utils.CountDownTimer;
import com.dalsanor.at.utils.IsPhone;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;

//忘记密码页面
public class ForgetPwdActivity extends Activity {
    @BindView(R.id.ll_poetry_return)
    LinearLayout mLlPoetryReturn;
    @BindView(R.id.tv_tilte_name)
    TextView mTvTilteName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_proving)
    EditText mEtProving;
    @BindView(R.id.et_setPwd)
    EditText mEtSetPwd;
    @BindView(R.id.bt_launch)
    TextView mBtLaunch;

    @BindView(R.id.tv_login)
    TextView mTvLogin;
    /**
     * Form values, re-read from the fields on each click.
     */
    private String mPhone;
    private String mProving;
    private String mSetPwd;
    private String mUserName;
    /**
     * mKey, mSign and mUserName stay null until a send-code reply with success "1" arrives.
     */
    private String mKey;
    private String mSign;
    private String mMessage;
    private boolean mIsPhone;
    private String mySecretKey;
    private String mPwdHmac;
    /**
     * Note taken from the launching intent and sent with both requests; null when the intent
     * carries no "note" extra.
     */
    private String mNote;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the registration layout, so the title and the confirm label are changed right
        // after binding.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mNote = getIntent().getStringExtra("note");
        mTvTilteName.setText("修改密码");
        mTvLogin.setText("确定");

        //沉浸状态栏
        StatusBarUtil.setTransparent(this);
    }

    @OnClick({R.id.ll_poetry_return, R.id.bt_launch, R.id.tv_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_poetry_return:
                //关闭当前页面
                finish();
                break;
            case R.id.bt_launch:
                //发送验证码
                mPhone = mEtPhone.getText().toString().trim();
                // The request is sent only when IsPhone accepts the trimmed number; otherwise a
                // toast asks for a valid phone.
                mIsPhone = IsPhone.isPhone(mPhone);
                if (mIsPhone) {
                    OkHttpUtils.post().url("https://www.app-server.example/ATServer/SendVerificationCode").addParams("note", mNote).addParams("userPhone", mPhone).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(ForgetPwdActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            RegisterBean userContent = new Gson().fromJson(response, RegisterBean.class);
                            mMessage = userContent.message;
                            // Only a success value of "1" stores the values confirm needs; any
                            // other value shows the server's message and leaves the old values in
                            // place.
                            if (userContent.success.equals("1")) {
                                mSign = userContent.sign;
                                mKey = userContent.key;
                                mUserName = userContent.object.userName;
                            } else {
                                Toast.makeText(ForgetPwdActivity.this, mMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Runs right after dispatching the request without waiting for its reply, so
                    // the button stays disabled until the timer's onFinish even if the request
                    // fails.
                    mBtLaunch.setEnabled(false);
                    timer.start();
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_login:
                mPhone = mEtPhone.getText().toString().trim();
                mProving = mEtProving.getText().toString().trim();
                mSetPwd = mEtSetPwd.getText().toString().trim();

                // The new password is never sent as typed: it is hashed with a key derived from
                // the send-code reply.
                try {
                    mySecretKey = AESCipher.aesDecryptString(mKey);
                    SecretKeySpec signingKey = new SecretKeySpec(mySecretKey.getBytes("UTF-8"), "HmacSHA1");
                    Mac mac = Mac.getInstance("HmacSHA1");
                    mac.init(signingKey);
                    mac.update(mSetPwd.getBytes("UTF-8"));
                    // Base64.DEFAULT appends a line break, which trim removes before the hash is
                    // sent.
                    mPwdHmac = Base64.encodeToString(mac.doFinal(), Base64.DEFAULT).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                    break;
                }

                OkGo.<String>post("https://www.app-server.example/ATServer/verificationCode").
                        headers("Cookie", "JSESSIONID=" + mUserName).params("note", mNote).
                        params("userPhone", mPhone)
                        .params("userPass", mPwdHmac).params("smsCode", mProving).execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RegisterBean registerBean = new Gson().fromJson(response.body(), RegisterBean.class);
                        // Comparing from the literal side keeps a reply with no success field from
                        // throwing; such a reply falls to the else branch.
                        if ("1".equals(registerBean.success)) {
                            Toast.makeText(ForgetPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            // Closes the page only after the server confirms the change.
                            finish();
                        } else {
                            Toast.makeText(ForgetPwdActivity.this, registerBean.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ForgetPwdActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

    /**
     * 计时器类
     */
    CountDownTimer timer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: with 12400 ms remaining, integer division 12400 / 1000
            // gives 12.
            mBtLaunch.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label so another code can be requested.
            mBtLaunch.setEnabled(true);
            mBtLaunch.setText("发送验证码");
        }
    };
}
