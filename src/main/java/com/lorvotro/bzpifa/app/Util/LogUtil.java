/*
 * Sends info, debug and error messages to Android's log under one fixed tag.
 */
package com.lorvotro.bzpifa.app.Util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "bzpifa";

    public static void i(String msg) {
        // String.valueOf turns a null message into "null" rather than passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
