/*
 * Registers one activity route whose key is the bare path "/confirmPhoto", while the stored path
 * adds a two-parameter query template for pointType and isFromTakePhoto.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.scanpoint.activity.newscanpoint.NewConfirmPhotoActivity;

import java.util.Map;

public class AnnotationRoute$confirmPhoto implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // For example, String.format on the template with "1" and "true" gives
        // "/confirmPhoto?pointType=1&isFromTakePhoto=true".
        map.put("/confirmPhoto", RouterModel.build("/confirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s", "confirmPhoto", NewConfirmPhotoActivity.class, RouteType.ACTIVITY));
    }
}
