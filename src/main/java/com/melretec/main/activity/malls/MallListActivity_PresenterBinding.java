/*
 * Attaches a MallListPresenter to a MallListActivity: bind creates the presenter with the activity
 * as its view and registers it as a lifecycle observer, and unBind removes that observer before
 * clearing the field, since removal needs the same instance.
 */
package com.melretec.main.activity.malls;

import com.melretec.main.activity.malls.presenter.MallListPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class MallListActivity_PresenterBinding implements IObjectBinder<MallListActivity> {

    public MallListActivity_PresenterBinding() {
    }

    @Override
    public void bind(final MallListActivity owner) {
        owner.presenter = new MallListPresenter(owner);
        owner.getLifecycle().addObserver(owner.presenter);
    }

    @Override
    public void unBind(final MallListActivity owner) {
        owner.getLifecycle().removeObserver(owner.presenter);
        owner.presenter = null;
    }
}
