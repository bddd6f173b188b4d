/*
 * Hand-written view binding for view_centurion_card_mall. inflate or bind wraps a root view and
 * looks up tv_unlock_tip once.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melretec.main.R;

/**
 * Views of view_centurion_card_mall.xml.
 */
public final class ViewCenturionCardMallBinding {

    public final View root;
    public final TextView tvUnlockTip;

    private ViewCenturionCardMallBinding(View root) {
        this.root = root;
        tvUnlockTip = root.findViewById(R.id.tv_unlock_tip);
    }

    public View getRoot() {
        return root;
    }

    public static ViewCenturionCardMallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // The root is then attached with addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_centurion_card_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCenturionCardMallBinding bind(View root) {
        return new ViewCenturionCardMallBinding(root);
    }
}
