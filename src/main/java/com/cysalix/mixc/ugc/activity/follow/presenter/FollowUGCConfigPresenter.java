/*
 * Asks the server whether the current member follows anyone and reports the answer to an
 * AddressView. loadFollowState keeps the Retrofit call in haveFollowersCall and enqueues it. On
 * success, a follow count above zero becomes true and goes to onSubmitResult. On failure, the
 * server message goes to showError. onDetach cancels any stored call and clears the field.
 */
package com.cysalix.mixc.ugc.activity.follow.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.AddressView;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.ugc.activity.follow.model.FollowUGCFeedModel;
import com.cysalix.mixc.ugc.restful.FollowRestful;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

public class FollowUGCConfigPresenter extends BasePresenter<AddressView> {
	public Call<BaseLibResultData<FollowUGCFeedModel>> haveFollowersCall;

	public FollowUGCConfigPresenter(AddressView view) {
		super(view);
	}

	@Override
	public void onDetach() {
		if (this.haveFollowersCall != null) {
			this.haveFollowersCall.cancel();
			this.haveFollowersCall = null;
		}
	}

	public void loadFollowState() {
		FollowRestful followRestful;
		// The request sends no parameters besides the method name, so the map stays empty.
		HashMap<String, Object> map;
		map = new HashMap<>();
		followRestful = this.createApi(FollowRestful.class);
		this.haveFollowersCall = followRestful.haveFollowers(ApiRequestParams.buildRequestParams("mixc.app.member.followFeed.haveFollowers", map));
		this.haveFollowersCall.enqueue(new MixcBaseCallback<FollowUGCFeedModel>() {
			@Override
			public void onSuccess(FollowUGCFeedModel result) {
				boolean haveFollowers;
				// A count of 0 or less gives false, and any positive count gives true.
				haveFollowers = result.getFollowCount() > 0 ? true : false;
				FollowUGCConfigPresenter.this.getBaseView().onSubmitResult(haveFollowers);
			}

			@Override
			public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int responseStatus, String responseMessage) {
				FollowUGCConfigPresenter.this.getBaseView().showError(responseMessage);
			}
		});
	}
}
