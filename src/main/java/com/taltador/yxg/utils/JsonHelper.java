package com.taltador.yxg.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Gson解析
 */
public class JsonHelper {
    private static final Gson gson = new Gson();

    /**
     * Returns null for null input or a reply that is not the JSON the class describes.
     */
    public static <T> T fromJson(String json, Class<T> c) {
        try {
            return gson.fromJson(json, c);
        } catch (JsonSyntaxException e) {
            Log.e("JsonHelper", "fromJson " + c.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
