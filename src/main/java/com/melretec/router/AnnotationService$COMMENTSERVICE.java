/*
 * Registers CommentCacheService under the bare key "COMMENTSERVICE" as a SERVICE entry. Unlike
 * page routes, the key has no leading slash and the group argument is left empty.
 */
package com.melretec.router;

import com.cysalix.mixc.CommentCacheService;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationService$COMMENTSERVICE implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("COMMENTSERVICE", RouterModel.build("COMMENTSERVICE", "", CommentCacheService.class, RouteType.SERVICE));
  }
}
