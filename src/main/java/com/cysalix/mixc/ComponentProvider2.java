package com.cysalix.mixc;

import android.content.Context;

import java.util.List;
import androidx.annotation.NonNull;

/**
 * Creates an instance of {@code T} and declares the providers it depends on.
 */
public interface ComponentProvider2<T> {
  /**
   * The returned list must be non-null, though it may be empty when there are no dependencies.
   */
  @NonNull
  List<Class<? extends ComponentProvider2<?>>> getDependencies();

  @NonNull
  T createInstance(@NonNull Context appContext);
}
