package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * 评论分页列表
 *
 */
public interface CommentListContract extends PagedListView2<CommentModel> {
}
