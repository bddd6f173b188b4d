/*
 * Fetches one building's detail on an RMAsyncTask: the background step queries build_detail with
 * the API key held by XunluMap and the building id and parses the answer with Gson, and the finish
 * step hands the result to the listener.
 */
package com.jalbemex.net;

import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMBuildDetail;

/** Asks for a building's detail (name, floors, map angle). */
public class RMBuildDetailUtil {

    public interface OnGetBuildDetailListener {
        void onFinished(RMBuildDetail result);
    }

    public static void requestBuildDetail(String buildId, final OnGetBuildDetailListener listener) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                String answer = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/build_detail",
                        new String[]{"key", "buildid"}, new String[]{XunluMap.getInstance().getApiKey(), buildId});
                // Stays null through a network error, a parse exception or a parse that yields
                // nothing, and each of those cases is caught by the check below.
                RMBuildDetail result = null;
                if (!RMHttpUtil.NET_ERROR.equals(answer)) {
                    try {
                        result = new Gson().fromJson(answer, RMBuildDetail.class);
                    } catch (RuntimeException e) {
                        result = null;
                    }
                }
                // Every failure ends as an RMBuildDetail with error_code -1 and error_msg
                // NET_ERROR, so the listener is never given null and tells failure by the code.
                if (result == null) {
                    result = new RMBuildDetail();
                    result.setError_code(-1);
                    result.setError_msg(RMHttpUtil.NET_ERROR);
                }
                return result;
            }

            @Override
            public void onCallBackFinish(Object result) {
                if (listener != null) listener.onFinished((RMBuildDetail) result);
            }
        }).run();
    }
}
