/*
 * Pages the mall e-ticket list by status: createRequest builds each page request with the status
 * passed as the first extra argument, and onSuccess converts every returned item to the newer
 * model form before the base class takes the page.
 */
package com.melretec.coupon.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.PagedListView2;
import com.melretec.basecommonlib.baserv.SimpleRvPresenter;
import com.melretec.coupon.model.OldMallTicketModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * restful presenter：电子券相关的presenter
 */
public class MallTicketListPresenter extends SimpleRvPresenter<OldMallTicketModel> {

    public CouponRestful couponRestful;

    public MallTicketListPresenter(PagedListView2<OldMallTicketModel> view) {
        super(view);
        couponRestful = createApi(CouponRestful.class);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        List<OldMallTicketModel> list = ((BaseRestfulListResultData) data).getList();
        for (OldMallTicketModel item : list) {
            // Converting before super.onSuccess means the base class and view only see converted
            // items.
            item.transferDataToNewModel();
        }
        super.onSuccess(requestCode, data);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<OldMallTicketModel>>> createRequest(int pageNum, Object... param) {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", String.valueOf(pageNum));
        // Callers must pass the status as a String in the first extra argument; anything else
        // fails the cast.
        paramsMap.put("status", (String) param[0]);
        Map<String, String> params = getProtocolParams("v2/mallCoupon/list", paramsMap);
        return couponRestful.getMallTicketList(params);
    }


}
