/*
 * Holds typed references to the views of the activity_user_business_coopration layout, whose root
 * must be a LinearLayout. inflate builds the tree and hands its root to bind. bind looks up four
 * TextViews in order and throws a NullPointerException naming the first missing one.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.user.R;

/**
 * This class holds all view-bindings of the layout/activity_user_business_coopration.xml file.
 */
public final class UserBusinessCooperationBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Not looked up by ID: bind sets it to the root itself, so it and rootView refer to the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull()
    public final TextView aboutMixc;

    @NonNull
    public final TextView businessEmail;

    @NonNull
    public final TextView businessPhone;

    @NonNull
    public final TextView mixcWxAccount;

    public UserBusinessCooperationBinding(LinearLayout rootView, LinearLayout contentLayout,
                                           TextView aboutMixc, TextView businessEmail,
                                           TextView businessPhone, TextView mixcWxAccount) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.aboutMixc = aboutMixc;
        this.businessEmail = businessEmail;
        this.businessPhone = businessPhone;
        this.mixcWxAccount = mixcWxAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull()
    public static UserBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull()
    public static UserBusinessCooperationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable() ViewGroup parent, boolean attachToParent) {
        // The inflater may use parent for the root's layout parameters, while attaching happens
        // only in the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_business_coopration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull()
    public static UserBusinessCooperationBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so the exception after a break can name it.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type throws
            // ClassCastException instead of the missing-view exception.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.tv_business_about_mixc;
            TextView aboutMixc = ViewFinder.findChildView(rootView, id);
            if (aboutMixc == null) {
                break missingId;
            }

            id = R.id.tv_business_email;
            TextView businessEmail = ViewFinder.findChildView(rootView, id);
            if (businessEmail == null) {
                break missingId;
            }

            id = R.id.tv_business_phone_number;
            TextView businessPhone = ViewFinder.findChildView(rootView, id);
            if (businessPhone == null) {
                break missingId;
            }

            id = R.id.tv_mixc_wx_account;
            TextView mixcWxAccount = ViewFinder.findChildView(rootView, id);
            if (mixcWxAccount == null) {
                break missingId;
            }

            // Reached only when all four TextViews were found.
            return new UserBusinessCooperationBinding((LinearLayout) rootView, contentLayout,
                    aboutMixc, businessEmail, businessPhone, mixcWxAccount);
        }
        // Converts the remembered numeric ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
