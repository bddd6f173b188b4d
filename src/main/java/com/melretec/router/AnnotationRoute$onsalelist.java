/*
 * Registers one parameterless FRAGMENT_V4 route for the discount list under group "onsalelist".
 */
package com.melretec.router;

import com.melretec.groupbuy.fragment.GPDiscountFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$onsalelist implements IRouter {

    /**
     * This entry is a fragment rather than an activity, and its key equals its template.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        // 我的折扣列表
        map.put("/onsalelist", RouterModel.build("/onsalelist", "onsalelist", GPDiscountFragment.class, RouteType.FRAGMENT_V4));
    }
}
