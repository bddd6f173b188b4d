/*
 * Adds one activity route, /park/carManager leading to CarManagerActivity, to the map the caller
 * passes in when loadData runs.
 */
package com.melretec.router;

import com.melretec.park.activity.CarManagerActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$park implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The group argument park is the first segment of the two-segment path.
    datas.put("/park/carManager", RouterModel.build("/park/carManager", "park", CarManagerActivity.class, RouteType.ACTIVITY));
  }
}
