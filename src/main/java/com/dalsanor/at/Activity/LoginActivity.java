/*
 * Signs a user in through a two-step exchange with the server and remembers the session in the
 * "SP" preferences. The login click first posts the user name to getUserKey, then derives an
 * HMAC-SHA1 of the password from the returned key, hashes it together with the returned timestamp
 * and posts the result to userLogin. On success it saves profile fields and the "OK" flag, caches
 * the avatar through Glide and FileSPUtil, and opens MainActivity. onCreate checks that flag so
 * later launches skip this screen. The register and forgot-password links open their activities
 * with a "note" extra.
 */
package com.dalsanor.at.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsanor.at.Bean.GetuSerkeyBean;
import com.dalsanor.at.Bean.UserContent;
import com.dalsanor.at.MainActivity;
import com.dalsanor.at.R;
import com.dalsanor.at.http.HttpManager;
import com.dalsanor.at.utils.AESCipher;
import com.dalsanor.at.utils.FileSPUtil;
import com.dalsanor.at.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;

/**
 * 登入
 */

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forgetPwd)
    TextView mTvForgetPwd;
    /**
     * Trimmed user name and password, read when login is tapped and used by the nested callbacks.
     */
    private String mUser;
    private String mPwd;
    /**
     * Base64 HMAC of the password, set inside the getUserKey callback before the userLogin request
     * is built.
     */
    private String mPwdHmac;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored "OK" flag means an earlier login succeeded, so the screen forwards to
        // MainActivity and returns before inflating the layout or binding views.
        if (getSharedPreferences("SP", MODE_PRIVATE).getBoolean("OK", false)) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
    }

    @OnClick({R.id.et_user, R.id.et_password, R.id.login, R.id.tv_register, R.id.tv_forgetPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Input is trimmed, so leading or trailing spaces in the password are not part of
                // the hash.
                mUser = mEtUser.getText().toString().trim();
                mPwd = mEtPassword.getText().toString().trim();
                OkHttpUtils
                        .post()
                        .url("https://www.server.example/ATServer/getUserKey")
                        .addParams("userNameOrPhone", mUser)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort(LoginActivity.this, "无法连接服务器");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                GetuSerkeyBean userKey = new Gson().fromJson(response, GetuSerkeyBean.class);
                                // Any success value other than "1" shows the server message and
                                // stops here.
                                if (userKey.success.equals("1")) {
                                    String key = userKey.key;
                                    String timestamp = userKey.timestamp;
                                    try {
                                        // The server key arrives encrypted and is decrypted by
                                        // AESCipher before it is used as the HMAC-SHA1 key; both
                                        // the key and the password are taken as UTF-8 bytes.
                                        String secretKey = AESCipher.aesDecryptString(key);
                                        SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1");
                                        Mac mac = Mac.getInstance("HmacSHA1");
                                        mac.init(signingKey);
                                        mac.update(mPwd.getBytes("UTF-8"));
                                        // Base64.DEFAULT ends its output with a line break, which
                                        // trim() removes before hashing.
                                        mPwdHmac = Base64.encodeToString(mac.doFinal(), Base64.DEFAULT).trim();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    OkHttpUtils
                                            .post()
                                            .url("https://www.server.example/ATServer/userLogin")
                                            .addParams("userNameOrPhone", mUser)
                                            .addParams("userPass", HttpManager.md5(mPwdHmac + timestamp))
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastUtils.showShort(LoginActivity.this, "无法连接服务器");
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    UserContent userContent = new Gson().fromJson(response, UserContent.class);
                                                    String loginState = userContent.success;
                                                    String message = userContent.message;
                                                    // Putting the literal first means a null success
                                                    // field takes the failure branch.
                                                    if ("1".equals(loginState)) {
                                                        ToastUtils.showShort(LoginActivity.this, "登陆成功");
                                                        String userName = userContent.object.userName;
                                                        int userId = userContent.object.userId;
                                                        String userImg = userContent.object.userImg;
                                                        String userSex = userContent.object.userSex;
                                                        String introduction = userContent.object.introduction;
                                                        String birthDay = userContent.object.birthDay;
                                                        String userAdress = userContent.object.userAdress;

                                                        // The avatar is loaded as a Bitmap and handed to
                                                        // FileSPUtil.saveFile when ready; IO errors are only
                                                        // logged.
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
                                                        Glide.with(getApplicationContext())
                                                                .load(userImg)
                                                                .asBitmap()
                                                                .into(target);


                                                        // Profile fields go into the same "SP" file that
                                                        // onCreate checks. commit() writes synchronously, so
                                                        // the flag is stored before MainActivity starts.
                                                        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
                                                        SharedPreferences.Editor edit = sp.edit();
                                                        edit.putBoolean("OK", true);
                                                        edit.putString("name", userName);
                                                        edit.putString("userSex", userSex);
                                                        edit.putString("introduction", introduction);
                                                        edit.putString("birthDay", birthDay);
                                                        edit.putString("userAdress", userAdress);
                                                        edit.putInt("id", userId);

                                                        edit.commit();
                                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        ToastUtils.showShort(LoginActivity.this, message);
                                                    }
                                                }
                                            });
                                } else {
                                    ToastUtils.showShort(LoginActivity.this, userKey.message);
                                }
                            }
                        });
                break;
            case R.id.tv_register:
                Intent register = new Intent(LoginActivity.this, RegisterActivity.class);
                // The "note" extra is "1" for registration and "2" for the forgot-password screen.
                register.putExtra("note", "1");
                startActivity(register);
                break;
            case R.id.tv_forgetPwd:
                Intent forget = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                forget.putExtra("note", "2");
                startActivity(forget);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the exitsystem broadcast and still falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setAction("com.example.exitsystem.system_exit");
            sendBroadcast(intent);
        }

        return super.onKeyDown(keyCode, event);
    }


}
