/*
 * Loads the home floating-window configuration through one shared instance and reports window
 * actions back to the server. getHomeBuoy builds a signed GET call when none exists, enqueues it
 * unless one is in flight, posts the result on EventBus and then clears the call so the next
 * request starts fresh. homeBuoyAction sends a signed form POST for each action and ignores the
 * outcome.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.utils.LogUtil;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.http.FormUrlEncoded;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.model.AppHomeBuoyModel;

import java.util.HashMap;
import java.util.Map;

public class AppHomeBuoyRestful{
	/**
	 * Volatile so that the double-checked creation in newInstance publishes a fully built object.
	 */
	private static volatile AppHomeBuoyRestful mAppConfigRestful;

	private Call<BaseLibResultData<AppHomeBuoyModel>> mHomeBuoyCall;
	private Call<BaseLibResultData> mHomeBuoyActionCall;


	/**
	 * Prevents enqueuing the call twice; cleared by cancelHomeBuoyCall in both the failure and the
	 * success callback.
	 */
	private boolean isLoadingHomeBuoy = false;//浮窗配置加载中
	
	private void cancelHomeBuoyCall() {
    	isLoadingHomeBuoy = false;
    	mHomeBuoyCall = null;
    }

	private void initConfigCall() {
		//config
		mHomeBuoyCall=RestApiInterfaceFactory.newInstance().createRetrofitInterface(AppHomeBuoy.class)
				.getHomeBuoy(ApiRequestParams.buildSignedStringParams("v1/recommend/homeBuoy", new HashMap<>()));


	}

	public static AppHomeBuoyRestful newInstance() {
		if (mAppConfigRestful == null) {
			synchronized(AppHomeBuoyRestful.class) {
				if (mAppConfigRestful == null) {
					mAppConfigRestful = new AppHomeBuoyRestful();
				}
			}
		}
		return mAppConfigRestful;
	}

	
	/**
	 * 获取首页浮窗信息
	 */
	public void getHomeBuoy() {
		// A null call means this is the first request or the previous one finished, so a new call
		// with freshly signed parameters is built.
		if(mHomeBuoyCall == null){
			initConfigCall();
		}
		LogUtil.e("getHomeBuoy43333");

		if (!isLoadingHomeBuoy) {
			isLoadingHomeBuoy = true;
			mHomeBuoyCall.enqueue(new MixcBaseCallback<AppHomeBuoyModel>() {
				@Override
				public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int codeType, String msgType) {
					// Nothing is posted on failure, so subscribers receive no event for this
					// request.
					cancelHomeBuoyCall();

				}

				@Override
				public void onSuccess(AppHomeBuoyModel resultData) {
					// A null body becomes an empty model, so every successful response posts an
					// event.
					if(resultData == null){
						resultData = new AppHomeBuoyModel();
					}

					EventBus.getDefault().post(resultData);
					cancelHomeBuoyCall();


				}
			});
		}
	}

	/**
	 * 浮窗点击
	 *
	 */
	public void homeBuoyAction(String homeBuoyId, String action) {
		Map<String,String> map = new HashMap<>();
		map.put("action",action);
		map.put("id",homeBuoyId);
		// A new call is built for each action, so repeated actions each send their own request,
		// with id and action among the signed form fields.
		Call<BaseLibResultData> homeBuoyActionCall = RestApiInterfaceFactory.newInstance().createRetrofitInterface(AppHomeBuoy.class)
				.homeBuoyAction(ApiRequestParams.buildSignedStringParams("v1/recommend/homeBuoyAction",map));

		homeBuoyActionCall.enqueue(new MixcBaseCallback() {
			@Override
			public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int codeType, String msgType) {
			}

			@Override
			public void onSuccess(Object resultData) {
			}
		});
	}

	public interface AppHomeBuoy {
		@GET("v1/recommend/homeBuoy")
		Call<BaseLibResultData<AppHomeBuoyModel>> getHomeBuoy(@QueryMap Map<String, String> params);

		@POST("v1/recommend/homeBuoyAction")
		@FormUrlEncoded
		Call<BaseLibResultData> homeBuoyAction(@FieldMap Map<String, String> params);

	}
}
