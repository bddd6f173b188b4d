/*
 * Looks up the four views of one inflated layout once and keeps them in final fields. The caller
 * passes the layout's root view to bind, which does the lookups.
 */
package com.melretec.basecommonlib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.R;

/**
 * Views of activity_custom_image_webview.xml.
 */
public final class ActivityCustomImageWebviewBinding {

    public final View root;
    public final SimpleDraweeView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView backView;

    private ActivityCustomImageWebviewBinding(View root) {
        this.root = root;
        // findViewById returns null for an id not found under root, so each field can be null if
        // the wrong view is passed.
        imageView = root.findViewById(R.id.imageView);
        titleView = root.findViewById(R.id.titleView);
        subtitleView = root.findViewById(R.id.subtitleView);
        backView = root.findViewById(R.id.backView);
    }

    /**
     * Each call makes a new binding, and views are searched only beneath the given root.
     */
    public static ActivityCustomImageWebviewBinding bind(View root) {
        return new ActivityCustomImageWebviewBinding(root);
    }
}
