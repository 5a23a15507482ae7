/*
 * Parses JSON into an object of the given class through one Gson instance. Sharing it among
 * callers is possible because Gson is thread-safe.
 */
package com.allelio.gosport.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to bean with a shared Gson.
 */
public class GsonTools {

    private static final Gson GSON = new Gson();

    /**
     * Returns null for null/empty input and for text that is not valid JSON for the class.
     */
    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        try {
            return GSON.fromJson(gsonString, cls);
        } catch (JsonParseException e) {
            LogUtil.e("GsonTools", "changeGsonToBean: " + e.getMessage());
            return null;
        }
    }
}
