/*
 * Declares, through BindingMethod annotations on an empty class, that the android:onZoomIn and
 * android:onZoomOut attributes of ZoomControls map to setOnZoomInClickListener and
 * setOnZoomOutClickListener.
 */
package com.cysalix.mixc;

import android.widget.ZoomControls;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods ({
        @BindingMethod(
                attribute = "android:onZoomIn",
                method = "setOnZoomInClickListener",
                type = ZoomControls.class),
        @BindingMethod(
                attribute = "android:onZoomOut",
                method = "setOnZoomOutClickListener",
                type = ZoomControls.class)
})
public class ZoomControlsBindingAdapter {
}
