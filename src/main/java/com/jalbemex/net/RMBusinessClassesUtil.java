/*
 * Fetches a building's business categories on an RMAsyncTask, using the key given by the caller
 * rather than the one held by XunluMap. The background step queries business_classes and parses
 * the answer with Gson, and the finish step passes the result to the listener.
 */
package com.jalbemex.net;

import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.model.RMBusinessClasses;
import com.jalbemex.net.ifs.OnBusinessClassesFetchedListener;

/** Asks for a building's business categories (all and hot ones). */
public class RMBusinessClassesUtil {
    public static void fetch(final String key, final String buildId, final OnBusinessClassesFetchedListener listener) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                String answer = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/business_classes",
                        new String[]{"key", "buildid"}, new String[]{key, buildId});
                // Stays null on a network error, a parse exception or an empty parse, so the
                // fallback below handles all three.
                RMBusinessClasses result = null;
                if (!RMHttpUtil.NET_ERROR.equals(answer)) {
                    try {
                        result = new Gson().fromJson(answer, RMBusinessClasses.class);
                    } catch (RuntimeException e) {
                        result = null;
                    }
                }
                // A failure gives an RMBusinessClasses with error_code -1 but no error message
                // set, so the listener must go by the code alone.
                if (result == null) {
                    result = new RMBusinessClasses();
                    result.setError_code(-1);
                }
                return result;
            }

            @Override
            public void onCallBackFinish(Object result) {
                if (listener != null) listener.onBusinessClassesFetched((RMBusinessClasses) result);
            }
        }).run();
    }
}
