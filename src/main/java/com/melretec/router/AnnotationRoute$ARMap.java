/*
 * Adds one activity route to the caller's map, keyed by the path "/ARMap"; Map.put replaces any
 * entry already stored under that key.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.shop.activity.RtMapDelegateActivity;

import java.util.Map;

public class AnnotationRoute$ARMap implements IRouter {
    @Override
    public void loadData(Map<String, RouterModel> map) {
        // The key and the built path are the same string, and no query template is appended.
        map.put("/ARMap", RouterModel.build("/ARMap", "ARMap", RtMapDelegateActivity.class, RouteType.ACTIVITY));

    }
}
