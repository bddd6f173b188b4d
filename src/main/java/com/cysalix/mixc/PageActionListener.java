package com.cysalix.mixc;

import com.melretec.basecommonlib.model.BannerModel;

/**
 * What the AR coupon draw's dialogs ask of their page: look at the draw state again, go back to
 * capturing, open a banner, or tell of a failure or a chosen tab.
 */
public interface PageActionListener {

    void onRefresh();

    void resumeCapture();

    void openBannerPage(BannerModel banner);

    void onDismiss();

    void onFail(String msg);

    void onPageChanged(int page);
}
