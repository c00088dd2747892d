package com.elmelin.householdpowerplants.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Gson helpers for the untyped data (maps/lists, numbers as Double) the network layer hands over.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String parseMapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T mapToBean(Map<?, ?> map, Class<T> cls) {
        return GSON.fromJson(GSON.toJsonTree(map), cls);
    }
}
