/*
 * Exposes static calls that each wrap a task object in an RMAsyncTask and call run: parking-space
 * status, POIs for a floor, POI position by shop code, guided-tour points, and uploading a
 * message. Each task's onCallBackStart builds a JSON body, posts it with RMHttpUtil.postConnection
 * to one fixed URL, and parses the reply into a result object it returns. onCallBackFinish casts
 * its argument back to that type and passes it to the callback when one exists. JSON failures are
 * caught and printed, so a partly filled result can still arrive.
 */
package com.cysalix.mixc;

import android.util.Log;

import com.veltara.mapkit.model.DrawPoiBean;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.Location;
import com.solrotro.libnar.entity.TourPOI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rtmap网络访问接口处理类
 */
public class RtmapApi {

    /**
     * Each of these five URLs is posted to by exactly one task class below: POI info, insert
     * message, parking status, floor POI list and guided tours, in that order.
     */
    public static final String POI_INFO_URL = "https://locateapi.solrotro.com/rtmap/poi/queryPoiInfo";

    public static final String INSERT_MSG_URL = "https://locateapi.solrotro.com/rtmap/locate/insertMsg";

    public static final String PARKING_STATUS_URL = "https://locateapi.solrotro.com/rtmap/v1/park/getParkStatus";

    public static final String FLOOR_POILIST_URL = "https://lbsapi.solrotro.com/rtmap_lbs_api/v1/floor_poilist";

    /**
     * 访问网络商铺导览
     */
    public static final String GUIDED_TOURS_URL = "https://lbsapi.solrotro.com/rtmap_lbs_api/v1/rtmap/guided_tours";

    /**
     * 获取车位指示信息
     */
    public static void getParkingStatus(String buildId, String floorNumber, final ParkingStatusCallback callback) {
        // Unlike the floor and tour queries, the parking request carries no API key; its body
        // holds only buildId and floorNumber.
        RMAsyncTask getParkingStatusTask = new RMAsyncTask(new ParkingStatusTask(buildId, floorNumber, callback));

        getParkingStatusTask.run();
    }

    /**
     * 查询楼层商铺数据
     */
    public static void queryFloorPoiList(String buildid, String floor, final Listener callback) {
        // The key is read from the XunluMap singleton here, at call time, and stored in the task
        // rather than fetched when the request is built.
        String apiKey = XunluMap.getInstance().getApiKey();

        RMAsyncTask queryPoiTask = new RMAsyncTask(new FloorPoiListTask(apiKey, buildid, floor, callback));

        queryPoiTask.run();
    }

    /**
     * 根据商铺id查询其在地图上的位置数据
     */
    public static void queryPoiInfo(String buildid, String node, Listener callback) {
        // node is sent as the shopCode field, and a null node leaves shopCode out so only buildId
        // is posted.
        RMAsyncTask queryPoiByNodeTask = new RMAsyncTask(new PoiInfoQueryTask(buildid, node, callback));

        queryPoiByNodeTask.run();

    }

    /**
     * 查询商铺导览
     */
    public static void queryGuidedTours(String buildid, String floor, Location loc, GuidedTourCallback callback) {
        // floor and loc may both be null; a null floor is omitted, and a null loc means no x and y
        // are sent.
        String key = XunluMap.getInstance().getApiKey();

        RMAsyncTask getPoiListTask = new RMAsyncTask(new GuidedTourTask(key, buildid, floor, loc, callback));

        getPoiListTask.run();
    }

    /**
     * 上传推送信息
     */
    public static void uploadLocation(JSONObject jsonObject, Listener callback) {

        // jsonObject is posted as given and must not be null, because onCallBackStart calls
        // toString on it and only JSONException is caught there.
        RMAsyncTask uploadTask = new RMAsyncTask(new UploadLocationTask(jsonObject, callback));
        uploadTask.run();
    }

    /**
     * Holds the request parameters and callback for one parking-status query; the public fields
     * are read only when onCallBackStart runs.
     */
    public static class ParkingStatusTask implements RMCallBack {

        public String buildId;
        public String floorNumber
                ;

        public ParkingStatusCallback callback;

