package com.cysalix.mixc;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.ugc.activity.topicDetail.model.UgcTopicRankingInfoModel;

/**
 * What the topic page tells its tab row: the topic, which tabs it shows, its ranking.
 */
public interface UgcTopicParams {
    String getTopicId();

    String getPageTag();

    RecyclerView getRecyclerView();

    boolean showFeedListContent();

    boolean showHonorListContent();

    boolean showShopListContent();

    UgcTopicRankingInfoModel getRankingInfo();

    FragmentManager getChildFragmentManager();
}
