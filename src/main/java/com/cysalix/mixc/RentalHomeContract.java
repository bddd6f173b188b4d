/*
 * Pairs the rental home screen's view with a presenter. The view exposes its service-time text and
 * a loading indicator; the presenter loads one page of rentals for a mall.
 */
package com.cysalix.mixc;

import android.widget.TextView;

import com.cysalix.mixc.rental.model.RentalHomeListModel;

/**
 * 租借首页
 */
public interface RentalHomeContract {

    interface RentalHomeView extends BaseView {
        TextView getServiceTimeView();

        void showLoadingView();

        void hideLoadingView();
    }

    interface Presenter {
        /**
         * The page number and page size travel as strings.
         */
        void loadRentalList(String mallNo, String pageNum, String pageSize, LoadCallback<RentalHomeListModel> callback);
    }
}
