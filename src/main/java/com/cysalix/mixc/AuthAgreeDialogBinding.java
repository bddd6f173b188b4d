/*
 * Turns the agreement-dialog layout into a binding with typed fields for the root and three child
 * views. inflate inflates the layout, attaches it if asked, and passes the root to bind. bind
 * looks up each view by ID through ViewFinder.findChildView, in a fixed order. It stops at the
 * first null and throws with that view's resource name.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.user.R;

/**
 * A view Binding class for the layout layout_user_auth_dialog_agree.xml.
 */
public final class AuthAgreeDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView contractTipsView;

    @NonNull
    public final TextView contractAgreeView;

    @NonNull
    public final RelativeLayout contractDeleteView;

    public AuthAgreeDialogBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView contractTipsView, @NonNull final TextView contractAgreeView,
            @NonNull final RelativeLayout contractDeleteView) {
        this.rootView = rootView;
        this.contractTipsView = contractTipsView;
        this.contractAgreeView = contractAgreeView;
        this.contractDeleteView = contractDeleteView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthAgreeDialogBinding bind(@NonNull final View rootView) {
        // id always holds the ID of the lookup in progress, so after a null result it names the
        // missing view.
        int id;
        // The labeled block is left either by returning a finished binding or by the break, which
        // falls through to the exception below.
        missingId: {
            id = R.id.ugc_contact_tips;
            final TextView contractTipsView = (TextView) ViewFinder.findChildView(rootView, id);
            if (contractTipsView != null) {
                id = R.id.ugc_contract_agree;
                final TextView contractAgreeView = (TextView) ViewFinder.findChildView(rootView, id);
                if (contractAgreeView != null) {
                    id = R.id.ugc_contract_delete;
                    final RelativeLayout contractDeleteView = (RelativeLayout) ViewFinder.findChildView(rootView, id);
                    if (contractDeleteView != null) {
                        // Reached only when all three lookups are non-null; the cast throws
                        // ClassCastException if the root is not a RelativeLayout.
                        return new AuthAgreeDialogBinding((RelativeLayout) rootView, contractTipsView,
                                contractAgreeView, contractDeleteView);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static AuthAgreeDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthAgreeDialogBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent;
        // parent still supplies layout params.
        final View root = inflater.inflate(R.layout.layout_user_auth_dialog_agree, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
