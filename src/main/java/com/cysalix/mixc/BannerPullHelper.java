package com.cysalix.mixc;

import com.cysalix.lib.view.autoscrollbannerview.EnhanceAutoScrollBannerView;
import com.melretec.basecommonlib.view.PullRefreshLayout;

/**
 * Pull state of the home banner card while it is stretched: past the full height the pull
 * refreshes, past the hint height the hint shows, below it nothing shows.
 */
public class BannerPullHelper {

    public static void updatePullState(int holderHeight, int defaultHeight, PullRefreshLayout refreshLayout,
                                       EnhanceAutoScrollBannerView bannerView, int showStateHeight, int fullHeight) {
        if (refreshLayout == null || holderHeight <= defaultHeight) {
            return;
        }
        if (holderHeight >= fullHeight) {
            refreshLayout.setState(PullRefreshLayout.STATE_RELEASE_TO_REFRESH);
        } else if (holderHeight >= showStateHeight) {
            refreshLayout.setState(PullRefreshLayout.STATE_HINT_NORMAL);
        } else {
            refreshLayout.setState(PullRefreshLayout.STATE_NORMAL);
        }
    }
}
