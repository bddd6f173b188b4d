/*
 * Stateless helpers over a Context's display metrics, the input method service and an Activity's
 * window. The size conversions round to the nearest pixel. The keyboard helpers do nothing on a
 * null argument or a missing service. convertActivityToTranslucent reaches non-public Activity
 * members by reflection and lets any reflection exception propagate to its caller.
 */
package com.cysalix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * Size conversions, screen size and the soft keyboard.
 */
public class UITools {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 is 27.5 +
        // 0.5, giving 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font scale, so sizes converted here follow it.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token is used, so any view in the window can close the keyboard;
            // flags 0 set no extra hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The keyboard counts as shown when the visible part of the window ends above two thirds of
     * the window's height.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: a decor view 1920 px high gives 1280; a visible frame ending at 1100 counts as
        // shown, one ending at 1920 as not.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Makes an activity whose theme is opaque translucent, through the hidden
     * Activity.convertToTranslucent(TranslucentConversionListener, ActivityOptions).
     */
    public static void convertActivityToTranslucent(Activity activity) throws Exception {
        Class<?> listenerClass = null;
        // The listener type is found by name among Activity's nested classes; if several match,
        // the last one wins.
        for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
            if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                listenerClass = clazz;
            }
        }
        if (listenerClass == null) {
            // When no such nested class exists, the activity is left as it is.
            return;
        }
        Method getOptions = Activity.class.getDeclaredMethod("getActivityOptions");
        getOptions.setAccessible(true);
        // The activity's own options are read so they can be handed on to convertToTranslucent.
        Object options = getOptions.invoke(activity);
        Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
                android.app.ActivityOptions.class);
        convert.setAccessible(true);
        // null is passed as the listener, so no callback is registered for the conversion.
        convert.invoke(activity, null, options);
    }
}
