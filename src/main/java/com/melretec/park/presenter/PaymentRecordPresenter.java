/*
 * Supplies the paged request for a list of parking payment records. The list and paging handling
 * come from BaseRvPresenter; this class only builds the Call for a given page number and returns
 * it without enqueueing it.
 */
package com.melretec.park.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.park.model.PaymentRecordModel;
import com.melretec.park.restful.ParkRestful;

import java.util.HashMap;
import java.util.Map;

public class PaymentRecordPresenter extends BaseRvPresenter<PaymentRecordModel, BaseRestfulListResultData<PaymentRecordModel>, PagedListView2<PaymentRecordModel>> {
    public PaymentRecordPresenter(PagedListView2<PaymentRecordModel> baseView, String mallNo) {
        super(baseView, mallNo);
    }

    /**
     * Extra obj arguments are ignored; only pageNum shapes the query.
     */
    @Override
    public Call<ResultData<BaseRestfulListResultData<PaymentRecordModel>>> createRequest(int pageNum,
                                                                                                Object... obj) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        ParkRestful parkRestful = createApi(ParkRestful.class);
        // The mall code is read from shared preferences under "mallNo", defaulting to an empty
        // string, not taken from the mallNo passed to the constructor.
        params.put("mallCode", BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", ""));
        Map<String, String> protocolParams = getProtocolParams("v1/parkinglot/getParkingPaymentRecord", params);
        Call<ResultData<BaseRestfulListResultData<PaymentRecordModel>>> resultDataRestfulCall = parkRestful.getPaymentList(protocolParams);
        // Returned unexecuted; the caller is responsible for enqueueing it.
        return resultDataRestfulCall;
    }
}
