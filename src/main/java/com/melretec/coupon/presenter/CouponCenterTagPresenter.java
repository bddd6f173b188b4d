/*
 * Presenter that asks a CouponTagPresenter to load coupon tags for a given model string. It passes
 * a non-empty result to the view through onTagsLoaded.
 */
package com.melretec.coupon.presenter;

import android.util.Log;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.CouponTagContract;
import com.cysalix.mixc.CouponTagPresenter;
import com.cysalix.mixc.LoadCallback;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.coupon.model.CouponTagModel;

import java.util.List;

public class CouponCenterTagPresenter extends BaseMvpPresenter<CouponTagContract.View> {

    public CouponTagPresenter couponTagService = new CouponTagPresenter();

    public CouponCenterTagPresenter(CouponTagContract.View view) {
        super(view);
    }

    @Override
    public void onPageDestroy() {
        // Only logs at error level under the tag couponCenterPresenter.
        Log.e("couponCenterPresenter", "onPageDestory");
    }

    public void loadCouponTags(String model) {
        couponTagService.loadCouponTags(model, new LoadCallback<List<CouponTagModel>>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errMsg) {

            }

            @Override
            public void loadDataSuccess(List<CouponTagModel> couponTagList) {
                // A null or empty list is ignored the same way, so onTagsLoaded only ever receives
                // at least one tag.
                if (couponTagList != null && couponTagList.size() > 0) {
                    getBaseView().onTagsLoaded(couponTagList);
                }
            }
        });
    }
}
