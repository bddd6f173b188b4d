/*
 * Requests the popular categories of one building floor around a point and turns the JSON reply
 * into an RMNewBusinessClasses for a listener. Both fetch overloads build a BusinessClassesTask
 * and pass it to RMAsyncTask.run. The task copies its query arguments when constructed,
 * onCallBackStart sends the HTTP request and parses the reply, and onCallBackFinish hands the
 * result object to the listener. Network and JSON failures show up as unset or partly set fields
 * rather than as a thrown JSONException.
 */
package com.jalbemex.net;

import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.NewBuinessClass;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMNewBusinessClasses;
import com.jalbemex.net.ifs.OnNewBusinessClassesFetchedListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RMNewBusinessClassesUtil {
    
    /**
     * 得到建筑物热门分类信息
     *
     * @param buildId 建筑物BuildId
     * @param floor 楼层
     * @param x 查询的中心点PoiX
     * @param y 查询的中心点PoiY
     * @param listener 回调接口
     */
    public static void fetch(String buildId, String floor, String x, String y,
            OnNewBusinessClassesFetchedListener listener) {
        // Fills in the key from the XunluMap singleton, so this overload sends whatever key that
        // instance holds at call time.
        fetch(XunluMap.getInstance().getApiKey(), buildId, floor, x, y, listener);
    }
    
    /**
     * 得到建筑物热门分类信息
     *
     * @param key ApiKey
     * @param buildId 建筑物BuildId
     * @param floor 楼层
     * @param x 查询的中心点PoiX
     * @param y 查询的中心点PoiY
     * @param listener 回调接口
     */
    public static void fetch(String key, String buildId, String floor, String x, String y,
            OnNewBusinessClassesFetchedListener listener) {
        new RMAsyncTask(new BusinessClassesTask(key, buildId, floor, x, y, listener)).run();
    }
    
    /**
     * Holds a copy of the query arguments taken at construction; the request and the callback read
     * only these fields.
     */
    public static class BusinessClassesTask implements RMCallBack {
        
        private String buildId;
        
        private String floor;
        
        private String x;
        
        private String y;
        
        private OnNewBusinessClassesFetchedListener listener;
        
        private String key;
        
        public BusinessClassesTask(String key, String buildId, String floor, String x, String y,
                OnNewBusinessClassesFetchedListener listener) {
            super();
            this.key = key;
            this.buildId = buildId;
            this.floor = floor;
            this.x = x;
            this.y = y;
            this.listener = listener;
            
        }
        
        @Override
        public void onCallBackFinish(Object result) {
            // A null listener is allowed, and the parsed result is then dropped; the cast expects
            // the object returned by onCallBackStart.
            if (listener != null) {
                listener.onBusinessClassesFetched((RMNewBusinessClasses) result);
            }
            
        }
        
        @Override
        public Object onCallBackStart(Object... params) {
            // Starts from an empty result and fills it step by step, so whatever was set before a
            // failure is what the listener receives.
            RMNewBusinessClasses rmBusinessClasses = new RMNewBusinessClasses();
            try {
                String s_path = "https://lbs.vendor-maps.example/map/h5poi/getQuickSearch";
                // Names and values are paired by index, so both arrays must keep the same order
                // and length: buildId goes with "buildId", key with "key", and so on.
                String[] keys = {
                        "buildId", "key", "floor", "x", "y"
                };
                String[] values = {
                        buildId, key, floor, x, y
                };
                String result = RMHttpUtil.connInfo(s_path, keys, values);
                // A null reply or the "net_error" marker skips parsing, leaving the default error
                // code and message in the returned object.
                if (result != null
                        && !"net_error".equals(result)) {
                    JSONObject jsonOb = new JSONObject(result);
                    // retCode is read as a string and parsed, so "0" becomes 0, the only value
                    // that leads to the category list being read.
                    rmBusinessClasses.setError_code(Integer.parseInt(jsonOb.getString("retCode")));
                    rmBusinessClasses.setError_msg(jsonOb.getString("message"));
                    
                    if (rmBusinessClasses.getError_code()==0) {
                        ArrayList<NewBuinessClass> nbList=new ArrayList<NewBuinessClass>();
                        // A successful reply without "data" still yields an empty, non-null list.
                        if (jsonOb.has("data")) {
                            JSONArray jsonArray=jsonOb.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NewBuinessClass newBuinessClass=new NewBuinessClass();
                                JSONObject jo=jsonArray.getJSONObject(i);
                                newBuinessClass.setId(jo.getInt("id"));
                                newBuinessClass.setName(jo.getString("name"));
                                newBuinessClass.setImage(jo.getString("icon"));
                                // Unlike "data", "poilist" and every field read below are
                                // required. A missing one throws JSONException and ends parsing
                                // before setBuinessClasses runs, so the listener gets the code and
                                // message but no list.
                                JSONArray poiList=jo.getJSONArray("poilist");
                                ArrayList<POI> poilist=new ArrayList<POI>();
                                for (int j = 0; j < poiList.length(); j++) {
                                    JSONObject poiJo=poiList.getJSONObject(j);
                                    POI poi=new POI();
                                    poi.setBuildId(poiJo.getString("buildId"));
                                    poi.setFloor(poiJo.getString("floor"));
                                    poi.setPoiNO(poiJo.getInt("poiNo"));
                                    poi.setName(poiJo.getString("poiName"));
                                    // Coordinates and distance arrive as doubles and are narrowed
                                    // to float.
                                    poi.setX((float)poiJo.getDouble("x"));
                                    poi.setY((float)poiJo.getDouble("y"));
                                    poi.setDistance((float) poiJo.getDouble("dist"));
                                    poilist.add(poi);
                                }
                                newBuinessClass.setPoiList(poilist);
                                nbList.add(newBuinessClass);
                            }
                            
                        }
                        rmBusinessClasses.setBuinessClasses(nbList);
                    }
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            return rmBusinessClasses;
        }
        
    }
    
}
