/*
 * Fetches the app's remote configuration from v3/config through one shared instance and spreads
 * the response into preferences, HomeConfigManager, AppConfigManager and the Umeng platform setup.
 * loadConfig builds a signed call and enqueues it with this object as the callback. A success,
 * empty or failed response ends by clearing the call and running the optional task given to
 * loadConfig. When the home section has both a background and a navigator background image URL,
 * saving and posting the config on EventBus waits until ImageLoader reports both downloads through
 * result; otherwise it happens at once.
 */
package com.melretec.main.restful;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.manager.AppConfigManager;
import com.cysalix.lib.model.CustomerServicePhoneCallModel;
import com.cysalix.lib.model.PlatformConfigModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.cysalix.mixc.HomeConfigManager;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ApiRequestParams;
import com.google.gson.Gson;
import com.melretec.api.utils.LogUtil;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.MallShopMap;
import com.melretec.basecommonlib.model.WhiteTokenListModel;
import com.melretec.main.model.HomeBgBean;
import com.melretec.main.restful.resultdata.AppConfigResultData;
import com.umeng.so.umeng.UMInit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Description:App配置相关
 */
public class AppConfigRestful implements RestfulResultCallback, ImageLoader.IResultListener {

	/**
	 * Volatile so that the double-checked creation in newInstance publishes a fully built object.
	 */
	private static volatile AppConfigRestful mAppConfigRestful;
	/**
	 * Request code passed to BaseCallback and checked in each callback to recognise the config
	 * response.
	 */
	private static final int R_CONFIG = 1;

	/**
	 * A Retrofit call can be enqueued only once, so this is nulled after every response and
	 * rebuilt by the next loadConfig.
	 */
	private Call<ResultData<AppConfigResultData>> mConfigCall;



	/**
	 * Stops a second enqueue while a request is in flight; cleared by cancelConfigCall or when
	 * enqueue throws.
	 */
	private boolean isLoadingConfig = false;//配置加载中
	/**
	 * Holds a single task: a later loadConfig(Runnable) replaces an earlier one, even while a
	 * request is in flight, and only the last one runs when that request finishes.
	 */
	private Runnable mSucTask = null;

	/**
	 * Per-image download flags; both are reset before each download round and both must be true
	 * before the config is saved and posted.
	 */
	private boolean mHomeNavigatorBgImageDownload = false;
	private boolean homeBgImageDownload = false;
    /**
     * URLs of the current round, compared with the URL each download reports to result.
     */
    private String homeNavigatorBackgroundImage;
	private String homeBgImage;
	/**
	 * Latest response, kept so that result can save and post it once both images have arrived.
	 */
	private AppConfigResultData appConfigResultData;

	/**
	 * Clears the task before running it, so a later response with no new task runs nothing.
	 */
	private void callRunTask() {
		if (mSucTask != null) {
			Runnable task = mSucTask;
			mSucTask = null;
			task.run();
		}
	}

    /**
     * Returns to idle, so the next loadConfig builds and enqueues a new call.
     */
    private void cancelConfigCall() {
        isLoadingConfig = false;
		mConfigCall = null;
    }



	/**
	 * Resets both flags before starting downloads, so a finished earlier round cannot satisfy this
	 * one; onSuccess calls this only when both URLs are non-empty.
	 */
	private void downHomeConfigImage(AppConfigResultData appConfigModel) {
		HomeBgBean home = appConfigModel.getHome();
		if(home!=null){
			mHomeNavigatorBgImageDownload = false;
			homeBgImageDownload = false;
			homeNavigatorBackgroundImage = home.getNavigatorBackgroundImage();
			homeBgImage = home.getBgImage();
			if(!TextUtils.isEmpty(home.getNavigatorBackgroundImage())){
				ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), home.getNavigatorBackgroundImage(),this);
			}

