/*
 * Maps the service name "IWeChatManagerService" to WeChatManagerServiceImpl as a SERVICE entry, so
 * a lookup by that name reaches the Impl class. The key is repeated as the path and the group is
 * empty.
 */
package com.melretec.router;

import com.cysalix.mixc.WeChatManagerServiceImpl;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$IWeChatManagerService implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("IWeChatManagerService", RouterModel.build("IWeChatManagerService", "", WeChatManagerServiceImpl.class, RouteType.SERVICE));
  }
}
