/*
 * Binds the banner card layout: a FrameLayout root, a PullRefreshLayout and the HomeBannerV3View
 * that pages the banner pictures, each found by id when the binding is built. The root is exposed
 * both as a public field and through getRoot.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.basecommonlib.view.PullRefreshLayout;
import com.melretec.main.R;
import com.melretec.main.mixchome.adpater.viewholder.bannerv3.HomeBannerV3View;

/**
 * Views of item_mixc_home_banner_v3.xml (the large home banner card with its pull header).
 */
public final class ItemMixcHomeBannerV3Binding {

    public final FrameLayout root;
    public final PullRefreshLayout pullRefreshLayout;
    public final HomeBannerV3View homeBanner;

    /**
     * findViewById is generic here, so each result takes the type of the field it is assigned to.
     * A view of another class under these ids fails that implicit cast with ClassCastException.
     */
    private ItemMixcHomeBannerV3Binding(FrameLayout root) {
        this.root = root;
        pullRefreshLayout = root.findViewById(R.id.pull_refresh_layout);
        homeBanner = root.findViewById(R.id.home_banner);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ItemMixcHomeBannerV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMixcHomeBannerV3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mixc_home_banner_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMixcHomeBannerV3Binding bind(View root) {
        return new ItemMixcHomeBannerV3Binding((FrameLayout) root);
    }
}
