/*
 * Registers one activity route for the points record page, whose template takes a pageTag query
 * value.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.scanpoint.activity.newscanpoint.NewEarnPointRecordActivity;

import java.util.Map;

public class AnnotationRoute$newTicketRecord implements IRouter {

    /**
     * The key is the bare path, and the template writes its placeholder as "%1s" rather than the
     * "%1$s" form used by the other routes.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        //积分记录
        map.put("/newTicketRecord", RouterModel.build("/newTicketRecord?pageTag=%1s", "newTicketRecord", NewEarnPointRecordActivity.class, RouteType.ACTIVITY));
    }
}
