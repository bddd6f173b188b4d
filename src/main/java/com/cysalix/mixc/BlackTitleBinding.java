/*
 * Binds the views of a title-bar layout: heart, back and share icons, a top container and a title
 * text. inflate creates the layout and hands its root to bind, which looks up each child by id and
 * builds the binding, or throws if any of them is absent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class BlackTitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView heartIcon;

    @NonNull
    public final ImageView leftBackIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView titleView;

    /**
     * bind calls this only after every view lookup has succeeded.
     */
    public BlackTitleBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView iconHeart,
                              @NonNull ImageView iconLeftBack,
                              @NonNull ImageView iconShare,
                              @NonNull RelativeLayout layoutTop,
                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.heartIcon = iconHeart;
        this.leftBackIcon = iconLeftBack;
        this.shareIcon = iconShare;
        this.topLayout = layoutTop;
        this.titleView = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlackTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlackTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_black_title_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlackTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so breaking out of the labelled block leaves id
        // naming the first view that was missing.
        missingId: {
            id = com.melretec.basecommonlib.R.id.icon_heart;
            ImageView iconHeart = ViewFinder.findChildView(rootView, id);
            if (iconHeart == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.icon_left_back;
            ImageView iconLeftBack = ViewFinder.findChildView(rootView, id);
            if (iconLeftBack == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.icon_share;
            ImageView iconShare = ViewFinder.findChildView(rootView, id);
            if (iconShare == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.layout_top;
            RelativeLayout layoutTop = ViewFinder.findChildView(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.tv_title;
            TextView tvTitle = ViewFinder.findChildView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root has another type fails here
            // with a ClassCastException.
            return new BlackTitleBinding((LinearLayout) rootView, iconHeart, iconLeftBack,
                    iconShare, layoutTop, tvTitle);
        }
        // The resource name of the missing id is put into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
