package com.dalsanor.at;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.dalsanor.at.Activity.ForgetPwdActivity;
import com.dalsanor.at.Activity.LoginActivity;
import com.dalsanor.at.Activity.RegisterActivity;
import com.dalsanor.at.Activity.UserManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-5 and 45: start, register, log in, reset the password, log out, back; and the rules they rest on. */
public class AccountJobsTest extends AppTest {

    @Test
    public void start() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        assertFalse(login.isFinishing());
        assertTrue(texts(login.getWindow().getDecorView()).contains("注册账号"));

        signIn(2);
        LoginActivity again = open(LoginActivity.class, null);
        assertTrue(again.isFinishing());
        String tabs = texts(next(again).getWindow().getDecorView());
        assertTrue(tabs, tabs.contains("首页") && tabs.contains("互动") && tabs.contains("我的"));
    }

    @Test
    public void register() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_register));
        final Activity reg = next(login);
        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_proving, sendCode(reg, phone));
        type(reg, R.id.et_setPwd, "pass22");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        click(reg.findViewById(R.id.tv_login));
        waitFor("registered", finishing(reg));

        assertTrue(next(reg) instanceof MainActivity);
        int id = prefs().getInt("id", 0);
        assertEquals(phone, server.Accounts.user(id).userPhone);
        assertEquals("1", post("getUserKey", null, "userNameOrPhone", phone).get("success").getAsString());
    }

    @Test
    public void logIn() throws Exception {
        final String phone = newPhone();
        int userId = newUser(phone, "secret1");
        // an avatar URL of this user's own: a load of the shared default that an earlier test left unfinished
        // when its main looper was reset would otherwise take this load over, and its answer never comes
        server.Accounts.user(userId).userImg = server.Server.IMG + "avatar.png?" + userId;
        final File avatar = new File(Environment.getExternalStorageDirectory() + "/com.dalsanor.at/w65/icon_bitmap/myicon.jpg");
        avatar.delete();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = screen.get();
        logInAs(login, phone, "secret1");
        waitFor("login finished", finishing(login));
        screen.pause().stop().destroy(); // the finished login screen goes away
        MainActivity main = (MainActivity) next(login);
        assertTrue(texts(main.getWindow().getDecorView()).contains("首页"));
        assertEquals(userId, prefs().getInt("id", 0));
        waitFor("avatar saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return avatar.length() > 0;
            }
        });
    }

    @Test
    public void resetPassword() throws Exception {
        String phone = newPhone();
        int userId = newUser(phone, "old111");
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forgetPwd));
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPwdActivity);
        type(forget, R.id.et_phone, phone);
        type(forget, R.id.et_proving, sendCode(forget, phone));
        type(forget, R.id.et_setPwd, "new222");
        click(forget.findViewById(R.id.tv_login));
        waitFor("password changed", finishing(forget));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        logInAs(login, phone, "new222");
        waitFor("login with the new password", finishing(login));
        assertTrue(next(login) instanceof MainActivity);
        assertEquals(userId, prefs().getInt("id", 0));
    }

    @Test
    public void logOut() throws Exception {
        signIn(newUser(newPhone(), "bye333"));
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.txt_me));
        click(main.findViewById(R.id.ll_me_setting));
        Activity manage = next(main);
        assertTrue(manage instanceof UserManage);
        click(manage.findViewById(R.id.rv_user_out));
        click(button((ViewGroup) dialog().getWindow().getDecorView(), "确定"));

        assertTrue(manage.isFinishing());
        assertFalse(prefs().getBoolean("OK", false));
        assertEquals(0, prefs().getInt("id", 0));
        Activity login = next(manage);
        assertTrue(login instanceof LoginActivity);
        assertFalse(login.isFinishing());
    }

    @Test
    public void backKeepsTheAppOnMainAndClosesItOnLogin() throws Exception {
        signIn(1);
        MainActivity main = open(MainActivity.class, null);
        back(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());

        prefs().edit().clear().commit();
        LoginActivity login = open(LoginActivity.class, null);
        back(login);
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
    }

    // rules and error paths

    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        String phone = newPhone();
        newUser(phone, "right1");
        LoginActivity login = open(LoginActivity.class, null);
        logInAs(login, phone, "wrong1");
        answered();
        assertEquals("passWordFalse", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("OK", false));
    }

    @Test
    public void wrongSmsCodeCreatesNoUser() throws Exception {
        RegisterActivity reg = openRegister();
        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        String code = sendCode(reg, phone);
        type(reg, R.id.et_proving, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_setPwd, "pass44");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        click(reg.findViewById(R.id.tv_login));
        answered();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        assertEquals("0", post("getUserKey", null, "userNameOrPhone", phone).get("success").getAsString());
    }

    @Test
    public void resetPasswordNeedsTheRightCode() throws Exception {
        String phone = newPhone();
        newUser(phone, "old111");
        Activity forget = open(ForgetPwdActivity.class, new android.content.Intent(app(), ForgetPwdActivity.class).putExtra("note", "2"));
        type(forget, R.id.et_phone, phone);
        type(forget, R.id.et_proving, "123456");
        type(forget, R.id.et_setPwd, "new333");
        click(forget.findViewById(R.id.tv_login));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        String code = sendCode(forget, phone);
        type(forget, R.id.et_proving, code.equals("000000") ? "111111" : "000000");
        click(forget.findViewById(R.id.tv_login));
        answered();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void registerChecksPhoneAndAgreement() throws Exception {
        RegisterActivity reg = openRegister();
        click(reg.findViewById(R.id.bt_launch));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_proving, sendCode(reg, phone));
        type(reg, R.id.et_setPwd, "pass55");
        click(reg.findViewById(R.id.tv_login));
        answered();
        assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());
        assertEquals("0", post("getUserKey", null, "userNameOrPhone", phone).get("success").getAsString());
    }

    private static RegisterActivity openRegister() {
        return open(RegisterActivity.class, new android.content.Intent(app(), RegisterActivity.class).putExtra("note", "1"));
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("SP", Context.MODE_PRIVATE);
    }

    private static void logInAs(LoginActivity login, String user, String password) {
        type(login, R.id.et_user, user);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.login));
    }

    /** Taps 获取验证码 and returns the code the server texted to the phone, once the screen holds the server's answer. */
    private static String sendCode(final Activity screen, String phone) throws Exception {
        return sms(phone, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                click(screen.findViewById(R.id.bt_launch));
                answered();
                return null;
            }
        });
    }


    private static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static View button(ViewGroup root, String label) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = button((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
