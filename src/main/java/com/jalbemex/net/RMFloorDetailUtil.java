/*
 * Fetches one floor's detail on an RMAsyncTask: the background step queries floor_detail with the
 * API key from XunluMap plus the building id and floor, parses the answer with Gson, and the
 * finish step passes the RMFloorDetail to the listener.
 */
package com.jalbemex.net;

import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMFloorDetail;

/** Asks for a floor's detail. */
public class RMFloorDetailUtil {

    public interface OnGetFloorDetailListener {
        void onFinished(RMFloorDetail result);
    }

    public static void requestFloorDetail(String buildId, String floor, final OnGetFloorDetailListener listener) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                String answer = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/floor_detail",
                        new String[]{"key", "buildid", "floor"}, new String[]{XunluMap.getInstance().getApiKey(), buildId, floor});
                // Left null by a network error, a parse exception or an empty parse, so the
                // fallback below covers each case.
                RMFloorDetail result = null;
                if (!RMHttpUtil.NET_ERROR.equals(answer)) {
                    try {
                        result = new Gson().fromJson(answer, RMFloorDetail.class);
                    } catch (RuntimeException e) {
                        result = null;
                    }
                }
                // Every failure becomes an RMFloorDetail with error_code -1 and error_msg
                // NET_ERROR, so the listener is never handed null and reads the code to tell
                // failure.
                if (result == null) {
                    result = new RMFloorDetail();
                    result.setError_code(-1);
                    result.setError_msg(RMHttpUtil.NET_ERROR);
                }
                return result;
            }

            @Override
            public void onCallBackFinish(Object result) {
                if (listener != null) listener.onFinished((RMFloorDetail) result);
            }
        }).run();
    }
}
