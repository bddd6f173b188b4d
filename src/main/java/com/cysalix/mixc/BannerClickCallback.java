package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;

import java.util.List;

/**
 * A page with a banner block: the banners to show, or why there are none (the block is hidden).
 */
public interface BannerClickCallback extends IBaseView {
    void showBanners(List<AutoBannerModel> banners);

    void hideBanners(String errMsg);
}
