/*
 * Two activity helpers: one starts a phone call to the given number straight away, and the other
 * hides the soft keyboard from the activity's window.
 */
package com.lorvotro.bzpifa.app.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    public static void callPhone(Activity activity, String number) {
        // ACTION_CALL dials without a confirm screen and needs the CALL_PHONE permission.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
