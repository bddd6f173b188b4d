/*
 * Binds and unbinds the address presenter of the order-confirm activity: bind creates a
 * DefaultAddressInfoPresenter for the activity and registers it as a lifecycle observer, and
 * unBind removes that observer before clearing the field, so the two calls must come in pairs.
 */
package com.melretec.groupbuy.activity;

import com.melretec.groupbuy.presenter.DefaultAddressInfoPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class GPOrderConfirmActivity_PresenterBinding implements IObjectBinder<GPOrderConfirmActivity> {
    @Override
    public void bind(GPOrderConfirmActivity activity) {
        activity.addressPresenter = new DefaultAddressInfoPresenter(activity);
        activity.getLifecycle().addObserver(activity.addressPresenter);
    }

    @Override
    public void unBind(GPOrderConfirmActivity activity) {
        activity.getLifecycle().removeObserver(activity.addressPresenter);
        activity.addressPresenter = null;
    }
}
