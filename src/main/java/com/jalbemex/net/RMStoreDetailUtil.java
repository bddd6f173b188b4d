/*
 * Looks up a store's details for a POI by querying a remote POI-attribute endpoint with an API
 * key, building id, floor and POI number, then parsing the JSON reply into an RMStoreDetail. Both
 * fetch overloads build the same task and differ only in where the key comes from. The task's
 * onCallBackStart does the request and parsing and returns the detail, which onCallBackFinish
 * casts and passes to the listener.
 */
package com.jalbemex.net;

import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.model.Store;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.RMStoreDetail;
import com.jalbemex.net.ifs.OnStoreDetailsFetchedListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RMStoreDetailUtil {

	/**
	 * 获取商铺详情
	 * @param poi
	 * @param listener
	 */
	public static void fetch(POI poi, OnStoreDetailsFetchedListener listener) {
		// The key comes from the XunluMap singleton, and string concatenation turns the POI number
		// into the text the query needs.
		String apiKey = XunluMap.getInstance().getApiKey();
		new RMAsyncTask(new StoreDetailTask(listener, apiKey, poi.getBuildId(), poi.getFloor(), poi.getPoiNO() + "")).run();
	}

	/**
	 * 获取商铺详情
	 * @param apiKey
	 * @param poi
	 * @param listener
	 */
	public static void fetch(String apiKey, POI poi, OnStoreDetailsFetchedListener listener) {
		// Same as the other overload, except the caller supplies the key.
		new RMAsyncTask(new StoreDetailTask(listener, apiKey, poi.getBuildId(), poi.getFloor(), poi.getPoiNO() + "")).run();
	}
	
	/**
	 * The query parameters are fixed at construction and read later when the request is made.
	 */
	public static class StoreDetailTask implements RMCallBack {
		OnStoreDetailsFetchedListener listener;
		String apiKey;
		String buildId;
		String floor;
		String poiNo;

		public StoreDetailTask(OnStoreDetailsFetchedListener listener, String apiKey, String buildId, String floor, String poiNo) {
			this.listener = listener;
			this.apiKey = apiKey;
			this.buildId = buildId;
			this.floor = floor;
			this.poiNo = poiNo;
		}

		@Override
		public void onCallBackFinish(Object result) {
			// With no listener, the result is dropped.
			if (listener != null)
				listener.onFetched((RMStoreDetail)result);
		}

		@Override
		public Object onCallBackStart(Object... params) {
			// The detail is created before the request so that one is still returned when the
			// reply is an error or unparseable.
			RMStoreDetail storeDetail = new RMStoreDetail();
			try {
				// The name and value arrays are parallel, so the name at each index pairs with the
				// value at the same index.
				String info = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/get_poi_attr",
						new String[] { "key", "buildid", "floor", "poi_no" }, new String[] { apiKey, buildId, floor, poiNo });
				// A null or "net_error" reply skips parsing and returns the empty detail.
				if (info != null && !"net_error".equals(info)) {
					JSONObject response = new JSONObject(info);
					JSONObject resultObj = response.getJSONObject("result");
					storeDetail.setError_code(Integer.parseInt(resultObj.getString("error_code")));
					storeDetail.setError_msg(resultObj.getString("error_msg"));
					
					// Only error code 0 leads to reading poiinfo into a Store.
					if(storeDetail.getError_code()==0){
						JSONObject poiobj = response.getJSONObject("poiinfo");
						Store store=new Store();
						store.setBuildId(poiobj.getString("buildid"));
						store.setFloor(poiobj.getString("poi_floor"));
						store.setPoiNO(Integer.parseInt(poiobj.getString("poi_no")));
						store.setName(poiobj.getString("poi_name"));
						store.setDesc(poiobj.getString("poi_descript"));
						store.setX(Float.parseFloat(poiobj.getString("coord_x")));
						store.setY(Float.parseFloat(poiobj.getString("coord_y")));
						store.setSupportedCurrecy(poiobj.getString("support_currecy").split(","));
						
						store.setBusinessId(poiobj.getString("store_id"));
						store.setBusinessAddress(poiobj.getString("poi_address"));
						store.setBusinessHours(poiobj.getString("business_time"));
						store.setBusinessPhone(poiobj.getString("phone_number"));
						store.setBusinessArea(poiobj.getString("poi_area"));
						
						store.setBusinessType(poiobj.getString("business_type"));
						
						store.setLogoImage(poiobj.getString("poi_logo"));
						// Pictures are split on semicolons, so "a.jpg;b.jpg" gives two entries,
						// while currencies are split on commas.
						store.setFocusPictures(poiobj.getString("poi_image").split(";"));
						
						storeDetail.setStore(store);
					}
				}
			} catch (JSONException e) {
				// The failure is only logged, and the detail is returned as filled so far.
				e.printStackTrace();
			}
			return storeDetail;
		}
	}
}
