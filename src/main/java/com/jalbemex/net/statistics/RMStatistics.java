/*
 * Posts any event object, serialised by Gson, to the statistics endpoint on an RMAsyncTask and
 * ignores the answer, so the caller learns nothing of success or failure.
 */
package com.jalbemex.net.statistics;

import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;

/** Sends a usage event of the map (opened, closed, searched) to the statistics service. */
public class RMStatistics {
    public static void statistics(final Object event) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                // Gson serialises the event's fields by reflection, so a plain holder such as
                // RQSearchByWordEntity can be sent as it is.
                return RMHttpUtil.postConnection(RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/statistics", new Gson().toJson(event));
            }

            @Override
            public void onCallBackFinish(Object result) {
            }
        }).run();
    }
}
