/*
 * Searches POIs by keyword through a remote HTTP endpoint and delivers one parsed page of results
 * to an OnSearchPOIExtListener. Callers set up the query with chained setters, each returning the
 * same instance, and then call searchPoi. searchPoi wraps a SearchPoiTask in an RMAsyncTask and
 * runs it. The task's start step reads the outer fields, posts them as paired name and value
 * arrays and fills an RMPOIExts tagged with SEARCHPOI. Its finish step hands that object to the
 * listener. The key comes from XunluMap unless it is passed to the constructor.
 */
package com.jalbemex.net;

import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.common.utils.RMStringUtils;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMPOIExts;
import com.jalbemex.net.ifs.OnSearchPOIExtListener;
import com.jalbemex.net.statistics.RMStatistics;
import com.jalbemex.net.statistics.entity.RQSearchByWordEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按关键字搜索POI
 *
 */

public class RMNewSearchPoiUtil {

    /** 搜索POI接口名 */
    public static final String SEARCHPOI = "RMNewSearchPoiUtil.searchPoi";
    /** 按地图搜索POI接口名 */
    public static final String SEARCHPOIBYMAP = "RMNewSearchPoiUtil.searchPoiByMap";
    /** 按地图搜索周边POI列表接口名 */
    public static final String SEARCHAROUNDPOILISTBYMAP = "RMNewSearchPoiUtil.searchAroundPoiListByMap";

    /** 设置的key */
    private String key = null;

    /** buildId */
    private String buildId = null;
    /** 楼层 */
    private String floor = null;
    /** 关键字 */
    private String keywords = null;
    /** 每页显示数量 */
    private int pagesize = 100;
    /** 页面索引 */
    private int pageindex = 1;

    /** 搜索区域中心点横坐标 */
    private String x = null;
    /** 搜索区域中心点纵坐标 */
    private String y = null;

    /** 监听 */
    private OnSearchPOIExtListener listener = null;

    public String getBuildid() {
        return buildId;
    }

    public String getFloor() {
        return floor;
    }

