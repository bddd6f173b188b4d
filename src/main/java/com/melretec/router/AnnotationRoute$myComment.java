/*
 * Registers two routes under group "myComment": a FRAGMENT_V4 comment list and an ACTIVITY for the
 * comment container.
 */
package com.melretec.router;

import com.melretec.comment.activity.MineCommentHomeActivity;
import com.melretec.comment.fragment.MineCommentFragment;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$myComment implements IRouter {

    /**
     * The list is registered as a fragment and the container as an activity, and because the keys
     * differ both entries survive.
     */
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        //我的评论列表
        datas.put("/myComment/list", RouterModel.build("/myComment/list", "myComment", MineCommentFragment.class, RouteType.FRAGMENT_V4));
        //我的评论分享容器
        datas.put("/myComment", RouterModel.build("/myComment", "myComment", MineCommentHomeActivity.class, RouteType.ACTIVITY));
    }

}
