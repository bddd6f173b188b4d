package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.ReturnGoodsRecordModel;
import com.melretec.groupbuy.model.ReturnGoodsRecordProgressModel;

/**
 * The return records page as its presenter drives it: the records, one record's progress, a
 * cancelled return (showLoading) and the failures.
 */
public interface ReturnGoodsRecordView extends IBaseView {
    void showRecordDetail(ReturnGoodsRecordModel model);

    void showRecordProgress(ReturnGoodsRecordProgressModel model);

    void showLoading();

    void showWarning(String warningTip);

    void showSubmitError(String errMsg);

    void showError(String errMsg);
}
