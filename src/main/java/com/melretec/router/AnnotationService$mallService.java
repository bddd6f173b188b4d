/*
 * Registers MallService2 as the SERVICE entry named "mallService". Because of Map.put, a later
 * loader using the same name would replace this entry.
 */
package com.melretec.router;

import com.cysalix.mixc.MallService2;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$mallService implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("mallService", RouterModel.build("mallService", "", MallService2.class, RouteType.SERVICE));
  }
}
