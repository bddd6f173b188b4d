package com.zenvono.library.base;

import android.view.View;

/**
 * <p>
 * 说明：软键盘的控制
 */
public interface KeyboardHelper {
    /**
     * 显示软键盘
     *
     * @param view 需要显示键盘的view
     */
    void showKeyboard(View view);

    /**
     * 隐藏软键盘
     *
     * @param view 需要隐藏键盘的view
     */
    void hideKeyboard(View view);

    /**
     * 触发键盘事件
     *
     * @param view view
     */
    void toggleSoftInput(View view);

}
