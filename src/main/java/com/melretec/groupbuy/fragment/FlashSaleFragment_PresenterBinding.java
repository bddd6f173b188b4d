/*
 * Wires the fragment's two @BindPresenter fields: bind creates each presenter with the fragment
 * and adds it as a lifecycle observer, and unBind removes each observer before clearing its field,
 * so a presenter is always detached before its reference is dropped.
 */
package com.melretec.groupbuy.fragment;

import com.melretec.groupbuy.presenter.FlashSaleNotifyPresenter;
import com.melretec.groupbuy.presenter.FlashSalePresenter;
import com.melretec.router.annotation.provider.IObjectBinder;

public final class FlashSaleFragment_PresenterBinding implements IObjectBinder<FlashSaleFragment> {


    @Override
    public void bind(FlashSaleFragment targetObj) {
        targetObj.presenter = new FlashSalePresenter(targetObj);
        targetObj.getLifecycle().addObserver(targetObj.presenter);
        targetObj.notifyPresenter = new FlashSaleNotifyPresenter(targetObj);
        targetObj.getLifecycle().addObserver(targetObj.notifyPresenter);
    }

    @Override
    public void unBind(FlashSaleFragment targetObj) {
        targetObj.getLifecycle().removeObserver(targetObj.presenter);
        targetObj.presenter = null;
        targetObj.getLifecycle().removeObserver(targetObj.notifyPresenter);
        targetObj.notifyPresenter = null;
    }
}
