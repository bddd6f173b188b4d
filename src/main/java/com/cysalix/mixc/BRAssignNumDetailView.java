/*
 * Two flows report here: loading the detail uses showDetail, showDetailEmpty or showDetailError,
 * and cancelling uses onCancelSuccess or showCancelError.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.bookedreservation.model.BRAssignNumDetailModle;

/**
 * 取号详情页：详情、空、失败，取消成功或失败
 */
public interface BRAssignNumDetailView extends IBaseView {

    void showDetail(BRAssignNumDetailModle detail);

    void showDetailEmpty();

    void showDetailError(String msg);

    void onCancelSuccess();

    void showCancelError(String msg);
}
