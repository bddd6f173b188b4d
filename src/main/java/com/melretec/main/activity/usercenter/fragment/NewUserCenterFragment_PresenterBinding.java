/*
 * Fills the fragment's two @BindPresenter fields. bind creates the config and member-consumption
 * presenters with the fragment as their view and adds each as an observer of the fragment's
 * lifecycle. unBind removes both observers and sets the fields to null.
 */
package com.melretec.main.activity.usercenter.fragment;

import com.melretec.main.activity.usercenter.presenter.MemberConsumptionPresenter;
import com.melretec.main.activity.usercenter.presenter.UserCenterConfigPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class NewUserCenterFragment_PresenterBinding implements IObjectBinder<NewUserCenterFragment> {
    @Override
    public void bind(NewUserCenterFragment target) {
        target.userCenterConfigPresenter = new UserCenterConfigPresenter(target);
        target.getLifecycle().addObserver(target.userCenterConfigPresenter);
        target.memberConsumptionPresenter = new MemberConsumptionPresenter(target);
        target.getLifecycle().addObserver(target.memberConsumptionPresenter);
    }
    @Override
    public void unBind(NewUserCenterFragment target) {
        target.getLifecycle().removeObserver(target.userCenterConfigPresenter);
        target.userCenterConfigPresenter = null;
        target.getLifecycle().removeObserver(target.memberConsumptionPresenter);
        target.memberConsumptionPresenter = null;
    }
}
