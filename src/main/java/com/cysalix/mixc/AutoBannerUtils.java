/*
 * Final generic class, bounded to banner models, with one static method that takes a banner click
 * listener, a banner model and a position.
 */
package com.cysalix.mixc;

import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;

/**
 * @Filename AutoBannerUtils
 */
public final class AutoBannerUtils<T extends AutoBannerModel> {

    public static void notifyBannerClick(AutoScrollBannerView.AutoScrollBannerClickListener autoScrollBannerClickListener, AutoBannerModel autoBannerModel, int position) {
    }
}
