/*
 * Adds one activity route, /ticketRecord leading to EarnPointRecordActivity from the scanpoint
 * package, to the map passed to loadData.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.scanpoint.activity.EarnPointRecordActivity;

import java.util.Map;

public class AnnotationRoute$ticketRecord implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The template has no slots, so the key and the template match.
    datas.put("/ticketRecord", RouterModel.build("/ticketRecord", "ticketRecord", EarnPointRecordActivity.class, RouteType.ACTIVITY));
  }
}
