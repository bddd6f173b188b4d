/*
 * Base view for one item in a group-buy order detail. It stores the order model and the action
 * listener, then calls the subclass's bindOrderDetail from the constructor to fill in the view.
 * Two helpers round a Fresco image into a circle, with or without a white border.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;

/**
 * <p>
 * 拼多人订单子项基类
 */

public abstract class BaseGroupBuyOrderItem extends BaseCommonView {

    public MultiplePurchaseOrderDetailModel orderDetail;
    public MultiplePurchaseActionListener listener;

    /**
     * Both fields are set before bindOrderDetail runs, so overrides can read them. Subclass field
     * initializers have not run yet at that point.
     */
    public BaseGroupBuyOrderItem(Context context, MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseActionListener listener) {
        super(context);
        this.orderDetail = orderDetail;
        this.listener = listener;
        bindOrderDetail();
    }

    /**
     * 初始化各个控件
     */
    public abstract void bindOrderDetail();

    public void setCircleAvatar(SimpleDraweeView iv) {
        RoundingParams roundingParams = RoundingParams.asCircle();
        iv.getHierarchy().setRoundingParams(roundingParams);
    }

    public void setCircleAvatarWithBorder(SimpleDraweeView iv) {
        RoundingParams roundingParams = RoundingParams.asCircle();
        // The border is white and 1.5 dp wide, converted to pixels.
        roundingParams.setBorder(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), com.melretec.groupbuy.R.color.white), ScreenUtils.dp2px(1.5f));
        iv.getHierarchy().setRoundingParams(roundingParams);
    }

}
