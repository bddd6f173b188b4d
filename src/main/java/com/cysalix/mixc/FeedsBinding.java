/*
 * Binds the view_feeds layout to typed fields: inflate builds the view tree, bind finds the title
 * text view and the divider inside it by id, and the result keeps the root, cast to
 * ConstraintLayout, together with both children. If either child is missing, bind throws an
 * exception naming that child's resource id.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.R;

public final class FeedsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView feedTitle;

    @NonNull
    public final View dividerView;

    public FeedsBinding(@NonNull ConstraintLayout root, @NonNull TextView feedTitle,
            @NonNull View dividerView) {
        this.root = root;
        this.feedTitle = feedTitle;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root; attaching is then
        // done by hand.
        View root = inflater.inflate(R.layout.view_feeds, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this block leaves id on the
        // view that was not found, and the message names it.
        missingId: {
            id = R.id.tv_feed_title;
            TextView feedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (feedTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws.
            return new FeedsBinding((ConstraintLayout) rootView, feedTitle, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
