package com.cysalix.lib.common.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Inner list of a nested pair. The outer list owns pull-to-refresh, so this one has none; it
 * loads more pages through its footer like {@link CustomRecyclerView}.
 */
public class CustomChildRecyclerView extends CustomRecyclerView {

    public CustomChildRecyclerView(Context context) {
        this(context, null);
    }

    public CustomChildRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullRefreshEnabled(false);
    }

    /**
     * @param visibility GONE keeps the "no more" footer hidden
     */
    public void setNoMoreViewVisibility(int visibility) {
        setNoMoreVisibility(visibility);
    }

    public interface LoadingListener extends CustomRecyclerView.LoadingListener {
    }

    public interface OnItemClickListener extends CustomRecyclerView.OnItemClickListener {
    }
}
