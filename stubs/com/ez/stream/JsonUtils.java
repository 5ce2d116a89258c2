// Stands in for the native streaming SDK's JSON helper (Gson underneath).
package com.ez.stream;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) { return GSON.toJson(o); }
}
