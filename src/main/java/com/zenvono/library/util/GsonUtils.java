/*
 * Supplies a shared Gson instance and thin JSON conversion helpers around it. The overloads
 * without a Gson argument go through getGson, which prefers a cache entry under "delegateGson",
 * then falls back to "defaultGson", and otherwise builds the default instance and caches it.
 */
package com.zenvono.library.util;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GsonUtils {

    private static final Map<String, Gson> gsonCache = new ConcurrentHashMap<>();

    public static String toJson(final Object src){
        return toJson(getGson(),src);
    }

    public static Gson getGson(){
        Map<String, Gson> cache = gsonCache;
        Gson gson = cache.get("delegateGson");
        if(gson != null){
            return gson;
        }

        gson = cache.get("defaultGson");
        if(gson != null){
            return gson;
        }

        // Two threads can both reach this point and build separate instances; the later put
        // replaces the earlier one in the concurrent map.
        gson = createGson();

        cache.put("defaultGson",gson);
        return gson;
    }

    public static String toJson(@NonNull final Gson gson, final Object src){
        return gson.toJson(src);
    }

    public static <T> T fromJson(final String json, @NonNull final Type type){
        return fromJson(getGson(),json,type);
    }

    public static <T> T fromJson(@NonNull final Gson gson, final String json, @NonNull final Type type){
        return gson.fromJson(json,type);
    }

    private static Gson createGson(){
        // Null fields are written as JSON null, and characters such as < and > are kept as they
        // are instead of being escaped.
        return new GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
    }
}
