/*
 * Fetches the map angles of a set of buildings on an RMAsyncTask: the background step sends the
 * key and the comma-joined building ids to build_angle and parses the answer with Gson, then the
 * finish step hands the list to the listener.
 */
package com.jalbemex.location.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.location.entity.BuildAngleList;

/** Asks for the buildings' map angles (to the north). */
public class RMBuildAngleUtil {
    public interface OnGetBuildAngleListener {
        void onGetBuildAngle(BuildAngleList buildAngleList);
    }

    public static void requestBuildAngle(final String key, final String[] buildIds, final OnGetBuildAngleListener listener) {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                // The ids are joined with commas, so {"A1","B2"} goes as "A1,B2".
                String answer = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/build_angle",
                        new String[]{"key", "buildid"}, new String[]{key, TextUtils.join(",", buildIds)});
                try {
                    // A network error or an answer Gson cannot parse gives an empty BuildAngleList
                    // instead of failing.
                    return RMHttpUtil.NET_ERROR.equals(answer) ? new BuildAngleList() : new Gson().fromJson(answer, BuildAngleList.class);
                } catch (RuntimeException e) {
                    return new BuildAngleList();
                }
            }

            @Override
            public void onCallBackFinish(Object result) {
                // A null result is dropped without calling the listener.
                if (listener != null && result != null) listener.onGetBuildAngle((BuildAngleList) result);
            }
        }).run();
    }
}
