/*
 * Declares the cart screen's contract. View is what the presenter calls on the page: read its
 * total, select and delete widgets, switch the manage state, push the row list, and report the
 * outcomes of loading, adding, changing a count and deleting. ShoppingCarView joins View with the
 * add-to-cart view, so one page type answers both contracts. ClickListener carries the row clicks
 * from the adapter's holders.
 */
package com.cysalix.mixc;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.view.PriceView.PriceView;
import com.melretec.groupbuy.model.ShoppingCarGood;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;
import com.melretec.groupbuy.model.ShoppingCarQuantityModel;
import com.melretec.groupbuy.model.ShoppingCarRecommendGoodModel;
import com.melretec.groupbuy.model.ShoppingCarTypeModel;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

import java.util.List;

/**
 * The cart page and its presenter: what the presenter asks of the page, and the rows' clicks.
 */
public interface ShoppingCarContract {

    interface View extends IBaseView {
        PriceView getTotalPriceView();
        TextView getSelectTotalView();
        TextView getSelectDeleteTotalView();
        ConstraintLayout getSettlementLayout();
        ConstraintLayout getDeleteLayout();
        TextView getDeleteView();
        TextView getManagerView();
        void hideProgressDialog();
        void updateTypeList(List<ShoppingCarTypeModel> resultList, int index);
        int getManageState();
        void setManageState(int state);
        void showToast(String msg);
        void onCartLoadFail(String msg);
        void onGoodDetailResult(GoodDetailResultData data);
        void onAddShoppingCarFail(String msg);
        void onQuantityChangeFail(String message);
        void onQuantityChanged(ShoppingCarQuantityModel model);
        void onDeleteGoodFail(String message);
    }

    interface ShoppingCarView extends View, AddShoppingCarContract.AddShoppingCarView {
    }

    interface ClickListener {
        /**
         * The good callbacks pass both the mall model and the good, so the receiver can tell which
         * mall's block the good sits in.
         */
        void onGoodQuantityChange(ShoppingCarGoodModel model, ShoppingCarGood good);
        void onGoodModelSelect(ShoppingCarGoodModel model);
        void onGoodSelect(ShoppingCarGoodModel model, ShoppingCarGood good);
        void onEmptyViewClick();
        void onRecommendGoodClick(ShoppingCarRecommendGoodModel data);
    }
}
