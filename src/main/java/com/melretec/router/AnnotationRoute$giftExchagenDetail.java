/*
 * Registers one parameterless activity route, with the "giftExchagenDetail" spelling used in its
 * key, template and group.
 */
package com.melretec.router;

import com.melretec.mixcmarket.activity.MixcExchangeDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$giftExchagenDetail implements IRouter {

    /**
     * Key, template and group share this exact spelling, so changing it in one place alone would
     * leave the others out of step.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        // 礼品兑换明细
        map.put("/giftExchagenDetail", RouterModel.build("/giftExchagenDetail", "giftExchagenDetail", MixcExchangeDetailActivity.class, RouteType.ACTIVITY));
    }
}
