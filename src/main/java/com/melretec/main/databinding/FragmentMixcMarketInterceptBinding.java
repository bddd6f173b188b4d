/*
 * Binds the market intercept layout: a FrameLayout root and one FrameLayout child,
 * layout_fragment_market_content, looked up once when the binding is built. The root is also a
 * public field, so root and getRoot give the same view.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.main.R;

/**
 * Views of fragment_mixc_market_intercept.xml.
 */
public final class FragmentMixcMarketInterceptBinding {

    public final FrameLayout root;
    public final FrameLayout layoutFragmentMarketContent;

    private FragmentMixcMarketInterceptBinding(FrameLayout root) {
        this.root = root;
        layoutFragmentMarketContent = root.findViewById(R.id.layout_fragment_market_content);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentMixcMarketInterceptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView means the parent only shapes the
     * layout params unless attachToParent is true; inflate(inflater) gives no parent at all.
     */
    public static FragmentMixcMarketInterceptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mixc_market_intercept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMixcMarketInterceptBinding bind(View root) {
        return new FragmentMixcMarketInterceptBinding((FrameLayout) root);
    }
}
