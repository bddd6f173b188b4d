/*
 * Fetches one group-buy good by id and spreads the response over IGPGoodDetailView: first the
 * whole result, then the banner pictures, buy info, shop info and tips, each through its own view
 * method. When the response carries an image-text description with non-empty text, the view's
 * HtmlTextLayout receives the text, image list, image click listener, text colour and text size.
 * Request failures go to getGoodInfoDetailFail.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.view.IGPGoodDetailView;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyRestful;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 团购商品详情Presenter
 */

public class GPGoodDetailPresenter extends BasePresenter<IGPGoodDetailView> {


	public GPGoodDetailPresenter(IGPGoodDetailView baseView) {
		super(baseView);
	}


	public void getGoodInfo(String gbid) {

		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("gbId", gbid);

		Call<ResultData<PGGoodInfoResultData>> call = createApiInterface(GroupBuyRestful.class).getGoodInfo(RequestParamsUtils.getRestfulBaseOption("v1/groupbuy/info", hashMap));
		// No request id is given, since only one request kind is sent.
		call.enqueue(new BaseCallback<PGGoodInfoResultData>(this));

	}


	@Override
	public void onSuccess(int id, BaseRestfulResultData baseResultData) {
		PGGoodInfoResultData pgGoodInfoResultData = (PGGoodInfoResultData) baseResultData;

		// The whole result reaches the view before the section updates, and each section gets
		// whatever its getter returns, with no null checks.
		getBaseView().getGoodInfoSuccessful(pgGoodInfoResultData);
		getBaseView().updateBanner(pgGoodInfoResultData.getGbPictures());
		//base information
		getBaseView().updateBuyInfo(pgGoodInfoResultData.getBuyInfo());
		getBaseView().updateShopInfo(pgGoodInfoResultData.getShopInfo());
		getBaseView().updateTipsView(pgGoodInfoResultData.getTips());

		// Only the description object is null-checked here; its text is checked inside
		// initHtmlTextLayout.
		if (pgGoodInfoResultData.getImageTextDescription() != null) {
			initHtmlTextLayout(pgGoodInfoResultData.getImageTextDescription().getText(), pgGoodInfoResultData.getImageTextDescription().getImgList());
		}

	}

	/**
	 * 初始化图文详情
	 */
	private void initHtmlTextLayout(String text, List<ImageModel> imgList) {

		// TextUtils.isEmpty is true for both null and "", so either one skips the layout setup.
		if (!TextUtils.isEmpty(text)) {
			HtmlTextLayout htmlTextLayout = getBaseView().getHtmlTextLayout();

			// If the view has no layout to give, the description is silently not shown.
			if (htmlTextLayout != null) {
				htmlTextLayout.setOnHtmlImageViewClickListener(getBaseView().getOnHtmlImageViewCLickListener());
				htmlTextLayout.setHtmlText(text, imgList);
				// The colour is passed as the resource id R.color.s_font2, not as a resolved
				// colour value.
				htmlTextLayout.setCustomTextColor(R.color.s_font2);
				htmlTextLayout.setCustomTextSize(14);
			}
		}

	}


	@Override
	public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
		getBaseView().getGoodInfoDetailFail(errorMsg);
	}


}
