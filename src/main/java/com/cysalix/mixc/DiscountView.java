package com.cysalix.mixc;

import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

import java.util.List;

/**
 * The discount goods list as its presenter drives it: the banners, each page of goods, whether more
 * pages follow, the empty state and the shopping-cart count badge.
 */
public interface DiscountView extends IBaseView {
    void showBanners(List<BannerModel> banners);

    void loadDataComplete(List<GroupPurchaseGoodModel> goods);

    void loadDataEmpty();

    void setLoadMoreEnable(boolean enable);

    TextView getCartCountView();
}
