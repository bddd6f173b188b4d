/*
 * Pages the user's own coupons filtered by use state: createRequest puts the page number and the
 * state string from the first extra argument into the request, and the base class drives paging.
 */
package com.melretec.coupon.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.Call;
import com.cysalix.mixc.PagedListView2;
import com.melretec.basecommonlib.baserv.SimpleRvPresenter;
import com.melretec.coupon.model.MallTicketModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;
import java.util.Map;

/**
 * restful presenter：我的优惠券列表相关的presenter
 */
public class MyCouponListItemPresenter extends SimpleRvPresenter<MallTicketModel> {

    public CouponRestful couponRestful;

    public MyCouponListItemPresenter(PagedListView2<MallTicketModel> view) {
        super(view);
        couponRestful = createApi(CouponRestful.class);
    }


    @Override
    public Call<ResultData<BaseRestfulListResultData<MallTicketModel>>> createRequest(int pageNum, Object... param) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", String.valueOf(pageNum));
        // Callers must pass the use state as a String in the first extra argument.
        paramsMap.put("useState", (String) param[0]);
        Map<String, String> params = getProtocolParams("v2/coupon/package/list", paramsMap);
        return couponRestful.getMyCouponList(params);
    }


}
