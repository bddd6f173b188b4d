package com.cysalix.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;

/**
 * Reads strings, colours, dimensions and drawables. The calls without a Context read the
 * BaseLibApplication instance's resources; a null Context does the same.
 */
public class ResourceUtils {

    private static Context ctx(Context context) {
        return context != null ? context : BaseLibApplication.getInstance();
    }

    public static String getString(int resId) {
        return getString(null, resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return ctx(null).getString(resId, formatArgs);
    }

    public static String getString(Context context, int resId) {
        return ctx(context).getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getStringArray(null, resId);
    }

    public static String[] getStringArray(Context context, int resId) {
        return ctx(context).getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return getColor(null, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(ctx(context), resId);
    }

    /**
     * The dimension in whole pixels (getDimensionPixelSize).
     */
    public static int getDimension(int resId) {
        return getDimension(null, resId);
    }

    public static int getDimension(Context context, int resId) {
        return ctx(context).getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable(null, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(ctx(context), resId);
    }

    /**
     * dp to pixels with the context's display density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = ctx(context).getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
