/*
 * Adds two show/hide pairs to IBaseView: a progress indicator that takes a text, and a loading
 * state that takes none.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 租借页面的视图：在 IBaseView 之上加进度框和加载页。
 */
public interface BaseView extends IBaseView {

    void showProgress(String content);

    void hideProgress();

    void showLoading();

    void hideLoading();
}
