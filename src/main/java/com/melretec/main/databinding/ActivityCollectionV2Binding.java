/*
 * Typed view lookups for the collection page layout. inflate creates the layout without attaching
 * it, adds it to the parent if asked, then calls bind. bind casts the root to LinearLayout and
 * finds each child by id once, so callers keep the binding instead of repeating findViewById.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/activity_collection_v2.xml.
 */
public final class ActivityCollectionV2Binding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.ImageView backButton;
    public final android.widget.TextView titleView;
    public final android.widget.TextView editButton;
    public final com.cysalix.lib.common.tablayout.SlidingTabLayout tabLayout;
    public final com.melretec.main.view.MyViewPager viewPager;
    public final android.widget.TextView selectAllButton;
    public final android.widget.TextView deleteButton;

    private ActivityCollectionV2Binding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, and the field then stays null; a
        // view of the wrong type throws ClassCastException here.
        this.backButton = (android.widget.ImageView) rootView.findViewById(R.id.iv_collection_back);
        this.titleView = (android.widget.TextView) rootView.findViewById(R.id.tv_collection_title);
        this.editButton = (android.widget.TextView) rootView.findViewById(R.id.tv_collection_edit);
        this.tabLayout = (com.cysalix.lib.common.tablayout.SlidingTabLayout) rootView.findViewById(R.id.tab_collection);
        this.viewPager = (com.melretec.main.view.MyViewPager) rootView.findViewById(R.id.vp_collection);
        this.selectAllButton = (android.widget.TextView) rootView.findViewById(R.id.tv_collection_select_all);
        this.deleteButton = (android.widget.TextView) rootView.findViewById(R.id.tv_collection_delete);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCollectionV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCollectionV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attachToParent is true; the root is added by
        // addView below, with the same result either way.
        View root = inflater.inflate(R.layout.activity_collection_v2, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCollectionV2Binding bind(View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityCollectionV2Binding((android.widget.LinearLayout) rootView);
    }
}
