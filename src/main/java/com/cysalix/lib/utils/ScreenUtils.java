/*
 * Converts between dp, sp and pixels and scales design values to the current screen width, using
 * display metrics cached in static fields by initScreen. Methods that take a Context, and some
 * that call initScreen themselves, fill the cache when density is still 0; the bare conversions
 * assume it is already filled. initScreen also discards the two tables that memoize results for
 * inputs 0 to 200, so cached pixels follow the latest metrics. Status bar height is read from the
 * platform dimension resource.
 */
package com.cysalix.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cysalix.lib.BaseLibApplication;

public class ScreenUtils {
    private static int screenW;
    private static int screenH;
    private static int screenWdp;
    private static float screenDensity;
    private static float scaledDensity;


    /**
     * Index is the input value from 0 to 200; an entry of 0 means not yet computed.
     */
    private static int[] mDp2pxCache = new int[201];
    private static int[] m375DesignCache = new int[201];

    public static int sp2px(Context context, float sp) {
        if (getScreenDensity() == 0) {
            initScreen(context);
        }
        // Adding 0.5 before truncating rounds positive results to the nearest integer: 10 sp at
        // scale 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int sp2px(float sp) {
        // Before any initScreen call scaledDensity is 0, so this returns 0.
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        if (getScreenDensity() == 0) {
            initScreen(context);
        }
        return (int) (dp * getScreenDensity() + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * getScreenDensity() + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        if (getScreenDensity() == 0) {
            initScreen(context);
        }
        return (int) (px / getScreenDensity() + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / getScreenDensity() + 0.5f);
    }

    public static float getScreenDensity(Context context) {
        if (getScreenDensity() == 0) {
            initScreen(context);
        }
        return getScreenDensity();
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    public static int getScreenH(Context context) {
        // Unlike getScreenH(), this reloads metrics on every call, which also empties both caches.
        initScreen(context);
        return screenH;
    }

    public static int getScreenH() {
        if (getScreenDensity() == 0) {
            initScreen(BaseLibApplication.getInstance());
        }
        return screenH;
    }

    public static int getScreenW(Context context) {
        initScreen(context);
        return screenW;
    }

    public static int getScreenW() {
        if (getScreenDensity() == 0) {
            initScreen(BaseLibApplication.getInstance());
        }
        return screenW;
    }

    public static int getScreenWidthDp() {
        return screenWdp;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    public static void initScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        screenDensity = dm.density;
        scaledDensity = dm.scaledDensity;
        // Width is always the shorter side: landscape metrics of 1920 by 1080 are stored as
        // screenW 1080 and screenH 1920.
        if (screenW > screenH) {
            screenH = screenW;
            screenW = dm.heightPixels;
        }
        // Truncated width in dp, e.g. 1080 px at density 3.0 gives 360.
        screenWdp = (int) (screenW / screenDensity);
        resetDp2pxCache();
        reset375Cache();
    }


    private static void resetDp2pxCache() {
        mDp2pxCache = new int[201];
    }


    private static void reset375Cache() {
        m375DesignCache = new int[201];
    }

    /**
     * 根据int类型的dp值获取像素值（200以内使用缓存提高效率）
     *
     * @param dp 输入的dp值
     * @return 对应的像素值
     */
    public static int getByIntDp(int dp) {
        // Values above 200 bypass the table; a negative dp indexes outside it and throws.
        if (dp > 200) {
            return dp2px(dp);
        }
        int result = mDp2pxCache[dp];
        // A stored 0 counts as missing, so dp 0 is recomputed on each call.
        if (result > 0)
            return result;
        result = dp2px(dp);
        mDp2pxCache[dp] = result;
        return result;
    }

    /**
     * 根据设计稿标注的宽度获取实际屏幕的宽度
     *
     * @param designValue 设计稿标注的数据
     * @return 计算出来的数据
     */
    public static int getWidthByDesignValue375(int designValue) {
        return getWidthByDesignValue(designValue, 375);
    }

    /**
     * 根据设计稿的宽度获取实际值
     *
     * @param designValue 设计稿中需要换算的值
     * @param designWidth 设计稿的宽度
     * @return 返回设计尺寸对应的当前屏幕的宽度
     */
    public static int getWidthByDesignValue(int designValue, int designWidth) {
        if (getScreenDensity() == 0) {
            initScreen(BaseLibApplication.getInstance());
        }

        // Multiplying before dividing keeps integer precision: screenW 1080, designValue 100 and
        // designWidth 375 give 108000 / 375 = 288. A designWidth of 0 throws ArithmeticException.
        return screenW * designValue / designWidth;
    }

    /**
     * 根据按照375宽度的设计稿标出的宽度（高度）获取实际宽度（高度）
     *
     * @param designValue 设计稿标注的数据
     * @return 计算出来的数据
     */
    public static int getByW375(int designValue) {
        // Same caching rule as getByIntDp, but in the table for the 375-wide design.
        if (designValue > 200) {
            return getWidthByDesignValue375(designValue);
        }
        int result = m375DesignCache[designValue];
        if (result > 0)
            return result;
        result = getWidthByDesignValue375(designValue);
        m375DesignCache[designValue] = result;
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        // -1 marks a missing resource and is turned into 0 on return.
        int statusBarHeight = -1;

        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d("-------", "状态栏-方法1:" + statusBarHeight);
        return statusBarHeight < 0 ? 0 : statusBarHeight;
    }


    /**
     * Same lookup without logging; it returns 0 when the resource is absent.
     */
    public static int getStatusBarHeightForTheTopNarrowBar(Context context) {
        int statusBarHeight = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {

            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
