/*
 * Registration screen that runs a two-phase sign-up and then logs the new user in. Sending a code
 * validates the phone, posts it with the intent's note and starts the countdown. On a success
 * response it keeps the returned key, sign and user name in fields. Registering depends on that
 * earlier step: the password becomes a Base64 HMAC-SHA1 under the AES-decrypted key and is posted
 * with the SMS code under a cookie built from the user name. On success, logIn fetches a fresh key
 * and timestamp, signs the password again, logs in, caches the profile and avatar, and opens
 * MainActivity.
 */
package com.dalsanor.at.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.GetuSerkeyBean;
import com.dalsanor.at.Bean.RegisterBean;
import com.dalsanor.at.Bean.UserContent;
import com.dalsanor.at.MainActivity;
import com.dalsanor.at.R;
import com.dalsanor.at.http.HttpManager;
import com.dalsanor.at.utils.AESCipher;
import com.dalsanor.at.utils.CountDownTimer;
import com.dalsanor.at.utils.FileSPUtil;
import com.dalsanor.at.utils.IsPhone;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;

public class RegisterActivity extends Activity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.bt_launch)
    TextView mBtLaunch;
    @BindView(R.id.et_proving)
    EditText mEtProving;
    @BindView(R.id.et_setPwd)
    EditText mEtSetPwd;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    private String mPhone;
    private boolean mIsPhone;
    private String mNote;
    private String mUserName;
    /**
     * mKey and mUserName stay unset until a send-code response reports success; the register
     * branch reads both.
     */
    private String mKey;
    private String mMessage;
    private String mSign;
    private String mSetPwd;
    private String mProving;
    private String mLoginPwdHmac;
    private String mySecretKey;
    private String mPwdHmac;
    @BindView(R.id.ll_poetry_return)
    LinearLayout mLlPoetryReturn;

    /**
     * Countdown on the send-code button, created with 30000 and 1000; onTick shows the remaining
     * milliseconds as whole seconds.
     */
    CountDownTimer timer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the fraction, so 12500 ms remaining is shown as 12.
            mBtLaunch.setText((millisUntilFinished / 1000) + "秒");

        }

        @Override
        public void onFinish() {

            // When the countdown ends, the button is enabled again and its original label is
            // restored.
            mBtLaunch.setEnabled(true);
            mBtLaunch.setText("发送验证码");
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The note extra is passed through unchanged as the note parameter of both the send-code
        // and register requests; getStringExtra gives null when the caller set none.
        mNote = getIntent().getStringExtra("note");

        StatusBarUtil.setTransparent(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer write to this screen's button after it is
        // destroyed.
        timer.cancel();
    }

    @OnClick({R.id.bt_launch, R.id.ll_poetry_return, R.id.tv_agree, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_launch:
                //验证手机号合法性
                mPhone = mEtPhone.getText().toString().trim();
                // The request is made only when IsPhone accepts the trimmed number; otherwise a
                // toast asks for a valid phone.
                mIsPhone = IsPhone.isPhone(mPhone);
                if (mIsPhone) {
                    OkHttpUtils
                            .post()
                            .url("https://server.example/ATServer/SendVerificationCode")
                            .addParams("note", mNote)
                            .addParams("userPhone", mPhone)
                            .build()
                            .execute(new StringCallback() {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Toast.makeText(RegisterActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response, int id) {

                                    // success arrives as a string and is compared with "1". Only
                                    // then are the key, sign and user name kept for registering;
                                    // otherwise the server's message is shown.
                                    RegisterBean userContent = new Gson().fromJson(response, RegisterBean.class);
                                    mMessage = userContent.message;
                                    if (userContent.success.equals("1")) {
                                        mSign = userContent.sign;
                                        mKey = userContent.key;
                                        mUserName = userContent.object.userName;
                                    } else {
                                        Toast.makeText(RegisterActivity.this, mMessage, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                    // The countdown starts as soon as the request is queued, before any response,
                    // so it also runs when the request later fails.
                    timer.start();
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll_poetry_return:
                finish();
                break;

            case R.id.tv_agree:
                // Opens the registration agreement page through WebViewActivity.
                WebViewActivity.start(RegisterActivity.this
                        , "https://server.example/ATServer/protocol.html");
                break;
            case R.id.tv_login:

                // Inputs are checked in the order phone, code, password, agreement box, and only
                // the first missing one is reported.
                mPhone = mEtPhone.getText().toString().trim();
                mProving = mEtProving.getText().toString().trim();
                mSetPwd = mEtSetPwd.getText().toString().trim();
                if (mPhone.isEmpty()) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else if (mProving.isEmpty()) {
                    ToastUtils.showShort(this, "请输入验证码");
                } else if (mSetPwd.isEmpty()) {
                    ToastUtils.showShort(this, "请输入密码");
                } else if (!mCbAgree.isChecked()) {
                    ToastUtils.showShort(this, "请同意注册协议");
                } else {


                    try {
                        // Key decryption and hashing come first because the register request sends
                        // the hash, not the plain password.
                        mySecretKey = AESCipher.aesDecryptString(mKey);
                        SecretKeySpec signingKey = new SecretKeySpec(mySecretKey.getBytes("UTF-8"), "HmacSHA1");
                        Mac mac = Mac.getInstance("HmacSHA1");
                        mac.init(signingKey);
                        mac.update(mSetPwd.getBytes("UTF-8"));
                        // Base64.DEFAULT ends its output with a newline, which trim removes; the
                        // 20-byte SHA1 MAC becomes 28 characters.
                        mPwdHmac = Base64.encodeToString(mac.doFinal(), Base64.DEFAULT).trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(this, "请先获取验证码");
                        break;
                    }

                           // The user name from the send-code response is sent as the JSESSIONID
                           // cookie value, alongside the phone, the password hash and the SMS
                           // code.
                           OkGo.<String>post("https://server.example/ATServer/verificationCode")
                                .headers("Cookie", "JSESSIONID=" + mUserName)
                                .params("note", mNote)
                                .params("userPhone", mPhone)
                                .params("userPass", mPwdHmac)
                                .params("smsCode", mProving)
                             .execute(new com.lzy.okgo.callback.StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {
                                     RegisterBean registerBean = new Gson().fromJson(response.body(), RegisterBean.class);
                                     if ("1".equals(registerBean.success)) {
                                         // logIn receives the plain password, not mPwdHmac,
                                         // because login signs it again with a key fetched
                                         // separately.
                                         logIn(mPhone, mSetPwd);
                                     } else {
                                         Toast.makeText(RegisterActivity.this, registerBean.message, Toast.LENGTH_SHORT).show();
                                     }
                                 }

                                 @Override
                                 public void onError(Response<String> response) {
                                     super.onError(response);
                                     Toast.makeText(RegisterActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();

                                 }
                             });


                }


                break;
        }
    }

    /**
     * Logs in with two chained requests: the first returns an encrypted key and a timestamp, and
     * the second sends the derived password hash. A network failure at either step shows a
     * connection toast and ends the chain there.
     */
    private void logIn(final String phone, final String setPwd) {

        OkHttpUtils
                .post()
                .url("https://server.example/ATServer/getUserKey")
                .addParams("userNameOrPhone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(RegisterActivity.this, "无法连接服务器");

                    }

                    @Override
                    public void onResponse(String response, int id) {


                        GetuSerkeyBean userKey = new Gson().fromJson(response, GetuSerkeyBean.class);

                        if (userKey.success.equals("1")) {
                            String key = userKey.key;
                            final String timestamp = userKey.timestamp;
                            try {
                                // Same derivation as registration: AES-decrypt the key, take the
                                // HMAC-SHA1 of the password with it, then Base64-encode and trim.
                                String secretKey = AESCipher.aesDecryptString(key);
                                SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1");
                                Mac mac = Mac.getInstance("HmacSHA1");
                                mac.init(signingKey);
                                mac.update(setPwd.getBytes("UTF-8"));
                                mLoginPwdHmac = Base64.encodeToString(mac.doFinal(), Base64.DEFAULT).trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            OkHttpUtils
                                    .post()
                                    .url("https://server.example/ATServer/userLogin")
                                    .addParams("userNameOrPhone", phone)
                                    .addParams("userPass", HttpManager.md5(mLoginPwdHmac + timestamp))
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.showShort(RegisterActivity.this, "无法连接服务器");


                                        }

                                        @Override
                                        public void onResponse(String response, int id) {

                                            UserContent userContent = new Gson().fromJson(response, UserContent.class);
                                            String loginState = userContent.success;
                                            String message = userContent.message;

                                            if ("1".equals(loginState)) {
                                                ToastUtils.showShort(RegisterActivity.this, "登陆成功");
                                                String userName = userContent.object.userName;
                                                int userId = userContent.object.userId;
                                                String userImg = userContent.object.userImg;
                                                String userSex = userContent.object.userSex;
                                                String introduction = userContent.object.introduction;
                                                String birthDay = userContent.object.birthDay;
                                                String userAdress = userContent.object.userAdress;


                                                // The avatar is loaded as a bitmap in the background
                                                // and written by FileSPUtil.saveFile; an IOException
                                                // is only printed.
                                                SimpleTarget target = new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {

                                                        try {
                                                            FileSPUtil.saveFile(bitmap);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                };
                                                // The application context keeps the load going after
                                                // finish() below closes this activity.
                                                Glide.with(getApplicationContext()).load(userImg).asBitmap().into(target);


                                                // 存储固定的key-value
                                                SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                                                // Profile fields go into the private "SP"
                                                // preferences and the OK flag is set to true;
                                                // userImg is kept only as the saved bitmap, not
                                                // here.
                                                SharedPreferences.Editor edit = sp.edit();
                                                edit.putBoolean("OK", true);
                                                edit.putString("name", userName);
                                                edit.putString("userSex", userSex);
                                                edit.putString("introduction", introduction);
                                                edit.putString("birthDay", birthDay);
                                                edit.putString("userAdress", userAdress);
                                                edit.putInt("id", userId);
                                                // commit writes synchronously, so the values are
                                                // stored before MainActivity starts.
                                                edit.commit();

                                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else if ("noUser".equals(message) || "passWordFalse".equals(message)) {
                                                ToastUtils.showShort(RegisterActivity.this, "用户名/密码错误");
                                            }
                                        }
                                    });


                        } else {
                            // If the key request itself fails, the server's message is shown and
                            // no login is attempted.
                            ToastUtils.showShort(RegisterActivity.this, userKey.message);
                        }
                    }
                });

    }

    @OnClick(R.id.tv_agree)
    public void onViewClicked() {

    }

}
