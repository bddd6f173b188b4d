package com.cysalix.mixc;

import android.util.SparseArray;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

/**
 * Told the replies that the child comment dialog loaded for a comment, so the list shows them too.
 */
public interface CommentListCallback {
    void onCommentsLoaded(SparseArray<List<CommentModel>> comments, String commentId);
}
