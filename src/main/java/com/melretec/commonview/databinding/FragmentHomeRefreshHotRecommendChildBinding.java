/*
 * Binding for the hot recommendation list wrapped in a SmartRefreshLayout. inflate builds the tree
 * without attaching it to any parent. The constructor then finds the refresh layout and the list
 * by id once, so callers use them as fields.
 */
package com.melretec.commonview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.melretec.commonview.R;
import com.melretec.commonview.nestscroll.NSChildRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of fragment_home_refresh_hot_recommend_child.xml.
 */
public final class FragmentHomeRefreshHotRecommendChildBinding {

    private final View rootView;
    public final SmartRefreshLayout refreshLayout;
    public final NSChildRecycleView recommendListview;

    private FragmentHomeRefreshHotRecommendChildBinding(View rootView) {
        this.rootView = rootView;
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.recommendListview = rootView.findViewById(R.id.recommend_listview);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeRefreshHotRecommendChildBinding inflate(LayoutInflater inflater) {
        // Inflating with a null root drops the layout params of the XML root until the view is
        // added to a container.
        return new FragmentHomeRefreshHotRecommendChildBinding(inflater.inflate(R.layout.fragment_home_refresh_hot_recommend_child, null, false));
    }
}
