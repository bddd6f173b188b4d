/*
 * Adds a SKU to the shopping cart through a ShoppingCarRepository and reports the result to the
 * bound view. On success it first posts a ShoppingCarUpdateEvent on the default EventBus so any
 * subscriber can refresh its cart state, then hands the returned quantity model to the view.
 */
package com.melretec.groupbuy.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.AddShoppingCarContract;
import com.cysalix.mixc.LoadCallback;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ShoppingCarUpdateEvent;
import com.cysalix.mixc.ShoppingCarRepository;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;

/**
 * 添加购物车的相关逻辑
 */
public class AddShoppingCarPresenter extends BaseMvpPresenter<AddShoppingCarContract.AddShoppingCarView> {
    public ShoppingCarRepository cartRepository = new ShoppingCarRepository();

    public AddShoppingCarPresenter(AddShoppingCarContract.AddShoppingCarView baseView) {
        super(baseView);
    }


    /**
     * 添加购物车
     */
    public void addToCart(String type, String gbId, String skuId) {
        cartRepository.addShoppingCar(type, gbId, skuId, new LoadCallback<ShoppingCarQuantityModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                // Only the message reaches the view; errorType and code are not passed on.
                getBaseView().onAddShoppingCarFail(msg);
            }

            @Override
            public void loadDataSuccess(ShoppingCarQuantityModel data) {
                // 添加购物车成功后发送购物车变化事件
                EventBus.getDefault().post(new ShoppingCarUpdateEvent());
                // The view receives the ShoppingCarQuantityModel exactly as the repository
                // delivered it.
                getBaseView().onAddShoppingCarSuccess(data);
            }
        });
    }
}
