/*
 * Registers one activity route for the gift detail page, whose template carries a single gift id
 * placeholder.
 */
package com.melretec.router;

import com.melretec.mixcmarket.activity.MixcExchangeGiftDetailInfoActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$giftDetail implements IRouter {

    /**
     * The key is the bare path "/giftDetail", and the "?giftId=%1$s" part belongs only to the
     * template.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        // 礼品详情页面
        map.put("/giftDetail", RouterModel.build("/giftDetail?giftId=%1$s", "giftDetail", MixcExchangeGiftDetailInfoActivity.class, RouteType.ACTIVITY));
    }
}
