/*
 * Fetches recommended POIs for one building and floor from the web API and hands them to an
 * OnSearchPoiListener as an RMPOIs. Chained setters store the building, floor and listener.
 * searchPoi then builds an anonymous RMCallBack, wraps it in an RMAsyncTask and runs it. The
 * callback's start step posts key, buildid and floor and parses the reply into POIExt items. Its
 * finish step passes the result to the listener if one is set.
 */
package com.jalbemex.net;

import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.model.POIExt;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMPOIs;
import com.jalbemex.net.ifs.OnSearchPoiListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐POI
 *
 */
public class RMRecmdPoiUtil {

    /** 设置的key */
    private String key = null;

    /** 推荐POI列表的所有POI所在的楼宇ID */
    private String buildId = null;
    /** 推荐POI列表的所有POI所在的楼层 */
    private String floor = null;

    /** 监听 */
    private OnSearchPoiListener listener = null;

    /**
     * 开始搜索
     */
    public void searchPoi() {
        // The anonymous callback reads key, buildId and floor from this instance when its start
        // step runs, so setters must be called before searchPoi.
        RMAsyncTask pullTask = new RMAsyncTask(new RMCallBack() {

            @Override
            public void onCallBackFinish(Object result) {
                if (null != listener) {
                    // The cast requires the argument to be the RMPOIs built in onCallBackStart;
                    // with no listener the result is dropped.
                    listener.onSearchPoi((RMPOIs) result);
                }

            }

            @Override
            public Object onCallBackStart(Object... objs) {

                // Created before the request so that failures still return an object carrying only
                // the interface name.
                RMPOIs pois = new RMPOIs();
                pois.setInterfaceName("RMRecmdPoiUtil.searchPoi");
                try {
                    // 拼接各字段参数
                    String postUrl = RMHttpUrl.getWEB_URL() + "poi_lbs_api/v1/poi/get_recommendedstore";
                    // Parameter names here are lower-case, such as buildid, and matched to the
                    // values array by position.
                    String[] prosKey = {"key", "buildid", "floor"};
                    String[] prosValue = {key, buildId, floor};

                    String data = RMHttpUtil.connInfo(0,
                            postUrl, prosKey, prosValue);

                    // A null response or the net_error marker skips parsing, and pois keeps its
                    // default error fields.
                    if (data != null && !"net_error".equals(data)) {
                        JSONObject jsonResult = new JSONObject(data);

                        // result对象
                        JSONObject json = jsonResult.getJSONObject("result");
                        // 错误码
                        pois.setError_code(Integer.parseInt(json.getString("error_code")));
                        // Status sits in a nested result object, while the POI array is read from
                        // the top level as poiinfo.
                        pois.setError_msg(json.getString("error_msg"));

                        // The list is built only on code 0; if poiinfo is absent a successful
                        // reply still gets an empty list.
                        if (pois.getError_code() == 0) {// 调用成功

                            ArrayList<POI> list = new ArrayList<POI>();

                            if (jsonResult.has("poiinfo")) {
                                JSONArray array = jsonResult.getJSONArray("poiinfo");

                                for (int i = 0; i < array.length(); i++) {

                                    // Each item is created as a POIExt but filled through POI
                                    // setters; all seven keys are required, so one missing key
                                    // throws and the list is never attached.
                                    POI poi = new POIExt();

                                    JSONObject temp = array.getJSONObject(i);

                                    poi.setBuildId(temp.getString("buildid"));
                                    poi.setFloor(temp.getString("floor"));
                                    poi.setPoiNO(Integer.parseInt(temp.getString("poi_no")));
                                    poi.setName(temp.getString("name"));
                                    poi.setX(Float.parseFloat(temp.getString("x")));
                                    poi.setY(Float.parseFloat(temp.getString("y")));
                                    // The classid value is stored as the category id.
                                    poi.setCategroyId(temp.getString("classid"));
                                    list.add(poi);
                                }
                            }

                            pois.setPoilist(list);
                        }
                    }

                } catch (JSONException e) {
                    // Errors are only printed, and the partly filled pois is returned as is.
                    e.printStackTrace();
                }

                return pois;
            }

        });
        pullTask.run();
    }

    /**
     * 推荐POI列表的所有POI所在的楼宇ID
     */
    public RMRecmdPoiUtil setBuildId(String buildId) {
        this.buildId = buildId;

        return this;
    }

    /**
     * 推荐POI列表的所有POI所在的楼层
     */
    public RMRecmdPoiUtil setFloor(String floor) {
        this.floor = floor;

        return this;
    }

    /**
     * 设置搜索监听
     */
    public RMRecmdPoiUtil setOnSearchPoiListener(OnSearchPoiListener listener) {
        this.listener = listener;

        return this;
    }

    /**
     * 初始化项目Key
     */
    public RMRecmdPoiUtil() {
        // Defaults the key to the XunluMap API key; the other constructor lets a caller supply one
        // instead.
        this.key = XunluMap.getInstance().getApiKey();
    }

    /**
     * 初始化项目Key
     *
     * @param key    项目key
     */
    public RMRecmdPoiUtil(String key) {
        this.key = key;
    }
}
