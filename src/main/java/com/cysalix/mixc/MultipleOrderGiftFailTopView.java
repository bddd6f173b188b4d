/*
 * Order view section that shows the points-consumption error from the order detail model, and
 * hides it when there is no message.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * 拼团订单赠品失败的顶部视图
 */
public class MultipleOrderGiftFailTopView extends BaseOrderBottomView {

    /**
     * 显示积分消耗失败原因
     */
    public TextView errorMsgView;

    public MultipleOrderGiftFailTopView(Context context, MultiplePurchaseOrderDetailModel orderDetailModel, MultiplePurchaseActionListener listener) {
        super(context, orderDetailModel, listener);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain tv_error_msg, which initViews looks up.
        return com.melretec.groupbuy.R.layout.view_multiple_order_gift_fail_top;
    }

    @Override
    public void initViews() {
        errorMsgView = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_error_msg);
    }

    /**
     * Shows the point-consumption error only when it is non-empty. model must be set
     * and initView must already have run.
     */
    @Override
    public void bindData() {
        if(!TextUtils.isEmpty(model.getConsumePointErrorMsg())){
            errorMsgView.setText(model.getConsumePointErrorMsg());
            errorMsgView.setVisibility(View.VISIBLE);
        }else{
            // The view is made INVISIBLE rather than GONE, so the message area keeps its space
            // when there is nothing to show. A null message and an empty one are treated the same.
            errorMsgView.setVisibility(View.INVISIBLE);
        }
    }
}
