/*
 * Serializable carrier for one loaded page of feeds (a source tag, the page number and the items),
 * read by RefreshFeedsView.onFeedsLoaded.
 */
package com.melretec.commonview.feeds.model;

import com.melretec.basecommonlib.model.FeedsInfoModel;

import java.io.Serializable;
import java.util.List;

public class FeedModel implements Serializable {

    private String from;

    private List<FeedsInfoModel> feedsInfoModels;

    /**
     * RefreshFeedsView treats 1 as a fresh first page, and also treats 0 as a reset when the item
     * list is empty.
     */
    private int pageNum;

    public FeedModel(String from, int pageNum, List<FeedsInfoModel> feedsInfoModels) {
        this.from = from;
        this.pageNum = pageNum;
        this.feedsInfoModels = feedsInfoModels;
    }

    public List<FeedsInfoModel> getFeedsInfoModels() {
        return feedsInfoModels;
    }

    public String getFrom() {
        return from;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setFeedsInfoModels(List<FeedsInfoModel> feedsInfoModels) {
        this.feedsInfoModels = feedsInfoModels;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
