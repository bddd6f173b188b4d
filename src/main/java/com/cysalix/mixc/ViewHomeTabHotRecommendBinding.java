/*
 * Hand-written view binding for view_home_tab_hot_recommend. It looks up the look-all text, the
 * tab layout and the ViewPager2 once from the root, and callers reach them through the public
 * fields.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.common.tablayout.RecyclerTabLayout;
import com.melretec.main.R;

/**
 * View binding of view_home_tab_hot_recommend.xml.
 */
public final class ViewHomeTabHotRecommendBinding {

    private final View rootView;
    public final TextView lookAll;
    public final RecyclerTabLayout tableLayout;
    public final ViewPager2 viewpager;

    private ViewHomeTabHotRecommendBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, and nothing here checks for that.
        this.lookAll = rootView.findViewById(R.id.look_all);
        this.tableLayout = rootView.findViewById(R.id.table_layout);
        this.viewpager = rootView.findViewById(R.id.viewpager);
    }

    public View getRoot() {
        return rootView;
    }

    public static ViewHomeTabHotRecommendBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one, so the container it is later
        // added to supplies its own.
        return inflate(inflater, null, false);
    }

    public static ViewHomeTabHotRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_tab_hot_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewHomeTabHotRecommendBinding bind(View rootView) {
        return new ViewHomeTabHotRecommendBinding(rootView);
    }
}