        public ParkingStatusTask(String buidId, String floorNumber, ParkingStatusCallback callback) {
            this.buildId = buidId;
            this.floorNumber = floorNumber;
            this.callback = callback;

        }

        @Override
        public Object onCallBackStart(Object... params) {
            // A fresh result is built on each run; if the post returns null it goes back with no
            // code, message or spaces set by this method.
            ParkingStatusResult parkingStatusResult = new ParkingStatusResult();
            try {

                JSONObject param = new JSONObject();
                param.put("buildId", buildId);
                param.put("floorNumber", floorNumber);
                // Only this request passes RMHttpUtil.TIME_OUT explicitly; the other tasks use the
                // two-argument postConnection.
                String postResult = RMHttpUtil.postConnection(PARKING_STATUS_URL,
                        param.toString(), RMHttpUtil.TIME_OUT);
                Log.e("parkingStatus", String.valueOf(postResult));
                if (postResult != null) {
                    JSONObject jsonObject = new JSONObject(postResult);
                    parkingStatusResult.setCode(jsonObject.getInt("code"));
                    parkingStatusResult.setMessage(jsonObject.getString("msg"));
                    // 200 is the only success code here; any other code still records code and msg
                    // but leaves the parking-space list unset.
                    if (parkingStatusResult.getCode() == 200) {

                        List<DrawPoiBean> list = new ArrayList<DrawPoiBean>();

                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            JSONObject jsonObjectData;
                            for (int i = 0; i < jsonArray.length(); i++) {

                                jsonObjectData = jsonArray.getJSONObject(i);

                                DrawPoiBean drawPoiBean = new DrawPoiBean();
                                // Only the exact string "1" marks a space as not empty; "0", "2",
                                // an empty string or any other value marks it empty.
                                String badNumber =  jsonObjectData.getString("status");
                                if(badNumber.equals("1")){
                                    drawPoiBean.setEmpty(false);
                                }else {
                                    drawPoiBean.setEmpty(true);
                                }
                                // A missing PlotNo or status key throws JSONException, which skips
                                // setParkingSpaces below, so one bad entry drops the whole list
                                // while code and msg are kept.
                                drawPoiBean.setParkingNo(jsonObjectData.getString("PlotNo"));

                                list.add(drawPoiBean);
                            }
                        }

                        parkingStatusResult.setParkingSpaces(list);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return parkingStatusResult;
        }

        @Override
        public void onCallBackFinish(Object result) {
            if (callback != null) {
                // The cast relies on result being the ParkingStatusResult from onCallBackStart;
                // with a null callback the result is simply dropped.
                callback.onResult((ParkingStatusResult) result);
            }
        }
    }

    /**
     * Looks up POIs by building and an optional shop code and reports them through
     * Listener.onSelected.
     */
    public static class PoiInfoQueryTask implements RMCallBack {

        public String buildId;
        public String shopCode;
        public Listener callback;

        public PoiInfoQueryTask(String buildId, String shopCode, Listener callback) {

            this.buildId = buildId;
            this.shopCode = shopCode;
            this.callback = callback;
        }

        @Override
        public Object onCallBackStart(Object... params) {
            PoiSearchResult poiResult = new PoiSearchResult();

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("buildId", buildId);
                if (shopCode != null) {
                    jsonObject.put("shopCode", shopCode);
                }

                String postResult = RMHttpUtil.postConnection(POI_INFO_URL, jsonObject.toString());
                if (postResult != null) {

                    jsonObject = new JSONObject(postResult);
                    // The PoiSearchResult fields are reused for status: retCode goes into
                    // selectedIndex and message into keyword, and 0 means success.
                    poiResult.setSelectedIndex(jsonObject.getInt("retCode"));
                    poiResult.setKeyword(jsonObject.getString("message"));

                    if (poiResult.getSelectedIndex() == 0) {

                        ArrayList<POI> list = new ArrayList<>();

                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject jsonObjectPoi;
                            POI poi;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                poi = new POI();
                                jsonObjectPoi = jsonArray.getJSONObject(i);
                                poi.setPoiNO(jsonObjectPoi.getInt("poiNo"));
                                poi.setName(jsonObjectPoi.getString("poiName"));
                                poi.setBuildId(jsonObjectPoi.getString("buildId"));
                                poi.setFloor(jsonObjectPoi.getString("floor"));
                                // x and y arrive as strings parsed by Float.parseFloat; a
                                // non-numeric value throws NumberFormatException, which the
                                // JSONException handler does not catch, so it leaves
                                // onCallBackStart.
                                poi.setX(Float.parseFloat(jsonObjectPoi.getString("x")));
                                poi.setY(Float.parseFloat(jsonObjectPoi.getString("y")));
                                list.add(poi);
                            }
                        }
                        // On success the list is set even when data is absent, giving an empty
                        // list rather than none.
                        poiResult.setPoiList(list);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return poiResult;
        }

        @Override
        public void onCallBackFinish(Object result) {
            if (callback != null) {
                callback.onSelected((PoiSearchResult) result);
            }
        }
    }

    public static class UploadLocationTask implements RMCallBack {

        public JSONObject jsonObject;
        public Listener callback;

        public UploadLocationTask(JSONObject jsonObject, Listener callback) {

            this.jsonObject = jsonObject;
            this.callback = callback;
        }

        @Override
        public Object onCallBackStart(Object... params) {
            PoiSearchResult poiResult = new PoiSearchResult();

            try {

                // The reply carries no POIs, so on retCode 0 the result gets an empty list, the
                // same shape as a query that found nothing.
                String postResult = RMHttpUtil.postConnection(INSERT_MSG_URL, jsonObject.toString());
                Log.i("uploadLocation", String.valueOf(postResult));
                if (postResult != null) {

                    JSONObject resultObject = new JSONObject(postResult);
                    poiResult.setSelectedIndex(resultObject.getInt("retCode"));
                    poiResult.setKeyword(resultObject.getString("message"));

                    if (poiResult.getSelectedIndex() == 0) {

                        ArrayList<POI> list = new ArrayList<>();

                        poiResult.setPoiList(list);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return poiResult;
        }

        @Override
        public void onCallBackFinish(Object result) {
            if (callback != null) {
                callback.onSelected((PoiSearchResult) result);
            }
        }
    }

    /**
     * Fetches the POIs of a building using the API key captured by queryFloorPoiList, sending
     * floor only when it is non-null.
     */
    public static class FloorPoiListTask implements RMCallBack {

        public String key;
        public String buildId;
        public String floor;
        public Location location;
        public Listener callback;

        public FloorPoiListTask(String key, String buildId, String floor, Listener callback) {

            this.key = key;
            this.buildId = buildId;
            this.floor = floor;
            this.location = location;
            this.callback = callback;
        }

        @Override
        public Object onCallBackStart(Object... params) {
            PoiSearchResult poiResult = new PoiSearchResult();
            // keyword starts as "error", so a null reply, a "net_error" reply or a reply without a
            // result object still reaches the callback with keyword "error".
            poiResult.setKeyword("error");

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", key);
                // This endpoint takes a key field and lowercase buildid, unlike the buildId used
                // by the parking and POI-info requests.
                jsonObject.put("buildid", buildId);
                if (floor != null) {
                    jsonObject.put("floor", floor);
                }


                String postResult = RMHttpUtil.postConnection(FLOOR_POILIST_URL, jsonObject.toString());
                Log.e("poi", String.valueOf(postResult));
                // The literal reply "net_error" is treated like a null reply, and nothing is
                // parsed.
                if (postResult != null && !"net_error".equals(postResult)) {
                    jsonObject = new JSONObject(postResult);
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    // error_code is read as a string and parsed to an int; "0" gives 0 and the
                    // poilist is read, while a non-numeric code throws NumberFormatException out
                    // of the method.
                    poiResult.setSelectedIndex(Integer.parseInt(resultObj.getString("error_code")));
                    poiResult.setKeyword(resultObj.getString("error_msg"));

                    if (poiResult.getSelectedIndex() == 0) {

                        ArrayList<POI> list = new ArrayList<>();

                        if (jsonObject.has("poilist")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("poilist");
                            JSONObject jsonObjectPoi;
                            POI poi;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                poi = new POI();
                                jsonObjectPoi = jsonArray.getJSONObject(i);
                                poi.setPoiNO(jsonObjectPoi.getInt("poi_no"));
                                poi.setBuildId(jsonObjectPoi.getString("buildid"));
                                poi.setFloor(jsonObjectPoi.getString("floor"));
                                // name_chn is optional, so entries without it are still added with
                                // no name set.
                                if (jsonObjectPoi.has("name_chn")) {
                                    poi.setName(jsonObjectPoi.getString("name_chn"));
                                }
                                poi.setX(Float.parseFloat(jsonObjectPoi.getString("x")));
                                poi.setY(Float.parseFloat(jsonObjectPoi.getString("y")));
                                list.add(poi);
                            }
                        }
                        poiResult.setPoiList(list);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return poiResult;
        }

        @Override
        public void onCallBackFinish(Object result) {
            if (callback != null) {
                callback.onSelected((PoiSearchResult) result);
            }
        }
    }

    /**
     * Requests a building's guided-tour point list, with floor, x and y added to the body only
     * when they are given.
     */
    public static class GuidedTourTask implements RMCallBack {

        public String key;
        public String buildId;
        public String floor;
        public Location location;
        public GuidedTourCallback callback;

        /**
         * 获取导览列表
         */
        public GuidedTourTask(String key, String buildId, String floor, Location location, GuidedTourCallback callback) {

            this.key = key;
            this.buildId = buildId;
            this.floor = floor;
            this.location = location;
            this.callback = callback;
        }

        @Override
        public Object onCallBackStart(Object... params) {
            TourRouteInfo result = new TourRouteInfo();
            // title starts as "error" and keeps it unless a reply's error_msg replaces it; index
            // holds the parsed error_code, and 0 means success.
            result.setTitle("error");
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", key);
                jsonObject.put("buildid", buildId);
                if (floor != null) {
                    jsonObject.put("floor", floor);
                }
                if (location != null) {
                    // Coordinates are added only when a location was given, so the body has either
                    // both x and y or neither.
                    jsonObject.put("x", location.getX());
                    jsonObject.put("y", location.getY());
                }

                String postResult = RMHttpUtil.postConnection(GUIDED_TOURS_URL, jsonObject.toString());
                if (postResult != null && !"net_error".equals(postResult)) {

                    jsonObject = new JSONObject(postResult);
                    JSONObject resultObject = jsonObject.getJSONObject("result");

                    result.setIndex(Integer.parseInt(resultObject.getString("error_code")));
                    result.setTitle(resultObject.getString("error_msg"));
                    if (result.getIndex() == 0) {

                        ArrayList<TourPOI> list = new ArrayList<TourPOI>();

                        if (jsonObject.has("pointlist")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("pointlist");
                            JSONObject jsonObjectPoi;
                            TourPOI tourPoi;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                tourPoi = new TourPOI();

                                jsonObjectPoi = jsonArray.getJSONObject(i);
                                tourPoi.setPoiNO(jsonObjectPoi.getInt("poi_no"));
                                tourPoi.setBuildId(jsonObjectPoi.getString("build_id"));
                                tourPoi.setFloor(jsonObjectPoi.getString("floor"));
                                if (jsonObjectPoi.has("poi_name")) {
                                    tourPoi.setName(jsonObjectPoi.getString("poi_name"));
                                }
                                tourPoi.setX(Float.parseFloat(jsonObjectPoi.getString("x")));
                                tourPoi.setY(Float.parseFloat(jsonObjectPoi.getString("y")));
                                // order is kept as the string the reply holds, and the list keeps
                                // the pointlist order.
                                tourPoi.setOrder(jsonObjectPoi.getString("order"));
                                list.add(tourPoi);
                            }
                        }

                        // holiday is optional and is read only on success; without it the
                        // description is left unset by this method.
                        if (jsonObject.has("holiday")) {
                            result.setDescription(jsonObject.getString("holiday"));
                        }
                        result.setTourPois(list);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public void onCallBackFinish(Object result) {
            if (callback != null) {
                callback.onResult((TourRouteInfo) result);
            }
        }
    }
}
