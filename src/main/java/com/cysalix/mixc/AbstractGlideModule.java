/*
 * Gives LegacyGlideModule subclasses a registerComponents that leaves Glide's registry unchanged,
 * so they need not implement it.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AbstractGlideModule implements LegacyGlideModule {

  @Override
  public void registerComponents(
      @NonNull2 Context context, @NonNull2 Glide glide, @NonNull2 Registry registry) {
    // Do nothing.
  }
}
