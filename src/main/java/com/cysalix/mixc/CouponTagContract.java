package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.coupon.model.CouponTagModel;

import java.util.List;

/**
 * Coupon-centre tags: the page that shows them and the request that loads them.
 */
public interface CouponTagContract {
    interface View extends IBaseView {
        void onTagsLoaded(List<CouponTagModel> tags);
    }

    interface Model {
        void loadCouponTags(String dictType, LoadCallback<List<CouponTagModel>> callback);
    }
}
