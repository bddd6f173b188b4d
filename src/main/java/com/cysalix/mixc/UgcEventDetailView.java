/*
 * Contract between the post event page and its presenter. The page exposes its name, time,
 * introduction and more-rewards text views, its reward list, container and adapter, and its
 * single-shop and multi-shop views for the presenter to fill. It then receives either the loaded
 * model or an error message.
 */
package com.cysalix.mixc;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.ugc.model.RewardModel;
import com.cysalix.mixc.ugc.model.UGCEventDetailModel;
import com.cysalix.mixc.ugc.view.UGCLocationMultiShopDetailView;
import com.cysalix.mixc.ugc.view.UGCLocationShopDetailView;

import java.util.List;

/**
 * The post event page as its presenter fills it: name, time, introduction, rewards and shops.
 */
public interface UgcEventDetailView extends IBaseView {
    TextView eventNameView();

    TextView eventTimeView();

    TextView introductionView();

    TextView moreRewardsView();

    List<RewardModel> rewardList();

    RecyclerView rewardContainer();

    RewardAdapter rewardAdapter();

    UGCLocationShopDetailView singleShopView();

    UGCLocationMultiShopDetailView shopListView();

    void showDetail(UGCEventDetailModel model);

    void showError(String message);
}
