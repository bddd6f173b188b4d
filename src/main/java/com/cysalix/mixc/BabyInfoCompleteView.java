/*
 * Callbacks a presenter uses to show a message or to redraw the page.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 完善宝宝信息：保存失败时提示，成功后刷新
 */
public interface BabyInfoCompleteView extends IBaseView {

    void showMessage(String message);

    void refreshView();
}
