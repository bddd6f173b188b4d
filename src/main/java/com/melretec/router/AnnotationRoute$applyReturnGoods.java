/*
 * Contributes one activity route, "/applyReturnGoods", to the route map that loadData receives;
 * the method only adds to the map and never reads it.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.ApplyReturnGoodsActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$applyReturnGoods implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // The key, the built path and the group all use the same segment name, and no query
        // template is attached.
        map.put("/applyReturnGoods", RouterModel.build("/applyReturnGoods", "applyReturnGoods", ApplyReturnGoodsActivity.class, RouteType.ACTIVITY));
    }
}
