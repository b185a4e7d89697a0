// Stand-in for the JPush client: there is no push service here, so nothing registers.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** No device is registered with a push service, so the id is empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
