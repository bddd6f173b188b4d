/*
 * Registers one parameterless activity route for the new-user gift page under group "newGift".
 */
package com.melretec.router;

import com.melretec.main.activity.newgift.NewUserGiftActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$newGift implements IRouter {

    /**
     * Key and template are the same string because no query values are used.
     */
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        //我的新手礼包
        datas.put("/newGift", RouterModel.build("/newGift", "newGift", NewUserGiftActivity.class, RouteType.ACTIVITY));
    }

}
