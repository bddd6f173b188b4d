/*
 * Registers one activity route for the receipt photo confirmation page that takes a pointType and
 * an isFromTakePhoto flag as positional query values.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.scanpoint.activity.newscanpoint.OCRConfirmPhotoActivity;

import java.util.Map;

public class AnnotationRoute$ocrConfirmPhoto implements IRouter {

    /**
     * The key drops the query; %1$s is pointType and %2$s is isFromTakePhoto.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {

        //扫小票拍照确认界面
        map.put("/ocrConfirmPhoto", RouterModel.build("/ocrConfirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s", "ocrConfirmPhoto", OCRConfirmPhotoActivity.class, RouteType.ACTIVITY));
    }
}
