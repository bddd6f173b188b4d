package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.shop.activity.SWJaldevexActivity;

import java.util.Map;

public class AnnotationRoute$sw implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The group argument sw is only the first segment of /sw/jaldevex.
    datas.put("/sw/jaldevex", RouterModel.build("/sw/jaldevex", "sw", SWJaldevexActivity.class, RouteType.ACTIVITY));
  }
}
