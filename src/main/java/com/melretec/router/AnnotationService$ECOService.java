/*
 * Adds one SERVICE entry mapping the name "ECOService" to EcoService. The key doubles as the
 * model's path, with no slash and an empty group.
 */
package com.melretec.router;

import com.cysalix.mixc.EcoService;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$ECOService implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("ECOService", RouterModel.build("ECOService", "", EcoService.class, RouteType.SERVICE));
  }
}
