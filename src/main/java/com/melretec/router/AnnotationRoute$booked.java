/*
 * Registers the single activity route "/booked" in the caller's map. Its group string "booked" is
 * distinct from the "book" group that AnnotationRoute$book uses.
 */
package com.melretec.router;

import com.melretec.bookedreservation.activity.BRShopsListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$booked implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/booked", RouterModel.build("/booked", "booked", BRShopsListActivity.class, RouteType.ACTIVITY));
    }
}
