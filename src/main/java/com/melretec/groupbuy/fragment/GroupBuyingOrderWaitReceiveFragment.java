/*
 * Gives list type 5 to the shared multiple-purchase order list base, leaving the upload callbacks
 * and the page id empty.
 */
package com.melretec.groupbuy.fragment;

/**
 * 拼团-待收货
 *
 */
public class GroupBuyingOrderWaitReceiveFragment extends BaseMultiplePurchaseOrderListFragment {
    @Override
    public void showUploadStart() {

    }

    @Override
    public void showUploadSuccess(String msg) {

    }

    @Override
    public String getPageId() {
        return "";
    }

    @Override
    public int getListType() {
        return 5;
    }
}
