/*
 * Interface that fixes PagedListView2 to CommentModel items and adds no members of its own.
 */
package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public interface CommentModelList extends PagedListView2<CommentModel> {
}
