/*
 * Copies an indicator view's XML attributes into IndicatorStyleOptions, using defaults for any
 * attribute that is not set.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

public class IndicatorAttributeReader {
    public static void readAttributes(@NonNull3 Context context, @Nullable3 AttributeSet attrs, IndicatorStyleOptions options) {
        // Without attributes the options are left untouched, keeping whatever values they already
        // hold.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, com.zhpan.indicator.R.styleable.IndicatorView);

        int indicatorSlideMode = a.getInt(com.zhpan.indicator.R.styleable.IndicatorView_vpi_slide_mode, 0);

        int indicatorStyle = a.getInt(com.zhpan.indicator.R.styleable.IndicatorView_vpi_style, 0);
        int color = a.getColor(com.zhpan.indicator.R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
        int color_normal = a.getColor(com.zhpan.indicator.R.styleable.IndicatorView_vpi_slider_normal_color, 0x8C18171C);
        int orientation = a.getInt(com.zhpan.indicator.R.styleable.IndicatorView_vpi_orientation, 0);
        float radius = a.getDimension(com.zhpan.indicator.R.styleable.IndicatorView_vpi_slider_radius, IndicatorDensityUtils.dpToPx(8.0F));

        options.setCheckedColor(color);
        options.setNormalColor(color_normal);
        options.setOrientation(orientation);
        options.setStyle(indicatorStyle);
        options.setSlideMode(indicatorSlideMode);
        // Both slider widths are set to twice the radius, e.g. the default 8dp radius gives 16dp
        // for each.
        options.setSliderWidth(radius * 2, radius * 2);

        // Recycled only after every value is read, since the TypedArray cannot be used afterwards.
        a.recycle();
    }
}
