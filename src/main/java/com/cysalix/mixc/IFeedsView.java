package com.cysalix.mixc;

import com.melretec.commonview.feeds.model.FeedModel;

/**
 * A feed list that takes one loaded page at a time.
 */
public interface IFeedsView {

    void setFeedModel(FeedModel feedModel);
}
