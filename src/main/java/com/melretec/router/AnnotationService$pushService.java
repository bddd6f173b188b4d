/*
 * Adds the SERVICE entry "pushService" for PushServiceImpl; like the other service loaders, it
 * writes one entry and keeps no state between calls.
 */
package com.melretec.router;

import com.cysalix.mixc.PushServiceImpl;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$pushService implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("pushService", RouterModel.build("pushService", "", PushServiceImpl.class, RouteType.SERVICE));
  }
}
