/*
 * Fetches a building's POI categories on an RMAsyncTask: the background step queries
 * build_poi_cate with the API key from XunluMap and the building id and parses the answer with
 * Gson into an RMCateList, which the finish step passes to the listener.
 */
package com.jalbemex.net;

import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMCateList;

/** Asks for the POI categories of a building. */
public class RMBuildPoiCateUtil {

    public interface OnGetBuildPoiCateListener {
        void onFinished(RMCateList result);
    }

    public static void requestBuildPoiCate(String buildId, final OnGetBuildPoiCateListener listener) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                String answer = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/build_poi_cate",
                        new String[]{"key", "buildid"}, new String[]{XunluMap.getInstance().getApiKey(), buildId});
                // Remains null after a network error, a parse exception or an empty parse, so all
                // three reach the fallback below.
                RMCateList result = null;
                if (!RMHttpUtil.NET_ERROR.equals(answer)) {
                    try {
                        result = new Gson().fromJson(answer, RMCateList.class);
                    } catch (RuntimeException e) {
                        result = null;
                    }
                }
                // Failures become an RMCateList carrying error_code -1 and error_msg NET_ERROR, so
                // the listener always receives an object and checks the code.
                if (result == null) {
                    result = new RMCateList();
                    result.setError_code(-1);
                    result.setError_msg(RMHttpUtil.NET_ERROR);
                }
                return result;
            }

            @Override
            public void onCallBackFinish(Object result) {
                if (listener != null) listener.onFinished((RMCateList) result);
            }
        }).run();
    }
}
