/*
 * Groups a list of banners with the index at which they sit and a string naming their source. The
 * list is stored as given, not copied, so later changes to it show through getBannerModelList.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;
import java.util.List;

public class FeedsBannersModel implements Serializable {
    private int bannerIndex; // banner的位置index
    private List<BannerModel> bannerModelList;//banner列表
    private String from;//banner来源

    /**
     * Leaves bannerIndex at 0 and both the list and the source null.
     */
    public FeedsBannersModel() {
    }

    public FeedsBannersModel(int bannerIndex, List<BannerModel> bannerModelList, String from) {
        this.bannerIndex = bannerIndex;
        this.bannerModelList = bannerModelList;
        this.from = from;
    }

    public int getBannerIndex() {
        return bannerIndex;
    }

    public List<BannerModel> getBannerModelList() {
        return bannerModelList;
    }

    public String getFrom() {
        return from;
    }

    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    public void setBannerModelList(List<BannerModel> bannerModelList) {
        this.bannerModelList = bannerModelList;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
