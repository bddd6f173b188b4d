package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 消息视图
 *
 */
public interface MessageView extends IBaseView {
    /**
     * 显示消息
     * @param text 消息
     */
    void showMessage(String text);

    /**
     * 显示警告
     * @param text 警告
     */
    void showWarning(String text);
}
