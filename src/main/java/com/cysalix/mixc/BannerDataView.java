package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;

import java.util.List;

/**
 * The older gift page as its home presenter sees it: banners, the gifts on sale, or the error.
 */
public interface BannerDataView extends IBaseView {

    void onBannersLoaded(List<AutoBannerModel> banners);

    void onGiftsLoaded(List<BaseGiftInfoResultData> gifts);

    void onError(String msg);
}
