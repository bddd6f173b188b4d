/*
 * Declares a single callback that receives a context, the Glide instance and its Registry for
 * registering components.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {
  void registerComponents(
      @NonNullArg Context context,
      @NonNullArg Glide glide,
      @NonNullArg Registry registry);
}
