/*
 * Wires UGCBrandDetailActivity's detailInfoPresenter. bind creates it with the activity and
 * registers it as a lifecycle observer; unBind removes that observer before clearing the field, so
 * each bind needs a matching unBind.
 */
package com.cysalix.mixc.ugc.activity;

import com.cysalix.mixc.ugc.presenter.UGCBrandDetailInfoPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class UGCBrandDetailActivity_PresenterBinding implements IObjectBinder<UGCBrandDetailActivity> {

    @Override
    public void bind(UGCBrandDetailActivity instance) {
        instance.detailInfoPresenter = new UGCBrandDetailInfoPresenter(instance);
        instance.getLifecycle().addObserver(instance.detailInfoPresenter);
    }

    @Override
    public void unBind(UGCBrandDetailActivity instance) {
        instance.getLifecycle().removeObserver(instance.detailInfoPresenter);
        instance.detailInfoPresenter = null;
    }

}
