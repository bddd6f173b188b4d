/*
 * Registers two parameterless FRAGMENT_V4 routes under group "main" for two user-centre fragments.
 */
package com.melretec.router;

import com.melretec.main.activity.newusercenter.UserCenterFragmentV2;
import com.melretec.main.activity.usercenter.fragment.NewUserCenterFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$main implements IRouter {

    @Override
    public void loadData(Map<String, RouterModel> datas) {
        // Both entries are fragments, and their keys are distinct, so each user-centre version can
        // be chosen by its own path.
        datas.put("/main/userCenterV2", RouterModel.build("/main/userCenterV2", "main", UserCenterFragmentV2.class, RouteType.FRAGMENT_V4));
        datas.put("/main/userCenter", RouterModel.build("/main/userCenter", "main", NewUserCenterFragment.class, RouteType.FRAGMENT_V4));
    }

}
