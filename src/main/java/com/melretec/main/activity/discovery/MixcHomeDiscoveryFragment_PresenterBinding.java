/*
 * Attaches and detaches the fragment's presenter. bind creates it and registers it as a lifecycle
 * observer. unBind removes the observer before clearing the field, because removal needs the same
 * instance.
 */
package com.melretec.main.activity.discovery;

import com.melretec.main.activity.discovery.presenter.MixcDiscoveryPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class MixcHomeDiscoveryFragment_PresenterBinding implements IObjectBinder<MixcHomeDiscoveryFragment> {
    @Override
    public void bind(MixcHomeDiscoveryFragment target) {
        target.presenter = new MixcDiscoveryPresenter(target);
        target.getLifecycle().addObserver(target.presenter);

    }

    @Override
    public void unBind(MixcHomeDiscoveryFragment target) {
        target.getLifecycle().removeObserver(target.presenter);
        target.presenter = null;

    }
}