    public String getKey() {
        return key;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    /**
     * 开始搜索
     */
    public void searchPoi() {
        // SearchPoiTask is an inner class, so it reads key, buildId, floor, keywords, paging and
        // coordinates from this instance when its start step runs rather than copying them here.
        RMAsyncTask pullTask = new RMAsyncTask(new SearchPoiTask());
        pullTask.run();
    }

    public RMNewSearchPoiUtil setBuildid(String buildid) {
        this.buildId = buildid;

        return this;
    }

    public RMNewSearchPoiUtil setFloor(String floor) {
        this.floor = floor;

        return this;
    }

    /**
     * 服务器验证Key
     *
     * @param key 服务器验证Key
     */
    public RMNewSearchPoiUtil setKey(String key) {
        this.key = key;

        return this;
    }

    public RMNewSearchPoiUtil setKeywords(String keywords) {
        this.keywords = keywords;

        return this;
    }

    public RMNewSearchPoiUtil setOnSearchPOIExtListener(
            OnSearchPOIExtListener listener) {
        this.listener = listener;

        return this;
    }

    public RMNewSearchPoiUtil setPageindex(int pageindex) {
        // Clamps to at least 1, so 0 or -5 become page 1; there is no upper bound.
        this.pageindex = pageindex < 1 ? 1 : pageindex;

        return this;
    }

    public RMNewSearchPoiUtil setPagesize(int pagesize) {
        // Same lower bound of 1 as pageindex, so a size of 0 becomes 1; 100 stays the default if
        // this is never called.
        this.pagesize = pagesize < 1 ? 1 : pagesize;

        return this;
    }

    public RMNewSearchPoiUtil setX(String x) {
        this.x = x;

        return this;
    }

    public RMNewSearchPoiUtil setY(String y) {
        this.y = y;

        return this;
    }

    public RMNewSearchPoiUtil setFloor(int floor) {
        // Converts a numeric floor to the string sent as the floor parameter; it shares the field
        // with the String overload, so whichever setter is called last wins.
        this.floor = RMStringUtils.floorTransform(floor);

        return this;
    }

    /**
     * 初始化项目Key
     */
    public RMNewSearchPoiUtil() {
        // Takes the API key from the XunluMap singleton, so that instance must already hold a key
        // or the request is sent with whatever getApiKey returns.
        this.key = XunluMap.getInstance().getApiKey();
    }

    /**
     * 初始化项目Key
     *
     * @param key    项目key
     */
    public RMNewSearchPoiUtil(String key) {
        this.key = key;
    }

    /**
     * 搜索POI任务
     *
     */
    private class SearchPoiTask implements RMCallBack {

        @Override
        public void onCallBackFinish(Object result) {
            // Without a listener the result is dropped; the cast requires the argument to be the
            // RMPOIExts built in onCallBackStart.
            if (null != listener) {
                listener.onSearchPOI((RMPOIExts) result);
            }
        }

        @Override
        public Object onCallBackStart(Object... objs) {
            // 统计
            RMStatistics.statistics(new RQSearchByWordEntity(XunluMap.getInstance().getUserId(), key, buildId, floor, keywords));

            // Created before the request so that a network or JSON failure still returns an
            // RMPOIExts carrying only the interface name and no list.
            RMPOIExts pois = new RMPOIExts();
            pois.setInterfaceName(SEARCHPOI);

            try {
                // 拼接各字段参数
                String[] prosKey = new String[]{"key", "buildId", "keywords",
                        "floor", "pageSize", "pageNo", "x", "y"};
                // Names and values are matched by position, so both arrays must keep the same
                // order; paging ints become strings and unset fields such as x or y are passed as
                // null.
                String[] prosValue = new String[]{key, buildId, keywords,
                        floor, String.valueOf(pagesize),
                        String.valueOf(pageindex), x, y};

                String data = RMHttpUtil.connInfo(1, "https://lbsvip.example/map/h5poi/searchkeys", prosKey, prosValue);
                // A null response or the literal net_error marker skips parsing entirely, leaving
                // the result's default error fields.
                if (data != null && !"net_error".equals(data)) {
                    JSONObject jsonResult = new JSONObject(data);

                    // retCode arrives as a string and is parsed to an int; message and data are
                    // read before the code is checked, so all three must exist or a JSONException
                    // stops parsing with only what was set so far.
                    pois.setError_code(Integer.parseInt(jsonResult.getString("retCode")));
                    pois.setError_msg(jsonResult.getString("message"));
                    // data对象
                    JSONObject json = jsonResult.getJSONObject("data");

                    // Paging and the list are filled only when the code is 0; any other code
                    // leaves the search list unset.
                    if (pois.getError_code() == 0) {// 调用成功

                        // Each paging value is optional and sent as a string; a missing one keeps
                        // the RMPOIExts default.
                        if (json.has("pageSize")) {
                            pois.setPagesize(Integer.parseInt(json.getString("pageSize")));
                        }
                        if (json.has("pageNo")) {
                            pois.setPageindex(Integer.parseInt(json.getString("pageNo")));
                        }
                        if (json.has("pageCount")) {
                            pois.setPagecount(Integer.parseInt(json.getString("pageCount")));
                        }

                        // Created before checking dateList, so a successful reply without that
                        // array still yields an empty list rather than none.
                        ArrayList<POI> list = new ArrayList<POI>();

                        if (json.has("dateList")) {
                            JSONArray array = json.getJSONArray("dateList");

                            for (int i = 0; i < array.length(); i++) {

                                POI poi = new POI();

                                JSONObject temp = array.getJSONObject(i);

                                // buildId, floor, poiNo, x and y are required for every item while
                                // poiName and dist are optional; a missing required key throws and
                                // abandons the whole list, because the list is attached only after
                                // the loop.
                                poi.setBuildId(temp.getString("buildId"));
                                poi.setFloor(temp.getString("floor"));
                                poi.setPoiNO(Integer.parseInt(temp
                                        .getString("poiNo")));

                                if (temp.has("poiName")) {
                                    poi.setName(temp.getString("poiName"));
                                }

                                if (temp.has("dist")) {
                                    // dist is read as a double and narrowed to float.
                                    poi.setDistance((float) temp.getDouble("dist"));
                                }

                                poi.setX(Float.parseFloat(temp.getString("x")));
                                poi.setY(Float.parseFloat(temp.getString("y")));

                                list.add(poi);
                            }
                        }

                        pois.setSearchPoiList(list);
                    }
                }
            } catch (JSONException e) {
                // JSON errors are only printed; the partly filled pois is still returned below.
                e.printStackTrace();
            }

            return pois;
        }
    }
}
