/*
 * Sends one locating request on an RMAsyncTask: the background step packs the scan data into a
 * JSON body and posts it to the locate endpoint, and the finish step passes the raw answer text to
 * the listener, which parses it itself.
 */
package com.jalbemex.location.utils;

import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Sends one round of scans (beacons, Wi-Fi, steps, heading) to the locating service; its answer, or "net_error". */
public class RMUploadLocateUtil {
    public interface OnGetLocationListener {
        void onGetLocation(String json);
    }

    public static void getLocationInfo(final String uuid, final String buildId, final int stepCount, final String heading,
                                       final List<Map> beacons, final List<Map> wifis, final OnGetLocationListener listener) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                // LinkedHashMap keeps insertion order, so the JSON fields come out as uuid,
                // buildid, step, heading, beacons, wifis.
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("uuid", uuid);
                body.put("buildid", buildId);
                body.put("step", stepCount);
                body.put("heading", heading);
                body.put("beacons", beacons);
                body.put("wifis", wifis);
                String answer = RMHttpUtil.postConnection(RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/locate", new Gson().toJson(body));
                // A null answer from postConnection becomes NET_ERROR, so this step never hands
                // the listener null and failure is told by comparing with NET_ERROR.
                return answer == null ? RMHttpUtil.NET_ERROR : answer;
            }

            @Override
            public void onCallBackFinish(Object result) {
                if (listener != null) listener.onGetLocation((String) result);
            }
        }).run();
    }
}
