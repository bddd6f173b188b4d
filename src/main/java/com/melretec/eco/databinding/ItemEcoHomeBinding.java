/*
 * Inflates item_eco_home, optionally adds it to a parent, and keeps the FrameLayout root along
 * with its background image and video views, found once at inflate time and passed to the private
 * constructor.
 */
package com.melretec.eco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.mcplayer.McSimpleVideoView;
import com.melretec.eco.R;

/** View binding for R.layout.item_eco_home: a brand page's background picture and video. */
public final class ItemEcoHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SimpleDraweeView bgImg;
    @NonNull
    public final McSimpleVideoView bgVideo;

    private ItemEcoHomeBinding(FrameLayout rootView, SimpleDraweeView bgImg, McSimpleVideoView bgVideo) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.bgVideo = bgVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEcoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent but attach false, so the layout root is returned and gets the
        // parent's layout params; attaching through inflate's own flag would return the parent
        // instead. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_eco_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemEcoHomeBinding((FrameLayout) root, root.findViewById(R.id.bg_img), root.findViewById(R.id.bg_video));
    }
}
