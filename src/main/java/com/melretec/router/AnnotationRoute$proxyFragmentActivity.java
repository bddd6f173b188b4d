/*
 * Adds one activity route, /proxyFragmentActivity leading to ProxyFragmentActivity from the shared
 * page package, to the map passed to loadData.
 */
package com.melretec.router;

import com.melretec.basecommonlib.page.ProxyFragmentActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$proxyFragmentActivity implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template carries no query slots, so the key and the template are the same string.
    datas.put("/proxyFragmentActivity", RouterModel.build("/proxyFragmentActivity", "proxyFragmentActivity", ProxyFragmentActivity.class, RouteType.ACTIVITY));
  }
}
