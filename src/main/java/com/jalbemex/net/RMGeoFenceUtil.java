/*
 * Fetches the geofences of one building from an HTTP endpoint and hands them to a listener as an
 * RMGeoFences object. Both requestGeoFences overloads wrap a GeoFenceFetchTask in an RMAsyncTask
 * and call run(). The task's onCallBackStart does the request and the JSON parsing, and
 * onCallBackFinish casts its parameter to RMGeoFences and passes it on. Fences without any points
 * never reach the listener.
 */
package com.jalbemex.net;

import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.Fence;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.Location;
import com.jalbemex.core.model.RMGeoFences;
import com.jalbemex.net.ifs.OnGeoFencesFetchedListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 围栏工具类
 */
public class RMGeoFenceUtil {

    /**
     * 围栏请求接口
     */
    public static void requestGeoFences(String buildId, final OnGeoFencesFetchedListener listener) {
        // The key comes from the XunluMap singleton, so that instance must already hold the key
        // before this is called.
        final String key = XunluMap.getInstance().getApiKey();
        RMAsyncTask task = new RMAsyncTask(new GeoFenceFetchTask(key, buildId, listener));
        task.run();
    }

    /**
     * Same flow as the other overload, but the caller supplies the key instead of reading it from
     * XunluMap.
     */
    public static void requestGeoFences(String key, String buildId, final OnGeoFencesFetchedListener listener) {
        RMAsyncTask task = new RMAsyncTask(new GeoFenceFetchTask(key, buildId, listener));
        task.run();
    }


    public static class GeoFenceFetchTask implements RMCallBack {

        String apiKey;
        String buildId;
        OnGeoFencesFetchedListener listener;

        public GeoFenceFetchTask(String apiKey, String buildId, OnGeoFencesFetchedListener listener) {
            this.apiKey = apiKey;
            this.buildId = buildId;
            this.listener = listener;
        }

        @Override
        public void onCallBackFinish(Object param) {
            // With a null listener the fetched result is simply dropped.
            if (listener != null)
                listener.onGeoFencesFetched((RMGeoFences) param);
        }

        @Override
        public Object onCallBackStart(Object... o) {
            // The result is created before the request so that it is returned even when the
            // network call or parsing fails; in that case it carries only the interface name.
            RMGeoFences result = new RMGeoFences();
            result.setInterfaceName("build_geo_fence");
            String url = "http://203.0.113.10:8082/lbs_api/v1/build_geo_fence";
            // The keys and values arrays are paired by index, so their order must match.
            String[] keys = {"key", "buildid"};
            String[] values = {apiKey, buildId};
            JSONObject json;
            try {
                String resultStr = RMHttpUtil.connInfo(0, url, keys, values);
                // A null response or the "net_error" marker skips parsing entirely, leaving the
                // error code unset.
                if (resultStr != null && !"net_error".equals(resultStr)) {
                    json = new JSONObject(resultStr);
                    JSONObject resultJson = json.getJSONObject("result");
                    // The error code arrives as a string. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler below does not catch.
                    result.setError_code(Integer.parseInt(resultJson.getString("error_code")));
                    result.setError_msg(resultJson.getString("error_msg"));
                    // Fences are only parsed on error code 0; for any other code, fences is never
                    // set.
                    if (result.getError_code() == 0) {
                        JSONArray geofencesJsonArr = json.getJSONArray("build_geofence");
                        List<Fence> fences = new ArrayList<Fence>();
                        for (int i = 0; i < geofencesJsonArr.length(); i++) {
                            Fence tempFence = new Fence();
                            JSONObject tempjson = geofencesJsonArr.getJSONObject(i);
                            // id, buildid, floor and radius are required. A missing one throws
                            // JSONException, which abandons the whole list before setFences runs.
                            tempFence.setId(tempjson.getInt("id"));
                            tempFence.setBuildid(tempjson.getString("buildid"));
                            tempFence.setFloor(tempjson.getString("floor"));
                            tempFence.setRadius((float) tempjson.getDouble("radius"));
                            if (tempjson.has("title")) {
                                tempFence.setTitle(tempjson.getString("title"));
                            }
                            if (tempjson.has("content")) {
                                tempFence.setContent(tempjson.getString("content"));
                            }
                            if (tempjson.has("link_url")) {
                                tempFence.setLinkUrl(tempjson.getString("link_url"));
                            }
                            if (tempjson.has("enable")) {
                                tempFence.setEnable(tempjson.getString("enable"));
                            }
                            if (tempjson.has("create_time")) {
                                tempFence.setCreateTime(tempjson.getString("create_time"));
                            }
                            if (tempjson.has("validity_time")) {
                                tempFence.setValidityTime(tempjson.getString("validity_time"));
                            }
                            // tempjson is reused for each point below, so every field of the fence
                            // has to be read before this loop.
                            List<Location> pointList = new ArrayList<Location>();
                            if (tempjson.has("points")) {
                                JSONArray pointArr = tempjson.getJSONArray("points");
                                for (int j = 0; j < pointArr.length(); j++) {
                                    tempjson = pointArr.getJSONObject(j);
                                    pointList.add(new Location((float) tempjson.getDouble("x"), (float) tempjson.getDouble("y")));
                                }
                            }
                            // A fence with a missing or empty points array is dropped. For
                            // example, 3 fences where one has "points": [] give a list of 2.
                            if (pointList.size() != 0) {
                                tempFence.setPoints(pointList);
                                fences.add(tempFence);
                            }
                        }
                        result.setFences(fences);
                    }
                }
            } catch (JSONException e) {
                // The exception is only printed, and the partly filled result is still returned.
                e.printStackTrace();
            }
            return result;
        }
    }
}
