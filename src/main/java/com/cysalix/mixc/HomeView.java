/*
 * Callbacks the home screen provides: show icon and recommendation models, react to banner taps,
 * expose the page data and signal that a refresh has finished.
 */
package com.cysalix.mixc;

import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.melretec.main.model.HomeIconModel;
import com.melretec.main.model.HomeRecommendModel;
import com.melretec.main.restful.resultdata.HomePageResultData;

public interface HomeView {
    void showIcons(HomeIconModel iconModel);
    void showRecommend(HomeRecommendModel recommendModel);
    void onBannerClicked(AutoBannerModel model);
    HomePageResultData getData();
    void onRefreshFinished();

}
