/*
 * A home page list that holds the home card adapter and lets its nested-scroll parent class decide
 * whether vertical scrolling is allowed. Every constructor path ends in initLayoutManager, whose
 * layout manager asks canParentScroll on each vertical-scroll check. setAdapter keeps a typed
 * reference that refreshAdapter, notifyHeaderRemoved, notifyDataChanged and getDataAdapter rely
 * on. Each of these does nothing, or returns null, until that overload has been called.
 */
package com.melretec.main.mixchome.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomParentRecyclerView;
import com.cysalix.mixc.HomeCardListAdapter;
import com.melretec.commonview.nestscroll.NSParentRecycleView;

public class MixcHomeMainRecyclerView extends NSParentRecycleView {

    public HomeCardListAdapter homeAdapter;

    public MixcHomeMainRecyclerView(Context context) {
        // The one- and two-argument constructors chain into the three-argument one, so
        // initLayoutManager runs exactly once whichever constructor is used.
        this(context, null);
    }

    public MixcHomeMainRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixcHomeMainRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager(context);
    }

    private void initLayoutManager(Context context) {
        // A vertical, non-reversed list whose canScrollVertically is overridden, so the scroll
        // permission is read live each time rather than fixed at setup.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return isVerticalScrollEnabled(MixcHomeMainRecyclerView.this);
            }
        });
    }

    /**
     * Only this overload records homeAdapter. An adapter set through the inherited
     * RecyclerView.Adapter overload leaves homeAdapter unchanged, so the helpers below would still
     * see the previous adapter or null.
     */
    public void setAdapter(HomeCardListAdapter mixcHomeAdapter) {
        this.homeAdapter = mixcHomeAdapter;
        super.setAdapter(mixcHomeAdapter);
    }

    public void refreshAdapter() {
        if (homeAdapter != null) {
            homeAdapter.clearContentHolder();
        }
    }

    public void setRefreshListener(CustomParentRecyclerView.LoadingListener loadingListener) {
        // Pull-to-refresh is switched on here, so calling this method is what enables refreshing,
        // not just registering the listener.
        setPullRefreshEnabled(true);
        setLoadingListener(loadingListener);
    }

    @Override
    public RecyclerView.Adapter getDataAdapter() {
        return homeAdapter;
    }

    public void notifyHeaderRemoved() {
        if (homeAdapter != null) {
            // Notifies the slot just after the refresh header and header rows. For example, with 2
            // headers position 3 is reported as removed.
            homeAdapter.notifyItemRemoved(getHeadersCount());
        }
    }

    public void notifyDataChanged() {
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
    }

    public void onDestroy(){

    }

    /**
     * The argument is dereferenced directly, so passing null throws NullPointerException.
     */
    public static boolean isVerticalScrollEnabled(MixcHomeMainRecyclerView mainRecyclerView) {
        return mainRecyclerView.canParentScroll();
    }

}
