/*
 * bind creates the fragment's tag presenter and adds it as a lifecycle observer; unBind removes
 * that observer and then clears the field, so it expects an earlier bind.
 */
package com.melretec.coupon.fragment;

import com.melretec.coupon.presenter.CouponCenterTagPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class CouponCenterFragment_PresenterBinding implements IObjectBinder<CouponCenterFragment>{

    @Override
    public void bind(CouponCenterFragment instance) {
        instance.tagPresenter = new CouponCenterTagPresenter(instance);
        instance.getLifecycle().addObserver(instance.tagPresenter);
    }

    @Override
    public void unBind(CouponCenterFragment instance) {
        instance.getLifecycle().removeObserver(instance.tagPresenter);
        instance.tagPresenter = null;
    }
}
