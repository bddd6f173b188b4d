/*
 * View binding for a layout whose root FrameLayout also serves as the content container. Both
 * inflate overloads build the tree and pass it to bind, which wraps the root.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.main.R;

public final class ActivityFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutFragmentContent;

    public ActivityFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutFragmentContent) {
        this.rootView = rootView;
        this.layoutFragmentContent = layoutFragmentContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the returned root is not attached to any view group.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the view is added
        // afterwards, so parent must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.activity_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityFragmentBinding bind(@NonNull View view) {
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // Root and content container are the same FrameLayout instance.
            return new ActivityFragmentBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
