/*
 * Response model for the replies under one second-level comment. It pairs a paged list of reply
 * comments with the route and id of the parent comment they belong to. The sample above shows the
 * paging wrapper, with page number, page size, total count and a data list, and each entry there
 * carries its own commented and parent ids.
 */
package com.melretec.comment.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 二级评论下的当前第一条二级评论详情和该条二级评论的子级二级评论列表
 *
 */
public class SubMainCommentContainerDetailModel extends BaseRestfulResultData {


    /**
     * commentIndexChilds : {"pageNumber":1,"pageSize":20,"totalCount":1,"dataList":[{"commentId":"4c6a86d9-97d1-4c63-87d4-59dff288bfaf","userId":"1","commentTime":15564090982000,"commentType":3,"isPraise":-1,"commentedCommentId":"7fd193c6-50a0-4d35-8bf8-cd26d224bccf","commentedUserId":"3","commentContent":"回复人内容回复人内容回复人内容回复人内容","commentedNickname":"nickname","commentedAvatar":"https://image.example/user/avatar/","commentedStatus":1,"commentedIsDelete":0,"fatherCommentId":"e74eca15-1742-4647-935a-1a041f7ca8ea","fatherUserId":"1","fatherCommentStatus":4,"fatherIsDelete":0,"nickname":"nickname","avatar":"https://image.example/user/avatar/"}]}
     * detailNativeURL : 二级评论路由
     * fatherCommentId : 父级二级评论id
     */

    private SubMainCommentDetailModel commentIndexChilds;
    /**
     * Route for this container. The nested `SubMainCommentDetailModel` carries a separate
     * `detailNativeURL` of its own.
     */
    private String detailNativeURL;
    /**
     * Parent second-level comment id for the whole page; the entries in the list also carry their
     * own `fatherCommentId`.
     */
    private String fatherCommentId;

    public SubMainCommentDetailModel getCommentIndexChilds() {
        return commentIndexChilds;
    }

    public void setCommentIndexChilds(SubMainCommentDetailModel commentIndexChilds) {
        this.commentIndexChilds = commentIndexChilds;
    }

    public String getDetailNativeURL() {
        return detailNativeURL;
    }

    public void setDetailNativeURL(String detailNativeURL) {
        this.detailNativeURL = detailNativeURL;
    }

    public String getFatherCommentId() {
        return fatherCommentId;
    }

    public void setFatherCommentId(String fatherCommentId) {
        this.fatherCommentId = fatherCommentId;
    }
}
