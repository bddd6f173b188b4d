/*
 * Inflates the set-nickname layout, looks up the login button, the clearable nickname field and a
 * text view by ID, and wraps them with the root in an immutable binding. A missing view stops the
 * lookup with a NullPointerException that names that view's ID.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.ClearEditText;

public final class ActivityUserSetNickBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final ClearEditText nickEditText;

    @NonNull
    public final TextView hintTextView;

    public ActivityUserSetNickBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button loginButton, @NonNull ClearEditText nickEditText,
                                      @NonNull TextView hintTextView) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.nickEditText = nickEditText;
        this.hintTextView = hintTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSetNickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSetNickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind sees the layout's own
        // root either way. Passing attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(com.melretec.user.R.layout.activity_user_set_nick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSetNickBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss. Because id holds the ID of the
        // last lookup tried, the exception below names the view that was absent, not any later
        // one.
        missingId: {
            id = com.melretec.user.R.id.btn_login;
            Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = com.melretec.user.R.id.et_nick;
            ClearEditText nickEditText = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
            if (nickEditText == null) {
                break missingId;
            }

            id = com.melretec.user.R.id.text;
            TextView hintTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException.
            return new ActivityUserSetNickBinding((LinearLayout) rootView, loginButton, nickEditText,
                    hintTextView);
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
