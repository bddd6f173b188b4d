/*
 * Gives typed access to the views of the brand privilege list layout. inflate builds the view tree
 * and bind wraps a tree that already exists; both end in the private constructor, which looks each
 * child up by id once and keeps it in a final field. The FrameLayout root stays private behind
 * getRoot, while the seven children are public. bind casts the root to FrameLayout before any
 * lookup, so the layout's root must be one.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/fragment_brand_privilege_list.xml.
 */
public final class FragmentBrandPrivilegeListBinding {

    private final android.widget.FrameLayout rootView;
    public final android.view.View rootBg;
    public final com.google.android.material.appbar.AppBarLayout tabBarLayout;
    public final android.view.View tabBgView;
    public final com.google.android.material.tabs.TabLayout categoryTabLayout;
    public final com.google.android.material.tabs.TabLayout brandTabLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.melretec.main.activity.brandprivilege.view.NotCenturionCardMallView layoutNoCenturion;

    /**
     * Each lookup runs once here, so callers reuse the fields instead of searching the tree again.
     * A view that has one of these ids but a different class fails its cast with
     * ClassCastException.
     */
    private FragmentBrandPrivilegeListBinding(android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.rootBg = (android.view.View) rootView.findViewById(R.id.root_bg);
        this.tabBarLayout = (com.google.android.material.appbar.AppBarLayout) rootView.findViewById(R.id.tab_bar_layout);
        this.tabBgView = (android.view.View) rootView.findViewById(R.id.tab_bg_view);
        this.categoryTabLayout = (com.google.android.material.tabs.TabLayout) rootView.findViewById(R.id.category_tab_layout);
        this.brandTabLayout = (com.google.android.material.tabs.TabLayout) rootView.findViewById(R.id.brand_tab_layout);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.recycler_view);
        this.layoutNoCenturion = (com.melretec.main.activity.brandprivilege.view.NotCenturionCardMallView) rootView.findViewById(R.id.layout_no_centurion);
    }

    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBrandPrivilegeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so the root gets layout params made
     * for that parent without being added to it. It is added by hand only afterwards, and
     * attachToParent true therefore needs a non-null parent.
     */
    public static FragmentBrandPrivilegeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brand_privilege_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBrandPrivilegeListBinding bind(View rootView) {
        return new FragmentBrandPrivilegeListBinding((android.widget.FrameLayout) rootView);
    }
}
