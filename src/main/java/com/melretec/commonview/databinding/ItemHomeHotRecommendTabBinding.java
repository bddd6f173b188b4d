/*
 * Binding for one tab item of the hot recommendation tab bar: a LinearLayout root holding a title
 * TextView and a divider view. Both inflate paths end in bind, which casts the root and finds both
 * children by id.
 */
package com.melretec.commonview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.commonview.R;

/**
 * View binding of res/layout/item_home_hot_recommend_tab.xml.
 */
public final class ItemHomeHotRecommendTabBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView title;
    public final android.view.View divider;

    private ItemHomeHotRecommendTabBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.title = (android.widget.TextView) rootView.findViewById(R.id.title);
        this.divider = (android.view.View) rootView.findViewById(R.id.divider);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHomeHotRecommendTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHomeHotRecommendTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false here, so parent supplies layout params of its own type
        // while the view is added afterwards by hand. parent must therefore be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_hot_recommend_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeHotRecommendTabBinding bind(View rootView) {
        // The cast throws ClassCastException if the view is not a LinearLayout, so bind only fits
        // roots built from this layout.
        return new ItemHomeHotRecommendTabBinding((android.widget.LinearLayout) rootView);
    }
}
