/*
 * Holds the views of the centurion member header layout, each looked up once by id from one root
 * view. inflate creates that root and may add it to a parent, then hands it to bind; bind can also
 * wrap a root that was inflated elsewhere.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

/**
 * Views of view_user_centurion_header.xml.
 */
public final class ViewUserCenturionHeaderBinding {

    public final View root;
    public final TextView tvMallName;
    public final TextView userName;
    public final TextView upgradeTip;
    public final TextView tvPrivilegeCount;
    public final SimpleDraweeView centurionCard;
    public final ImageView bgLine;

    private ViewUserCenturionHeaderBinding(View root) {
        this.root = root;
        // Each lookup gives null when the root's layout has no view with that id, because
        // findViewById does not throw.
        tvMallName = root.findViewById(R.id.tv_mall_name);
        userName = root.findViewById(R.id.user_name);
        upgradeTip = root.findViewById(R.id.upgrade_tip);
        tvPrivilegeCount = root.findViewById(R.id.tv_privilege_count);
        centurionCard = root.findViewById(R.id.centurion_card);
        bgLine = root.findViewById(R.id.bg_line);
    }

    public View getRoot() {
        return root;
    }

    public static ViewUserCenturionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewUserCenturionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added afterwards, so root is always
        // the layout itself; a given parent only supplies layout params. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_user_centurion_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewUserCenturionHeaderBinding bind(View root) {
        return new ViewUserCenturionHeaderBinding(root);
    }
}
