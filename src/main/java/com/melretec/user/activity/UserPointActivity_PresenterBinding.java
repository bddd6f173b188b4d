/*
 * Creates the activity's UserPointPresenter and registers it as a lifecycle observer, and undoes
 * both; unBind removes the observer before clearing the only field that refers to it.
 */
package com.melretec.user.activity;

import com.melretec.router.annotation.provider.IObjectBinder;
import com.melretec.user.presenter.UserPointPresenter;

public final class UserPointActivity_PresenterBinding implements IObjectBinder<UserPointActivity> {

    @Override
    public void bind(UserPointActivity target) {
        target.userPointPresenter = new UserPointPresenter(target);
        target.getLifecycle().addObserver(target.userPointPresenter);
    }

    @Override
    public void unBind(UserPointActivity target) {
        target.getLifecycle().removeObserver(target.userPointPresenter);
        target.userPointPresenter = null;
    }

}
