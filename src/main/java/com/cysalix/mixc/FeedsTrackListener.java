package com.cysalix.mixc;

import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.model.FeedsUgcModel;

import java.util.HashMap;

/**
 * Analytics of a feed list: builds the event maps for each card type and sends them.
 */
public interface FeedsTrackListener {

    void trackFeedsItem(EventTrackParams eventTrackParams);

    void onExtraTrack(String currentModuleSource, FeedsInfoModel feedsInfoModel, HashMap<String, Object> baseParams);

    HashMap<String, Object> buildFeedParams(FeedsResourceData feedsResourceData);

    HashMap<String, Object> buildResourceParams(String location, String resourceurl, int rank, String activity_id, String activityName, String trackPage);

    HashMap<String, Object> buildActivityParams(String location, String resourceName, String resourceurl, int rank, String activity_id, String activityName, String trackPage);

    HashMap<String, Object> buildContentParams(String location, String resourceName, String resourceurl, int rank, String content_id,
                                               String contentTitle, String trackPage, String category_title, String sourceData, FeedsUgcModel.FeedExtraInfoModel extraInfoModel);

    HashMap<String, Object> buildItemParams(String location, String resourceName, String resourceurl, int rank, String item_id,
                                            String itemTitle, String trackPage);

    void trackUgcPost(FeedsUgcModel ugcModel, String sourceData);

    /**
     * A card event (e.g. a resource click) goes out as that card's item event.
     */
    default void trackEvent(EventTrackParams eventTrackParams) {
        trackFeedsItem(eventTrackParams);
    }

    /**
     * A post event (mark, cancel_mark) goes out with the post's fields under the event name.
     */
    default void trackFeedEvent(FeedsUgcModel ugcModel, String eventName) {
        trackUgcPost(ugcModel, eventName);
    }
}
