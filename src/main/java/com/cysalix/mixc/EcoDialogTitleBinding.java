/*
 * A view binding for a dialog title layout. inflate builds the layout and passes its root to bind.
 * bind finds the delete icon and title children by ID and wraps them, together with the root, in
 * final fields. If a child is not found, bind throws a NullPointerException that gives the
 * resource name of the missing ID.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EcoDialogTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteIconView;

    @NonNull
    public final TextView titleView;

    public EcoDialogTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deleteIconView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.deleteIconView = deleteIconView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EcoDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not given a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EcoDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand, so both cases go through the
        // same bind. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(com.melretec.eco.R.layout.layout_eco_dialog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EcoDialogTitleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out while id still holds the ID that was
        // not found, so the message below names that exact view.
        missingId: {
            id = com.melretec.eco.R.id.iv_delete;
            ImageView deleteIconView = (ImageView) ViewFinder.findChildView(rootView, id);
            if (deleteIconView == null) {
                break missingId;
            }

            id = com.melretec.eco.R.id.tv_title;
            TextView titleView = (TextView) ViewFinder.findChildView(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout's root view to be a ConstraintLayout.
            return new EcoDialogTitleBinding((ConstraintLayout) rootView, deleteIconView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
