/*
 * Holds process-wide SDK setup in a lazily created singleton. init stores the context and version
 * and reads the "RTMAP_KEY" manifest meta-data as the API key. When that key is present, init
 * starts an asynchronous license check whose result sets the global RMHttpUrl.IS_LIS_PASS flag.
 * setRootFolder and setServerUrl write static settings held in other classes.
 */
package com.jalbemex.core;

import android.content.Context;
import android.os.Build;

import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.utils.RMConfig;
import com.jalbemex.common.utils.RMFileUtil;
import com.jalbemex.common.utils.RMStringUtils;
import com.jalbemex.core.model.RMLicense;
import com.jalbemex.core.utils.Handlerlist;
import com.jalbemex.core.utils.Utils;
import com.jalbemex.net.RMLicenseUtil;

public class XunluMap {
	private String version;
	private String mApiKey;
	private static XunluMap instance = null;
	/**
	 * Starts as the device serial, but init replaces it with the value Utils.getMac returns, so
	 * getUserId depends on whether init has run.
	 */
	private String userId = Build.SERIAL;
	
	private Context mContext;

	/**
	 * 单例模式，获取XunluMap类对象
	 * 
	 * @return XunluMap类对象
	 */
	public static XunluMap getInstance() {
		if (instance == null) {
			instance = new XunluMap();
		}
		return instance;
	}

	/**
	 * 私有化构造函数
	 */
	private XunluMap() {

	}

	/**
	 * 设置安卓上下文
	 * 
	 * @param context
	 */
	private void setContext(Context context) {
		this.mContext = context;
	}
	
	/**
	 * 获取apiKey
	 * 
	 * @return
	 */
	public String getApiKey() {
		return mApiKey;
	}

	public Context getContext() {
		return mContext;
	}
	
	public String getUserId() {
		return userId;
	}

	/**
	 * 初始化操作
	 * 
	 * @param context
	 *            安卓上下文
	 */
	public void init(Context context) {
		init(context, "3.6.1");  
	}

	/**
	 * 设置SDK数据存储地址
	 * 
	 * @param dir
	 */
	public boolean setRootFolder(String dir) {
		// A null or empty path is rejected with false and leaves the current root unchanged.
		if(dir!=null && !dir.equals("")){
			RMFileUtil.MAP_FILEROOT = dir;			
			return true;			
		}  
		return false;
	}
	
	/**
	 * 设置SDK访问服务器地址
	 * 
	 * @param url
	 */
	public void setServerUrl(String url){
		RMHttpUrl.setWEB_URL(url);
	}
	
	public void setVersion(String version){
		this.version = version;
	}
	
	/**
	 * 初始化操作
	 * 
	 * @param context
	 *            安卓上下文
	 */
	public void init(Context context,String SDKversion) {
		setContext(context);
		setVersion(SDKversion);
		String apiKey = RMConfig.getMetaData(context, "RTMAP_KEY");
		userId = Utils.getMac(getContext());
		if (!RMStringUtils.isEmpty(apiKey)) {
			mApiKey = apiKey;
			// -- 1.校验服务
			RMLicenseUtil.validate(context.getPackageName(),"2", version ,new RMLicenseUtil.OnValidateFinishedListener() {
				
				@Override
				public void onFinished(RMLicense license) {
					Handlerlist.getInstance().notifications(100,301,"error_code:"+license.getError_code()+"msg:"+license.getError_msg());
					// Error codes 0 and -1 both count as a pass, so code 0 sets true and code 5
					// sets false. The notification above is sent on every result, passes included.
					RMHttpUrl.IS_LIS_PASS = (license.getError_code() == 0 || license.getError_code() == -1)?true :false ;
				}
			});
		}
		
	}


}
