package com.melretec.comment.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

/**
 * The first page of a comment's replies, sent with the comment's detail.
 */
public class MainCommentChildContainerModel extends BaseRestfulListResultData<CommentModel> {
}
