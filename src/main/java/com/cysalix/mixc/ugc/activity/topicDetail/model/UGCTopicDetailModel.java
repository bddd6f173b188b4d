/*
 * Holds one topic's detail as plain fields and turns them into display decisions: whether posting
 * is allowed, whether a cover exists, and which list sections have content. The class is
 * Serializable, so the nested UgcRefModel it holds has to stay serializable as well. The honor
 * decision is not made from a count here. It reaches through refInfo into
 * UgcTopicRankingInfoModel, so the ranking data decides that section.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.model;

import android.text.TextUtils;

import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

import java.io.Serializable;

public class UGCTopicDetailModel implements Serializable{

    private String id;
    private String title;
    private String briefly;
    private int readCount;
    private String coverImgUrl;
    /**
     * Integer flags. couldPub treats only the exact value 1 as open, so the default 0 and any
     * other number read as closed.
     */
    private int isOpen;
    private int isTop;
    private String mallCode;
    private String mallName;
    /**
     * These counts are long, while readCount is int. The show checks below compare them only
     * against zero.
     */
    private long postsCount;
    private long participantsCount;
    private long shopsCount;

    private UgcRefModel refInfo;

    public boolean couldPub(){
        return isOpen == 1;
    }

    public String getBriefly() {
        return briefly;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getId() {
        return id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsTop() {
        return isTop;
    }

    /**
     * Builds a new UGCTopicItemModel on every call, copying only id, cover, read count and title,
     * and marks it selected. Briefly, mall and the counts are not carried over.
     */
    public UGCTopicItemModel getItemModel(){
        UGCTopicItemModel topicItemModel = new UGCTopicItemModel();
        topicItemModel.setId(id);
        topicItemModel.setCoverImgUrl(coverImgUrl);
        topicItemModel.setReadCount(readCount);
        topicItemModel.setTitle(title);
        topicItemModel.setSelected(true);
        return topicItemModel;
    }

    public String getMallCode() {
        return mallCode;
    }

    public String getMallName() {
        return mallName;
    }

    public long getParticipantsCount() {
        return participantsCount;
    }

    public long getPostsCount() {
        return postsCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public UgcRefModel getRefInfo() {
        return refInfo;
    }

    public long getShopsCount() {
        return shopsCount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null and the empty string both count as no cover.
     */
    public boolean hasCoverImage(){
        return !TextUtils.isEmpty(coverImgUrl);
    }

    public void setBriefly(String briefly) {
        this.briefly = briefly;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public void setParticipantsCount(long participantsCount) {
        this.participantsCount = participantsCount;
    }

    public void setPostsCount(long postsCount) {
        this.postsCount = postsCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRefInfo(UgcRefModel refInfo) {
        this.refInfo = refInfo;
    }

    public void setShopsCount(long shopsCount) {
        this.shopsCount = shopsCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any non-zero postsCount returns true, a negative one included. Only 0 returns false.
     */
    public boolean showFeedListContent() {
        return postsCount != 0;
    }

    public boolean showHonorListContent() {
        // If refInfo or its rankingInfo is null, this returns false instead of throwing a
        // NullPointerException. Otherwise the ranking model's own rule decides.
        if(refInfo != null && refInfo.getRankingInfo() != null){
            return refInfo.getRankingInfo().showHonorListContent();
        }
        return false;
    }

    public boolean showShopListContent() {
        return shopsCount != 0;
    }
}
