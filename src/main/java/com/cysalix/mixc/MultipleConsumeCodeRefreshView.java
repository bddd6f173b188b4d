package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.MultipleDetailConsumeCodeRefreshModel;

/**
 * View of MultipleConsumeCodeRefreshPresenter: an order's refreshed consume code, or the error text.
 */
public interface MultipleConsumeCodeRefreshView extends IBaseView {

    void onRefreshConsumeCodeSuccess(MultipleDetailConsumeCodeRefreshModel model);

    void onRefreshConsumeCodeFail(String errorMsg);
}
