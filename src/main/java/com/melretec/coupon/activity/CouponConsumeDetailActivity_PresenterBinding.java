/*
 * Creates the activity's CouponConsumeDetailPresenter and adds it as an observer of the activity
 * lifecycle; unBind removes that observer before clearing the field, since removeObserver reads
 * the field.
 */
package com.melretec.coupon.activity;

import com.melretec.coupon.presenter.CouponConsumeDetailPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class CouponConsumeDetailActivity_PresenterBinding implements IObjectBinder<CouponConsumeDetailActivity> {

    @Override
    public void bind(CouponConsumeDetailActivity target) {
        target.presenter = new CouponConsumeDetailPresenter(target);
        target.getLifecycle().addObserver(target.presenter);
    }

    @Override
    public void unBind(CouponConsumeDetailActivity target) {
        target.getLifecycle().removeObserver(target.presenter);
        target.presenter = null;
    }
}
