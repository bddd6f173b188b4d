package com.cysalix.lib.common.recyclerview.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Holder base for the Kotlin rows: views come from a view binding, so initView is optional, and
 * rows that play media get pause and resume calls from their adapter.
 */
public abstract class BaseKotlinRecyclerViewHolder<T> extends BaseRecyclerViewHolder<T> {

    public BaseKotlinRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public BaseKotlinRecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
