package com.cysalix.mixc;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions. The forms without a Context use the system display metrics.
 */
public class DensityUtils {

    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return dp * dpScale();
    }

    public static int dp2px(float dp) {
        return (int) (dp * dpScale() + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
