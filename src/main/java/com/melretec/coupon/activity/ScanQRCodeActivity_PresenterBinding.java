/*
 * Creates the scan activity's detail presenter, stores it in mDetailPresenter and registers it as
 * a lifecycle observer. unBind removes that observer before nulling the field.
 */
package com.melretec.coupon.activity;

import com.melretec.coupon.presenter.QRCodeDetailPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class ScanQRCodeActivity_PresenterBinding implements IObjectBinder<ScanQRCodeActivity> {

    @Override
    public void bind(ScanQRCodeActivity activity) {
        activity.mDetailPresenter = new QRCodeDetailPresenter(activity);
        activity.getLifecycle().addObserver(activity.mDetailPresenter);
    }

    @Override
    public void unBind(ScanQRCodeActivity activity) {
        activity.getLifecycle().removeObserver(activity.mDetailPresenter);
        activity.mDetailPresenter = null;
    }
}
