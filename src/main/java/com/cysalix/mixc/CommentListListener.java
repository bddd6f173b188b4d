package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

/**
 * The replies page learns where the comment it was opened for stands in the loaded list.
 */
public interface CommentListListener {

    void onLocateComment(List<CommentModel> comments, int position);
}
