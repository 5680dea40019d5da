package com.dalsanor.at;

import android.widget.EditText;

import com.dalsanor.at.Activity.LoginActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1-5: start, register, log in, reset the password, log out. */
public class AccountJobsTest extends AppTest {

    @Test
    public void logIn() throws Exception {
        final String phone = newPhone();
        int userId = newUser(phone, "secret1");
        final LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.login));
        waitFor("login finished", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        MainActivity main = (MainActivity) next(login);
        assertTrue(texts(main.getWindow().getDecorView()).contains("首页"));
        assertEquals(userId, app().getSharedPreferences("SP", 0).getInt("id", 0));
    }
}
