/*
 * An order list page that gives list type 4 to the shared base, with empty upload callbacks and an
 * empty page id.
 */
package com.melretec.groupbuy.fragment;

public class GroupBuyingOrderWaitFragment extends BaseMultiplePurchaseOrderListFragment {

    @Override
    public String getPageId() {
        return "";
    }

    @Override
    public void showUploadStart() {

    }

    @Override
    public void showUploadSuccess(String msg) {

    }

    @Override
    public int getListType() {
        return 4;
    }
}
