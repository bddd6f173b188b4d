/*
 * Binds a membership card, either from phone and certificate details through bindCard or from a
 * card number through autoBindCard, by sending signed parameters through CardRestful. Both
 * requests report back to the same onSuccess and onFail, which ignore the request code and treat
 * the two alike. The shared mallCode field links each request to its response: it is set when a
 * request is sent and read when a result arrives, so a second request sent before the first
 * answers replaces the mall the first is checked against.
 */
package com.melretec.user.presenter;

import android.text.TextUtils;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CardActionView;
import retrofit2.Call;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.CardRestful;

import java.util.HashMap;
import java.util.Map;

public class CardActionPresenter extends BasePresenter<CardActionView> {
	public static final int BIND_CARD_REQUEST = 1;
	public static final int AUTO_BIND_CARD_REQUEST = 2;
	/**
	 * bindCard sets this to the selected mall. autoBindCard sets it to the stored mall at request
	 * time, so its success is checked against that mall.
	 */
	public String mallCode;

	public CardActionPresenter(CardActionView view) {
		super(view);
	}

	@Override
	public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
		getBaseView().showError(errorMessage);
	}

	@Override
	public void onSuccess(int requestCode, BaseRestfulResultData data) {
		CardInfo cardInfo = (CardInfo) data;
		// The card is cached only for the stored mall: bindCard with mallCode "A" while "mallNo"
		// holds "B" skips this save but still updates the point and card number below, and an
		// empty mallCode always skips it.
		if (!TextUtils.isEmpty(mallCode) && mallCode.equals(BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", ""))) {
			BasePrefs.saveObject(BaseCommonLibApplication.getInstance(), "cardInfo", cardInfo);
		}

		// Point and card number are stored whatever the mall, overwriting the previous values.
		BasePrefs.saveInteger(BaseCommonLibApplication.getInstance(), "point", cardInfo.getAvailablePoint());
		BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "cardNumber", cardInfo.getCardNumber());

		getBaseView().showCardInfo(cardInfo);
	}

	public void bindCard(String phone, int idType, String idNumber, String mallCode) {
		this.mallCode = mallCode;
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("selectMallCode", mallCode);
		paramsMap.put("mobile", phone);
		paramsMap.put("idNumber", idNumber);
		// idType is sent as decimal text, e.g. 10 becomes "10".
		paramsMap.put("idType", String.valueOf(idType));
		CardRestful restful = createApi(CardRestful.class);
		Map<String, String> params = ApiRequestParams.buildSignedStringParams("v3/memberCard/bindCard", paramsMap);
		Call<ResultData<CardInfo>> call = restful.bindingCard(params);
		call.enqueue(new BaseCallback<>(BIND_CARD_REQUEST, this));
	}


	public void autoBindCard(String cardNumber) {
		// If no mall is stored, the "" default makes mallCode empty, so onSuccess will not cache
		// the card.
		this.mallCode = BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", "");
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("cardNumber", cardNumber);
		CardRestful restful = createApi(CardRestful.class);
		Map<String, String> params = ApiRequestParams.buildSignedStringParams("v1/memberCard/bindCardAuto", paramsMap);
		Call<ResultData<CardInfo>> call = restful.selectCard(params);
		call.enqueue(new BaseCallback<>(AUTO_BIND_CARD_REQUEST, this));
	}

}
