/*
 * Creates the activity's GetCouponDetailPresenter and registers it as a lifecycle observer; unBind
 * removes the observer and nulls the field, which the activity's null checks guard against.
 */
package com.melretec.coupon.activity;

import com.melretec.coupon.presenter.GetCouponDetailPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class GetCouponDetailActivity_PresenterBinding implements IObjectBinder<GetCouponDetailActivity> {
    @Override
    public void bind(GetCouponDetailActivity target) {
        target.presenter = new GetCouponDetailPresenter(target);
        target.getLifecycle().addObserver(target.presenter);
    }

    @Override
    public void unBind(GetCouponDetailActivity target) {
        target.getLifecycle().removeObserver(target.presenter);
        target.presenter = null;
    }
}
