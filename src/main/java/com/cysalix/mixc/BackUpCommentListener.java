package com.cysalix.mixc;

import android.util.SparseArray;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

/**
 * What a comment's replies dialog hands back to the list it was opened from: a long-pressed
 * reply, and the replies it loaded under that comment.
 */
public interface BackUpCommentListener {

    void onCommentLongClick(CommentModel comment);

    void onCommentsLoaded(SparseArray<List<CommentModel>> models, String commentId);
}
