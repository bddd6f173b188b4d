/*
 * Fetches a group-buying detail by id over the REST API and relays either the result data or the
 * error to the caller's LoadCallback.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.groupbuy.restful.GroupBuyingRestful;
import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

import java.util.HashMap;
import java.util.Map;

public class GroupBuyingDetailPresenter2 extends MallBaseHelper implements GroupBuyingDetailContract.Model {

    @Override
    public void loadGroupBuyingDetail(String gbId, final LoadCallback<GroupBuyingDetailResultData> callback) {
        HashMap<String, String> routerParams = new HashMap<>();
        routerParams.put("gbId", gbId);
        // The path template and its gbId substitution go to getProtocolParams to build the extra
        // request parameters; the id is also passed to the endpoint directly.
        Map<String, String> sortParams = getProtocolParams("v1/coupon/goods/groupBuying/{gbId}", routerParams);

        // Success data, and a failure's type, code and message, are handed to the caller's
        // callback unchanged.
        createApi(GroupBuyingRestful.class).getGroupBuyingDetail(gbId, sortParams)
                .enqueue(new MixcBaseCallback<GroupBuyingDetailResultData>() {
                    @Override
                    public void onSuccess(GroupBuyingDetailResultData data) {
                        callback.loadDataSuccess(data);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                        callback.onError(errorType, errorCode, message);
                    }
                });
    }
}
