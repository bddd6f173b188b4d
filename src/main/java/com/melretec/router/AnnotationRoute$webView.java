/*
 * Adds three webView-group routes to the map, two opening Activities and one yielding WebFragment
 * typed FRAGMENT_V4, so a caller that needs a Fragment target asks for "/webView/fragment".
 */
package com.melretec.router;

import com.melretec.basecommonlib.web.activity.CustomImageWebViewActivity;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$webView implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("/webView/activity", RouterModel.build("/webView/activity", "webView", WebViewActivity.class, RouteType.ACTIVITY));

    // Each path here is stored without a query template, so the key and the model path are
    // identical.
    datas.put("/webView/image/activity", RouterModel.build("/webView/image/activity", "webView", CustomImageWebViewActivity.class, RouteType.ACTIVITY));

    datas.put("/webView/fragment", RouterModel.build("/webView/fragment", "webView", WebFragment.class, RouteType.FRAGMENT_V4));
  }
}
