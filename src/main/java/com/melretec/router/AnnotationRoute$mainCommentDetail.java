/*
 * Registers one activity route for the second-level comment list that takes four positional query
 * values: bizId, userId, commentId and bizType.
 */
package com.melretec.router;

import com.melretec.comment.activity.CommentMainLevelDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$mainCommentDetail implements IRouter {

    /**
     * The placeholders %1$s to %4$s are numbered in the order bizId, userId, commentId, bizType,
     * while the key stays the bare path.
     */
    @Override
    public void loadData(Map<String, RouterModel> datas) {
        //二级评论列表
        datas.put("/mainCommentDetail", RouterModel.build("/mainCommentDetail?bizId=%1$s&userId=%2$s&commentId=%3$s&bizType=%4$s", "mainCommentDetail", CommentMainLevelDetailActivity.class, RouteType.ACTIVITY));
    }

}
