/*
 * Binds the item_epd_tag_detail layout, a FrameLayout root holding an icon image and a tag text
 * view, to typed fields. inflate creates the layout and passes its root to bind, which looks up
 * both children by id and throws if either is missing.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemEpdTagDetailBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final SimpleDraweeView icon;

    @androidx.annotation.NonNull
    public final TextView tvTag;

    public ItemEpdTagDetailBinding(@androidx.annotation.NonNull FrameLayout rootView,
                                    @androidx.annotation.NonNull SimpleDraweeView icon,
                                    @androidx.annotation.NonNull TextView tvTag) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvTag = tvTag;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemEpdTagDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemEpdTagDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the item's own root; the root is
        // added to parent afterwards only when asked, and parent must then be non-null.
        View root = inflater.inflate(com.melretec.eco.R.layout.item_epd_tag_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemEpdTagDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // id follows the lookup in progress, so the exception below names whichever of the two
        // views was missing.
        int id = com.melretec.eco.R.id.icon;
        SimpleDraweeView icon = ViewFinder.findChildView(rootView, id);
        if (icon != null) {
            id = com.melretec.eco.R.id.tv_tag;
            TextView tvTag = ViewFinder.findChildView(rootView, id);
            if (tvTag != null) {
                // The root must be a FrameLayout, or this cast throws ClassCastException.
                return new ItemEpdTagDetailBinding((FrameLayout) rootView, icon, tvTag);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
