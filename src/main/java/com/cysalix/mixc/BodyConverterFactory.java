/*
 * Chooses converters between HTTP bodies and declared types. A request body passes through only
 * when the declared type is a RequestBody. Responses are converted only for ResponseBody, Void and
 * tq7 targets, and any other type gets null, which leaves it to whatever else the caller consults.
 * Each converter is a stateless singleton: the Void and tq7 converters close the body, while
 * ResponseBody targets are either handed over as they are or copied and closed.
 */
package com.cysalix.mixc;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BodyConverterFactory extends et0.a {
    /**
     * Once set to false, nothing in this class sets it back, so every later response lookup skips
     * the tq7 comparison.
     */
    public boolean unitClassPresent = true;

    @Override
    @Nullable
    public et0<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, q76 retrofit) {

        if (RequestBody.class.isAssignableFrom(cy7.h(type))) {
            return IdentityRequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    @Nullable
    public et0<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, q76 retrofit) {
        // An exact comparison, so only the ResponseBody class itself matches here, not a subclass.
        // A w07 annotation found by cy7.l selects the pass-through, whose body stays open for the
        // caller; otherwise the body is copied through cy7.a.
        if (type == ResponseBody.class) {
            return cy7.l(annotations, w07.class)
                    ? IdentityResponseConverter.INSTANCE
                    : BufferedBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        }
        if (unitClassPresent) {
            // The class may be missing at runtime; then it is not looked up again.
            try {
                if (type == tq7.class) {
                    return UnitBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                unitClassPresent = false;
            }
        }
        return null;
    }

    public static final class IdentityResponseConverter implements et0<ResponseBody, ResponseBody> {
        public static final IdentityResponseConverter INSTANCE = new IdentityResponseConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class BufferedBodyConverter implements et0<ResponseBody, ResponseBody> {
        public static final BufferedBodyConverter INSTANCE = new BufferedBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                // The original body is closed even when cy7.a throws, so only the returned value
                // is left for the caller.
                return cy7.a(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class VoidBodyConverter implements et0<ResponseBody, Void> {
        public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        @Override
        public Void convert(ResponseBody value) {
            value.close();
            return null;
        }
    }

    public static final class UnitBodyConverter implements et0<ResponseBody, tq7> {
        public static final UnitBodyConverter INSTANCE = new UnitBodyConverter();

        @Override
        public tq7 convert(ResponseBody value) {
            value.close();
            return tq7.a;
        }
    }

    public static final class IdentityRequestBodyConverter implements et0<RequestBody, RequestBody> {
        public static final IdentityRequestBodyConverter INSTANCE = new IdentityRequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class ToStringConverter implements et0<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }

}
