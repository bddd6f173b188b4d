package com.cysalix.mixc;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

/**
 * Static factories that wrap one color int in a ColorStateList or ColorDrawable.
 */
public class ColorFactory {

    /**
     * Creates a {@link ColorStateList} that has a single state, which always has the {@code color}
     * applied to it.
     */
    @ColorApi
    public static ColorStateList colorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    /**
     * Creates a {@link ColorDrawable} that always has the specified color applied.
     */
    @ColorApi
    public static ColorDrawable colorDrawable(int color) {
        return new ColorDrawable(color);
    }

}
