/*
 * Vertical main list for the user center, built on NSParentRecycleView. Its layout manager asks
 * canParentScroll() before every vertical scroll. The typed adapter is kept in a field, so
 * getDataAdapter and the refresh and remove helpers all work through the same instance.
 * setRefreshListener turns on pull-to-refresh before installing the loading listener.
 */
package com.melretec.main.activity.usercenter.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.cysalix.mixc.UserCenterAdapter;
import com.melretec.commonview.nestscroll.NSParentRecycleView;

/**
 * 个人中心整体模块
 */

public class UserCenterMainRecyclerView extends NSParentRecycleView {
    public UserCenterAdapter adapter;

    public UserCenterMainRecyclerView(Context context) {
        this(context, null);
    }

    public UserCenterMainRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterMainRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        // Each vertical scroll query asks canParentScroll(), so the list does not scroll while
        // that returns false.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return canParentScroll();
            }
        };
        setLayoutManager(layoutManager);
    }

    @Override
    public RecyclerView.Adapter getDataAdapter() {
        return adapter;
    }

    /**
     * Storing the typed adapter before handing it to the base class keeps getDataAdapter and the
     * notify helpers pointing at the adapter actually installed.
     */
    public void setAdapter(UserCenterAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh is switched on here, so the list only offers refresh after a listener has
     * been given.
     */
    public void setRefreshListener(CustomParentRecyclerView.LoadingListener listener) {
        setPullRefreshEnabled(true);
        setLoadingListener(listener);
    }


    /**
     * Does nothing until setAdapter has been called, and redraws every row instead of tracking
     * single changes.
     */
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyLoadMoreRemoved() {
        if (adapter != null) {
            // The row after the refresh header and header views: with one header, position 2 is removed.
            adapter.notifyItemRemoved(getHeadersCount());
        }
    }

    public void onDestroy() {
    }
}
