/*
 * Supplies Retrofit with JSON converters that share one Gson instance. For each declared request
 * or response type, it looks up the Gson adapter when Retrofit asks for a converter and wraps that
 * adapter in the custom body converters. The response side also gets the raw class, so
 * CustomGsonResponseBodyConverter can build a fallback result when parsing fails. The default Gson
 * has its own deserializer for CardModel.
 */
package com.cysalix.lib.restful.gson;

import com.cysalix.mixc.CardModelDeserializer;
import com.belberio.lib.page.model.CardModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class CustomGsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using the {@link Gson} instance from {@link #createNewGson()} for conversion.
     */
    public static CustomGsonConverterFactory create() {
        return create(createNewGson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static CustomGsonConverterFactory create(Gson gson) {
        // A null Gson is refused here, at creation, rather than failing later inside a converter.
        if (gson == null) throw new NullPointerException("gson == null");
        return new CustomGsonConverterFactory(gson);
    }

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The wildcard adapter is cast to Object so that one converter class can serve any
        // declared body type.
        return new CustomGsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        Class<?> rawType = typeToken.getRawType();
        return new CustomGsonResponseBodyConverter<>(gson, adapter, rawType);
    }


    public static Gson createNewGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The deserializer is given a separate plain Gson, not the one being built here.
        gsonBuilder.registerTypeAdapter(CardModel.class,new CardModelDeserializer(new Gson()));
        return gsonBuilder.create();
    }
}
