/*
 * Binds the order-note dialog layout: bind looks up the title include and the note text under a
 * root view and wraps the title in its own EcoDialogTitleBinding, while inflate creates the layout
 * and then hands it to bind.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogEcoOrderNoteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EcoDialogTitleBinding titleLayout;
    @NonNull
    public final TextView noteText;

    public DialogEcoOrderNoteBinding(@NonNull ConstraintLayout rootView, @NonNull EcoDialogTitleBinding titleLayout,
                                     @NonNull TextView noteText) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEcoOrderNoteBinding bind(@NonNull View view) {
        // id is reused for each lookup, so when one fails the exception names the view that was
        // missing; a missing tv_note, for example, reports that resource name.
        int id = com.melretec.eco.R.id.layout_title;
        View childTitle = ViewFinder.findChildView(view, id);
        if (childTitle != null) {
            EcoDialogTitleBinding titleLayout = EcoDialogTitleBinding.bind(childTitle);
            id = com.melretec.eco.R.id.tv_note;
            TextView noteText = (TextView) ViewFinder.findChildView(view, id);
            if (noteText != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new DialogEcoOrderNoteBinding((ConstraintLayout) view, titleLayout, noteText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogEcoOrderNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEcoOrderNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root takes layout params from parent; attachToParent
        // then adds it, which needs a non-null parent.
        View rootView = inflater.inflate(com.melretec.eco.R.layout.dialog_eco_order_note, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
