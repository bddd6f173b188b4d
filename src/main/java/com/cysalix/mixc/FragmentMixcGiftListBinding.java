/*
 * Holds typed references to the gift list fragment layout: a RelativeLayout root, a loading view
 * and a nested-scroll recycler. inflate builds the layout and hands the root to bind. bind looks
 * up each required child by ID, in order, and throws for the first one that is absent.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.commonview.nestscroll.NSChildRecycleView;

public final class FragmentMixcGiftListBinding implements ViewBinding {
    @NonNull2
    public final RelativeLayout rootLayout;

    @NonNull2
    public final LoadingView loadingView;
    @NonNull2
    public final NSChildRecycleView recycleView;

    public FragmentMixcGiftListBinding(@NonNull2 RelativeLayout rootLayout,
            @NonNull2 LoadingView layoutLoading, @NonNull2 NSChildRecycleView recycleGift) {
        this.rootLayout = rootLayout;
        this.loadingView = layoutLoading;
        this.recycleView = recycleGift;
    }

    @Override
    @NonNull2
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull2
    public static FragmentMixcGiftListBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static FragmentMixcGiftListBinding inflate(@NonNull2 LayoutInflater inflater,
            @Nullable3 ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // parameters. Attaching is done separately below.
        View root = inflater.inflate(com.melretec.mixcmarket.R.layout.fragment_mixc_gift_list, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, otherwise this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static FragmentMixcGiftListBinding bind(@NonNull2 View rootView) {
        int id;
        // break leaves the labelled block and skips the return, with id still holding the ID that
        // failed.
        missingId: {
            id = com.melretec.mixcmarket.R.id.layout_loading;
            LoadingView loadingView = (LoadingView) ViewBindingHelper.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = com.melretec.mixcmarket.R.id.recycle_gift;
            NSChildRecycleView recycleView = (NSChildRecycleView) ViewBindingHelper.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // The root view must itself be a RelativeLayout, or this cast throws.
            return new FragmentMixcGiftListBinding((RelativeLayout) rootView, loadingView,
                    recycleView);
        }
        // getResourceName gives the full "package:type/entry" name, which makes the exception
        // message identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
