/*
 * Pairs a group-buying detail view with a model that loads the detail by group id. The view
 * receives the detail or an error, and the open group list or its error. It also hands out the
 * listeners for buy actions and rule clicks.
 */
package com.cysalix.mixc;

import android.view.View;

import com.melretec.groupbuy.model.GroupBuyingOrderingModel;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

import java.util.List;

/**
 * 拼团详情：页面与数据
 */
public interface GroupBuyingDetailContract {

    interface IView extends ProductDetailView {
        void onDetailLoaded(GroupBuyingDetailResultData data);

        void showLoadError(String message);

        /**
         * The open groups: their total and the first ones to show.
         */
        void showGroupbuyingList(int count, List<GroupBuyingOrderingModel> list);

        void showGroupbuyingListError(String message);

        GroupBuyingActionListener getDetailActionListener();

        View.OnClickListener getRuleClickListener();
    }

    interface Model {
        /**
         * The loaded detail or the failure arrives through callback, not as a return value.
         */
        void loadGroupBuyingDetail(String gbId, LoadCallback<GroupBuyingDetailResultData> callback);
    }
}
