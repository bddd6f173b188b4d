/*
 * View binding for the html view layout, whose root is an HtmlTextLayout, so root and
 * htmlTextLayout always refer to the same view. inflate inflates the layout detached, adds it to
 * the parent only when asked, and then calls bind, which casts the root.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;

public final class ViewBindingRoot implements ViewBinding {
    @NonNull
    public final HtmlTextLayout htmlTextLayout;

    @NonNull
    public final HtmlTextLayout root;

    public ViewBindingRoot(@NonNull HtmlTextLayout rootView, @NonNull HtmlTextLayout htmlTextLayout) {
        this.root = rootView;
        this.htmlTextLayout = htmlTextLayout;
    }

    @Override
    @NonNull
    public HtmlTextLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewBindingRoot inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBindingRoot inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.view_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBindingRoot bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException here.
        HtmlTextLayout root = (HtmlTextLayout) rootView;

        return new ViewBindingRoot((HtmlTextLayout) rootView, root);
    }
}
