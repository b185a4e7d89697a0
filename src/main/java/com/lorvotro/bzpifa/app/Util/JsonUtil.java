/*
 * Wraps one shared Gson instance for parsing and serializing.
 */
package com.lorvotro.bzpifa.app.Util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers; a body that does not parse gives null.
 */
public class JsonUtil {

    /**
     * One instance is shared by all calls; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * Any parse failure is logged and turned into null, so callers must null-check instead of
     * catching.
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtil.e("JSON解析失败：" + e.getMessage());
            return null;
        }
    }

    /**
     * Use with a TypeToken type for generic lists; the caller casts the returned Object.
     */
    public static Object parseJsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("JSON解析失败：" + e.getMessage());
            return null;
        }
    }

    public static String beanToJson(Object obj) {
        return gson.toJson(obj);
    }
}
