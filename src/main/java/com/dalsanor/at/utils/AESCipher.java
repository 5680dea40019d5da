package com.dalsanor.at.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the per-user secret ("key") that getUserKey returns; the login then signs the
 * password with it (HmacSHA1).
 * Scheme, shared with the server: AES-128, "AES/CBC/PKCS5Padding",
 * key = the 16 ASCII bytes of "dalsanorAtKey16B", IV = the 16 ASCII bytes of "0102030405060708",
 * ciphertext = standard Base64 (RFC 4648 alphabet, with padding) of the cipher bytes,
 * plaintext = the UTF-8 bytes of the secret.
 */
public class AESCipher {

    private static final String KEY = "dalsanorAtKey16B";
    private static final String IV = "0102030405060708";

    public static String aesDecryptString(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), "UTF-8");
    }
}
