/*
 * Wires the group-buying detail presenter into its activity: bind builds the presenter around the
 * activity, stores it in the field and adds it as a lifecycle observer. unBind removes the
 * observer before nulling the field, so the removal still has the instance to match.
 */
package com.melretec.groupbuy.activity;

import com.melretec.groupbuy.presenter.GroupBuyingDetailPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class GroupBuyingDetailActivity_PresenterBinding implements IObjectBinder<GroupBuyingDetailActivity> {
    @Override
    public void bind(GroupBuyingDetailActivity target) {
        target.groupBuyingDetailPresenter = new GroupBuyingDetailPresenter(target);
        target.getLifecycle().addObserver(target.groupBuyingDetailPresenter);
    }

    @Override
    public void unBind(GroupBuyingDetailActivity target) {
        target.getLifecycle().removeObserver(target.groupBuyingDetailPresenter);
        target.groupBuyingDetailPresenter = null;
    }
}
