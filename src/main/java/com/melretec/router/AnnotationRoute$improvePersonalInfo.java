/*
 * Registers one parameterless activity route for the profile-completion page, keyed and grouped by
 * "improvePersonalInfo".
 */
package com.melretec.router;

import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;
import com.melretec.user.activity.UserInfoMoreActivity;

import java.util.Map;

public class AnnotationRoute$improvePersonalInfo implements IRouter {

    /**
     * Key and template are identical because the page takes no query values.
     */
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        //完善个人信息页面
        datas.put("/improvePersonalInfo", RouterModel.build("/improvePersonalInfo", "improvePersonalInfo", UserInfoMoreActivity.class, RouteType.ACTIVITY));
    }

}
