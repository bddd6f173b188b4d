/*
 * Contract that MixcMarketPresenter drives: it takes converted banners, sale and recommended gift
 * lists from the network or the cache, and the message when the network load fails.
 */
package com.cysalix.mixc.fragment.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.melretec.basecommonlib.model.MixcMarketHomeGiftModel;

import java.util.List;

public interface IMixcMarketView extends IBaseView {
    void loadBannerDataSuccess(List<AutoBannerModel> autoBannerModels);

    void loadFirstPageGiftSaleDataSuccess(List<MixcMarketHomeGiftModel> models);

    void loadRecommendsGiftSuccess(List<MixcMarketHomeGiftModel> models);

    void loadMixcMarketHomeDataFail(String message);
}
