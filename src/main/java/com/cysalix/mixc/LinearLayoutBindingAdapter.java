package com.cysalix.mixc;

import android.widget.LinearLayout;

import androidx.annotation.RestrictTo;

/**
 * This Adapter is for internal library use, and is not meant for directly importing into projects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
  // Data binding setters for these two XML attributes, whose LinearLayout methods are not named
  // after the attributes.
  @BindingMethod(
      attribute = "android:divider",
      method = "setDividerDrawable",
      type = LinearLayout.class),
  @BindingMethod(
      attribute = "android:measureWithLargestChild",
      method = "setMeasureWithLargestChildEnabled",
      type = LinearLayout.class)
})
public class LinearLayoutBindingAdapter {
}
