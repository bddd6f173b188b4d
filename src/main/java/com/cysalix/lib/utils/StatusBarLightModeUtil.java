/*
 * Switches a window's status bar icons and text between dark and light. setStatusBarLightMode
 * tries two reflection-based helpers in turn. Only when both fail does it fall back to the
 * standard light-status-bar visibility flag on API 23 and above. Each helper returns true only
 * when its reflective step succeeded, and then also sets the standard flag on API 23 and above so
 * both mechanisms agree.
 */
package com.cysalix.lib.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏字体颜色设置
 */

public class StatusBarLightModeUtil {
    /**
     * 设置状态栏黑色字体图标。
     * 依次尝试MIUI、Flyme和6.0以上版本其他Android
     *
     * @param window            需要设置的窗口
     * @param darkStatusBarTint 是否设置为深色
     * @return 设置成功返回true
     */
    public static boolean setStatusBarLightMode(Window window, boolean darkStatusBarTint) {
        boolean result = MIUISetStatusBarLightMode(window, darkStatusBarTint);
        if (!result) {
            result = FlymeSetStatusBarLightMode(window, darkStatusBarTint);
        }
        // Reached only when neither helper succeeded; below API 23 the result stays false.
        if (!result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = window.getDecorView().getSystemUiVisibility();
            if (darkStatusBarTint) {
                // LAYOUT_FULLSCREEN is added with the light flag, so content is laid out behind
                // the status bar; the else branch removes only the light flag and leaves
                // LAYOUT_FULLSCREEN as it was.
                vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(vis);
            result = true;
        }
        return result;
    }

    /**
     * 设置MIUI状态栏字体图标为深色
     *
     * @param window         需要设置的窗口
     * @param isLightColor 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean MIUISetStatusBarLightMode(Window window, boolean isLightColor) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Any missing class, field or method throws into the catch and returns false,
                // which sends the caller on to the next helper.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it, and
                // passing 0 with the flag as mask clears only that bit.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isLightColor) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                return result;
            }

            // Failures here are ignored, because the result is already true once the reflective
            // flag was applied.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //6.0以上同时设置系统的亮色状态栏标记
                    int vis = window.getDecorView().getSystemUiVisibility();
                    if (isLightColor) {
                        window.getDecorView().setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(vis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                    }
                }

            } catch (Exception e) {

            }
        }
        return result;
    }

    private static boolean FlymeSetStatusBarLightMode(Window window, boolean darkStatusBarTint) {
        boolean result = false;
        if (window != null) {
            try {
                // Reads a private int field of the window's LayoutParams, flips one bit and writes
                // the params back; the change takes effect through setAttributes.
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Read with a null target, as a static field; any failure throws into the catch
                // and returns false.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkStatusBarTint) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                return result;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int vis = window.getDecorView().getSystemUiVisibility();
                    if (darkStatusBarTint) {
                        vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    } else {
                        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    window.getDecorView().setSystemUiVisibility(vis);
                }

            } catch (Exception e) {

            }
        }
        return result;
    }
}
