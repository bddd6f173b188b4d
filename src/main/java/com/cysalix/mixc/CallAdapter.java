package com.cysalix.mixc;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Adapts a call with response type {@code R} into the type of {@code T}. Instances are
 * created by {@linkplain Factory a factory}.
 */
public interface CallAdapter<R, T> {
  /**
   * Returns the value type that this adapter uses.
   */
  Type responseType();

  /**
   * Returns an instance of {@code T} which delegates to {@code call}.
   */
  T adapt(RestfulCall<R> call);

  /**
   * Creates {@link CallAdapter} instances.
   */
  abstract class Factory {
    /**
     * Returns a call adapter for {@code returnType}, or null if it
     * cannot be handled by this factory.
     */
    @Nullable public abstract CallAdapter<?, ?> get(
        Type returnType, Annotation[] annotations, Retrofit retrofit);

    /**
     * Extract the upper bound of the generic parameter at {@code index} from {@code type}.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
      // Delegates to GenericTypes. For a type written as List<? extends Number>, index 0 yields
      // Number.
      return GenericTypes.getParameterUpperBound(index, type);
    }

    /**
     * Extract the raw class type from {@code type}.
     */
    public static Class<?> getRawType(Type type) {
      // For List<String> this yields List.class.
      return GenericTypes.getRawType(type);
    }
  }
}
