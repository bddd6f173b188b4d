/*
 * Fills the user group's part of the route map, with loadData putting fourteen entries, each keyed
 * by a "/user/..." path and pointing to the Activity that path opens. None of these paths carries
 * a query template, so each stored path is identical to its key. Every entry is typed ACTIVITY.
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.FindPswByCodeActivityV2;
import com.melretec.user.activity.GetuiQuickLoginActivity;
import com.melretec.user.activity.InvitationActivity;
import com.melretec.user.activity.InvoiceImageActivity;
import com.melretec.user.activity.LoginActivity;
import com.melretec.user.activity.LoginActivityV2;
import com.melretec.user.activity.LoginInterceptActivity;
import com.melretec.user.activity.MixcMakePointActivity;
import com.melretec.user.activity.PrivacySettingActivity;
import com.melretec.user.activity.UserInfoActivity;
import com.melretec.user.activity.UserSettingActivity;
import com.melretec.user.activity.UserVipUnBindCardActivity;
import com.melretec.user.page.accountcontrol.activity.LoginDeviceActivity;
import com.melretec.user.page.userservice.activity.UserServiceActivity;

import java.util.Map;

public class AnnotationRoute$user implements IRouter {
  /**
   * The group string is "user" for every entry, matching each path's first segment. The method
   * keeps no state, so repeated calls just rewrite the same fourteen keys through Map.put.
   */
  @Override
  public void loadData(Map<String, RouterModel> datas) {
    datas.put("/user/userUnBindCard", RouterModel.build("/user/userUnBindCard", "user", UserVipUnBindCardActivity.class, RouteType.ACTIVITY));

    // Three separate login paths each open their own class: "/user/loginOld1" opens LoginActivity,
    // "/user/login" opens LoginInterceptActivity and "/user/loginV2" opens LoginActivityV2. Which
    // screen a caller reaches therefore depends on the exact key it asks for.
    datas.put("/user/loginOld1", RouterModel.build("/user/loginOld1", "user", LoginActivity.class, RouteType.ACTIVITY));

    datas.put("/user/services", RouterModel.build("/user/services", "user", UserServiceActivity.class, RouteType.ACTIVITY));

    datas.put("/user/makePoint", RouterModel.build("/user/makePoint", "user", MixcMakePointActivity.class, RouteType.ACTIVITY));

    datas.put("/user/login/getui", RouterModel.build("/user/login/getui", "user", GetuiQuickLoginActivity.class, RouteType.ACTIVITY));

    datas.put("/user/invoiceImage", RouterModel.build("/user/invoiceImage", "user", InvoiceImageActivity.class, RouteType.ACTIVITY));

    datas.put("/user/invitation", RouterModel.build("/user/invitation", "user", InvitationActivity.class, RouteType.ACTIVITY));

    // LoginDeviceActivity, and UserServiceActivity on "/user/services", come from packages under
    // com.melretec.user.page rather than com.melretec.user.activity. Only the import differs; the
    // entry has the same shape.
    datas.put("/user/loginDevice", RouterModel.build("/user/loginDevice", "user", LoginDeviceActivity.class, RouteType.ACTIVITY));

    datas.put("/user/login", RouterModel.build("/user/login", "user", LoginInterceptActivity.class, RouteType.ACTIVITY));

    datas.put("/user/loginV2", RouterModel.build("/user/loginV2", "user", LoginActivityV2.class, RouteType.ACTIVITY));

    datas.put("/user/changeLoginPswV2", RouterModel.build("/user/changeLoginPswV2", "user", FindPswByCodeActivityV2.class, RouteType.ACTIVITY));

    datas.put("/user/userInfo", RouterModel.build("/user/userInfo", "user", UserInfoActivity.class, RouteType.ACTIVITY));

    datas.put("/user/setting", RouterModel.build("/user/setting", "user", UserSettingActivity.class, RouteType.ACTIVITY));

    datas.put("/user/privacySetting", RouterModel.build("/user/privacySetting", "user", PrivacySettingActivity.class, RouteType.ACTIVITY));
  }
}
