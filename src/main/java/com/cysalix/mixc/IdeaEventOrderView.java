/*
 * Declares the view callbacks for an idea event order screen: an order detail model and a message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.mixcevent.model.IdeaEventOrderDetailModel;

public interface IdeaEventOrderView extends IBaseView {

    void showOrderDetail(IdeaEventOrderDetailModel orderDetailModel);

    void showMessage(String message);
}
