/*
 * Maps the name "userInfo" to UserInfoService as a SERVICE. This key has no slash, so it never
 * collides with the "/user/userInfo" page route in the same map.
 */
package com.melretec.router;

import com.cysalix.mixc.UserInfoService;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$userInfo implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("userInfo", RouterModel.build("userInfo", "", UserInfoService.class, RouteType.SERVICE));
  }
}
