/*
 * Builds one payment-method row per PayTypeModel, choosing the row class from the model's pay
 * type. Every row it creates is kept so that releaseItems can release them later. Unknown pay
 * types and null models produce no row and return null.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式展示
 */
public class PayItemViewManager {
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    /**
     * Holds rows in creation order. clearItems drops them without releasing them, and releaseItems
     * releases them but leaves them in the list.
     */
    public List<PayMethodItem> itemViews;

    public PayItemViewManager(){
        itemViews = new ArrayList<>(6);
    }

    public void clearItems(){
        itemViews.clear();
    }

    public void releaseItems(){
        if (itemViews.isEmpty()){
            return;
        }
        for (PayMethodItem item : itemViews) {
            item.release();
        }
    }

    public View createItemView(Context activity, int viewType, int position, PayTypeModel itemModel, PaySelectListener itemSelectListener) {
        if (itemModel == null){
            return null;
        }

        PayMethodItem item = null;
        int payType = itemModel.getPayType();
        // Example: pay type 13 gives a UnionPayMethodHolder, 50 or 97 gives a
        // UnionPayWithLogoPayMethodView, and 7 reaches the default and gives no row.
        switch (payType) {
            case 3:
            case 4:
            case 11:
            case 13:
            case 55:
            case 95:
            case 96:
            case 98:
            case 99:
                item = new UnionPayMethodHolder(activity, viewType, position, itemModel, itemSelectListener);
                break;
            case 50:
                item = new UnionPayWithLogoPayMethodView(activity, viewType, position, itemModel, itemSelectListener);
                break;
            case 97:
                item = new UnionPayWithLogoPayMethodView(activity, viewType, position, itemModel, itemSelectListener);
                break;
            default:
                break;
        }

        // Only rows that were created are tracked, so a null return adds nothing to the list.
        if (item != null) {
            itemViews.add(item);
            return item.getView();
        } else {
            return null;
        }
    }
}
