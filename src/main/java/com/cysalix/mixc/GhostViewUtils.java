/*
 * Creates and removes a ghost view for a target view, choosing the implementation by platform
 * version. The two methods use the same version test, so removal takes the same path that creation
 * took.
 */
package com.cysalix.mixc;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GhostViewUtils {
    /**
     * 创建蒙版
     *
     * @param view     目标view
     * @param viewRoot 根view，用于添加蒙版view
     * @param matrix   坐标转换
     * @return 返回ghostView
     */
    @Nullable
    public static GhostViewHandle createGhostView(@NonNull View view, @NonNull ViewGroup viewRoot, @Nullable Matrix matrix) {
        // This is an equality test, not a range: only API level 28 uses PlatformGhostViewHelper,
        // and every other level, higher or lower, takes the androidx call.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return PlatformGhostViewHelper.addGhost(view, viewRoot, matrix);
        }

        return androidx.transition.d.b(view, viewRoot, matrix);
    }

    /**
     * 移除ghostview
     *
     * @param view 目标view
     */
    public static void removeGhostView(View view) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            PlatformGhostViewHelper.removeGhost(view);
        } else {
            androidx.transition.d.f(view);
        }
    }
}
