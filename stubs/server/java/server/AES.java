package server;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the per-user HMAC secret the way the app's utils.AESCipher decrypts it:
 * AES/CBC/PKCS5Padding, key "dalsanorAtKey16B", IV "0102030405060708", standard Base64 of the cipher bytes.
 */
class AES {
    static String encrypt(String secret) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("dalsanorAtKey16B".getBytes("UTF-8"), "AES"),
                    new IvParameterSpec("0102030405060708".getBytes("UTF-8")));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(secret.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
