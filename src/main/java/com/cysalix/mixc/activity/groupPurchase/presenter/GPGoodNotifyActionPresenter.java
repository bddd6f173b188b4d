/*
 * Sends follow or cancel-follow requests (ACTION_FOLLOW 1, ACTION_CANCEL_FOLLOW 2) for one good
 * and reports each outcome to IGoodNotifyActionView. The view receives the good id and action, and
 * on success also the watch count from the response. onSuccess and onFail take the good id and
 * action from the mGbid and mAction fields, not from their own arguments.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.groupPurchase.view.IGoodNotifyActionView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyRestful;
import com.cysalix.mixc.restful.resultdata.GroupBuyGoodActionResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 关注，取消关注请求
 */

public class GPGoodNotifyActionPresenter extends BasePresenter<IGoodNotifyActionView> {
	/**
	 * The action code is sent as-is as the isNofity value, for example "1" when following.
	 */
	public static final int ACTION_FOLLOW = 1;
	public static final int ACTION_CANCEL_FOLLOW = ACTION_FOLLOW + 1;
	private int mAction;
	private String mGbid;

	public GPGoodNotifyActionPresenter(IGoodNotifyActionView baseView) {
		super(baseView);
	}

	/**
	 * Stores this call's gbid and action, which both callbacks report. Each response restores
	 * the values of the call it belongs to before it is reported.
	 */
	public synchronized void followAction(String gbid, int action) {
		mAction = action;
		mGbid = gbid;
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("isNofity", String.valueOf(action));
		hashMap.put("gbId", gbid);

		Call<ResultData<GroupBuyGoodActionResultData>> call = createApiInterface(GroupBuyRestful.class).cancelOrOpenNotify(RequestParamsUtils.getRestfulBaseOption("v1/groupbuy/nofity", hashMap));
		// The overridden callbacks capture this call's gbid and action parameters, which the
		// anonymous class can use because they are never reassigned.
		call.enqueue(new BaseCallback<GroupBuyGoodActionResultData>(this) {
			@Override
			public void onResponse(Call<ResultData<GroupBuyGoodActionResultData>> c, Response<ResultData<GroupBuyGoodActionResultData>> r) {
				// These writes must come before the super call, because BaseCallback reports the
				// result from inside that call.
				mGbid = gbid;
				mAction = action;
				super.onResponse(c, r);
			}

			@Override
			public void onFailure(Call<ResultData<GroupBuyGoodActionResultData>> c, Throwable t) {
				mGbid = gbid;
				mAction = action;
				super.onFailure(c, t);
			}
		});

	}

	@Override
	public void onSuccess(int id, BaseRestfulResultData baseResultData) {
		// The response is cast to GroupBuyGoodActionResultData to read the watch count passed to
		// the view.
		getBaseView().goodNotifyActionSuccess(mGbid, mAction, ((GroupBuyGoodActionResultData) baseResultData).getWatchNumb());
	}

	@Override
	public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
		getBaseView().goodNotifyActionFail(mGbid, mAction, errorMsg);
	}

	@Override
	public void onEmpty(int id) {
		// This only defers to the base class, so no view method is called here for an empty
		// response.
		super.onEmpty(id);
	}

}
