/*
 * Paged list view contract fixed to CommentModel items, adding no methods.
 */
package com.cysalix.mixc;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public interface CommentListCallback2 extends PagedListView2<CommentModel> {
}
