/*
 * Registers a single activity route for the exchange-record page under group "gift", with no query
 * placeholders.
 */
package com.melretec.router;

import com.melretec.mixcmarket.activity.MixcExchangeRecordActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$gift implements IRouter {

    /**
     * Key and template are the same string here because the page takes no parameters.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        // 兑换记录列表页面
        map.put("/gift/exchangeRecord", RouterModel.build("/gift/exchangeRecord", "gift", MixcExchangeRecordActivity.class, RouteType.ACTIVITY));
    }
}
