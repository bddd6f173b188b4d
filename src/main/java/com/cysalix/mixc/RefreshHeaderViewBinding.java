/*
 * Inflates the pull-to-refresh header layout and keeps its root, loading view and hint text, so
 * callers skip repeated findViewById lookups. Both inflate forms end in bind, which fails at once
 * when either child view is absent.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melretec.main.R;

/**
 * View binding of res/layout/refresh_header_view.xml (the home pull-to-refresh header).
 */
public final class RefreshHeaderViewBinding {

    private final View rootView;
    public final View loadingView;
    public final TextView hintText;

    private RefreshHeaderViewBinding(View rootView, View loadingView, TextView hintText) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.hintText = hintText;
    }

    public View getRoot() {
        return rootView;
    }

    public static RefreshHeaderViewBinding inflate(LayoutInflater inflater) {
        // The parent is null here, so attachToParent must stay false; otherwise addView would be
        // called on null.
        return inflate(inflater, null, false);
    }

    public static RefreshHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so inflate returns the
        // layout's own root and not the parent; the view is then added explicitly just below.
        View root = inflater.inflate(R.layout.refresh_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshHeaderViewBinding bind(View rootView) {
        View loadingView = rootView.findViewById(R.id.loading_view);
        TextView hintText = rootView.findViewById(R.id.hint_text);
        if (loadingView == null || hintText == null) {
            // Throwing here makes a renamed or missing id show up at inflation time instead of as
            // a later null dereference.
            throw new NullPointerException("Missing required view in refresh_header_view");
        }
        return new RefreshHeaderViewBinding(rootView, loadingView, hintText);
    }
}
