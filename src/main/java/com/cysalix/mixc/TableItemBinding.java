/*
 * Binds the table item layout: inflate builds the view, and bind looks up the content and label
 * text views by ID and keeps them with the root. If a view is missing, bind throws a
 * NullPointerException naming that view's resource, so the IDs here must match the layout.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 表格项布局的视图绑定
 */
public final class TableItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView labelView;

    public TableItemBinding(
            @NonNull RelativeLayout rootView, @NonNull TextView contentView, @NonNull TextView labelView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added by hand, so the binding always
        // wraps the inflated root; parent must not be null when attachToParent is true.
        View root = inflater.inflate(com.melretec.coupon.R.layout.layout_table_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the thrown message names the view that failed.
        int id;
        missingId:
        {
            id = com.melretec.coupon.R.id.tv_content;
            TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = com.melretec.coupon.R.id.tv_label;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // The root is cast, so the layout's top element must be a RelativeLayout.
            return new TableItemBinding((RelativeLayout) rootView, contentView, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
