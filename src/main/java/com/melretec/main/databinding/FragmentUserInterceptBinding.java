/*
 * Binds the user intercept layout: a FrameLayout root, exposed both as the public root field and
 * through getRoot, plus the layout_fragment_user_center container found by id when the binding is
 * built.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.main.R;

/**
 * Views of fragment_user_intercept.xml.
 */
public final class FragmentUserInterceptBinding {

    public final FrameLayout root;
    public final FrameLayout layoutFragmentUserCenter;

    private FragmentUserInterceptBinding(FrameLayout root) {
        this.root = root;
        layoutFragmentUserCenter = root.findViewById(R.id.layout_fragment_user_center);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentUserInterceptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView.
     */
    public static FragmentUserInterceptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_intercept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout; any other view fails the cast before the lookup runs.
     */
    public static FragmentUserInterceptBinding bind(View root) {
        return new FragmentUserInterceptBinding((FrameLayout) root);
    }
}
