/*
 * Binds the brand tab item: a FrameLayout root kept behind getRoot and the tabName TextView, found
 * once by id in the private constructor. inflate builds the view from item_tab_brand and passes it
 * to bind. When attachToParent is true the view is also added to the parent, which must then be
 * non-null.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/item_tab_brand.xml.
 */
public final class ItemTabBrandBinding {

    private final android.widget.FrameLayout rootView;
    public final android.widget.TextView tabName;

    private ItemTabBrandBinding(android.widget.FrameLayout rootView) {
        this.rootView = rootView;
        this.tabName = (android.widget.TextView) rootView.findViewById(R.id.tab_name);
    }

    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ItemTabBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTabBrandBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabBrandBinding bind(View rootView) {
        return new ItemTabBrandBinding((android.widget.FrameLayout) rootView);
    }
}
