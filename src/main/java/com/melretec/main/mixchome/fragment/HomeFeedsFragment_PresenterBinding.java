/*
 * Creates a new HomeFeedsPresenter for the fragment and registers it as a lifecycle observer.
 * unBind removes that same instance before clearing the field, because removal needs the instance.
 */
package com.melretec.main.mixchome.fragment;

import com.melretec.main.mixchome.presenter.HomeFeedsPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class HomeFeedsFragment_PresenterBinding implements IObjectBinder<HomeFeedsFragment> {

    @Override
    public void bind(HomeFeedsFragment target) {
        target.homeFeedsPresenter = new HomeFeedsPresenter(target);
        target.getLifecycle().addObserver(target.homeFeedsPresenter);
    }

    @Override
    public void unBind(HomeFeedsFragment target) {
        target.getLifecycle().removeObserver(target.homeFeedsPresenter);
        target.homeFeedsPresenter = null;
    }
}
