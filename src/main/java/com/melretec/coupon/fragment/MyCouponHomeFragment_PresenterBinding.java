/*
 * Creates the MyCouponListMainPresenter for a MyCouponHomeFragment and registers it as a lifecycle
 * observer. unBind removes the observer before clearing the field, because clearing it first would
 * pass null to removeObserver.
 */
package com.melretec.coupon.fragment;

import com.melretec.router.annotation.provider.IObjectBinder;

public final class MyCouponHomeFragment_PresenterBinding implements IObjectBinder<com.melretec.coupon.fragment.MyCouponHomeFragment> {
        public void bind(com.melretec.coupon.fragment.MyCouponHomeFragment binderObject) {
                binderObject.presenter= new com.melretec.coupon.presenter.MyCouponListMainPresenter(binderObject);
                binderObject.getLifecycle().addObserver(binderObject.presenter);
        }

        public void unBind(com.melretec.coupon.fragment.MyCouponHomeFragment binderObject) {
                binderObject.getLifecycle().removeObserver(binderObject.presenter);
                binderObject.presenter = null;
                }
}
