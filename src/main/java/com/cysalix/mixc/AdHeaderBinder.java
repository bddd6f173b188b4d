package com.cysalix.mixc;

import com.cysalix.lib.BaseLibApplication;
import com.melretec.basecommonlib.model.AdModel;
import com.melretec.main.R;
import com.melretec.main.fragment.homeview.HomeRefreshHeader;

/**
 * Puts the pull-down ad of the home page into the refresh header and reports that it was shown.
 */
public class AdHeaderBinder {

    public void bind(HomeRefreshHeader header, AdModel adModel) {
        header.setHomePageAdModel(adModel);
        EventTracker.trackExposure(BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_home),
                adModel.getAdName(),
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_home_two_ad),
                adModel.getAdUrl(), 1);
    }
}
