/*
 * Holds the product data and action listener shared by the group-purchase bottom bars, then runs
 * the subclass's initData once both are stored.
 */
package com.cysalix.mixc.activity.groupPurchase.view.gpdetail;

import android.content.Context;

import com.cysalix.mixc.activity.groupPurchase.listener.GoodActionListener;
import com.cysalix.mixc.restful.resultdata.PGGoodInfoResultData;
import com.cysalix.mixc.view.BaseView;

public abstract class BaseGroupPurchaseStatusView  extends BaseView {
    public PGGoodInfoResultData model;
    public GoodActionListener mActionListener;

    public BaseGroupPurchaseStatusView(Context context, PGGoodInfoResultData model,GoodActionListener actionListener) {
        super(context);
        this.model = model;
        this.mActionListener = actionListener;
        // Runs only after model and mActionListener are assigned, because each subclass here reads
        // model in initData; the views that initData touches must already be looked up by then.
        initData();
    }
}
