/*
 * Describes one row of a comment list, holding a comment's text, author, time, counters and int
 * flags together with local display flags for caching and animation. The same type serves every
 * row kind: viewType, set through the only constructor, tells a plain comment, a title row,
 * another kind of row and an empty placeholder apart. Replies nest because childComments holds
 * more CommentModel objects, so a thread forms a tree of this one class. All state is reached
 * through plain getters and setters, with no checks or derived values.
 */
package com.melretec.commonview.multiPicFeeds.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.List;

/**
 * The four view constants are consecutive ints from 1000 to 1003, one per row kind; nothing here
 * restricts viewType to them, so any int passed in is kept as given.
 */
public class CommentModel extends BaseRestfulResultData implements Serializable {
    //文本展示类型
    public static final int VIEW_COMMENT = 1000;
    //展示类型
    public static final int VIEW_COMMENT_TITLE = 1001;
    //文本udk展示
    public static final int VIEW_BIZ = 1002;
    //空视图
    public static final int VIEW_EMPTY = 1003;

    private String avatar;
    /**
     * Stored apart from childComments and never derived from it, so it can differ from the list's
     * size, e.g. 5 here while the list holds only 2 replies.
     */
    private int childCommentSize;
    /**
     * Null until setChildComments is called; each entry is a full CommentModel, so replies can
     * carry their own replies.
     */
    private List<CommentModel> childComments;
    private String commentContent;
    private String commentId;
    private String commentTime;
    private int commentType;
    private String commentedNickName;
    /**
     * This and the other int flags below are stored as given; no method here turns them into
     * booleans or checks their range.
     */
    private int isDelete;
    private int isOfficial;
    //是否点赞
    private int isPraise;
    private int isTop;
    private String nickname;
    private int praiseCount;
    private int status;
    private String userId;
    //是否是自己本地缓存添加
    private boolean isSelfCacheAdd = false;
    //是否需要播放动画
    private boolean isNeedAnim;
    //是否需要展示背景色渐变动画
    private boolean showBgAnimation;

    /**
     * False on every new instance and changed only through setForceShowSelf; nothing in this class
     * reads it.
     */
    private boolean forceShowSelf;

    //type
    private int viewType;

    /**
     * The only constructor, so every instance needs a view type, e.g. new CommentModel(VIEW_EMPTY)
     * gives a placeholder whose strings stay null and whose numbers stay 0.
     */
    public CommentModel(int viewType) {
        this.viewType = viewType;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChildCommentSize() {
        return childCommentSize;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this model's replies as
     * well.
     */
    public List<CommentModel> getChildComments() {
        return childComments;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCommentedNickName() {
        return commentedNickName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelfCacheAdd() {
        return isSelfCacheAdd;
    }

    public boolean isNeedAnim() {
        return isNeedAnim;
    }

    public boolean isShowBgAnimation() {
        return showBgAnimation;
    }

    public boolean isForceShowSelf() {
        return forceShowSelf;
    }

    public void setForceShowSelf(boolean forceShowSelf) {
        this.forceShowSelf = forceShowSelf;
    }

    public void setShowBgAnimation(boolean showBgAnimation) {
        this.showBgAnimation = showBgAnimation;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChildCommentSize(int childCommentSize) {
        this.childCommentSize = childCommentSize;
    }

    /**
     * Keeps the reference it is given without copying, so later changes to that list show through
     * getChildComments.
     */
    public void setChildComments(List<CommentModel> childComments) {
        this.childComments = childComments;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentedNickName(String commentedNickName) {
        this.commentedNickName = commentedNickName;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSelfCacheAdd(boolean selfCacheAdd) {
        isSelfCacheAdd = selfCacheAdd;
    }

    public void setNeedAnim(boolean needAnim) {
        isNeedAnim = needAnim;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Lets a row change kind after construction without building a new object.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
