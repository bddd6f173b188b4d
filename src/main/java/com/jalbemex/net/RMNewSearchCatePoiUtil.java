/*
 * Builds a paged keyword search for points of interest in one building and floor, then parses the
 * JSON reply into an RMPOIs for a listener. The setters return this so calls can be chained. Page
 * size and number are clamped to at least 1, and location coordinates are stored as absolute
 * values. searchPoi passes a new SearchPoiTask to RMAsyncTask.run. Being an inner class, the task
 * reads this object's fields when onCallBackStart builds the request, not when the task is
 * created.
 */
package com.jalbemex.net;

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

public class RMNewSearchCatePoiUtil {

	private String key;
	private String buildId;
	private String floor;
	private String keyWords;
	/**
	 * These defaults are sent when the matching setter is never called: 30 results per page, page
	 * 1, and a centre point of 0, 0.
	 */
	private int pageSize = 30;
	private int pageNo = 1;
	private float locationX = 0;
	private float locationY = 0;
	private OnSearchPoiListener listener;

	/**
	 * Set as the interface name on each result of this search so a listener can tell which call
	 * produced it.
	 */
	public static final String SEARCHPOI = "RMSearchCatePoiUtil.searchPoi";

	/**
	 * 初始化SearchCatePoi
	 * 
	 * @param key
	 */
	public RMNewSearchCatePoiUtil(String key) {
		this.key = key;
	}

	public RMNewSearchCatePoiUtil() {
		// Takes the API key from the XunluMap singleton at construction; setKey can replace it
		// later.
		key = XunluMap.getInstance().getApiKey();
	}

	/**
	 * 设置建筑物buildID
	 * 
	 * @param buildID
	 */
	public RMNewSearchCatePoiUtil setBuildid(String buildID) {
		this.buildId = buildID;
		return this;
	}

	/**
	 * 设置楼层
	 * 
	 * @param floor
	 */
	public RMNewSearchCatePoiUtil setFloor(String floor) {
		this.floor = floor;
		return this;
	}

	/**
	 * 设置key
	 * 
	 * @param keys
	 */
	public RMNewSearchCatePoiUtil setKey(String keys) {
		this.key = keys;
		return this;
	}

	/**
	 * 设置keywords
	 * 
	 * @param keyWords
	 */
	public RMNewSearchCatePoiUtil setKeyWords(String keyWords) {
		this.keyWords = keyWords;
		return this;
	}

	/**
	 * 设置每页条数,默认30条
	 * 
	 * @param pageSize
	 */
	public RMNewSearchCatePoiUtil setPageSize(int pageSize) {
		// Values below 1 are raised to 1, so 0 or -5 becomes 1; larger values are kept as given.
		this.pageSize = pageSize < 1 ? 1 : pageSize;
		return this;
	}

	/**
	 * 设置页号,默认为1
	 * 
	 * @param pageNo
	 */
	public RMNewSearchCatePoiUtil setPageNo(int pageNo) {
		// Same clamp as the page size: setPageNo(0) sends page 1.
		this.pageNo = pageNo < 1 ? 1 : pageNo;
		return this;
	}

	/**
	 * 设置中心点X, Y 
	 * 
	 * @param locationX locationY
	 */

	public RMNewSearchCatePoiUtil setLocation(float locationX, float locationY) {
		// Negative coordinates lose their sign, so (-12.5, 3.0) is stored as (12.5, 3.0).
		this.locationX = Math.abs(locationX);
		this.locationY = Math.abs(locationY);
		return this;
	}

	public RMNewSearchCatePoiUtil setOnSearchPoiListener(
			OnSearchPoiListener listener) {
		this.listener = listener;
		return this;
	}

	public String getKey() {
		return key;
	}

	public String getBuildid() {
		return buildId;
	}

	public String getFloor() {
		return floor;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void searchPoi() {
		// Each call creates a fresh task; the settings sent are those in place when its
		// onCallBackStart runs.
		new RMAsyncTask(new SearchPoiTask()).run();
	}

	public class SearchPoiTask implements RMCallBack {

		/**
		 * The private constructor means tasks are made only through searchPoi.
		 */
		private SearchPoiTask() {
		}

		@Override
		public void onCallBackFinish(Object result) {
			// With a null listener the result is built and then dropped.
			if (listener != null) {
				listener.onSearchPoi((RMPOIs) result);
			}
		}

		@Override
		public Object onCallBackStart(Object... params) {
			RMPOIs rmpois = new RMPOIs();
			rmpois.setInterfaceName(SEARCHPOI);
			try {
				String path = "https://locate.vendor-maps.example/api/poi/searchkeys";

				String[] keys = { "buildId", "floor", "key", "keywords",
						"pageSize", "pageNo", "x", "y" };
				// Numbers are sent in their String.valueOf form, so a page size of 30 becomes "30"
				// and a location of 12.5f becomes "12.5".
				String[] values = { buildId, floor,
						key, keyWords,
						String.valueOf(pageSize), String.valueOf(pageNo),
						String.valueOf(locationX), String.valueOf(locationY) };
				String result = RMHttpUtil.connInfo(1, path, keys, values);
				if (result != null && !"net_error".equals(result)) {
					JSONObject jsonObject = new JSONObject(result);
					// Only a code of 0 leads to paging and results being read; a non-zero code
					// still leaves the message set.
					rmpois.setError_code(Integer.parseInt(jsonObject.getString("retCode")));
					rmpois.setError_msg(jsonObject.getString("message"));
					// "data" is read after retCode and message, so a response without it still
					// carries the error code and message.
					JSONObject data = jsonObject.getJSONObject("data");
					
					if (rmpois.getError_code() == 0) {
						// Each paging field is optional and parsed from its string form; an absent
						// one leaves the result's default.
						if(data.has("pageSize")){
							rmpois.setPagesize(Integer.parseInt(data.getString("pageSize")));
						}
						if(data.has("pageNo")){
							rmpois.setPageindex(Integer.parseInt(data.getString("pageNo")));
						}
						if(data.has("pageCount")){
							rmpois.setPagecount(Integer.parseInt(data.getString("pageCount")));
						}
						ArrayList<POI> arrayList = new ArrayList<POI>();
						// Results come from the "dateList" key; when it is absent the result still
						// gets an empty, non-null list.
						if(data.has("dateList")){
							JSONArray jsonArray = data.getJSONArray("dateList");
							for (int i = 0; i < jsonArray.length(); i++) {
								POIExt poiExt=new POIExt();
								JSONObject object=jsonArray.getJSONObject(i);
								// Only poiName and keywords are optional. Any other missing key
								// throws JSONException, which stops the loop before setPoilist, so
								// none of the entries read so far are delivered.
								poiExt.setBuildId(object.getString("buildId"));
								poiExt.setFloor(object.getString("floor"));
								poiExt.setPoiNO(Integer.parseInt(object.getString("poiNo")));
								if(object.has("poiName")){
									poiExt.setName(object.getString("poiName"));
								}
								// Coordinates arrive as strings and are parsed to float, as the
								// POI number is parsed to int above.
								poiExt.setX(Float.parseFloat(object.getString("x")));
								poiExt.setY(Float.parseFloat(object.getString("y")));
								poiExt.setCategroyId(object.getString("id"));
								if(object.has("keywords")){
									poiExt.setDesc(object.getString("keywords"));
								}
								arrayList.add(poiExt);
							}
						}
						rmpois.setPoilist(arrayList);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return rmpois;
		}
	}
}
