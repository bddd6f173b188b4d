/*
 * View binding for the activity_fragment layout, whose root is itself the FrameLayout used as the
 * fragment container. Both inflate overloads inflate the layout and pass the result to bind, which
 * stores the one view in both fields, so rootView and fragmentContainer are the same object.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ActivityFragmentBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    public ActivityFragmentBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFragmentBinding2 bind(@NonNull View rootView) {
        // The explicit check fails with an NPE naming rootView, and a view that is not a
        // FrameLayout fails with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout fragmentContainer = (FrameLayout) rootView;
        return new ActivityFragmentBinding2(fragmentContainer, fragmentContainer);
    }

    @NonNull
    public static ActivityFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, so bind
        // receives the right view; attaching is then done by hand.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.activity_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
