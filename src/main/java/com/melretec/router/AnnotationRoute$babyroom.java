/*
 * Registers two activity routes under group "babyroom", the base path "/babyroom" and the nested
 * "/babyroom/completeBabyInfo", by putting both into the map handed to loadData.
 */
package com.melretec.router;

import com.melretec.babyroom.activity.BabyRoomCompleteBabyInfoActivity;
import com.melretec.babyroom.activity.BabyRoomListActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$babyroom implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // Neither route carries a query template, so each key equals its built path; the two keys
        // are distinct and both entries are kept.
        map.put("/babyroom/completeBabyInfo", RouterModel.build("/babyroom/completeBabyInfo", "babyroom", BabyRoomCompleteBabyInfoActivity.class, RouteType.ACTIVITY));
        map.put("/babyroom", RouterModel.build("/babyroom", "babyroom", BabyRoomListActivity.class, RouteType.ACTIVITY));
    }
}
