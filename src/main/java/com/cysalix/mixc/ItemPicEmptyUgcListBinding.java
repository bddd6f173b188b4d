/*
 * View binding for a layout whose root is a ConstraintLayout, with no child views bound. Both
 * inflate overloads inflate the layout and hand its root to bind, which wraps it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemPicEmptyUgcListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public ItemPicEmptyUgcListBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPicEmptyUgcListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPicEmptyUgcListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflation never attaches here. When attachToParent is true the root is added afterwards,
        // so parent must be non-null in that case or addView throws NullPointerException.
        View root = inflater.inflate(com.melretec.commonview.R.layout.item_pic_emtpy_ugc_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPicEmptyUgcListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new ItemPicEmptyUgcListBinding((ConstraintLayout) rootView);
    }
}
