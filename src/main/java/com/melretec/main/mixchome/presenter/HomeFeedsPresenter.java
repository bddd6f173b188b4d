/*
 * Keeps the feed items for a feed list and sends each change to the view's feed recycler view as a
 * FeedModel that carries the page name and a version number. Version 1 starts the list over and
 * other versions append to it. An empty result on version 0 or 1 is replaced by a single "EMPTY"
 * placeholder item. pageName is read each time a model is built, so setPageName has to come before
 * the first feeds arrive.
 */
package com.melretec.main.mixchome.presenter;

import com.cysalix.mixc.HomeFeedContract;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.commonview.feeds.model.FeedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页feeds presenter
 *
 */
public class HomeFeedsPresenter extends BaseMvpPresenter<HomeFeedContract.HomeFeedView> {
    public List<FeedsInfoModel> feedsList = new ArrayList<>();

    public String pageName = "";

    public HomeFeedsPresenter(HomeFeedContract.HomeFeedView view) {
        super(view);
    }

    public List<FeedsInfoModel> getFeedsList() {
        return feedsList;
    }

    public void setPageName(String pageName){
        this.pageName = pageName;
    }

    public void showEmptyFeeds(int version) {
        // Only versions 0 and 1 get the placeholder, and it replaces everything in feedsList.
        // Load-more is marked complete for every version.
        if (version == 1 || version == 0) {
            List<FeedsInfoModel> feeds = new ArrayList<>();
            FeedsInfoModel info = new FeedsInfoModel("EMPTY");
            feedsList.clear();

            feedsList.add(info);
            feeds.add(info);

            FeedModel feedModel = new FeedModel(pageName, version, feeds);
            getBaseView().getFeedRecyclerView().setFeedModel(feedModel);
        }

        getBaseView().getFeedRecyclerView().loadMoreComplete();
    }

    public void appendFeeds(int version, List<FeedsInfoModel> feeds) {
        if (feeds == null || feeds.size() <= 0) {
            return;
        }

        // The model built below carries only the new batch, not the whole of feedsList.
        if (version == 1) {
            feedsList.clear();
        }

        feedsList.addAll(feeds);
        FeedModel feedModel = new FeedModel(pageName, version, feeds);
        getBaseView().getFeedRecyclerView().setFeedModel(feedModel);
    }
}
