package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The view told how adding a good to the cart went.
 */
public interface AddShoppingCarContract {

    interface AddShoppingCarView extends IBaseView {
        void onAddShoppingCarSuccess();
        void onAddShoppingCarFail(String msg);
    }
}
