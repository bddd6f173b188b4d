/*
 * Registers four activity routes under group "goods", three of which take one positional query
 * value: an order number, a group-buy id or a discount package id.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.GPGoodDiscountPackageActivity;
import com.melretec.groupbuy.activity.GPGoodDiscountPackageDetailActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseCancelRefundActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseConsumeRecordActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$goods implements IRouter {

    /**
     * Map keys are compared whole, so "/goods/discountPackage" and "/goods/discountPackage/detail"
     * are separate entries rather than a prefix and its child; "/goods/consumeRecords" is the only
     * one of the four with no query placeholder.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        //多份购商品取消退款记录页面
        map.put("/goods/cancel/refund/list", RouterModel.build("/goods/cancel/refund/list?orderNo=%1$s", "goods", MultiplePurchaseCancelRefundActivity.class, RouteType.ACTIVITY));

        //团购商品套餐信息选择界面
        map.put("/goods/discountPackage", RouterModel.build("/goods/discountPackage?gbId=%1$s", "goods", GPGoodDiscountPackageActivity.class, RouteType.ACTIVITY));

        //多份购消费记录页面
        map.put("/goods/consumeRecords", RouterModel.build("/goods/consumeRecords", "goods", MultiplePurchaseConsumeRecordActivity.class, RouteType.ACTIVITY));

        //团购商品套餐详情页
        map.put("/goods/discountPackage/detail", RouterModel.build("/goods/discountPackage/detail?discountPackageId=%1$s", "goods", GPGoodDiscountPackageDetailActivity.class, RouteType.ACTIVITY));

    }
}
