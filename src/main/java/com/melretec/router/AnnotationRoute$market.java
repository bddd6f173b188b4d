/*
 * Registers one FRAGMENT_V4 route for the market home fragment under group "market".
 */
package com.melretec.router;

import com.melretec.mixcmarket.activity.home.MixcMarketHomeFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$market implements IRouter {

    @Override
    public void loadData(Map<String, RouterModel> map) {
        // The "/market/allGifts" key points at the market home fragment rather than an activity,
        // and it takes no query values.
        map.put("/market/allGifts", RouterModel.build("/market/allGifts", "market", MixcMarketHomeFragment.class, RouteType.FRAGMENT_V4));
    }
}
