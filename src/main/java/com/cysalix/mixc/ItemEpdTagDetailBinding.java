package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for item_epd_tag_detail. Both child views are required.
 */
public final class ItemEpdTagDetailBinding implements ViewBinding {
    @NonNull2
    public final FrameLayout rootView;

    @NonNull2
    public final SimpleDraweeView icon;

    @NonNull2
    public final TextView tvTag;

    public ItemEpdTagDetailBinding(@NonNull2 FrameLayout rootView,
                                    @NonNull2 SimpleDraweeView icon,
                                    @NonNull2 TextView tvTag) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull2
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull2
    public static ItemEpdTagDetailBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static ItemEpdTagDetailBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable3 ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation; attachToParent adds it below and needs a
        // non-null parent.
        View root = inflater.inflate(com.melretec.eco.R.layout.item_epd_tag_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static ItemEpdTagDetailBinding bind(@NonNull2 View rootView) {
        int id = com.melretec.eco.R.id.icon;
        SimpleDraweeView icon = ViewFinder.findChildView(rootView, id);
        if (icon != null) {
            id = com.melretec.eco.R.id.tv_tag;
            TextView tvTag = ViewFinder.findChildView(rootView, id);
            if (tvTag != null) {
                // The cast assumes the layout root is a FrameLayout.
                return new ItemEpdTagDetailBinding((FrameLayout) rootView, icon, tvTag);
            }
        }
        // id names whichever of icon or tv_tag was missing first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
