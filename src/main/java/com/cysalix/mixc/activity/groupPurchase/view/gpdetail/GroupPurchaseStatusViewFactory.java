/*
 * Picks the bottom bar for a product detail from its type and status, and returns only the root
 * view of the object it builds.
 */
package com.cysalix.mixc.activity.groupPurchase.view.gpdetail;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;

public class GroupPurchaseStatusViewFactory {
    public static View createGoodStatusView(Context context, PGGoodInfoResultData data,GoodActionListener actionListener) {
        // Example: type 1 with status 4 goes to the in-sale view, which shows the loot-all label.
        // Any type other than 1 ignores the status here.
        if (data.getType() == 1) {//团购商品
            if (data.getStatus() == 1) {//开抢前
                return new GroupPurchaseBeforeView(context, data,actionListener).getView();
            } else {//开抢中
                return new GroupPurchaseDoingView(context, data,actionListener).getView();
            }
        } else {//普通商品
            return new GroupPurchaseNormalView(context, data,actionListener).getView();
        }
    }
}
