/*
 * No child views are kept, so the binding holds only its root; inflate adds the root to the parent
 * when asked and then goes through bind.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/item_privilege_footer_view.xml (the space after the last brand).
 */
public final class ItemPrivilegeFooterViewBinding {

    private final View rootView;

    private ItemPrivilegeFooterViewBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemPrivilegeFooterViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the footer rather than the parent; it
        // is added by hand below when requested.
        View root = inflater.inflate(R.layout.item_privilege_footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPrivilegeFooterViewBinding bind(View rootView) {
        return new ItemPrivilegeFooterViewBinding(rootView);
    }
}
