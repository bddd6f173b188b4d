/*
 * Creates the FollowUGCConfigPresenter with the fragment as its view, stores it in the fragment's
 * public configPresenter field and passes it to the fragment's lifecycle; unbinding passes it to
 * the lifecycle again and then clears the field.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.fragment;

import com.cysalix.mixc.ugc.activity.discoveryfollow.presenter.FollowUGCConfigPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class FollowPostContentHomeFragment_PresenterBinding implements IObjectBinder {
    @Override
    public void bind(Object obj) {
        bindPresenter((FollowPostContentHomeFragment) obj);
    }

    @Override
    public void unBind(Object obj) {
        unbindPresenter((FollowPostContentHomeFragment) obj);
    }

    public void bindPresenter(FollowPostContentHomeFragment fragment) {
        fragment.configPresenter = new FollowUGCConfigPresenter(fragment);
        fragment.getLifecycle().a(fragment.configPresenter);
    }

    public void unbindPresenter(FollowPostContentHomeFragment fragment) {
        fragment.getLifecycle().b(fragment.configPresenter);
        // After this, any call on configPresenter in the fragment throws a NullPointerException.
        fragment.configPresenter = null;
    }
}
