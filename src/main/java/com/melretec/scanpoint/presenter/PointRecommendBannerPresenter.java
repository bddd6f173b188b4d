/*
 * Fetches the banners shown at the top of the screen after points are earned, using one of two
 * loaders. loadBannerList queries v1/banner by position, and the presenter's own onSuccess,
 * onEmpty and onFail overrides take the reply. loadPointSuccessBanner posts a gateway method with
 * a location, and an anonymous callback handles that reply. Both success paths end in
 * updateBanners, which turns the BannerModel items into AutoBannerModel items in the shared
 * banners list and tells the view to show or hide them.
 */
package com.melretec.scanpoint.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.BannerClickCallback;
import retrofit2.Call;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.scanpoint.restful.BannerRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 般掏券扫码获取积分成功顶部Banner
 */
public class PointRecommendBannerPresenter extends BasePresenter<BannerClickCallback> {
    /**
     * Keeps the last non-empty converted result, so a later null or empty reply to updateBanners
     * shows these same banners again.
     */
    public List<AutoBannerModel> banners = new ArrayList<>();

    /**
     * Holds only the call made by loadBannerList; the gateway loader keeps no reference to its
     * call.
     */
    public Call bannerRequest;
    public PointRecommendBannerPresenter(BannerClickCallback baseView) {
        super(baseView);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The cast relies on getBannerList, whose reply type is a BaseRestfulListResultData, being
        // the only request with this presenter as its callback.
        BaseRestfulListResultData result = (BaseRestfulListResultData) data;

        List<BannerModel> bannerModels = result.getList();
        updateBanners(bannerModels);
    }

    /**
     * Both loaders end here. Null or empty input keeps the old list; the old list is shown again
     * if it is non-empty, otherwise hideBanners is called.
     */
    public final void updateBanners(List<BannerModel> bannerModels) {
        if (bannerModels != null && bannerModels.size() > 0){
            // Replaces rather than appends: with 3 old banners and 2 new models, the list ends
            // with 2.
            banners.clear();
            for (BannerModel banner : bannerModels) {
                AutoBannerModel autoBannerModel = banner.transforToAutBannerModel(banner);
                banners.add(autoBannerModel);
            }
        }
        // Tests the stored list, not the input, so earlier banners count here.
        if (banners != null & banners.size() > 0){
            getBaseView().showBanners(banners);
        } else {
            getBaseView().hideBanners("");
        }
    }

    @Override
    public void onEmpty(int requestCode) {
        // Hides even when banners still holds earlier items, unlike an empty list passed to
        // updateBanners.
        getBaseView().hideBanners("");
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode,
                       String errorMessage) {
        // Passes the server message on, while the gateway loader's failure passes "".
        getBaseView().hideBanners(errorMessage);
    }


    public void loadBannerList(int type){

        Map<String, String> paramsMap = new HashMap<>();
        // The position is sent as its decimal string, e.g. type 3 becomes "3".
        paramsMap.put("position", String.valueOf(type));
        String protocolName = "v1/banner";

        bannerRequest =
                createApi(BannerRestful.class).getBannerList(getProtocolParams(protocolName, paramsMap));

        bannerRequest.enqueue(new BaseCallback(this));
    }

    /**
     * 积分获得成功banner新的接口
     */
    public void loadPointSuccessBanner(String location) {
        // The gateway call names its backend method here and carries the location in the body
        // parameters built by buildRequestParams.
        String methodName = "mixc.app.questionnaireBanner";
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("location", location);
        createApi(BannerRestful.class)
                .getPointSuccessBanner(ApiRequestParams.buildRequestParams(methodName, bodyParams))
                .enqueue(new MixcBaseCallback<List<BannerModel>>() {
                    @Override
                    public void onSuccess(List<BannerModel> bannerModels) {
                        updateBanners(bannerModels);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                        getBaseView().hideBanners("");
                    }
                });
    }
}
