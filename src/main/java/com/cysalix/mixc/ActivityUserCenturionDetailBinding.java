/*
 * Binds the single user_centurion_detail_view of activity_user_centurion_detail; both inflate
 * overloads end in bind.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;
import com.melretec.main.activity.newusercenter.centurion.activity.UserCenturionDetailView;

/**
 * Views of activity_user_centurion_detail.xml.
 */
public final class ActivityUserCenturionDetailBinding {

    public final View root;
    public final UserCenturionDetailView userCenturionDetailView;

    private ActivityUserCenturionDetailBinding(View root) {
        this.root = root;
        userCenturionDetailView = root.findViewById(R.id.user_centurion_detail_view);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityUserCenturionDetailBinding inflate(LayoutInflater inflater) {
        // With no parent and no attachment, the root has no layout params until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityUserCenturionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the parent's layout params are applied,
        // then adds the root itself when asked; attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_user_centurion_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserCenturionDetailBinding bind(View root) {
        // Does no checking: a root without user_centurion_detail_view yields a binding whose field
        // is null.
        return new ActivityUserCenturionDetailBinding(root);
    }
}
