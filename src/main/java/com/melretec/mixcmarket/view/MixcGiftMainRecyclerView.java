/*
 * A vertical list view built on NSParentRecycleView. It keeps its own reference to the adapter it
 * is given and returns that adapter as its data adapter. The three constructors chain down to the
 * last one, which installs a LinearLayoutManager that lets vertical scrolling follow the parent's
 * canParentScroll result.
 */
package com.melretec.mixcmarket.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.melretec.commonview.nestscroll.NSParentRecycleView;

public class MixcGiftMainRecyclerView extends NSParentRecycleView {

    public RecyclerView.Adapter adapter;

    /**
     * Pull-to-refresh is switched on before the listener is registered, so calling this one method
     * is enough to enable refreshing.
     */
    public void setRefreshListener(CustomParentRecyclerView.LoadingListener refreshListener){
        setPullRefreshEnabled(true);
        setLoadingListener(refreshListener);
    }

    @Override
    public RecyclerView.Adapter getDataAdapter(){
        return adapter;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Kept in the field that getDataAdapter returns, so that method gives back the same
        // adapter passed here.
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public MixcGiftMainRecyclerView(Context context) {
        this(context, null);
    }

    public MixcGiftMainRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixcGiftMainRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        // canScrollVertically is evaluated on every call, so scrolling turns on and off as
        // canParentScroll changes, without replacing the layout manager.
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return isVerticalScrollEnabled(MixcGiftMainRecyclerView.this);
            }
        });
    }

    public static boolean isVerticalScrollEnabled(MixcGiftMainRecyclerView giftListRecyclerView) {
        return giftListRecyclerView.canParentScroll();
    }
}
