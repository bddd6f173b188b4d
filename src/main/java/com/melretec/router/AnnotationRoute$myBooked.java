/*
 * Registers one parameterless activity route for the user's booking order list under group
 * "myBooked".
 */
package com.melretec.router;

import com.melretec.bookedreservation.activity.BRBookOrderListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$myBooked implements IRouter {

    /**
     * Key and template are the same string because this page takes no query values.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        // 我的预约
        map.put("/myBooked", RouterModel.build("/myBooked", "myBooked", BRBookOrderListActivity.class, RouteType.ACTIVITY));
    }
}
