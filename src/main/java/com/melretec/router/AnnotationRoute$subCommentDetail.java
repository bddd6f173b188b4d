/*
 * Adds one activity route, /subCommentDetail leading to CommentSubLevelDetailActivity, to the map
 * the caller passes in.
 */
package com.melretec.router;

import com.melretec.comment.activity.CommentSubLevelDetailActivity;
import com.melretec.router.annotation.model.RouteType;
import com.melretec.router.annotation.model.RouterModel;
import com.melretec.router.annotation.provider.IRouter;

import java.util.Map;

public class AnnotationRoute$subCommentDetail implements IRouter {
  @Override public void loadData(Map<String, RouterModel> datas) {
    // The four slots run bizId as %1$s, userId as %2$s, commentId as %3$s and bizType as %4$s. The
    // key strips the whole query.
    datas.put("/subCommentDetail", RouterModel.build("/subCommentDetail?bizId=%1$s&userId=%2$s&commentId=%3$s&bizType=%4$s", "subCommentDetail", CommentSubLevelDetailActivity.class, RouteType.ACTIVITY));
  }
}
