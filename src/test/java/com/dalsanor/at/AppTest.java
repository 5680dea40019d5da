package com.dalsanor.at;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalsanor.at.http.HttpManager;
import com.dalsanor.at.utils.AESCipher;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the server replacement running in this JVM, a user signed in as the app stores it,
 * waiting for the server's answers on the main looper, and the next screen a screen starts.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp")
// the JDK's own TLS, which the server replacement in this JVM also uses (Conscrypt can't set up its curves)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    static final String SERVER = "https://server.example/ATServer/";
    static final Gson GSON = new Gson();
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    @Before
    public void startServer() {
        server.Main.ensureRunning();
        // the score dialog plays its raw sound with MediaPlayer.create
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper holds, so clicks (ButterKnife re-enables them by a post) and answers go on. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (answers of the server arrive from OkHttp's threads). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits until neither HTTP client of the app has a request under way and the main looper has handled every answer. */
    static void answered() throws Exception {
        waitFor("the server's answers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OkHttpUtils.getClient().dispatcher().runningCallsCount()
                        + OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                        && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
        idle();
    }

    static Callable<Boolean> finishing(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent).setup().get();
    }

    /** Opens the screen that the given one started last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Turns the wheel to value as a user's scroll does, telling its listener. */
    static void spin(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The texts of the shown views under root, one string, for assertions on what a screen shows. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Signs the user in as LoginActivity stores it (SharedPreferences "SP"). */
    static void signIn(int userId) {
        JsonObject u = GSON.toJsonTree(server.Accounts.user(userId)).getAsJsonObject();
        app().getSharedPreferences("SP", Context.MODE_PRIVATE).edit()
                .putBoolean("OK", true).putInt("id", userId)
                .putString("name", u.get("userName").getAsString())
                .putString("userSex", u.get("userSex").getAsString())
                .putString("introduction", u.get("introduction").getAsString())
                .putString("birthDay", u.get("birthDay").getAsString())
                .putString("userAdress", u.get("userAdress").getAsString())
                .commit();
    }

    static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Runs the action and returns the SMS code that the server printed for the phone meanwhile. */
    static String sms(String phone, Callable<?> action) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            action.call();
        } finally {
            System.setOut(old);
        }
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d{6})").matcher(printed.toString("UTF-8"));
        if (!m.find()) {
            fail("no SMS to " + phone);
        }
        return m.group(1);
    }

    /** A new user on the server, registered over HTTP as the app does it; returns the user id. */
    static int newUser(final String phone, String password) throws Exception {
        final JsonObject[] sent = new JsonObject[1];
        String code = sms(phone, new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                sent[0] = post("SendVerificationCode", null, "note", "1", "userPhone", phone);
                return null;
            }
        });
        String secret = AESCipher.aesDecryptString(sent[0].get("key").getAsString());
        String token = sent[0].getAsJsonObject("object").get("userName").getAsString();
        post("verificationCode", token, "note", "1", "userPhone", phone, "smsCode", code, "userPass", hmac(secret, password));
        JsonObject key = post("getUserKey", null, "userNameOrPhone", phone);
        String pass = HttpManager.md5(hmac(AESCipher.aesDecryptString(key.get("key").getAsString()), password)
                + key.get("timestamp").getAsString());
        return post("userLogin", null, "userNameOrPhone", phone, "userPass", pass)
                .getAsJsonObject("object").get("userId").getAsInt();
    }

    static String hmac(String secret, String password) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        return android.util.Base64.encodeToString(mac.doFinal(password.getBytes("UTF-8")), android.util.Base64.DEFAULT).trim();
    }

    /** A form post to the server as the app sends it; the reply as JSON. */
    static JsonObject post(String endpoint, String session, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            c.setRequestProperty("Cookie", "JSESSIONID=" + session);
        }
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) {
            b.write(n);
        }
        return GSON.fromJson(b.toString("UTF-8"), JsonObject.class);
    }
}
