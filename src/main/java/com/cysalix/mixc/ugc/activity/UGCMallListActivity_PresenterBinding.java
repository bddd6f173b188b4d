/*
 * Creates the mall list presenter on bind and adds it to the activity's lifecycle observers;
 * unbind removes that observer and clears the field, so it must follow bind.
 */
package com.cysalix.mixc.ugc.activity;

import com.cysalix.mixc.ugc.presenter.UGCMallListPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class UGCMallListActivity_PresenterBinding implements IObjectBinder<UGCMallListActivity> {

    @Override
    public void bind(UGCMallListActivity target) {
        target.presenter = new UGCMallListPresenter(target);
        target.getLifecycle().addObserver(target.presenter);
    }

    @Override
    public void unBind(UGCMallListActivity target) {
        target.getLifecycle().removeObserver(target.presenter);
        target.presenter = null;
    }
}
