/*
 * Binds the brand privilege tip dialog's title, close icon and content view to fields. Both
 * inflate methods lead to bind: the layout is inflated unattached, added to the parent if asked,
 * and then the three children are looked up once from the LinearLayout root.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/dialog_brand_privilege_tip.xml.
 */
public final class DialogBrandPrivilegeTipBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView closeIcon;
    public final com.melretec.main.activity.brandprivilege.view.BrandPrivilegeTipContentView contentView;

    private DialogBrandPrivilegeTipBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.titleText = (android.widget.TextView) rootView.findViewById(R.id.title_text);
        this.closeIcon = (android.widget.ImageView) rootView.findViewById(R.id.close_icon);
        this.contentView = (com.melretec.main.activity.brandprivilege.view.BrandPrivilegeTipContentView) rootView.findViewById(R.id.content_view);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBrandPrivilegeTipBinding inflate(LayoutInflater inflater) {
        // The one-argument form never attaches, so no parent is needed.
        return inflate(inflater, null, false);
    }

    public static DialogBrandPrivilegeTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_brand_privilege_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBrandPrivilegeTipBinding bind(View rootView) {
        // Any View can be passed, but a root that is not a LinearLayout throws ClassCastException.
        return new DialogBrandPrivilegeTipBinding((android.widget.LinearLayout) rootView);
    }
}
