package com.cysalix.mixc;

/**
 * 获取请求路径
 */
public class CommentApiPaths {
    /**
     * 我的评论
     */
    public static final String MINE_COMMENTS_PATH = "v1/comment/mine";

    /**
     * 评论列表
     */
    public static final String COMMENT_LIST_PATH = "v2/comment/list";

    /**
     * 二级评论列表
     */
    public static final String CHILD_COMMENT_LIST_PATH = "v1/comment/list/childs";

    /**
     * 添加评论
     */
    public static final String ADD_COMMENT_PATH = "v1/comment/add";

    /**
     * 评论操作
     */
    public static final String COMMENT_ACTION_PATH = "v1/comment/action";

    /**
     * 获取一级评论列表
     */
    public static final String FIRST_LEVEL_COMMENT_LIST_PATH = "v1/comment/first/list";

    /**
     * 获取二级评论列表
     */
    public static final String SECOND_LEVEL_COMMENT_LIST_PATH = "v1/comment/second/list";
}
