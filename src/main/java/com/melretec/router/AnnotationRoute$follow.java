/*
 * Registers one activity route whose template takes a creator id and a type as positional query
 * values.
 */
package com.melretec.router;

import com.cysalix.mixc.ugc.activity.myfollow.MyFollowActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

/**
 * ugc关注相关路由
 */
public class AnnotationRoute$follow implements IRouter {
   /**
    * The key is the bare path, and the %1$s and %2$s placeholders exist only in the template; a
    * second put with this key would replace the entry.
    */
   @Override
    public void loadData(Map<String, RouterModel> datas) {
        //关注列表
        datas.put("/follow/userList", RouterModel.build("/follow/userList?creatorId=%1$s&type=%2$s", "follow", MyFollowActivity.class, RouteType.ACTIVITY));

    }
}
