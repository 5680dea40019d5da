package com.dalsanor.at.utils;

/**
 * Mainland China mobile numbers: 11 digits, the first one is 1.
 */
public class IsPhone {

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
