/*
 * Presenter that sends the bind-card and auto-select-card requests. When either succeeds, it
 * caches the returned card, its available points and its number in Prefs and then tells the view.
 * Both requests share one onSuccess and one onFail, so a select result also reaches
 * bindingCardSuccessful.
 */
package com.cysalix.mixc.activity.card.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.card.view.ICardActionView;
import com.cysalix.mixc.model.CardInfo;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.CardRestful;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CardActionPresenter extends BasePresenter<ICardActionView> {

    /**
     * Request ids handed to BaseCallback and returned as id in onSuccess and onFail; neither
     * handler branches on them.
     */
    public static final int CARD_BINDING = 1;
    public static final int CARD_SELECT = 2;

    public CardActionPresenter(ICardActionView baseView) {
        super(baseView);
    }

    /**
     * 绑定会员卡
     * @param phoneNumber
     * @param cardNumber
     */
    public void bindingCard(String phoneNumber, String cardNumber) {
        // The bind request sends the mall number, the mobile number and the card number.
        Map<String, String> params = new HashMap();
        params.put("mallNo", getMallNo());
        params.put("mobile", phoneNumber);
        params.put("cardNumber", cardNumber);

        Call<ResultData<CardInfo>> call = createApiInterface(CardRestful.class)
                .bindingCard(RequestParamsUtils.getRestfulBaseOption("v1/memberCard/bindCard", params));

        call.enqueue(new BaseCallback<CardInfo>(CARD_BINDING, this));
    }

    /**
     * 选择一张卡 默认绑定
     * @param cardNumber
     */
    public void selectCard(String cardNumber) {
        // The auto-bind request sends only the card number.
        Map<String, String> params = new HashMap();
        params.put("cardNumber", cardNumber);
        Call<ResultData<CardInfo>> call = createApiInterface(CardRestful.class)
                .selectCard(RequestParamsUtils.getRestfulBaseOption("v1/memberCard/bindCardAuto", params));

        call.enqueue(new BaseCallback<CardInfo>(CARD_SELECT, this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // The cast matches the CardInfo result type declared by both calls.
        CardInfo cardInfo = (CardInfo) baseResultData;
        // The card is stored under the keys cardInfo, point and cardNumber before the view is
        // called, so the view already sees the saved values.
        Prefs.saveObject(MixcApplication.getInstance(), "cardInfo", cardInfo);
        Prefs.savaInteger(MixcApplication.getInstance(), "point", cardInfo.getAvailablePoint());//积分
        Prefs.savaString(MixcApplication.getInstance(), "cardNumber", cardInfo.getCardNumber());

        getBaseView().bindingCardSuccessful((CardInfo) baseResultData);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // A failure from either request passes only the message text to the view.
        getBaseView().bindingCardFail(errorMsg);
    }
}
