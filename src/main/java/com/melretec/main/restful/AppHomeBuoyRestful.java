package com.melretec.main.restful;

import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.fb5;
import com.cysalix.mixc.i12;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.cysalix.mixc.ps1;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.xa2;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.model.AppHomeBuoyModel;

import java.util.HashMap;
import java.util.Map;

public class AppHomeBuoyRestful{
	/**
	 * Volatile for the same double-checked locking as in newInstance.
	 */
	private static volatile AppHomeBuoyRestful mAppConfigRestful;

	private ma0<BaseLibResultData<AppHomeBuoyModel>> mHomeBuoyCall;
	private ma0<BaseLibResultData> mHomeBuoyActionCall;


	/**
	 * Blocks overlapping requests. cancelHomeBuoyCall clears it in both callbacks and drops the
	 * call, so the next getHomeBuoy builds a new one.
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
		if(mHomeBuoyCall == null){
			initConfigCall();
		}
		LogUtil.e("getHomeBuoy43333");

		if (!isLoadingHomeBuoy) {
			isLoadingHomeBuoy = true;
			mHomeBuoyCall.s0(new MixcBaseCallback<AppHomeBuoyModel>() {
				@Override
				public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int codeType, String msgType) {
					cancelHomeBuoyCall();

				}

				@Override
				public void onSuccess(AppHomeBuoyModel resultData) {
					// A null result becomes an empty model, so subscribers always receive a
					// non-null object.
					if(resultData == null){
						resultData = new AppHomeBuoyModel();
					}

					ps1.f().o(resultData);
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
		// Each click builds its own call, and the result is ignored in both callbacks.
		ma0<BaseLibResultData> homeBuoyActionCall = RestApiInterfaceFactory.newInstance().createRetrofitInterface(AppHomeBuoy.class)
				.homeBuoyAction(ApiRequestParams.buildSignedStringParams("v1/recommend/homeBuoy",map));

		homeBuoyActionCall.s0(new MixcBaseCallback() {
			@Override
			public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int codeType, String msgType) {
			}

			@Override
			public void onSuccess(Object resultData) {
			}
		});
	}

	public interface AppHomeBuoy {
		@kh2("v1/recommend/homeBuoy")
		ma0<BaseLibResultData<AppHomeBuoyModel>> getHomeBuoy(@aw5 Map<String, String> params);

		@fb5("v1/recommend/homeBuoyAction")
		@xa2
		ma0<BaseLibResultData> homeBuoyAction(@i12 Map<String, String> params);

	}
}
