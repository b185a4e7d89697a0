/*
 * Stores all app preferences in one private file. Plain string, int and boolean accessors sit
 * under helpers for the signed-in user, saved login and search history. writeUser and clearUser
 * keep stored user fields and the static user fields in AppConfig in step by ending with readUser.
 * A null written through write removes the key, so string reads give null for both missing and
 * cleared values.
 */
package com.lorvotro.bzpifa.app.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.UI.User.Bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One app-wide preferences file; a missing key reads as null.
 */
public class SharedPreferencesUtil {

    private static final String NAME = "bzpifa_config";
    /**
     * The order matches the value array in writeUser and the fields readUser loads; the two must
     * change together.
     */
    private static final String[] USER_KEYS = {AppConfig.U, AppConfig.UID, AppConfig.UNAME, AppConfig.UPHONE,
            AppConfig.ULOGO, AppConfig.ULOGINNAME, AppConfig.ULEVEL};

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String read(Context context, String key) {
        // getString throws ClassCastException if the key holds a non-string value, such as one
        // written with writeInt.
        return sp(context).getString(key, null);
    }

    /** a null value removes the key */
    public static void write(Context context, String key, String value) {
        if (value == null) {
            // commit writes synchronously on the calling thread; its success result is ignored.
            sp(context).edit().remove(key).commit();
        } else {
            sp(context).edit().putString(key, value).commit();
        }
    }

    public static int readInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void writeInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Any null field removes its key instead of storing null. Reloading right after the writes
     * means AppConfig always reflects what was just written.
     */
    public static void writeUser(Context context, UserBean.DataBean.ObjBean obj) {
        String[] values = {obj.getU(), obj.getUid(), obj.getName(), obj.getPhone(),
                obj.getLogo(), obj.getLoginName(), obj.getLevel()};
        for (int i = 0; i < USER_KEYS.length; i++) {
            write(context, USER_KEYS[i], values[i]);
        }
        readUser(context);
    }

    public static void readUser(Context context) {
        AppConfig.u = read(context, AppConfig.U);
        AppConfig.uid = read(context, AppConfig.UID);
        AppConfig.name = read(context, AppConfig.UNAME);
        AppConfig.phone = read(context, AppConfig.UPHONE);
        AppConfig.ulogo = read(context, AppConfig.ULOGO);
        AppConfig.uloginname = read(context, AppConfig.ULOGINNAME);
        AppConfig.ulevel = read(context, AppConfig.ULEVEL);
    }

    /**
     * After removal, readUser sets every AppConfig user field to null.
     */
    public static void clearUser(Context context) {
        for (String key : USER_KEYS) {
            write(context, key, null);
        }
        readUser(context);
    }

    /**
     * Stored under keys separate from USER_KEYS, so clearUser leaves them in place; clearLoginUser
     * removes them.
     */
    public static void writeLoginUser(Context context, String loginName, String password) {
        write(context, AppConfig.LOGIN_NAME, loginName);
        write(context, AppConfig.LOGIN_PASSWORD, password);
    }

    public static void clearLoginUser(Context context) {
        write(context, AppConfig.LOGIN_NAME, null);
        write(context, AppConfig.LOGIN_PASSWORD, null);
    }

    /** "SEARCH_HISTORY": comma-terminated, newest first, no duplicates, at most 10 */
    public static void saveSearchHistory(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(data);
        String history = read(context, "SEARCH_HISTORY");
        if (history != null) {
            for (String s : history.split(",")) {
                // Skipping the new term removes its older copy, and skipping empty parts drops the
                // piece left by the trailing comma.
                if (s.length() > 0 && !s.equals(data)) {
                    list.add(s);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        // The new term plus at most nine older ones are kept; the rest are dropped.
        for (int i = 0; i < list.size() && i < 10; i++) {
            builder.append(list.get(i)).append(",");
        }
        write(context, "SEARCH_HISTORY", builder.toString());
    }
}
