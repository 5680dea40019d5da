/*
 * Keeps users in a static map, in insertion order, seeded from accounts.json and registers the
 * account handlers. Sign-up and password reset take two calls: SendVerificationCode stores a
 * pending entry under a random 24-character token, returned as object.userName, prints a six-digit
 * code and returns the AES-encrypted secret. verificationCode then finds that entry by the
 * request's session value and phone, checks the code, and either creates the user (note "1") or
 * sets a new password for an existing one. Login also takes two calls: getUserKey stores a fresh
 * millisecond timestamp on the user, and userLogin accepts only the MD5 hex of userPass followed
 * by that timestamp, compared without regard to case.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts of the server replacement: SMS code (printed, standing in for the SMS gateway),
 * registration / password reset, key + timestamp login, profile changes. Seed: accounts.json.
 */
public class Accounts {

    public static class User {
        public int userId;
        public String userName;
        public String userPhone;
        public String userPass;
        public String secret;
        public String password; // seed only: plain password, turned into userPass at start
        public String userSex = "";
        public String userImg = Server.IMG + "avatar.png";
        public String introduction = "";
        public String userAdress = "";
        public String birthDay = "";
        String timestamp;
    }

    static class Pending {
        String phone;
        String note;
        String code;
        String secret;
    }

    /** Users by id, in order of creation. */
    public static final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private static final Map<String, Pending> pending = new HashMap<String, Pending>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static User user(int id) {
        return users.get(id);
    }

    static User byPhone(String phone) {
        for (User u : users.values()) if (u.userPhone.equals(phone)) return u;
        return null;
    }

    static User byNameOrPhone(String s) {
        User u = byPhone(s);
        if (u != null) return u;
        for (User v : users.values()) if (v.userName.equals(s)) return v;
        return null;
    }

    /** The profile fields the app reads (no password or secret). */
    public static Map<String, Object> profile(User u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("userId", u.userId);
        m.put("loginState", "login");
        m.put("userName", u.userName);
        m.put("userPhone", u.userPhone);
        m.put("userSex", u.userSex);
        m.put("userImg", u.userImg);
        m.put("introduction", u.introduction);
        m.put("userAdress", u.userAdress);
        m.put("birthDay", u.birthDay);
        return m;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    static String md5(String s) throws Exception {
        return hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
    }

    /** Base64(HmacSHA1(secret, pwd)), as the app sends it at registration. */
    static String hmac(String secret, String pwd) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        return java.util.Base64.getEncoder().encodeToString(mac.doFinal(pwd.getBytes("UTF-8")));
    }

    static String token(int n) {
        String abc = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return s.toString();
    }

    static void init() {
        List<User> seed = Server.seed("accounts.json", new TypeToken<List<User>>() { }.getType());
        try {
            for (User u : seed) {
                if (u.userPass == null) u.userPass = hmac(u.secret, u.password);
                u.password = null;
                users.put(u.userId, u);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Server.route("SendVerificationCode", new Server.Handler() {
            public Object handle(Server.Req r) {
                String phone = r.p("userPhone");
                String note = r.p("note");
                User u = byPhone(phone);
                if ("1".equals(note) && u != null) return Server.fail("该手机号已注册");
                if ("2".equals(note) && u == null) return Server.fail("该手机号未注册");
                Pending p = new Pending();
                p.phone = phone;
                p.note = note;
                p.code = String.format("%06d", RANDOM.nextInt(1000000));
                p.secret = u != null ? u.secret : token(16);
                String t = token(24);
                pending.put(t, p);
                System.out.println("SMS to " + phone + ": " + p.code);
                Map<String, Object> m = Server.ok(null);
                m.put("key", AES.encrypt(p.secret));
                Map<String, Object> o = new LinkedHashMap<String, Object>();
                o.put("userName", t);
                m.put("object", o);
                return m;
            }
        });

        Server.route("verificationCode", new Server.Handler() {
            public Object handle(Server.Req r) {
                Pending p = pending.get(r.session());
                if (p == null || !p.phone.equals(r.p("userPhone"))) return Server.fail("请先获取验证码");
                if (!p.code.equals(r.p("smsCode"))) return Server.fail("验证码错误");
                User u = byPhone(p.phone);
                if ("1".equals(p.note)) {
                    if (u != null) return Server.fail("该手机号已注册");
                    u = new User();
                    u.userId = users.isEmpty() ? 1 : new ArrayList<Integer>(users.keySet()).get(users.size() - 1) + 1;
                    u.userPhone = p.phone;
                    u.userName = "学员" + p.phone.substring(Math.max(0, p.phone.length() - 4));
                    u.secret = p.secret;
                    users.put(u.userId, u);
                } else if (u == null) {
                    return Server.fail("该手机号未注册");
                }
                u.userPass = r.p("userPass");
                pending.remove(r.session());
                return Server.ok(profile(u));
            }
        });

        Server.route("getUserKey", new Server.Handler() {
            public Object handle(Server.Req r) {
                User u = byNameOrPhone(r.p("userNameOrPhone"));
                if (u == null) return Server.fail("noUser");
                u.timestamp = String.valueOf(System.currentTimeMillis());
                Map<String, Object> m = Server.ok(null);
                m.put("key", AES.encrypt(u.secret));
                m.put("timestamp", u.timestamp);
                return m;
            }
        });

        Server.route("userLogin", new Server.Handler() {
            public Object handle(Server.Req r) throws Exception {
                User u = byNameOrPhone(r.p("userNameOrPhone"));
                if (u == null) return Server.fail("noUser");
                String pass = r.p("userPass");
                if (u.timestamp == null || pass == null || !md5(u.userPass + u.timestamp).equalsIgnoreCase(pass)) {
                    return Server.fail("passWordFalse");
                }
                return Server.ok(profile(u));
            }
        });

        Server.route("amendMyInfo", new Server.Handler() {
            public Object handle(Server.Req r) {
                User u = user(r.i("userId"));
                if (u == null) return Server.fail("noUser");
                if (r.p("userName") != null) u.userName = r.p("userName");
                if (r.p("userSex") != null) u.userSex = r.p("userSex");
                if (r.p("birthDay") != null) u.birthDay = r.p("birthDay");
                if (r.p("userAdress") != null) u.userAdress = r.p("userAdress");
                if (r.p("introduction") != null) u.introduction = r.p("introduction");
                return Server.ok(profile(u));
            }
        });

        Server.route("amendUserPhoto", new Server.Handler() {
            public Object handle(Server.Req r) {
                User u = user(r.i("userId"));
                byte[] img = r.file("imageFile");
                if (u == null || img == null) return Server.fail("上传失败");
                u.userImg = Server.saveImage(img);
                return Server.ok(u.userImg);
            }
        });
    }
}
