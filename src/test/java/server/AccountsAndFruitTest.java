/*
 * Checks the server's account and fruit rules by posting forms over HTTP and parsing replies with
 * the app's own bean classes, so a renamed reply field on either side breaks these tests.
 * Registration runs sendCode, verify, then login: sendCode captures System.out to read the
 * six-digit SMS code the server prints, verify signs the password with HMAC-SHA1 keyed by the
 * decrypted key from that reply, and login fetches a fresh key and sends an MD5 of the signature
 * followed by the server's timestamp. The server is started once per class inside this JVM, which
 * the SMS capture needs.
 */
package server;

import com.dalsanor.at.Bean.ClickStudy;
import com.dalsanor.at.Bean.DeductFruitBean;
import com.dalsanor.at.Bean.FruitBean;
import com.dalsanor.at.Bean.GetuSerkeyBean;
import com.dalsanor.at.Bean.RegisterBean;
import com.dalsanor.at.Bean.UserContent;
import com.dalsanor.at.http.HttpManager;
import com.dalsanor.at.utils.AESCipher;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server replacement's account and fruit rules, through HTTP as the app sends them
 * (form posts to the app's hosts, JSESSIONID cookie, replies read with the app's beans).
 */
public class AccountsAndFruitTest {

    /**
     * Base URL that every endpoint name is appended to.
     */
    private static final String HOST = "https://server.example/ATServer/";
    private static final Gson GSON = new Gson();
    /**
     * Seed for phone numbers taken from the clock so separate runs rarely repeat one; each
     * newPhone call increments it.
     */
    private static int phone = (int) (System.nanoTime() % 10000);

    @BeforeClass
    public static void start() {
        Main.ensureRunning();
    }

