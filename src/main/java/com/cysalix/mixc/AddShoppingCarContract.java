package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;

/**
 * The view told how adding a good to the cart went.
 */
public interface AddShoppingCarContract {

    interface AddShoppingCarView extends IBaseView {
        void onAddShoppingCarSuccess(ShoppingCarQuantityModel model);
        void onAddShoppingCarFail(String msg);
    }
}
