/*
 * Data-binding mappings that send the three ProgressBar tint attributes to the matching
 * set...TintList setters. The class itself has no body and is limited to library use.
 */
package com.cysalix.mixc;

import android.widget.ProgressBar;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
        @BindingMethod(type = ProgressBar.class, method = "setIndeterminateTintList", attribute = "android:indeterminateTint"),
        @BindingMethod(type = ProgressBar.class, method = "setProgressTintList", attribute = "android:progressTint"),
        @BindingMethod(type = ProgressBar.class, method = "setSecondaryProgressTintList", attribute = "android:secondaryProgressTint")})
public class ProgressBarTintBindings {
}
