/*
 * Holds one user post in a feed as a serializable bean: author id, name and avatar, post text and
 * image, tags, like state and count, exposure count, a pinned flag, an audit status, display style
 * and an inner extra-info object. Nearly every field is read and written through a plain getter
 * and setter with no checks. Keeping isLike in step with likeNum, or status within the audit
 * constants, is up to callers. Two reads go beyond a plain getter: isTopToShow turns the integer
 * isTop into a boolean, and isNeedActionAnimator returns a UI flag that starts out false.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.model.UGCCreatorInfoModel;

import java.io.Serializable;
import java.util.List;

public class FeedsUgcModel implements Serializable {

    /**
     * UGC_LIKED and UGC_UNLIKE are the values meant for isLike, but setIsLike accepts any int and
     * stores it unchanged.
     */
    public static final int UGC_LIKED = 1;

    public static final int UGC_UNLIKE = 0;

    /**
     * Neither TYPE_LIKE nor TYPE_EXPOSURE is read inside this class.
     */
    public static final int TYPE_LIKE = 1;

    public static final int TYPE_EXPOSURE = 2;

    /**
     * 机器审核通过
     */
    public static final int MACHINE_TRIAL = 0;

    /**
     * 已提交等待审核
     */
    public static final int TO_AUDIT = 1;

    /**
     * 不通过
     */
    public static final int REJECT = 2;
    /**
     * 违规已下架
     */
    public static final int ILLEGAL_REVOKED = 4;

    private String avatarUrl;

    /**
     * 用户昵称
     */
    private String authorName;

    private String authorId;
    private String postId;
    private String content;
    /**
     * creatorInfo is a library model that is stored and returned as the same reference the setter
     * was given.
     */
    private UGCCreatorInfoModel creatorInfo;

    //是否是置顶状态
    private int isTop;

    private String mallName;
    private String addressTag;

    //1收藏，0未收藏
    private int isLike;
    //点赞数量
    private int likeNum;

    private String eventTypeName;

    private String imageUrl;
    /**
     * setTags stores the caller's list reference, so later changes the caller makes to that list
     * show up through getTags.
     */
    private List<TagModel> tags;
    /**
     * status starts at -1, which is none of MACHINE_TRIAL (0), TO_AUDIT (1), REJECT (2) or
     * ILLEGAL_REVOKED (4). A post whose status was never set therefore matches no audit state.
     * Without this default, an unset status would read as 0, the machine-approved value.
     */
    private int status = -1;
    /**
     * displayType has no named constants in this class, so an unset value reads as 0.
     */
    private int displayType;

    private StyleInfoModel styleInfo;

    private String categoryTitle;
    private FeedExtraInfoModel extraInfo;

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }
    /**
     * exposureCount is a long, while likeNum is an int, so the two counters have different ranges.
     */
    private long exposureCount;

    //点赞和展开动画
    private boolean isNeedActionAnimator = false;

    public void setTags(List<TagModel> models) {
        this.tags = models;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsTop() {
        return isTop;
    }

    //是否置顶
    public boolean isTopToShow() {
        // Only exactly 1 counts as pinned. For example, isTop 1 gives true, while 0, 2 or -1 all
        // give false.
        return isTop == 1 ? true : false;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UGCCreatorInfoModel getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(UGCCreatorInfoModel creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public void setAddressTag(String addressTag) {
        this.addressTag = addressTag;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Nothing in this class resets the flag. Once setNeedActionAnimator(true) is called, it stays
     * true until a caller sets it back to false.
     */
    public boolean isNeedActionAnimator() {
        return isNeedActionAnimator;
    }

    public void setNeedActionAnimator(boolean isAnimator) {
        this.isNeedActionAnimator = isAnimator;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public StyleInfoModel getStyleInfo() {
        return styleInfo;
    }

    public void setStyleInfo(StyleInfoModel styleInfo) {
        this.styleInfo = styleInfo;
    }

    /**
     * FeedExtraInfoModel is a non-static inner class. Each instance therefore keeps a reference to
     * an enclosing FeedsUgcModel, can only be created through one, and carries that outer object
     * along when serialized.
     */
    public class FeedExtraInfoModel implements Serializable {
        // 0或者1，0是用户，1是员工 (他人)
        private int isFromUserFeature;

        public int getIsFromUserFeature() {
            return isFromUserFeature;
        }

        public void setIsFromUserFeature(int isFromUserFeature) {
            this.isFromUserFeature = isFromUserFeature;
        }
    }

    public FeedExtraInfoModel getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(FeedExtraInfoModel extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * url starts null, and getUrl returns whatever was last set, including null.
     */
    private String url;//跳转H5链接

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExposureCount() {
        return exposureCount;
    }

    public void setExposureCount(long exposureCount) {
        this.exposureCount = exposureCount;
    }
}
