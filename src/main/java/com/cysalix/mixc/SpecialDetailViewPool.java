/*
 * Pool for the recommendation and content views of a detail page, keeping one used list and one
 * recycled list for each view type. Each obtain method takes the first recycled view if there is
 * one, or else builds a new view with the given data, and then records the result as used.
 * recycleAll only empties the used lists. Nothing in this class adds to the recycled lists, which
 * are public fields. Apart from group-buying views, a reused view keeps the data it was built
 * with, because the models are passed only to constructors.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.special.model.OutLinksModel;
import com.melretec.special.model.SpecialDetailRecommendModel;
import com.melretec.special.model.SpecialDetailSectionModel;
import com.melretec.special.model.SpecialGroupBuyingGoodInfoModel;
import com.melretec.special.specialView.contentTypeView.ContentOutlinkView;
import com.melretec.special.specialView.contentTypeView.ContentSectionView;
import com.melretec.special.specialView.contentTypeView.RecommendEventView;
import com.melretec.special.specialView.contentTypeView.RecommendGiftView;
import com.melretec.special.specialView.contentTypeView.RecommendSpecialView;
import com.melretec.special.specialView.contentTypeView.RecommendStoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * View 池
 */
public class SpecialDetailViewPool {

    /**
     * Capacity 3 is only the initial size; every list grows as needed.
     */
    public ArrayList<RecommendEventView> usedEventViews = new ArrayList<RecommendEventView>(3);
    public ArrayList<RecommendEventView> recycledEventViews = new ArrayList<RecommendEventView>(3);

    public ArrayList<RecommendGiftView> usedGiftViews = new ArrayList<RecommendGiftView>(3);
    public ArrayList<RecommendGiftView> recycledGiftViews = new ArrayList<RecommendGiftView>(3);

    public ArrayList<RecommendStoreView> usedStoreViews = new ArrayList<RecommendStoreView>(3);
    public ArrayList<RecommendStoreView> recycledStoreViews = new ArrayList<RecommendStoreView>(3);

    public ArrayList<RecommendSpecialView> usedSpecialViews = new ArrayList<RecommendSpecialView>(3);
    public ArrayList<RecommendSpecialView> recycledSpecialViews = new ArrayList<RecommendSpecialView>(3);

    /**
     * Group-buying views are the one type that gets its data refreshed when reused.
     */
    public ArrayList<GroupBuyingGoodView> usedGroupBuyingViews = new ArrayList<GroupBuyingGoodView>(3);
    public ArrayList<GroupBuyingGoodView> recycledGroupBuyingViews = new ArrayList<GroupBuyingGoodView>(3);

    public ArrayList<ContentOutlinkView> usedOutlinkViews = new ArrayList<ContentOutlinkView>(3);
    public ArrayList<ContentOutlinkView> recycledOutlinkViews = new ArrayList<ContentOutlinkView>(3);

    public ArrayList<ContentSectionView> usedSectionViews = new ArrayList<ContentSectionView>(3);
    public ArrayList<ContentSectionView> recycledSectionViews = new ArrayList<ContentSectionView>(3);

    /**
     * Context used only when a pool miss forces a new view to be built.
     */
    public Context context;

    public SpecialDetailViewPool(Context context) {
        this.context = context;
    }

    /**
     * 清空已使用的 View 列表
     */
    public void recycleAll() {
        // The used views are dropped, not moved to the recycled lists, so later calls build new
        // views unless the recycled lists were filled from outside.
        usedEventViews.clear();
        usedGiftViews.clear();
        usedStoreViews.clear();
        usedSpecialViews.clear();
        usedOutlinkViews.clear();
        usedGroupBuyingViews.clear();
        usedSectionViews.clear();
    }

    public RecommendEventView obtainEventView(List<SpecialDetailRecommendModel> recommendModels) {
        RecommendEventView eventView = null;

        // Takes from the front, so reuse is first in, first out. Example: recycled holds A then B;
        // the first call returns A and leaves B, the second returns B, and the third builds a new
        // view.
        if (recycledEventViews.size() > 0) {
            eventView = recycledEventViews.remove(0);
        } else {
            // The models reach the view only here; a recycled view returned above never sees this
            // call's list.
            eventView = new RecommendEventView(context, recommendModels);
        }

        // Reused and new views are both appended, so the used list records each view this pool has
        // handed out since the last recycleAll.
        usedEventViews.add(eventView);

        return eventView;
    }

    public RecommendGiftView obtainGiftView(List<SpecialDetailRecommendModel> recommendModels) {
        RecommendGiftView giftView = null;

        if (recycledGiftViews.size() > 0) {
            giftView = recycledGiftViews.remove(0);
        } else {
            giftView = new RecommendGiftView(context, recommendModels);
        }

        usedGiftViews.add(giftView);
        return giftView;
    }

    public RecommendStoreView obtainStoreView(List<SpecialDetailRecommendModel> recommendModels) {
        RecommendStoreView storeView = null;

        if (recycledStoreViews.size() > 0) {
            storeView = recycledStoreViews.remove(0);
        } else {
            // Same take-or-build rule as the event views: the store models apply only to a newly
            // built view.
            storeView = new RecommendStoreView(context, recommendModels);
        }
        usedStoreViews.add(storeView);

        return storeView;
    }

    public RecommendSpecialView obtainSpecialView(List<SpecialDetailRecommendModel> recommendModels) {
        RecommendSpecialView specialView = null;

        if (recycledSpecialViews.size() > 0) {
            specialView = recycledSpecialViews.remove(0);
        } else {
            // Same take-or-build rule: the special models apply only when the view is built here.
            specialView = new RecommendSpecialView(context, recommendModels);
        }

        usedSpecialViews.add(specialView);
        return specialView;
    }

    public GroupBuyingGoodView obtainGroupBuyingView(SpecialGroupBuyingGoodInfoModel infoModel) {
        GroupBuyingGoodView goodView = null;

        if (recycledGroupBuyingViews.size() > 0) {
            goodView = recycledGroupBuyingViews.remove(0);
            // ArrayList accepts null, so a null entry in the public recycled list is skipped here,
            // but it is still added to the used list and returned.
            if (goodView != null) {
                // Rebinds the reused view to this call's info, unlike the other view types.
                goodView.updateGoodInfo(infoModel);
            }
        } else {
            goodView = new GroupBuyingGoodView(context, infoModel);
        }

        usedGroupBuyingViews.add(goodView);
        return goodView;
    }

    public ContentOutlinkView obtainOutlinkView(List<OutLinksModel> links) {
        ContentOutlinkView outlinkView = null;

        if (recycledOutlinkViews.size() > 0) {
            outlinkView = recycledOutlinkViews.remove(0);
        } else {
            // The links apply only when the view is built here; a reused outlink view keeps its
            // earlier links.
            outlinkView = new ContentOutlinkView(context, links);
        }

        usedOutlinkViews.add(outlinkView);
        return outlinkView;
    }

    public ContentSectionView obtainSectionView(List<SpecialDetailSectionModel> sections) {
        ContentSectionView sectionView = null;

        if (recycledSectionViews.size() > 0) {
            sectionView = recycledSectionViews.remove(0);
        } else {
            // The sections apply only when the view is built here; a reused section view keeps its
            // earlier sections.
            sectionView = new ContentSectionView(context, sections);
        }

        usedSectionViews.add(sectionView);
        return sectionView;
    }
}
