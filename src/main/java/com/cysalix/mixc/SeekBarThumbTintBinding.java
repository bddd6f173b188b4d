package com.cysalix.mixc;

import android.widget.AbsSeekBar;

import androidx.annotation.RestrictTo;

/**
 * Binds the android:thumbTint attribute to AbsSeekBar.setThumbTintList.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@MethodBindings({@MethodBinding(type = AbsSeekBar.class,
        attribute = "android:thumbTint", method = "setThumbTintList")})
public class SeekBarThumbTintBinding {
}
