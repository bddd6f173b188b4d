/*
 * Paged list of `CommentModel` replies, getting its paging fields from
 * `BaseRestfulListResultData`, with one extra route string.
 */
package com.melretec.comment.model;

import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

/**
 * 二级评论下的二级评论数据
 *
 */
public class SubMainCommentDetailModel extends BaseRestfulListResultData<CommentModel> {
    private String detailNativeURL;

    public String getDetailNativeURLl() {
        return detailNativeURL;
    }

    public void setDetailNativeURLl(String detailNativeURLl) {
        this.detailNativeURL = detailNativeURLl;
    }
}
