/*
 * Connects a MixcMainFragment to a new MixcMainPresenter and ties the presenter to the fragment's
 * lifecycle; unBind removes the observer before clearing the field, so the same instance is
 * detached.
 */
package com.melretec.main.activity.main;

import com.melretec.main.activity.main.presenter.MixcMainPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class MixcMainFragment_PresenterBinding implements IObjectBinder<MixcMainFragment> {

    @Override
    public void bind(MixcMainFragment target) {
        target.mPresenter = new MixcMainPresenter(target);
        target.getLifecycle().addObserver(target.mPresenter);
    }

    @Override
    public void unBind(MixcMainFragment target) {
        target.getLifecycle().removeObserver(target.mPresenter);
        target.mPresenter = null;
    }
}
