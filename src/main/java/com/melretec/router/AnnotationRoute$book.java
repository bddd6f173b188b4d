/*
 * Puts three activity routes into the caller's map under group "book": "/book/reservation/seats",
 * "/book/assign" and its child "/book/assign/detail". Each key matches its built path exactly.
 */
package com.melretec.router;

import com.melretec.bookedreservation.activity.BRAssignNumActivity;
import com.melretec.bookedreservation.activity.BRAssignNumDetailActicity;
import com.melretec.bookedreservation.activity.BRReservationSeatsActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$book implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/book/reservation/seats", RouterModel.build("/book/reservation/seats", "book", BRReservationSeatsActivity.class, RouteType.ACTIVITY));
        // "/book/assign" and "/book/assign/detail" are separate keys, so putting the child after
        // the parent does not replace it; Map.put only overwrites an equal key.
        map.put("/book/assign", RouterModel.build("/book/assign", "book", BRAssignNumActivity.class, RouteType.ACTIVITY));
        map.put("/book/assign/detail", RouterModel.build("/book/assign/detail", "book", BRAssignNumDetailActicity.class, RouteType.ACTIVITY));
    }
}
