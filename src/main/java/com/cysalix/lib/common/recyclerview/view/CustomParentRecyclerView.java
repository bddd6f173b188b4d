package com.cysalix.lib.common.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cysalix.lib.protocal.OnTopIntercept;

/**
 * Outer list of a nested pair: it owns pull-to-refresh for the page, and its pull header may live
 * inside the list (see {@link #setOnTopIntercept(OnTopIntercept)}).
 */
public class CustomParentRecyclerView extends CustomRecyclerView {

    public CustomParentRecyclerView(Context context) {
        this(context, null);
    }

    public CustomParentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomParentRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param intercept the pull header that decides about pulls, or null to let the refresh header
     *                  decide alone
     */
    public void setOnTopIntercept(OnTopIntercept intercept) {
        this.mOnTopIntercept = intercept;
    }

    /**
     * @return true when the list cannot scroll further up
     */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }

    public interface LoadingListener extends CustomRecyclerView.LoadingListener {
    }

    public interface OnItemClickListener extends CustomRecyclerView.OnItemClickListener {
    }
}
