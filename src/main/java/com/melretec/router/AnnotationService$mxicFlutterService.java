/*
 * Puts the SERVICE entry "mxicFlutterService" into the map, pointing at MixcFlutterServiceImpl.
 * The key string must be used exactly as spelled here to find it.
 */
package com.melretec.router;

import com.cysalix.mixc.MixcFlutterServiceImpl;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$mxicFlutterService implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("mxicFlutterService", RouterModel.build("mxicFlutterService", "", MixcFlutterServiceImpl.class, RouteType.SERVICE));
  }
}
