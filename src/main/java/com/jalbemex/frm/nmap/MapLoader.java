/*
 * Loads the scene file for one building and floor into a bound MapView, downloading it first when
 * it is absent. loadMap records the target and calls loadLocalOrDownload. That method either loads
 * the local file through OnMapDownLoadFinish or asks RMDownLoadMapUtil to fetch it with this
 * loader as listener. Failures are posted to the bound Handler as message -5 with the text under
 * "emsg", and bindView must run before loadMap because both paths use mapView.
 */
package com.jalbemex.frm.nmap;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalbemex.common.utils.RMFileUtil;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.utils.Handlerlist;
import com.jalbemex.net.RMDownLoadMapUtil;
import com.jalbemex.net.ifs.OnMapDownLoadFinishListener;

import java.io.File;

/**
 * 地图加载
 *
 *
 */
public class MapLoader implements OnMapDownLoadFinishListener {
	private Context context;
    private MapView mapView;
    private String buildId;
    private String floor;
    private Handler handler;
    private static final Object lock = new Object();
	
	public MapLoader(){
	}
	/**
	 * 加载指定建筑楼层的地图
	 * @param context
	 * @param buildId
	 * @param floor
	 */
    public synchronized void loadMap(Context context ,final String buildId, final String floor){
    	// The lock is static, so loads started on different MapLoader instances also run one at a
    	// time.
    	synchronized (lock) {
    		this.buildId = buildId;
    		this.floor = floor;
    		this.context = context;
    		loadLocalOrDownload(context);
		}
		
	}
	
	@Override
	public void OnMapDownLoadError(String error) {
		if(handler != null){
			Message message = handler.obtainMessage(-5);
			Bundle bundle = new Bundle();
			bundle.putString("emsg", error);
			message.setData(bundle);
			message.sendToTarget();
		}
	}
	
	@Override
	public void OnMapDownLoadFinish() {
		// Uses the same path rule as loadLocalOrDownload; for building "b1" and floor "F2" it is
		// the map data directory followed by "b1_F2".
		String filePath = RMFileUtil.getMapDataDir(context) + buildId + "_" + floor;
		File file = new File(filePath);
		if(file.exists()){
			Handlerlist.getInstance().notifications(100, 2, null);
			// The view's ids are updated before loadScene and stay updated even when loading
			// fails.
			mapView.buildId = buildId;
			mapView.floorId = floor;
			if(!mapView.mapView.loadScene(filePath)){
	        	if(handler != null){
	        		Message message = handler.obtainMessage(-5);
	                Bundle bundle = new Bundle();
	                bundle.putString("emsg", "Load scene error");
	                message.setData(bundle);
	                message.sendToTarget();
	        	}
			}
		}else{
			if(handler != null){
				Message message = handler.obtainMessage(-5);
				Bundle bundle = new Bundle();
				bundle.putString("emsg", "Not find the map");
				message.setData(bundle);
				message.sendToTarget();
			}
		}
	}

	/**
	 * 绑定地图View和消息Handler
	 * @param mapView
	 * @param handler
	 */
	public void bindView(MapView mapView, Handler handler){
		this.mapView = mapView;
		this.handler = handler;
	}

	/**
	 * 加载本地地图数据or下载地图
	 *
	 */
	private synchronized void loadLocalOrDownload(Context context){

		Handlerlist.getInstance().notifications(100, 1, null);

		String filePath = RMFileUtil.getMapDataDir(context)
				+ buildId + "_" + floor;
		File file = new File(filePath);
		if (file.exists()) {
			OnMapDownLoadFinish();
			// 需要更新地图时，按本地数据版本下载更新
			if (mapView.isUpdateMap()) {
				RMDownLoadMapUtil.downLoadMap(context, XunluMap.getInstance().getApiKey(), buildId, floor,
						mapView.getSceneDataVersion(filePath),null);
			}
		} else if (mapView.isUpdateMap()) {
			// Version -1 is passed when nothing is stored locally; when updates are off, a missing
			// file produces no message at all.
			RMDownLoadMapUtil.downLoadMap(context, XunluMap.getInstance().getApiKey(), buildId, floor, -1, this);
	    }
		
	}
}
