/*
 * Registers UserOneLoginService under the key "userOneLogin" with RouteType.SERVICE, repeating the
 * name as the path and leaving the group empty.
 */
package com.melretec.router;

import com.cysalix.mixc.UserOneLoginService;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$userOneLogin implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("userOneLogin", RouterModel.build("userOneLogin", "", UserOneLoginService.class, RouteType.SERVICE));
  }
}
