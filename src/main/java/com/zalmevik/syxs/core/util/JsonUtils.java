package com.zalmevik.syxs.core.util;

import com.google.gson.Gson;

/**
 * JSON 工具
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
        // Empty
    }

    /**
     * Serializes the object with Gson; null gives "null".
     */
    public static String toJson(final Object object) {
        return GSON.toJson(object);
    }
}
