/*
 * Small string helpers for forms: an empty check, a password length check, two-decimal formatting
 * and masking of the middle digits of a phone number.
 */
package com.lorvotro.bzpifa.app.Util;

import android.text.TextUtils;

import java.util.Locale;

public class TextUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /** true when the password is not 6 to 20 characters */
    public static boolean isCheckPwd(String pwd) {
        return pwd == null || pwd.length() < 6 || pwd.length() > 20;
    }

    /** two decimals with '.', e.g. 12.5f gives "12.50" */
    public static String fomatFolat(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** "13812341234" gives "138****1234" */
    public static String iphoneReplaceWithStar(String phone) {
        // Null and strings shorter than 7 characters come back unchanged; exactly 7 characters
        // gives "123****" from "1234567".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
