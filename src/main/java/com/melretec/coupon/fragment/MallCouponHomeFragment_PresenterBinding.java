/*
 * Creates a MyCouponListMainPresenter for the fragment, stores it in the fragment's presenter
 * field and registers it as a lifecycle observer; unBind removes the observer first and then
 * clears the field.
 */
package com.melretec.coupon.fragment;

import com.melretec.coupon.presenter.MyCouponListMainPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

/**
 * * 绑定类.
 * * {@link MyCouponListMainPresenter}会被绑定到{@link MallCouponHomeFragment}的生命周期.
 */
public final class MallCouponHomeFragment_PresenterBinding implements IObjectBinder<MallCouponHomeFragment> {

    /**
     * * 将使用{@link com.melretec.router.annotation.annotation.BindPresenter @BindPresenter}注释过的字段绑定到给定的fragment.
     *
     * @param object 需要进行绑定的 {@link MallCouponHomeFragment}
     */
    @Override
    public void bind(MallCouponHomeFragment object) {
        object.presenter = new com.melretec.coupon.presenter.MyCouponListMainPresenter(object);
        object.getLifecycle().addObserver(object.presenter);
    }

    /**
     * * 将使用{@link com.melretec.router.annotation.annotation.BindPresenter @BindPresenter}注释过的字段从给定的fragment解除绑定.
     *
     * @param object 需要解除绑定的 {@link MallCouponHomeFragment}
     */
    @Override
    public void unBind(MallCouponHomeFragment object) {
        // Must run before the field is nulled, since removal needs the same presenter instance.
        object.getLifecycle().removeObserver(object.presenter);
        object.presenter = null;
    }
}
