/*
 * Supplies createRequest, which turns a page number and filter arguments into a
 * v3/point/ticketsRecord call for a paged list of PointTicketModel items. The args must hold a
 * String or null year-month at index 0, an int status at index 1, and optionally a String days
 * value at index 2.
 */
package com.melretec.scanpoint.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.scanpoint.restful.ScanPointRestful;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @desc 积分获取明细nav
 */
public class PointTicketRecordPresenter
        extends BaseRvPresenter<PointTicketModel, BaseRestfulListResultData<PointTicketModel>, PagedListView2<PointTicketModel>> {
    public PointTicketRecordPresenter(PagedListView2<PointTicketModel> baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<PointTicketModel>>> createRequest(int pageNo,
                                                                                                 Object... args) {
        Map<String, String> paramsMap = new HashMap<>();
        String protocolName = "v3/point/ticketsRecord";
        paramsMap.put("pageNum", String.valueOf(pageNo));
        // args[1] must be a non-null Integer or the int cast throws. Filters are added only when
        // set: with args (null, 2), the query is pageNum plus addPointStatus=2.
        if (!TextUtils.isEmpty((String)args[0])) {
            paramsMap.put("yearMonth", (String)args[0]);
        }
        // Status 0 means no status filter, so the parameter is left out.
        if ((int)args[1] != 0) {
            paramsMap.put("addPointStatus", String.valueOf((int)args[1]));
        }
        // The length check makes the third argument optional, and an empty or null value is also
        // left out.
        if (args.length > 2 && !TextUtils.isEmpty((String)args[2])) {
            paramsMap.put("lastOfDays", (String)args[2]);
        }
        return createApi(ScanPointRestful.class).getPointTicketRecord(getProtocolParams(protocolName,
                paramsMap));
    }
}
