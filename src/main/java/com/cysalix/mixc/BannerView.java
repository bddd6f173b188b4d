package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;

import java.util.List;

/**
 * A page that shows the banners TicketBannerPresenter loads.
 */
public interface BannerView extends IBaseView {
    void onBannersLoaded(List<AutoBannerModel> list);

    void onBannersLoadFail(String msg);
}
