/*
 * Loads the gift-exchange home data over REST and passes it to a BannerDataView. loadHomeData
 * builds optional query parameters, keeps the call in homeCall and enqueues it with this presenter
 * handed to BaseCallback. The onSuccess and onFail overrides take the outcome: a success converts
 * the banners for onBannersLoaded and forwards the gift list to onGiftsLoaded, while a failure
 * passes only the error message to onError.
 */
package com.melretec.mixcmarket.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.BannerDataView;
import retrofit2.Call;
import com.melretec.basecommonlib.database.helper.ModuleModelDaoHelper;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcmarket.restful.GiftExchangeRestful;
import com.melretec.mixcmarket.restful.resultdata.MixcMarketHomeResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  兑换有礼页面逻辑处理
 */
public class MixcExchangeHomePresenter extends BasePresenter<BannerDataView> {

    /**
     * Holds the latest home request; each loadHomeData call replaces it.
     */
    public Call<ResultData<MixcMarketHomeResultData>> homeCall;

    public MixcExchangeHomePresenter(BannerDataView view) {
        super(view);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode,
            String errorMessage) {
        getBaseView().onError(errorMessage);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData baseRestfulResultData) {
        // Unchecked cast: the parsed body must be a MixcMarketHomeResultData, or a
        // ClassCastException is thrown here.
        MixcMarketHomeResultData data = (MixcMarketHomeResultData) baseRestfulResultData;
        // Banners go first, but a null banner list only skips that step, so onGiftsLoaded still
        // runs.
        showBanners(data.getBanners());
        getBaseView().onGiftsLoaded(data.getGiftSale());
    }

    /**
     * 获取模块列表
     */
    public List<ModuleModel> getModules() {
        return ModuleModelDaoHelper.newInstance().getModuleListById(1, true);
    }

    public void loadHomeData(String cateId, String orderType){
        final HashMap<String, String> params = new HashMap<String, String>();
        // An empty or null value leaves the key out rather than sending it blank, so cateId ""
        // with orderType "2" sends only pointOrder=2.
        if (!TextUtils.isEmpty(cateId)){
            params.put("giftType", cateId);
        }
        if (!TextUtils.isEmpty(orderType)){
            params.put("pointOrder", orderType);
        }
        // The path string given to getProtocolParams is the same as the @GET path of
        // getMixcMarketHomeData.
        homeCall = createApi(GiftExchangeRestful.class).getMixcMarketHomeData(
                getProtocolParams("v2/gift/homeList", params));
        homeCall.enqueue(new BaseCallback<ResultData<MixcMarketHomeResultData>>(this));
    }

    /**
     * 转换并展示 banner 数据
     */
    public final void showBanners(List<BannerModel> banners) {
        // A null list produces no view callback at all, while an empty list still calls
        // onBannersLoaded with an empty list.
        if(banners != null){
            List<AutoBannerModel> mBanners = new ArrayList<>();
            for(BannerModel model : banners){
                // Each BannerModel is passed to its own conversion method, and input order is kept
                // in the output.
                AutoBannerModel autoModel = model.transforToAutBannerModel(model);
                mBanners.add(autoModel);
            }
            getBaseView().onBannersLoaded(mBanners);
        }
    }
}
