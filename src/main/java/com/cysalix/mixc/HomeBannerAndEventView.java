package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.restful.resultdata.HomePageResultData;

/**
 * View of the classic home page presenter: home data (cached or from the network), the buoy image
 * and load failure.
 */
public interface HomeBannerAndEventView extends IBaseView {
    SimpleDraweeView getBuoyImageView();

    void showHomeData(HomePageResultData homePageResultData, boolean isNet);

    void showHomeDataError(String errorMessage);
}
