/*
 * Lists the callbacks that a return-goods screen implements. They report apply failures, error or
 * empty pages, loading end, the reason options to show and consume info. They also receive the
 * selected reason's input flag and code, plus edits to the typed reason text.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.ReturnGoodsConsumeInfoModel;
import com.melretec.groupbuy.model.SingleOrMultiChoiceDictModel;

import java.util.List;

public interface ReturnGoodsView extends IBaseView {

    void showApplyReturnFailToast(String message);

    void showError(String error);

    void showErrorPage(String message);

    void hideLoading();

    void showEmpty();

    void showDictOptions(List<SingleOrMultiChoiceDictModel> singleOrMultiChoiceDictModels);

    void showConsumeInfo(ReturnGoodsConsumeInfoModel returnGoodsConsumeInfoModel);

    /** 选中一条退货原因（ReturnGoodsAdapter）：该原因是否要填写说明、原因编码 */
    void onReturnReasonSelected(boolean inputEnabled, String reasonCode);

    /**
     * Receives the current text of the free-form reason input.
     */
    void onInputReasonChanged(String inputReason);
}
