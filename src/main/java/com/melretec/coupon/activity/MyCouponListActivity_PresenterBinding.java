/*
 * Wires up the coupon-list activity's two presenters. bind creates each presenter with the
 * activity, stores it in its field and registers it as a lifecycle observer. unBind removes each
 * observer before nulling the field it reads.
 */
package com.melretec.coupon.activity;

import com.melretec.coupon.presenter.MyCouponListMainPresenter;
import com.melretec.coupon.presenter.QRCodeScanPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class MyCouponListActivity_PresenterBinding implements IObjectBinder<MyCouponListActivity> {

    @Override
    public void bind(MyCouponListActivity activity) {
        activity.mainPresenter = new MyCouponListMainPresenter(activity);
        activity.getLifecycle().addObserver(activity.mainPresenter);
        activity.qrScanPresenter = new QRCodeScanPresenter(activity);
        activity.getLifecycle().addObserver(activity.qrScanPresenter);
    }

    @Override
    public void unBind(MyCouponListActivity activity) {
        // The order matters: the observer has to be removed while the field still holds the
        // reference.
        activity.getLifecycle().removeObserver(activity.mainPresenter);
        activity.mainPresenter = null;
        activity.getLifecycle().removeObserver(activity.qrScanPresenter);
        activity.qrScanPresenter = null;
    }
}
