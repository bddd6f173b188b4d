/*
 * Creates the activity's presenter with the activity as its view and registers it as a lifecycle
 * observer; unBind removes the observer and then clears the presenter field.
 */
package com.cysalix.mixc.ugc.activity.choose;

import com.cysalix.mixc.ugc.presenter.UGCMallListPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class ChooseMallActivity_PresenterBinding implements IObjectBinder<ChooseMallActivity> {
    @Override
    public void bind(final ChooseMallActivity presenterObject) {
        presenterObject.presenter = new UGCMallListPresenter(presenterObject);
        presenterObject.getLifecycle().addObserver(presenterObject.presenter);
    }

    @Override
    public void unBind(final ChooseMallActivity presenterObject) {
        presenterObject.getLifecycle().removeObserver(presenterObject.presenter);
        presenterObject.presenter = null;
    }
}
