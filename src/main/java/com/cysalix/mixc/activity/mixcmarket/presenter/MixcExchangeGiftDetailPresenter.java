/*
 * Loads one gift's details and places exchange orders for it. getGiftIno and exchangeGift each
 * enqueue a request tagged with its own id, and onSuccess and onFail use that id to tell the
 * replies apart. A detail reply updates the view and, when it carries an image-text description,
 * fills the view's HTML layout. An exchange reply notifies the view and then deducts the spent
 * coins through lessMixcCoin.
 */
package com.cysalix.mixc.activity.mixcmarket.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mixcmarket.view.IMixcExchangeGiftDetailView;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GiftExchangeRestful;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.restful.resultdata.GiftExchangeDetailResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MixcExchangeGiftDetailPresenter extends BasePresenter<IMixcExchangeGiftDetailView> {

    /**
     * These request ids are passed to BaseCallback and matched in onSuccess and onFail, so the two
     * must differ.
     */
    public static int R_GET_GIFT_INFO = 1;
    public static int R_EXCHANGE_GIFT = 2;

    public MixcExchangeGiftDetailPresenter(IMixcExchangeGiftDetailView baseView) {
        super(baseView);
    }

    public void getGiftIno(String gifId){
        HashMap<String, String> parmMap = new HashMap<String, String>();
        parmMap.put("giftId", gifId);
        GiftExchangeRestful giftExchangeRestful = createApiInterface(GiftExchangeRestful.class);
        Call<ResultData<GiftExchangeDetailResultData>> call = giftExchangeRestful.getGiftInfo(RequestParamsUtils.getRestfulBaseOption ("v1/gift/info",parmMap));
        call.enqueue(new BaseCallback(R_GET_GIFT_INFO,this));
    }

    public void exchangeGift(String giftId,int count){
        HashMap<String, String> parmMap = new HashMap<String, String>();
        parmMap.put("giftId", giftId);
        // The count is sent as text; for example, 3 becomes "3".
        parmMap.put("count", String.valueOf(count));
        GiftExchangeRestful giftExchangeRestful = createApiInterface(GiftExchangeRestful.class);
        Call<ResultData<ExchangeInfoResultData>> call = giftExchangeRestful.exchangeGift(RequestParamsUtils.getRestfulBaseOption ("v1/gift/info",parmMap));
        call.enqueue(new BaseCallback(R_EXCHANGE_GIFT,this));

    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        if (id==R_GET_GIFT_INFO){
            GiftExchangeDetailResultData giftExchangeDetailResultData = (GiftExchangeDetailResultData)baseResultData;

            getBaseView().updateView(giftExchangeDetailResultData);

            // The description is optional; without it, only updateView runs.
            if (giftExchangeDetailResultData.getImageTextDescription()!=null) {
                initHtmlTextLayout(giftExchangeDetailResultData.getImageTextDescription().getText(),
                        giftExchangeDetailResultData.getImageTextDescription().getImgList());
            }

        }else if (id==R_EXCHANGE_GIFT){
            ExchangeInfoResultData exchangeInfoResultData = (ExchangeInfoResultData)baseResultData;

            getBaseView().exchangeGiftSuccessful(exchangeInfoResultData);
            // This runs after the view has been told of success, using the coin amount from the
            // reply.
            lessMixcCoin(exchangeInfoResultData.getMixcCoin());

        }
    }

    /**
     * Does nothing if the text is empty or the view has no HTML layout. Otherwise it wires the
     * view's image-click listener, sets the text with its images, then applies the default colour
     * R.color.s_font2 and size 14.
     */
    private void initHtmlTextLayout(String imgText , List<ImageModel> images){
        if (!TextUtils.isEmpty(imgText)) {
            HtmlTextLayout htmlTextLayout = getBaseView().getHtmlTextLayout();
            if (htmlTextLayout != null) {
                htmlTextLayout.setOnHtmlImageViewClickListener(getBaseView().getOnHtmlImageViewCLickListener());
                htmlTextLayout.setHtmlText(imgText, images);

                //设置默认字体颜色
                htmlTextLayout.setCustomTextColor(R.color.s_font2);
                //设置默认字体大小
                htmlTextLayout.setCustomTextSize(14);
            }
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Any id other than R_GET_GIFT_INFO is treated as an exchange failure.
        if (id==R_GET_GIFT_INFO){
            getBaseView().onLoadDataFail(errorMsg);
        }else {
            getBaseView().exchangeGiftFail(errorMsg);
        }
    }
}
