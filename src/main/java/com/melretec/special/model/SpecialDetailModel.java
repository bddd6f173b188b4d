/*
 * Extends the list entry SpecialModel with the full detail of a special: the content as components
 * or as blocks, counts and flags for favorites, likes, comments and views, and two groups of share
 * text and images. It inherits Parcelable from SpecialModel without overriding writeToParcel or
 * CREATOR, so a parceled copy comes back as a plain SpecialModel and every field declared here is
 * lost.
 */
package com.melretec.special.model;

import com.melretec.special.model.component.SpecialComponentModel;

import java.util.List;

public class SpecialDetailModel extends SpecialModel {

    /**
     * components and contentBlocks are separate lists; nothing in this class links either one to
     * the pageType constants in SpecialModel.
     */
    private List<SpecialComponentModel> components;
    private List<SpecialDetail> contentBlocks;
    /**
     * Counts such as favoriteCount and shareCount are kept as text, so they are shown as delivered
     * and never added to here.
     */
    private String favoriteCount;
    private String introduction;
    /**
     * isFavorite, isLike, isShowComment and isShowViews are int flags, not booleans; changing one
     * locally, for example after a like, means calling its setter.
     */
    private int isFavorite;
    private int isLike;
    private int isShowComment;
    private int isShowViews;
    private String shareCount;
    /**
     * shareTitle, shareDescribe and shareLogo form one share set, and specialTitleShare,
     * specialSubtitleShare and specialPicShare another; this class keeps both without choosing
     * between them.
     */
    private String shareDescribe;
    private String shareLogo;
    private String shareTitle;
    private String specialPicShare;
    private String specialSubtitleShare;
    private String specialTitleShare;

    /**
     * The no-argument constructor leaves every field declared here null or 0.
     */
    public SpecialDetailModel() {
    }

    public List<SpecialComponentModel> getComponents() {
        return components;
    }

    public List<SpecialDetail> getContentBlocks() {
        return contentBlocks;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsShowComment() {
        return isShowComment;
    }

    public int getIsShowViews() {
        return isShowViews;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSpecialPicShare() {
        return specialPicShare;
    }

    public String getSpecialSubtitleShare() {
        return specialSubtitleShare;
    }

    public String getSpecialTitleShare() {
        return specialTitleShare;
    }

    public void setComponents(List<SpecialComponentModel> components) {
        this.components = components;
    }

    public void setContentBlocks(List<SpecialDetail> contentBlocks) {
        this.contentBlocks = contentBlocks;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsShowComment(int isShowComment) {
        this.isShowComment = isShowComment;
    }

    public void setIsShowViews(int isShowViews) {
        this.isShowViews = isShowViews;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setSpecialPicShare(String specialPicShare) {
        this.specialPicShare = specialPicShare;
    }

    public void setSpecialSubtitleShare(String specialSubtitleShare) {
        this.specialSubtitleShare = specialSubtitleShare;
    }

    public void setSpecialTitleShare(String specialTitleShare) {
        this.specialTitleShare = specialTitleShare;
    }
}
