/*
 * Registers one Activity route: the key "/userQRCode" in group "userQRCode" opens
 * BabyRoomQrCodeActivity. The key equals the stored path, and the group equals the path's only
 * segment.
 */
package com.melretec.router;

import com.melretec.babyroom.activity.BabyRoomQrCodeActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$userQRCode implements IRouter {
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("/userQRCode", RouterModel.build("/userQRCode", "userQRCode", BabyRoomQrCodeActivity.class, RouteType.ACTIVITY));
  }
}
