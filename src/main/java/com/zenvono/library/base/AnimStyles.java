package com.zenvono.library.base;

import com.zenvono.library.R;

/**
 * <p>
 * 说明：动画样式集合
 */
public interface AnimStyles {

    /** IOS从中间弹出 */
    int iosAnimStyle = R.style.MetroIOSAnimStyle;
    /** 从顶部弹入和弹出 */
    int topAnimStyle = R.style.MetroTopAnimStyle;
    /** 从底部弹入和弹出 */
    int bottomAnimStyle = R.style.MetroBottomAnimStyle;
    /** 从左边弹入和弹出 */
    int leftAnimStyle = R.style.MetroLeftAnimStyle;
    /** 从右边弹入和弹出 */
    int rightAnimStyle = R.style.MetroRightAnimStyle;

}
