/*
 * Extends IBaseView with calls to show a toast message, a list of banner models, and separate gift
 * and recommendation lists.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.melretec.main.model.MixcMarketHomeGiftModel;

import java.util.List;

public interface MarketHomeView extends IBaseView {
    void toast(String message);
    void showBanner(List<AutoBannerModel> modelList);
    void showGift(List<MixcMarketHomeGiftModel> modelList);
    void showRecommend(List<MixcMarketHomeGiftModel> modelList);
}
