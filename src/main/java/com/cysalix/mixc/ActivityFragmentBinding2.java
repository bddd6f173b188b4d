package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ActivityFragmentBinding2 implements ViewBinding {
    @NonNull2
    public final FrameLayout rootView;

    @NonNull2
    public final FrameLayout fragmentContainer;

    public ActivityFragmentBinding2(@NonNull2 FrameLayout rootView, @NonNull2 FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull2
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull2
    public static ActivityFragmentBinding2 bind(@NonNull2 View rootView) {
        // Explicit check, since callers can still pass null despite the annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is itself the container, so both fields reference the same FrameLayout. Any
        // other root type throws ClassCastException.
        FrameLayout fragmentContainer = (FrameLayout) rootView;
        return new ActivityFragmentBinding2(fragmentContainer, fragmentContainer);
    }

    @NonNull2
    public static ActivityFragmentBinding2 inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static ActivityFragmentBinding2 inflate(@NonNull2 LayoutInflater inflater, @Nullable3 ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.activity_fragment, parent, false);
        // The parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
