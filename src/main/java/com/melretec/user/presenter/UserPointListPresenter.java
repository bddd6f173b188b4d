/*
 * Requests one page of point records for the stored card number within a fromDay/toDay window, and
 * turns each response into view calls. An empty first page of the recent window (-30) makes the
 * view switch to the earlier window. An empty first page there shows the empty state only if the
 * recent window was empty first. After the last page of the recent window, load-more is turned off
 * and the view is asked for the more-details row.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.UserInfoHelper;
import com.cysalix.mixc.UserPointContract;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.user.model.UserPointModel;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class UserPointListPresenter extends BaseRvPresenter<UserPointModel, BaseRestfulListResultData<UserPointModel>, UserPointContract.PointListView> {
    /**
     * Hold the window of the latest request, which onSuccess reads to tell the recent window from
     * the earlier one.
     */
    public String fromDay = "";
    public String toDay = "";
    /**
     * Set once the recent window comes back empty; nothing here clears it.
     */
    public boolean showEmpty = false;

    public UserPointListPresenter(UserPointContract.PointListView baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<UserPointModel>>> createRequest(int nextPage, Object... params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(nextPage));
        map.put("cardNumber", UserInfoHelper.getCardNumber(BaseCommonLibApplication.getContext()));
        // params must carry at least two values; String.valueOf turns each into text, giving
        // "null" for a null entry.
        fromDay = String.valueOf(params[0]);
        toDay = String.valueOf(params[1]);
        map.put("fromDay", fromDay);
        map.put("toDay", toDay);
        return ((RegAndLoginRestful) createApi(RegAndLoginRestful.class)).getUserPointList(ApiRequestParams.buildSignedStringParams("v1/point/list", map));
    }

    @Override
    public void onSuccess(int method, BaseRestfulResultData baseData) {
        // Only result code -1234 is handled; any other method is ignored.
        if (method == -1234) {
            BaseRestfulListResultData listData = (BaseRestfulListResultData) baseData;
            setPageInfo(listData);
            List<UserPointModel> dataList = extractList(listData);
            ((UserPointContract.PointListView) getBaseView()).onGetFullListData(listData);
            if (dataList == null || dataList.size() == 0) {
                // A first page may be reported as 0 or 1. Example: recent window empty sets
                // showEmpty and calls loadEarlierPointList; earlier window page 1 then empty calls
                // loadDataEmpty.
                if (listData.getPageNum() == 1 || listData.getPageNum() == 0) {
                    if (fromDay.equals("-30")) {
                        showEmpty = true;
                        getBaseView().loadEarlierPointList();
                    } else if (showEmpty) {
                        getBaseView().loadDataEmpty();
                    }
                }
            } else {
                getBaseView().loadDataComplete(dataList);
            }
            // Load-more stays on only when pages remain and this page had rows.
            if (getPageNum() >= getPages()) {
                if (fromDay.equals("-30")) {
                    getBaseView().setLoadMoreEnable(false);
                    getBaseView().showMoreDetailItem("更多明细", 1);
                } else {
                    getBaseView().setLoadMoreEnable(false);
                }
            } else if (dataList == null || dataList.size() == 0) {
                getBaseView().setLoadMoreEnable(false);
            } else {
                getBaseView().setLoadMoreEnable(true);
            }
        }
    }

}
