package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.coupon.model.HomepageCouponListItemModel;

/**
 * The home page's coupon list: its coupons, and the tag tabs once they are loaded.
 */
public interface HomepageCouponView extends IListView<HomepageCouponListItemModel, BaseRestfulListResultData> {
    void onTabTagsLoaded();

    void addCoupon(HomepageCouponListItemModel model);

    void showError(String error);
}
