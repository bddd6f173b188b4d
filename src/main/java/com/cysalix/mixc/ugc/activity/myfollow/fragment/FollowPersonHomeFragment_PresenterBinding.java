/*
 * Creates the FollowUGCConfigPresenter for the @BindPresenter field, with the fragment as its
 * view, and registers it as a lifecycle observer. unBind removes the observer before clearing the
 * field, because removal needs the same instance.
 */
package com.cysalix.mixc.ugc.activity.myfollow.fragment;

import com.cysalix.mixc.ugc.activity.follow.presenter.FollowUGCConfigPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class FollowPersonHomeFragment_PresenterBinding implements IObjectBinder<FollowPersonHomeFragment> {
	@Override
	public void bind(FollowPersonHomeFragment object) {
		object.ugcConfigPresenter = new FollowUGCConfigPresenter(object);
		object.getLifecycle().addObserver(object.ugcConfigPresenter);
	}

	@Override
	public void unBind(FollowPersonHomeFragment object) {
		object.getLifecycle().removeObserver(object.ugcConfigPresenter);
		object.ugcConfigPresenter = null;
	}
}
