package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;

import java.util.List;

/**
 * 退款原因
 */
public interface MultipleRefundReasonView extends IBaseView {
    /**
     * 展示空布局
     */
    void showEmpty();

    /**
     * 展示退款原因
     */
    void showRefundReason(MultipleRefundReasonModel result);

    /**
     * 显示错误信息
     */
    void showErrorMessage(String errorMessage);

    /**
     * 加载数据成功
     */
    void loadDataComplete(List<MultipleRefundReasonModel> menuModel);
}
