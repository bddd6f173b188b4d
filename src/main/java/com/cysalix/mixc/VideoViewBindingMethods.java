/*
 * Maps four VideoView listener attributes to their setters so that layouts can bind listeners to
 * them. The class body is empty; the annotations are its whole content.
 */
package com.cysalix.mixc;

import android.widget.VideoView;

import androidx.annotation.RestrictTo;

/**
 * Binds the VideoView listener attributes to their setters for data binding.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
  // Each entry pairs an XML attribute with the VideoView setter that receives the bound listener
  // object.
  @BindingMethod(
      attribute = "android:onCompletion",
      method = "setOnCompletionListener",
      type = VideoView.class),
  @BindingMethod(
      attribute = "android:onError",
      method = "setOnErrorListener",
      type = VideoView.class),
  @BindingMethod(
      attribute = "android:onInfo",
      method = "setOnInfoListener",
      type = VideoView.class),
  @BindingMethod(
      attribute = "android:onPrepared",
      method = "setOnPreparedListener",
      type = VideoView.class)
})
public class VideoViewBindingMethods {}
