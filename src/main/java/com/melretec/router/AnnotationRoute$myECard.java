/*
 * Registers one parameterless activity route for the electronic card home page under group
 * "myECard".
 */
package com.melretec.router;

import com.melretec.electroniccard.activity.ElectronicCardHomeActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$myECard implements IRouter {

    /**
     * No placeholders appear in the template, so it equals the key.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        // 电子支付
        map.put("/myECard", RouterModel.build("/myECard", "myECard", ElectronicCardHomeActivity.class, RouteType.ACTIVITY));
    }
}
