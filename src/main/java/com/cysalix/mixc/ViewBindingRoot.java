package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;

public final class ViewBindingRoot implements ViewBinding {
    @NonNull2
    public final HtmlTextLayout htmlTextLayout;

    @NonNull2
    public final HtmlTextLayout root;

    public ViewBindingRoot(@NonNull2 HtmlTextLayout rootView, @NonNull2 HtmlTextLayout htmlTextLayout) {
        this.root = rootView;
        this.htmlTextLayout = htmlTextLayout;
    }

    @Override
    @NonNull2
    public HtmlTextLayout getRoot() {
        return root;
    }

    @NonNull2
    public static ViewBindingRoot inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static ViewBindingRoot inflate(@NonNull2 LayoutInflater inflater, @Nullable3 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView below does the attaching, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.view_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static ViewBindingRoot bind(@NonNull2 View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root is itself the HtmlTextLayout, so root and htmlTextLayout are the same
        // view; any other root type throws ClassCastException.
        HtmlTextLayout root = (HtmlTextLayout) rootView;

        return new ViewBindingRoot((HtmlTextLayout) rootView, root);
    }
}
