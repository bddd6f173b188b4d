/*
 * bind builds a presenter around the given activity and registers it as a lifecycle observer of
 * that activity; unBind removes that observer and nulls the field.
 */
package com.melretec.coupon.activity;

import com.melretec.coupon.presenter.CouponConsumeHtmlContentPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class CouponConsumeHtmlContentActivity_PresenterBinding implements IObjectBinder {

    @Override
    public void bind(Object t) {
        bindPresenter((CouponConsumeHtmlContentActivity) t);
    }

    @Override
    public void unBind(Object t) {
        unbindPresenter((CouponConsumeHtmlContentActivity) t);
    }

    public void bindPresenter(CouponConsumeHtmlContentActivity source) {
        source.presenter = new CouponConsumeHtmlContentPresenter(source);
        source.getLifecycle().addObserver(source.presenter);
    }

    public void unbindPresenter(CouponConsumeHtmlContentActivity source) {
        // Removal must come before the field is nulled, because the observer to remove is read
        // from that field.
        source.getLifecycle().b(source.presenter);
        source.presenter = null;
    }
}
