/*
 * Base recycler holder for home cards that stores an action delegate for subclasses; its data and
 * lifecycle hooks do nothing here.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.main.mixchome.model.HomeCardModel;

public class HomeCardViewHolder extends BaseRecyclerViewHolder<HomeCardModel> {
    public HomeCardActionDelegate actionDelegate;

    /**
     * Wraps an item view that has already been created.
     */
    public HomeCardViewHolder(View itemView, HomeCardActionDelegate homeCardActionDelegate) {
        super(itemView);
        this.actionDelegate = homeCardActionDelegate;
    }

    /**
     * Passes the parent and layout resource to the base holder instead of a ready view.
     */
    public HomeCardViewHolder(ViewGroup parent, int resId, HomeCardActionDelegate homeCardActionDelegate) {
        super(parent, resId);
        this.actionDelegate = homeCardActionDelegate;
    }

    /**
     * Ignores the model.
     */
    @Override
    public void setData(HomeCardModel homeCardModel) {
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
