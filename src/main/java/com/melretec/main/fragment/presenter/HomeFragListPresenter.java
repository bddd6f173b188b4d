/*
 * Loads either a sale list or a gift list, optionally filtered by a label, into one paged list
 * view. Each load builds its params with ApiRequestParams.buildSignedStringParams. Its callback is
 * tagged with a request id, 1 for sales and 2 for gifts, and onSuccess receives that id.
 */
package com.melretec.main.fragment.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.restful.HomeRestful;

import java.util.HashMap;
import java.util.List;

public class HomeFragListPresenter extends BasePresenter<PagedListView2> {
    /**
     * The request ids are passed to the callbacks so onSuccess can tell the two requests apart.
     */
    public int saleListRequestId = 1;
    public int giftListRequestId = 2;

    public HomeFragListPresenter(PagedListView2 pagedListView2) {
        super(pagedListView2);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Failure handling is the same for both requests; only the message reaches the view.
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseRestfulResultData) {
        List list;
        // Both ids are handled the same way: an empty list shows the empty state, and otherwise
        // the list is passed to the view.
        if (id == this.saleListRequestId) {
            list = ((BaseRestfulListResultData) baseRestfulResultData).getList();
            if (list.size() == 0) {
                getBaseView().loadDataEmpty();
            } else {
                ((PagedListView2) getBaseView()).loadDataComplete(list);
            }
        } else {
            list = ((BaseRestfulListResultData) baseRestfulResultData).getList();
            if (list.size() == 0) {
                getBaseView().loadDataEmpty();
            } else {
                ((PagedListView2) getBaseView()).loadDataComplete(list);
            }
        }
    }

    public void loadGiftList(String goodsLabel) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty label sends no labelId at all, rather than an empty value.
        if (!TextUtils.isEmpty(goodsLabel)) {
            params.put("labelId", goodsLabel);
        }
        ((HomeRestful) createApi(HomeRestful.class)).fetchGiftList(ApiRequestParams.buildSignedStringParams("v1/gift/listByCateGory", params)).enqueue(
                new BaseCallback<>(this.giftListRequestId, this));
    }

    /**
     * Same shape as loadGiftList, but with the sale path, id 1 and a ListDataCallBack instead of a
     * BaseCallback.
     */
    public void loadSaleList(String goodsLabel) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(goodsLabel)) {
            params.put("labelId", goodsLabel);
        }
        ((HomeRestful) createApi(HomeRestful.class)).fetchSaleList(ApiRequestParams.buildSignedStringParams("v1/coupon/goods/listByCateGory", params)).enqueue(
                new ListDataCallBack<>(this.saleListRequestId, this));
    }
}
