/*
 * Lets data binding set a Switch's thumb, track and switch text appearance from layout attributes.
 * Thumb and track map straight to existing setters, while text appearance goes through the static
 * adapter below.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.widget.Switch;

import androidx.annotation.RestrictTo;

/**
 * Switch binding adapters.
 */
@TargetApi(14)
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
        @BindingMethod(attribute = "android:thumb",
                type = Switch.class,
                method = "setThumbDrawable"),
        @BindingMethod(attribute = "android:track",
                type = Switch.class,
                method = "setTrackDrawable")
})
public class SwitchBindingAdapters {
  @BindingAdapter("android:switchTextAppearance")
  public static void bindSwitchTextAppearance(Switch view, int switchTextAppearance) {
    view.setSwitchTextAppearance(null, switchTextAppearance);
  }
}
