/*
 * Callbacks for a rental order list screen: a progress dialog with text, loading start and end,
 * and a list refresh.
 */
package com.cysalix.mixc;

/**
 * 我的租借订单列表
 */
public interface RentalMyOrderListContract {

    interface RentalMyOrderListView {
        void showProgressDialogWithText(String text);

        void hideProgress();

        void onLoadingStart();

        void onLoadFinished();

        void onListRefresh();
    }
}
