package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcevent.model.IdeaEventRefundInfoModel;

/**
 * The refund form: the refund was applied, or the server's message.
 */
public interface IdeaEventApplyRefundView extends IBaseView {

    void onRefundSuccess(IdeaEventRefundInfoModel refundInfo);

    void showToastMessage(String text);
}
