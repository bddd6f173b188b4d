/*
 * Registers one activity route for the group-buy detail page that takes a gbId and a type as
 * positional query values.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.GoodDetailInfoActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$groupbuyDetail implements IRouter {

    /**
     * The template holds two placeholders, %1$s for gbId and %2$s for type, under the bare-path
     * key.
     */
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        //详情页面/groupbuyDetail?gbId=
        datas.put("/groupbuyDetail", RouterModel.build("/groupbuyDetail?gbId=%1$s&type=%2$s", "groupbuyDetail", GoodDetailInfoActivity.class, RouteType.ACTIVITY));
    }
}
