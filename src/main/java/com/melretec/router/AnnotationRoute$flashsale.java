/*
 * Registers "/flashsale" as an activity route. It is separate from "/flashsalelist", which
 * AnnotationRoute$flashsalelist registers as a fragment under its own group.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.FlashSaleActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$flashsale implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/flashsale", RouterModel.build("/flashsale", "flashsale", FlashSaleActivity.class, RouteType.ACTIVITY));
    }
}
