/*
 * Wires two presenters into a goods-detail activity: bind builds a flash-sale-notify presenter and
 * an add-to-cart presenter around the activity and adds each to its lifecycle as an observer.
 * unBind removes both observers and then clears the fields, so it depends on bind having set them.
 */
package com.melretec.groupbuy.activity;

import com.melretec.groupbuy.presenter.AddShoppingCarPresenter;
import com.melretec.groupbuy.presenter.FlashSaleNotifyPresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class GoodDetailInfoActivity_PresenterBinding implements IObjectBinder<GoodDetailInfoActivity> {
    @Override
    public void bind(GoodDetailInfoActivity target) {
        target.flashSaleNotifyPresenter = new FlashSaleNotifyPresenter(target);
        target.getLifecycle().addObserver(target.flashSaleNotifyPresenter);
        target.addShoppingCarPresenter = new AddShoppingCarPresenter(target);
        target.getLifecycle().addObserver(target.addShoppingCarPresenter);
    }

    @Override
    public void unBind(GoodDetailInfoActivity target) {
        target.getLifecycle().removeObserver(target.flashSaleNotifyPresenter);
        target.flashSaleNotifyPresenter = null;
        target.getLifecycle().removeObserver(target.addShoppingCarPresenter);
        target.addShoppingCarPresenter = null;
    }
}
