/*
 * Shares one lazily built Gson instance for converting objects to JSON and back, including lists.
 * Every public method calls init first, so the instance exists before use. Double values are
 * serialized through BigDecimal.
 */
package com.jaldevex.android.amazinglocator.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    private static Gson sGson = null;

    private GsonUtil() {
    }


    public static String toJson(Object obj) {
        init();
        return sGson.toJson(obj);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        init();
        return sGson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        init();
        return sGson.fromJson(json, cls);
    }

    private static void init() {
        if (sGson == null) {
            GsonBuilder builder = new GsonBuilder();
            //设置double型时是否输出原型
            builder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                @Override
                public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                    // BigDecimal.valueOf goes through Double.toString, so 0.1 is written as 0.1
                    // rather than the long exact binary expansion that new BigDecimal(0.1) would
                    // produce.
                    BigDecimal value = BigDecimal.valueOf(src);
                    return new JsonPrimitive(value);
                }
            });

            sGson = builder.create();
        }
    }

    public static <T> List<T> parseList(String data, Class<T> clazz) {
        init();

        List<T> lst = new ArrayList<>();
        // The input must be a JSON array at top level; otherwise getAsJsonArray throws
        // IllegalStateException. Each element is then converted on its own.
        JsonArray jArry = new JsonParser().parse(data).getAsJsonArray();
        for (JsonElement element : jArry) {
            lst.add(sGson.fromJson(element, clazz));
        }

        return lst;
    }

    public static <T> List<T> toList(String data, Class<T> clazz) {
        init();

        // Builds the List-of-clazz type at run time because a generic List type cannot be written
        // as a class literal; unlike parseList, this lets Gson parse the whole array in one call.
        Type t = TypeToken.getParameterized(List.class, clazz).getType();

        return sGson.fromJson(data, t);
    }
}
