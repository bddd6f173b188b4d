package com.cysalix.mixc;

import android.content.Context;

import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

/**
 * Analytics of a post list: shares, item clicks and button clicks.
 */
public interface EventTrackAdapter {

    void trackShare(UGCDetailModel model, Context context, String shareChannel);

    void trackFeedItem(UGCDetailModel model, int position, String pageName);

    void trackButtonClick(String name);

    /**
     * A click on a post's content goes out as that post's item event.
     */
    default void trackResourceClick(UGCDetailModel model, int position, String eventName) {
        trackFeedItem(model, position, eventName);
    }

    /**
     * A click on the author's avatar goes out as a button click with the author's name.
     */
    default void trackAvatarClick(String authorName) {
        trackButtonClick(authorName);
    }
}
