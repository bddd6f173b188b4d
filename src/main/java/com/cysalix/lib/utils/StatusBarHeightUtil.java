package com.cysalix.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The system status bar height in pixels, and views sized to it.
 */
public class StatusBarHeightUtil {

    /**
     * The framework's status_bar_height in pixels, 0 where it is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Sets the view's height to the status bar height.
     */
    public static void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = getStatusBarHeight(view.getContext());
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
