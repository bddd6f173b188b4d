/*
 * Callbacks through which a presenter delivers home-screen banners, first-page and recommended
 * events, goods, or a failure message to the screen's view.
 */
package com.cysalix.mixc.fragment.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.mixchome.model.HomeGoodModel;

import java.util.List;

public interface IHomeBannerAndEventView extends IBaseView {
    void loadBannerDataSuccess(List<AutoBannerModel> autoBannerModels);

    void loadFirstPageEventDataSuccess(List<HomeEventModel> models);

    void loadRecommendsEventSuccess(List<HomeEventModel> models);

    void loadHomeDataFail(String errMsg);

    void loadGoodsSuccess(HomeGoodModel homeGoodModel);
}
