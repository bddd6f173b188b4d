/*
 * Outer vertical list of the topic detail page, acting as the parent in a nested-scroll pair. Its
 * layout manager asks canParentScroll on every scroll check, so the parent stops scrolling
 * whenever that returns false. It keeps its own reference to the tab adapter so that
 * getDataAdapter and notifyDataChanged can reach it.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.cysalix.mixc.UgcTopicTabAdapter;
import com.melretec.commonview.nestscroll.NSParentRecycleView;

public class UgcTopicDetailHostRecyclerView extends NSParentRecycleView {
    public UgcTopicTabAdapter adapter;

    public UgcTopicDetailHostRecyclerView(Context context) {
        this(context, null);
    }

    public UgcTopicDetailHostRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UgcTopicDetailHostRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutManager(context);
    }


    private void initLayoutManager(Context context) {
        // An anonymous subclass is used so the vertical-scroll permission is read live from the
        // parent state rather than fixed at setup.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return UgcTopicDetailHostRecyclerView.this.canParentScroll();
            }
        };
        setLayoutManager(linearLayoutManager);
    }

    /**
     * Does nothing until setAdapter has stored an adapter; after that, it refreshes every item.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.Adapter getDataAdapter() {
        return adapter;
    }

    public void onDestroy() {
    }

    public void setAdapter(UgcTopicTabAdapter adapter) {
        // The field is stored before the adapter is handed to the base class. An adapter passed
        // through the base RecyclerView.Adapter signature picks the inherited overload instead and
        // leaves this field unset.
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public void setRefreshListener(CustomParentRecyclerView.LoadingListener loadingListener) {
        // Pull-to-refresh is switched on before the listener is attached, and nothing here turns
        // it off again.
        setPullRefreshEnabled(true);
        setLoadingListener(loadingListener);
    }

}
