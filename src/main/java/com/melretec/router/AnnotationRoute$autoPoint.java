/*
 * Adds three activity routes under group "autoPoint" to the caller's map. Two of them store a path
 * that extends the key with a query template of format specifiers, so the key stays the bare path
 * while the model keeps the parameter names.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.scanpoint.activity.EarnPointInterceptActivity;
import com.melretec.scanpoint.activity.ScanIntegralResultActivity;
import com.melretec.scanpoint.activity.newscanpoint.NewMakePointActivity;

import java.util.Map;

public class AnnotationRoute$autoPoint implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        map.put("/autoPoint/scanIntegral", RouterModel.build("/autoPoint/scanIntegral", "autoPoint", ScanIntegralResultActivity.class, RouteType.ACTIVITY));
        // The key "/autoPoint/home/new" is shorter than the built path; the template names
        // pointType and selectType as its two query parameters.
        map.put("/autoPoint/home/new", RouterModel.build("/autoPoint/home/new?pointType=%1s&selectType=%2$s", "autoPoint", NewMakePointActivity.class, RouteType.ACTIVITY));
        // Formatting this template with String.format(t, "A", "B") gives
        // "/autoPoint?pointType=A&versionType=B".
        map.put("/autoPoint", RouterModel.build("/autoPoint?pointType=%1$s&versionType=%2$s", "autoPoint", EarnPointInterceptActivity.class, RouteType.ACTIVITY));
    }
}
