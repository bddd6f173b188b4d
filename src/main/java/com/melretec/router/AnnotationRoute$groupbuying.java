/*
 * Registers two routes under group "groupbuying": an activity that takes one gbId value, and a
 * FRAGMENT_V4 list at the bare group path.
 */
package com.melretec.router;

import com.melretec.groupbuy.activity.GroupBuyingDetailActivity;
import com.melretec.groupbuy.fragment.GroupBuyingFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$groupbuying implements IRouter {

    /**
     * The two keys differ ("/groupbuying/detail" versus "/groupbuying"), so neither put overwrites
     * the other even though they share a prefix.
     */
    @Override
    public void loadData(Map<String, RouterModel> map) {
        // 我的折扣列表付款码详情
        map.put("/groupbuying/detail", RouterModel.build("/groupbuying/detail?gbId=%1$s", "groupbuying", GroupBuyingDetailActivity.class, RouteType.ACTIVITY));
        // 我的折扣列表
        map.put("/groupbuying", RouterModel.build("/groupbuying", "groupbuying", GroupBuyingFragment.class, RouteType.FRAGMENT_V4));
    }
}
