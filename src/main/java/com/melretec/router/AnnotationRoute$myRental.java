/*
 * Registers one parameterless activity route for the rental order list under group "myRental".
 */
package com.melretec.router;

import com.cysalix.mixc.rental.activity.RentalMyOrderListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$myRental implements IRouter {

    /**
     * Key and template match because the page takes no query values.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {
        //我的租赁

        map.put("/myRental", RouterModel.build("/myRental", "myRental", RentalMyOrderListActivity.class, RouteType.ACTIVITY));
    }
}
