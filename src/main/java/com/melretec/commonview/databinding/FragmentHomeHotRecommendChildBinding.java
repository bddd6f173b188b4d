/*
 * Binding for the hot recommendation child layout. inflate builds the view tree with no parent,
 * and the constructor looks up the list by R.id.recommend_listview once so callers reach it as a
 * field.
 */
package com.melretec.commonview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.melretec.commonview.R;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

/**
 * View binding of fragment_home_hot_recommend_child.xml.
 */
public final class FragmentHomeHotRecommendChildBinding {

    private final View rootView;
    public final NSChildRecycleView recommendListview;

    private FragmentHomeHotRecommendChildBinding(View rootView) {
        this.rootView = rootView;
        this.recommendListview = rootView.findViewById(R.id.recommend_listview);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeHotRecommendChildBinding inflate(LayoutInflater inflater) {
        // Because the root is null, the layout params of the XML root are not applied. The view
        // gets its params only when it is added to a container.
        return new FragmentHomeHotRecommendChildBinding(inflater.inflate(R.layout.fragment_home_hot_recommend_child, null, false));
    }
}
