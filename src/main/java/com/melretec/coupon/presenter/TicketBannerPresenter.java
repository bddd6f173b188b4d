/*
 * Loads the banners for a position and hands them to the banner view. loadBanners sends the
 * request, onSuccess converts each returned banner into an auto-scroll model in the shared
 * bannerList, and an empty result, an empty list or a failure all end in onBannersLoadFail. None
 * of the callbacks check the request code.
 */
package com.melretec.coupon.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.BannerView;
import retrofit2.Call;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.coupon.restful.BannerRestful;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * restful presenter：headBanner相关的presenter
 */
public class TicketBannerPresenter extends BasePresenter<BannerView> {

    /**
     * Reused on every response, and the view receives this same list instance.
     */
    public List<AutoBannerModel> bannerList = new ArrayList<>();

    public Call bannerCall;

    public TicketBannerPresenter(BannerView view) {
        super(view);
    }

    @Override
    public void onEmpty(int requestCode) {
        // An empty response reports failure with an empty message, the same as a success with no
        // banners.
        getBaseView().onBannersLoadFail("");
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().onBannersLoadFail(errorMsg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        List<BannerModel> list = ((BaseRestfulListResultData<BannerModel>) data).getList();
        // Clearing first drops banners from an earlier response even when the new list is empty.
        bannerList.clear();
        if (list != null && list.size() > 0) {
            for (BannerModel model : list) {
                AutoBannerModel autoModel = model.transforToAutBannerModel(model);
                bannerList.add(autoModel);
            }
        }
        boolean hasBanners = bannerList != null & bannerList.size() > 0;
        // With no converted banners the view gets the same empty-message failure as onEmpty.
        if (hasBanners) {
            ((BannerView) getBaseView()).onBannersLoaded(bannerList);
        } else {
            getBaseView().onBannersLoadFail("");
        }
    }

    /**
     * Requests the banner list for one position number, sent as a string parameter.
     */
    public void loadBanners(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("position", String.valueOf(position));
        Map<String, String> params = getProtocolParams("v1/banner", map);
        bannerCall = createApi(BannerRestful.class).getBannerList(params);

        // The callback carries no request code, which matches the callbacks above ignoring it.
        bannerCall.enqueue(new BaseCallback<>(this));
    }

}
