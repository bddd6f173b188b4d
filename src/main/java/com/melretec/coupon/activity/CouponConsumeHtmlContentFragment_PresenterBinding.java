/*
 * The same binding for CouponConsumeHtmlContentFragment: bind creates its presenter and adds it to
 * the fragment lifecycle, and unBind removes that observer first, then clears the field it reads.
 */
package com.melretec.coupon.activity;

import com.melretec.coupon.presenter.CouponConsumeHtmlContentPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class CouponConsumeHtmlContentFragment_PresenterBinding implements IObjectBinder<CouponConsumeHtmlContentFragment> {

    @Override
    public void bind(CouponConsumeHtmlContentFragment target) {
        target.presenter = new CouponConsumeHtmlContentPresenter(target);
        target.getLifecycle().addObserver(target.presenter);
    }

    @Override
    public void unBind(CouponConsumeHtmlContentFragment target) {
        target.getLifecycle().removeObserver(target.presenter);
        target.presenter = null;
    }
}