			if(!TextUtils.isEmpty(homeBgImage)){
				ImageLoader.downloadImg(BaseCommonLibApplication.getApp(), homeBgImage,this);
			}
		}
	}

	private void handlePlatformConfig(String platformConfig) {
		if (TextUtils.isEmpty(platformConfig)) {
			return;
		}
		// The value is URL-safe Base64 of UTF-8 JSON; it is decoded and parsed into
		// PlatformConfigModel, then handed to Umeng together with the debug flag.
		String config = new String(Base64.decode(platformConfig, Base64.URL_SAFE), StandardCharsets.UTF_8);
		PlatformConfigModel umengConfig = new Gson().fromJson(config, PlatformConfigModel.class);
		UMInit.initPlatform(BaseLibApplication.IS_DEBUG, umengConfig);
	}

	/**
	 * The signed query map is built here from the path and an empty parameter map, once for each
	 * new call object.
	 */
	private void initConfigCall() {
		//配置
		mConfigCall=RestApiInterfaceFactory.newInstance().createRetrofitInterface(ConfigRestful.class)
				.getConfig(ApiRequestParams.buildSignedStringParams("v3/config", new HashMap<>()));


	}

	public static AppConfigRestful newInstance() {
		if (mAppConfigRestful == null) {
			synchronized(AppConfigRestful.class) {
				if (mAppConfigRestful == null) {
					mAppConfigRestful = new AppConfigRestful();
				}
			}
		}
		return mAppConfigRestful;
	}

	/**
	 * 保存客服电话配置
	 * @param customerServicePhone
	 */
	private void saveCustomerServicePhoneConfig(CustomerServicePhoneCallModel customerServicePhone){
		BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "servicePhone", customerServicePhone);
	}

	/**
	 * 是否启用图片灰色通道
	 * @param isImageGreyEnabled
	 */
	private void saveImageGreyEnabled(boolean isImageGreyEnabled){
		BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "greyEnabled", isImageGreyEnabled);
	}

	/**
	 * 是否启用扫码组件
	 * @param isScanKitEnabled
	 */
	private void saveScanKitEnabled(boolean isScanKitEnabled){
		BasePrefs.saveBoolean(BaseCommonLibApplication.getApp(), "scankitEnabled", isScanKitEnabled);
	}

	/**
	 * 保存允许退出登录的应用id
	 * @param loginOutPermissionAppIds
	 */
	private void saveLoginOutPermissionAppIds(List<String> loginOutPermissionAppIds){
		// A null list writes nothing and leaves any earlier stored value in place.
		if (loginOutPermissionAppIds!=null){
			BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "loginOutPermissionAppids", loginOutPermissionAppIds);
		}
	}

	/**
	 * 保存接口Token白名单
	 * @param whiteTokenList
	 */
	private void saveWhiteTokenList(WhiteTokenListModel whiteTokenList){
		// A null or empty list is replaced by a model holding an empty list, so an older stored
		// list is overwritten rather than kept.
		if(whiteTokenList == null || whiteTokenList.getList().isEmpty()) {
			whiteTokenList = new WhiteTokenListModel();
			whiteTokenList.setList(new ArrayList());
		}

		BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "whiteTokenList", whiteTokenList);
	}

	/**
	 * 保存商场编号与商场信息的映射
	 * @param mallList
	 */
	private void saveMallMap(List<MallShopMap> mallList){
		// Keyed by mall number, and a later duplicate wins: entries numbered a, b, a give two
		// keys, with a mapped to the third entry. A null or empty list stores an empty map.
		Map<String,MallShopMap> mallMap = new HashMap<>();
		if(mallList!=null && mallList.size() >0){
			for(MallShopMap mall : mallList){
				mallMap.put(mall.getMallNo(),mall);
			}
		}
		BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "mallMap", mallMap);
	}

	/**
	 * 隐私协议和个人隐私信息
	 * @param userInfoPrivacyUrl
	 * @param thirdPartyPrivacyUrl
	 */
	private void savePrivacyUrl(String userInfoPrivacyUrl, String thirdPartyPrivacyUrl) {
		BasePrefs.saveString(BaseCommonLibApplication.getApp(), "userInfoPrivacyUrl", userInfoPrivacyUrl);
		BasePrefs.saveString(BaseCommonLibApplication.getApp(), "thirdPartyPrivacyUrl", thirdPartyPrivacyUrl);
	}

	public void loadConfig(Runnable sucTask) {
		// Set before the loading check, so a task passed while a request is already running still
		// runs when that request completes.
		mSucTask = sucTask;
		loadConfig();
	}

	/**
	 * 获取配置
	 */
	public void loadConfig() {
		LogUtil.e("AppConfig mallinfo loadConfig ");

		if(mConfigCall == null){
			initConfigCall();
		}
		if (!isLoadingConfig) {
			isLoadingConfig = true;
			try {
				// If enqueue throws, the flag is cleared so a later loadConfig can try again; the
				// pending task stays set and runs after the next completed request.
				mConfigCall.enqueue(new BaseCallback<>(R_CONFIG, this));
			}catch (Exception e){
				isLoadingConfig = false;
			}
		}
	}

	@Override
	public void onEmpty(int rCode) {
		// Empty and failed responses still clear the call and run the pending task, so callers
		// waiting on the config continue without it.
		if (rCode == R_CONFIG) {
			cancelConfigCall();
			callRunTask();
		}
	}

	@Override
	public void onFail(int rCode, ErrorType errorType, int codeType, String msgType) {
		LogUtil.e("AppConfig mallinfo onFail errorType="+errorType+" errorCode="+codeType+" errorMsg="+msgType);
		if (rCode == R_CONFIG) {
			cancelConfigCall();
			callRunTask();
		}
	}

	@Override
	public void onReLogin() {

		RestfulResultCallback.super.onReLogin();
	}

	@Override
	public void onSuccess(int rCode, BaseRestfulResultData resultData) {

		LogUtil.e("AppConfig mallinfo onSuccess ");
		if (rCode == R_CONFIG) {
			appConfigResultData = (AppConfigResultData) resultData;
			HomeConfigManager.setAppConfig(appConfigResultData);
			// If home is missing or either image URL is empty, the config is saved and posted at
			// once; only when both URLs are present does result do this after both downloads.
			if(appConfigResultData.getHome()==null || TextUtils.isEmpty(appConfigResultData.getHome().getBgImage())||TextUtils.isEmpty(appConfigResultData.getHome().getNavigatorBackgroundImage())){
				HomeConfigManager.saveAppConfig(BaseCommonLibApplication.getApp(), appConfigResultData);
				EventBus.getDefault().post(appConfigResultData);
			}else {
				downHomeConfigImage(appConfigResultData);
			}
			// These saves run straight away without waiting for the image downloads, so
			// preferences and AppConfigManager are updated before any deferred EventBus post.
			saveMallMap(appConfigResultData.getMallMapUrls());
			saveCustomerServicePhoneConfig(appConfigResultData.getServicePhone());
			saveImageGreyEnabled(appConfigResultData.isGreyEnabled());
			saveScanKitEnabled(appConfigResultData.isScankitEnabled());
			saveLoginOutPermissionAppIds(appConfigResultData.getLoginOutPermissionAppIds());
			saveWhiteTokenList(appConfigResultData.getWhiteTokenList());
			AppConfigManager.newInstance().setLoginType(appConfigResultData.isGetuiQuickLoginEnabled());
			AppConfigManager.newInstance().setLoganEnableFlag(appConfigResultData.getLogSystemFlag());
			AppConfigManager.newInstance().setUGCPubSelectGoodsMaxNum(appConfigResultData.getPostRefGoodsCountLimit());
			savePrivacyUrl(appConfigResultData.getUserInfoPrivacyUrl(), appConfigResultData.getThirdPartyPrivacyUrl());
			handlePlatformConfig(appConfigResultData.getPlatformConfig());

			// Cleared only after every save, so a loadConfig started from inside the task begins a
			// new request.
			cancelConfigCall();
			callRunTask();
		}
	}



	public interface ConfigRestful {
		@GET("v3/config")
		Call<ResultData<AppConfigResultData>> getConfig(@QueryMap Map<String, String> params);

	}

	@Override
	public void result(String url, Bitmap bitmap) {
		// Both checks run on every callback, so when the two URLs are equal a single download sets
		// both flags.
		if(url.equals(homeNavigatorBackgroundImage)){
			mHomeNavigatorBgImageDownload = true;
		}
		if(url.equals(homeBgImage)){
			homeBgImageDownload = true;
		}
		if(homeBgImageDownload&&mHomeNavigatorBgImageDownload){
			HomeConfigManager.saveAppConfig(BaseCommonLibApplication.getApp(), appConfigResultData);
			EventBus.getDefault().post(appConfigResultData);
		}
	}

	@Override
	public void getDataSuccess(int rCode, BaseLibResultData resultData) {
		RestfulResultCallback.super.getDataSuccess(rCode, resultData);
	}

}
