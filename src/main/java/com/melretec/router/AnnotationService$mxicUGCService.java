/*
 * Registers UgcPersonalService under the name "mxicUGCService" as a SERVICE. The name is used both
 * as the map key and as the model's path, with an empty group.
 */
package com.melretec.router;

import com.cysalix.mixc.UgcPersonalService;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$mxicUGCService implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("mxicUGCService", RouterModel.build("mxicUGCService", "", UgcPersonalService.class, RouteType.SERVICE));
  }
}
