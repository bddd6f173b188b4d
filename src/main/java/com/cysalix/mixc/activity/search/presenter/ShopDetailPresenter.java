/*
 * Fetches one shop's detail by id and hands it to an IShopDetailView. loadShopDetailInfo queues
 * the request with this presenter as the callback. onSuccess then pushes the shop info and event
 * list to the view and, when a text-and-image description is present, fills the view's
 * HtmlTextLayout with it. A failure passes only the error message to the view.
 */
package com.cysalix.mixc.activity.search.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.search.view.IShopDetailView;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.ShopRestful;
import com.cysalix.mixc.restful.resultdata.ShopDetailResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 店铺详情的Presenter
 */

public class ShopDetailPresenter extends BasePresenter<IShopDetailView> {

    public ShopDetailPresenter(IShopDetailView baseView) {
        super(baseView);
    }

    public void loadShopDetailInfo(String mId) {
        // mId is passed to shopDetail together with the v1/merchant/{shopId} path template and an
        // empty parameter map.
        Call<ResultData<ShopDetailResultData>> call = createApiInterface(ShopRestful.class).shopDetail(mId,
                RequestParamsUtils.getRestfulBaseOption("v1/merchant/{shopId}", new HashMap<String, String>()));
        call.enqueue(new BaseCallback<ResultData<ShopDetailResultData>>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        ShopDetailResultData resultData = (ShopDetailResultData) baseResultData;
        // Info and events are pushed before the description step, so they reach the view even when
        // no description exists.
        getBaseView().updateShopInfo(resultData);
        getBaseView().updateShopEvent(resultData.getEventList());
        // A null description skips the HTML step entirely, leaving the layout as it was.
        if (resultData.getImageTextDescription() != null) {
            initHtmlTextLayout(resultData.getImageTextDescription().getText(), resultData.getImageTextDescription().getImgList());
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // errorType and errorCode are not forwarded.
        getBaseView().loadShopDetailInfoFail(errorMsg);
    }

    /**
     * 初始化简介文字
     *
     * @param text          文本
     * @param imageTextList 图片
     */
    private void initHtmlTextLayout(String text, List<ImageModel> imageTextList) {
        // Null or empty text leaves the layout untouched, even when the image list has entries.
        if (!TextUtils.isEmpty(text)) {
            HtmlTextLayout htmlTextLayout = getBaseView().getHtmlTextLayout();
            // If the view returns no layout, the description is silently not shown.
            if (htmlTextLayout != null) {
                htmlTextLayout.setOnHtmlImageViewClickListener(getBaseView().getOnHtmlImageViewCLickListener());
                htmlTextLayout.setHtmlText(text, imageTextList);
                htmlTextLayout.setCustomTextColor(R.color.s_font2);
                // The text colour and the 14.0F size are applied after the HTML text has been set.
                htmlTextLayout.setCustomTextSize(14.0F);
            }
        }
    }


}
