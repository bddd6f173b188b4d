/*
 * A feed list view that can put one banner item above the regular feeds. setFeedBannerModel or the
 * public field stores the banner, and the getTopFeedsInfoModels override hands it back as a list.
 */
package com.melretec.main.mixchome.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.commonview.feeds.RefreshChildFeedsView;

import java.util.ArrayList;
import java.util.List;

public class MixcHomeFeedRecyclerView extends RefreshChildFeedsView {
    public FeedsInfoModel feedBannerModel;

    public MixcHomeFeedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MixcHomeFeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MixcHomeFeedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getGapStrategy() {
        return 0;
    }

    @Override
    public List<FeedsInfoModel> getTopFeedsInfoModels() {
        // A new one-item list is built on each call. With no banner set this returns null, not an
        // empty list, so any caller of this override must handle null.
        if (feedBannerModel != null){
            List<FeedsInfoModel> feeds = new ArrayList<>();
            feeds.add(feedBannerModel);
            return feeds;
        }

        return null;
    }
    public void setFeedBannerModel(FeedsInfoModel feedBannerModel) {
        this.feedBannerModel = feedBannerModel;
    }
}
