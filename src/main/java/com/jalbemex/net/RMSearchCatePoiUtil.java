/*
 * Sets up a category search through chained setters and runs it with searchPoi on an RMAsyncTask.
 * The request sends the key, building, floor, comma-joined category ids, tag and paging values to
 * search_cate_poi, and the JSON answer is read field by field into an RMPOIs for the listener.
 * Floor and tag default to empty text, the category list to empty, the page index to 1 and the
 * page size to 10.
 */
package com.jalbemex.net;

import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.model.RMPOIs;
import com.jalbemex.net.ifs.OnSearchPoiListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Searches a building (and floor) for the POIs of some category ids, a page at a time. */
public class RMSearchCatePoiUtil {
    private final String key;
    /**
     * buildid has no default; searchPoi sends whatever is set, which is null if setBuildid was
     * never called.
     */
    private String buildid, floor = "", tag = "";
    private List<String> classid = new ArrayList<>();
    private int pageindex = 1, pagesize = 10;
    private OnSearchPoiListener listener;

    public RMSearchCatePoiUtil(String key) {
        this.key = key;
    }

    public RMSearchCatePoiUtil setBuildid(String buildid) {
        this.buildid = buildid;
        return this;
    }

    public RMSearchCatePoiUtil setFloor(String floor) {
        this.floor = floor;
        return this;
    }

    /**
     * The list is stored by reference, so changes made to it before the request is built are
     * included.
     */
    public RMSearchCatePoiUtil setClassid(List<String> classid) {
        this.classid = classid;
        return this;
    }

    public RMSearchCatePoiUtil setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RMSearchCatePoiUtil setPageindex(int pageindex) {
        this.pageindex = pageindex;
        return this;
    }

    public RMSearchCatePoiUtil setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public RMSearchCatePoiUtil setOnSearchPoiListener(OnSearchPoiListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The fields are read inside the background step, and each call starts a new request.
     */
    public void searchPoi() {
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                RMPOIs pois = new RMPOIs();
                pois.setInterfaceName("RMSearchCatePoiUtil.searchPoi");
                // Preset to -1, so a network error returns a failed result without the answer
                // being read.
                pois.setError_code(-1);
                String result = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/search_cate_poi",
                        new String[]{"key", "buildid", "floor", "classid", "tag", "pageindex", "pagesize"},
                        new String[]{key, buildid, floor, android.text.TextUtils.join(",", classid), tag, "" + pageindex, "" + pagesize});
                if (RMHttpUtil.NET_ERROR.equals(result)) return pois;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject state = json.getJSONObject("result");
                    // The result object and its error_code are required, and a missing one throws
                    // JSONException, which ends as -1; error_msg may be absent.
                    pois.setError_code(state.getInt("error_code"));
                    pois.setError_msg(state.optString("error_msg"));
                    ArrayList<POI> list = new ArrayList<>();
                    JSONArray array = json.optJSONArray("poilist");
                    // A missing poilist gives an empty list rather than no list.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // Each item needs buildid, floor, poi_no, name, x and y, with x and y
                        // narrowed to float; one missing field aborts the whole page before the
                        // list is set.
                        POI poi = new POI(item.getString("buildid"), item.getString("floor"), item.getInt("poi_no"),
                                item.getString("name"), (float) item.getDouble("x"), (float) item.getDouble("y"));
                        poi.setCategroyId(item.optString("classid"));
                        list.add(poi);
                    }
                    pois.setPoilist(list);
                } catch (JSONException e) {
                    // Overrides any code already read, so a page whose items fail to parse counts
                    // as failed even when the service reported success.
                    pois.setError_code(-1);
                }
                return pois;
            }

            @Override
            public void onCallBackFinish(Object result) {
                if (listener != null) listener.onSearchPoi((RMPOIs) result);
            }
        }).run();
    }
}
