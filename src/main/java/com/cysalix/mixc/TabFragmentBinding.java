/*
 * Holds typed references to the views of the tab_fragment layout so callers need no repeated
 * lookups. inflate builds the layout and hands its root to bind, which finds each required child
 * by id and builds the binding, or throws a NullPointerException naming the first id not found.
 * The root view is also stored as clTabFragment, so root and clTabFragment point to the same view.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.melretec.basecommonlib.view.NoScrollViewPager;

public final class TabFragmentBinding implements ViewBinding {
    @NonNull2
    public final ConstraintLayout root;

    @NonNull2
    public final ConstraintLayout clTabFragment;

    @NonNull2
    public final ConstraintLayout layoutTabTitle;

    @NonNull2
    public final LinearLayout llContainer;

    @NonNull2
    public final SlidingTabLayout tableLayout;

    @NonNull2
    public final NoScrollViewPager viewPager;

    public TabFragmentBinding(@NonNull2 ConstraintLayout rootView,
            @NonNull2 ConstraintLayout clTabFragment, @NonNull2 ConstraintLayout layoutTabTitle,
            @NonNull2 LinearLayout llContainer, @NonNull2 SlidingTabLayout tableLayout,
            @NonNull2 NoScrollViewPager viewPager) {
        this.root = rootView;
        this.clTabFragment = clTabFragment;
        this.layoutTabTitle = layoutTabTitle;
        this.llContainer = llContainer;
        this.tableLayout = tableLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull2
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull2
    public static TabFragmentBinding bind(@NonNull2 View rootView) {
        // id is set before each lookup, so after a break out of the block it still holds the id of
        // the view that was missing.
        int id;
        missingId: {
            // The root doubles as clTabFragment without a lookup; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout clTabFragment = (ConstraintLayout) rootView;
            id = com.melretec.basecommonlib.R.id.layout_tab_title;
            ConstraintLayout layoutTabTitle = ViewFinder.findChildView(rootView, id);
            if (layoutTabTitle == null) {
                break missingId;
            }
            id = com.melretec.basecommonlib.R.id.ll_container;
            LinearLayout llContainer = ViewFinder.findChildView(rootView, id);
            if (llContainer == null) {
                break missingId;
            }
            id = com.melretec.basecommonlib.R.id.table_layout;
            SlidingTabLayout tableLayout = ViewFinder.findChildView(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }
            id = com.melretec.basecommonlib.R.id.viewpager;
            NoScrollViewPager viewPager = ViewFinder.findChildView(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new TabFragmentBinding((ConstraintLayout) rootView, clTabFragment,
                    layoutTabTitle, llContainer, tableLayout, viewPager);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull2
    public static TabFragmentBinding inflate(@NonNull2 LayoutInflater inflater) {
        // With no parent the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static TabFragmentBinding inflate(@NonNull2 LayoutInflater inflater,
            @Nullable3 ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters while the view is added by hand
        // below; parent may be null only when attachToParent is false, since addView is called on
        // it otherwise.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
