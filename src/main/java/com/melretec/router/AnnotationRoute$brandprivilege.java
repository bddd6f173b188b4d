/*
 * Registers two routes of different types under group "brandprivilege". The base path maps to a
 * fragment, and the nested "/brandprivilege/couponPackage" path maps to an activity.
 */
package com.melretec.router;

import com.melretec.main.activity.brandprivilege.activity.BrandPrivilegeCouponPackageActivity;
import com.melretec.main.activity.brandprivilege.fragment.BrandPrivilegeFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$brandprivilege implements IRouter {
    @Override // com.melretec.router.annotation.provider.IRouter
    public void loadData(Map<String, RouterModel> map) {
        // One group can mix route types here, because the RouteType travels with each entry rather
        // than with the group.
        map.put("/brandprivilege", RouterModel.build("/brandprivilege", "brandprivilege", BrandPrivilegeFragment.class, RouteType.FRAGMENT_V4));
        map.put("/brandprivilege/couponPackage", RouterModel.build("/brandprivilege/couponPackage", "brandprivilege", BrandPrivilegeCouponPackageActivity.class, RouteType.ACTIVITY));
    }
}
