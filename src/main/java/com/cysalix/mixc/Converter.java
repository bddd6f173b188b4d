/*
 * Defines a one-method conversion interface plus a factory base class whose three factory methods
 * each return null, meaning the type is not handled. A subclass overrides only the conversions it
 * supports: a response body to a value, a value to a request body, or a value to a string. The two
 * static helpers let subclasses inspect generic parameter types.
 */
package com.cysalix.mixc;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface Converter<F, T> {

  /**
   * 创建{@link Converter}实例的工厂。
   */
  abstract class Factory {

    /**
     * Delegates to GenericTypes, so every factory subclass shares one way of reading generic
     * bounds and raw classes.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
      return GenericTypes.getParameterUpperBound(index, type);
    }

    public static Class<?> getRawType(Type type) {
      return GenericTypes.getRawType(type);
    }

    /**返回将{@link ResponseBody}转换为{@code type}的{@link Converter}，
     *如果这个工厂无法处理它，
     则返回{@code null}。*/
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
      return null;
    }

    /**返回将{@code type}转换为{@link RequestBody}的{@link Converter}，
     *如果这个工厂无法处理它，
     则返回{@code null}。*/
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
      return null;
    }

    /**返回将{@code type}转换为{@link String}的{@link Converter}，
     *如果这个工厂无法处理它，
     则返回{@code null}。*/
    @Nullable
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                Retrofit retrofit) {
      return null;
    }
  }

  /**
   * 转换{@code value}
   *
   */
  @Nullable
  T convert(F value) throws IOException;
}
