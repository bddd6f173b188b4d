/*
 * Registers the activity route "/eCardRradeRecord" in the caller's map. The key, the built path
 * and the group all use that exact spelling, with no query template.
 */
package com.melretec.router;

import com.melretec.electroniccard.activity.ElectronicTradeRecordActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$eCardRradeRecord implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/eCardRradeRecord", RouterModel.build("/eCardRradeRecord", "eCardRradeRecord", ElectronicTradeRecordActivity.class, RouteType.ACTIVITY));
    }
}
