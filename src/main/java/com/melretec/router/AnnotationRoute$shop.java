/*
 * Adds five activity routes in group shop to the map passed to loadData, each linking a /shop path
 * to its activity. The keys are the templates with any query part removed. The five keys are
 * distinct, so none of these puts overwrites another. Only the map and recommend entries carry
 * query slots.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.shop.activity.GoodShopSuitListActivity;
import com.melretec.shop.activity.ShopMapActivity;
import com.melretec.shop.activity.ShopPayActivity;
import com.melretec.shop.activity.ShopeEmployerNoteActivity;
import com.melretec.shop.activity.TicketShopSuitListActivity;

import java.util.Map;

public class AnnotationRoute$shop implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The two slots take shopId as %1$s and shopFloor as %2$s. The key keeps /shop/shopMap.
    datas.put("/shop/shopMap", RouterModel.build("/shop/shopMap?shopId=%1$s&shopFloor=%2$s", "shop", ShopMapActivity.class, RouteType.ACTIVITY));
    datas.put("/shop/buy", RouterModel.build("/shop/buy", "shop", ShopPayActivity.class, RouteType.ACTIVITY));
    // The two slots take shopId as %1$s and targetMallCode as %2$s. The key keeps /shop/recommend.
    datas.put("/shop/recommend", RouterModel.build("/shop/recommend?shopId=%1$s&targetMallCode=%2$s", "shop", ShopeEmployerNoteActivity.class, RouteType.ACTIVITY));
    datas.put("/shop/suit", RouterModel.build("/shop/suit", "shop", TicketShopSuitListActivity.class, RouteType.ACTIVITY));
    // /shop/suit and /shop/goodsSuit are separate keys that lead to two different list activities.
    datas.put("/shop/goodsSuit", RouterModel.build("/shop/goodsSuit", "shop", GoodShopSuitListActivity.class, RouteType.ACTIVITY));
  }
}
