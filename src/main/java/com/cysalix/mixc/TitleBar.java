/*
 * Namespace class whose only member is the title bar's OnActionListener callback interface.
 */
package com.cysalix.mixc;

import com.cysalix.lib.view.titlebar.TitleBarLayout;

/**
 * 标题栏回调
 */
public class TitleBar {

    /** 右侧按钮点击，以及去系统设置的点击 */
    public interface OnActionListener extends TitleBarLayout.ActionListener {
        void goToSetClick();
    }
}