    /** A form post to the server as the app sends it (JSESSIONID cookie if given); the reply's text. */
    static String post(String endpoint, String cookie, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv holds name and value pairs; only values are URL-encoded, and an odd count fails with
        // an index error on the last name.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(HOST + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // verify passes the userName field of the sendCode reply here, tying the code check to
        // that reply.
        if (cookie != null) c.setRequestProperty("Cookie", "JSESSIONID=" + cookie);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // A reply status of 400 or more makes getInputStream throw instead of returning the body.
        InputStream in = c.getInputStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) b.write(n);
        return b.toString("UTF-8");
    }

    private static String newPhone() {
        // Always eleven digits: 137, then 10000000 plus phone mod 90000000 printed as eight
        // digits; phone 42 gives 13710000042.
        return "137" + String.format("%08d", 10000000 + phone++ % 90000000);
    }

    /** SendVerificationCode; returns {token, key, code}, the code read from the printed SMS. */
    private static String[] sendCode(String note, String phoneNo) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // Stdout is swapped with autoflush on so the printed SMS line lands in the buffer; the
        // finally restores it even when the post fails.
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        RegisterBean r;
        try {
            r = GSON.fromJson(post("SendVerificationCode", null, "note", note, "userPhone", phoneNo), RegisterBean.class);
        } finally {
            System.setOut(old);
        }
        // On failure the reply's message becomes the assertion text.
        assertEquals(r.message, "1", r.success);
        // The code is the six digits printed after this phone number.
        Matcher m = Pattern.compile("SMS to " + phoneNo + ": (\\d{6})").matcher(sms.toString("UTF-8"));
        assertTrue("SMS code printed (the server must run in this JVM: stop servers started outside)", m.find());
        // Returned in the order verify expects: session value, encrypted key, SMS code.
        return new String[]{r.object.userName, r.key, m.group(1)};
    }

    private static String sign(String key, String pwd) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        // The key arrives encrypted; its decrypted text keys the HMAC-SHA1, and the digest is
        // returned as Base64.
        mac.init(new SecretKeySpec(AESCipher.aesDecryptString(key).getBytes("UTF-8"), "HmacSHA1"));
        return java.util.Base64.getEncoder().encodeToString(mac.doFinal(pwd.getBytes("UTF-8")));
    }

    private static String verify(String[] sent, String phoneNo, String pwd, String code) throws Exception {
        return post("verificationCode", sent[0], "note", "1", "userPhone", phoneNo, "userPass", sign(sent[1], pwd), "smsCode", code);
    }

    private static UserContent login(String user, String pwd) throws Exception {
        GetuSerkeyBean k = GSON.fromJson(post("getUserKey", null, "userNameOrPhone", user), GetuSerkeyBean.class);
        // An unknown account gets no key; logging in with an empty password then returns the
        // server's refusal, such as noUser.
        if (!"1".equals(k.success)) return GSON.fromJson(post("userLogin", null, "userNameOrPhone", user, "userPass", ""), UserContent.class);
        return GSON.fromJson(post("userLogin", null, "userNameOrPhone", user,
                "userPass", HttpManager.md5(sign(k.key, pwd) + k.timestamp)), UserContent.class);
    }

    private static int register(String pwd) throws Exception {
        String p = newPhone();
        String[] sent = sendCode("1", p);
        verify(sent, p, pwd, sent[2]);
        UserContent u = login(p, pwd);
        assertEquals("1", u.success);
        return u.object.userId;
    }

    /** The server's side of the login digest, on the vector that LoginDigestAndSpeechRulesTest checks in the app. */
    @Test
    public void loginDigestMatchesTheAppsVector() throws Exception {
        // Fixed inputs with fixed expected outputs: the server's AES and its md5 of HMAC plus
        // timestamp must equal the values the app computes.
        assertEquals("i+TbuTqS6+rKOG6kS/metp==", AES.encrypt("userSecret-42"));
        assertEquals("99cd3012f727c47f6644fd851493d880", Accounts.md5(Accounts.hmac("userSecret-42", "abc123") + "1700000000"));
    }

    @Test
    public void wrongSmsCodeCreatesNoUser() throws Exception {
        String p = newPhone();
        String[] sent = sendCode("1", p);
        // Picks a code that is certain to differ from the real one.
        String wrong = sent[2].equals("000000") ? "111111" : "000000";
        assertEquals("0", GSON.fromJson(verify(sent, p, "secret1", wrong), ClickStudy.class).success);
        // A failed code check leaves the phone unregistered.
        assertEquals("noUser", GSON.fromJson(post("getUserKey", null, "userNameOrPhone", p), GetuSerkeyBean.class).message);
    }

    @Test
    public void takenPhoneIsRefused() throws Exception {
        String p = newPhone();
        String[] first = sendCode("1", p);
        // Two codes for one phone: the first verify wins, the second is refused, and so is a third
        // code request.
        String[] second = sendCode("1", p);
        assertEquals("1", GSON.fromJson(verify(first, p, "first", first[2]), ClickStudy.class).success);
        assertEquals("0", GSON.fromJson(verify(second, p, "second", second[2]), ClickStudy.class).success);
        assertEquals("0", GSON.fromJson(post("SendVerificationCode", null, "note", "1", "userPhone", p), RegisterBean.class).success);
        // Only the first password works afterwards.
        assertEquals("passWordFalse", login(p, "second").message);
        assertEquals("1", login(p, "first").success);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // 13800000000 must exist with password 123456, and 13000000000 must not exist.
        assertEquals("passWordFalse", login("13800000000", "654321").message);
        assertEquals("1", login("13800000000", "123456").success);
        assertEquals("noUser", login("13000000000", "123456").message);
    }

    @Test
    public void noLessonOpensAtZeroFruit() throws Exception {
        String uid = "" + register("pwd");
        String[][] lessons = {{"101", "1"}, {"101", "1p"}, {"101", "2"}, {"102", "1"}};
        String fruit = GSON.fromJson(post("myFruit", null, "userId", uid, "yearMonth", "2000-01-01", "pageNum", "0"),
                FruitBean.class).object.head.fruitCount;
        // Each paid lesson costs one fruit, so exactly fruitCount lessons open before the next is
        // refused; lessons must hold more entries than that starting balance.
        for (int i = 0; i < Integer.parseInt(fruit); i++) {
            assertEquals("1", study(uid, lessons[i]).success);
        }
        String[] last = lessons[Integer.parseInt(fruit)];
        assertEquals("0", study(uid, last).success);
        // At zero balance a paid poem is refused as well.
        assertEquals("0", GSON.fromJson(post("getPoem", null, "userId", uid, "poemId", "1", "chapter", "1",
                "lessonTitle", "静夜思", "bill", "0"), ClickStudy.class).success);
        assertEquals("1", study(uid, lessons[0]).success); // already open: no charge
        post("sendMathStar", null, "userId", uid, "mathGradeId", "1", "chapter", "101", "lession", "1p",
                "starNum", "1", "subject", "kid_math", "oldStarNum", "0");
        assertEquals("1", study(uid, last).success); // the new star paid for it
        assertEquals("1", GSON.fromJson(post("deductFruit", null, "subject", "kid_math", "userId", uid,
                "lessonTitle", "比大小"), DeductFruitBean.class).object);
    }

    private static ClickStudy study(String uid, String[] lesson) throws Exception {
        // Every lesson is a kid_math chapter and lesson pair, sent with bill 0 and an empty title.
        return GSON.fromJson(post("clickStudy", null, "subject", "kid_math", "chapter", lesson[0], "lession", lesson[1],
                "userId", uid, "lessonTitle", "", "bill", "0"), ClickStudy.class);
    }
}
