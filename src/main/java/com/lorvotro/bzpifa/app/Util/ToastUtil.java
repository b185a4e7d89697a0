/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.lorvotro.bzpifa.app.Util;

import android.widget.Toast;

import com.lorvotro.bzpifa.app.App.MyApp;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApp.application, msg, Toast.LENGTH_SHORT).show();
    }
}
