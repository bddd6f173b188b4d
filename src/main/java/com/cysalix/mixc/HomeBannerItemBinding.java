/*
 * View binding for a banner item whose root view is itself the banner image, so both fields hold
 * the same SimpleDraweeView; inflate builds the view unattached and bind wraps it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

public final class HomeBannerItemBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView rootView;

    @NonNull
    public final SimpleDraweeView bannerBackground;

    public HomeBannerItemBinding(@NonNull SimpleDraweeView rootView,
                                  @NonNull SimpleDraweeView bannerBackground) {
        this.rootView = rootView;
        this.bannerBackground = bannerBackground;
    }

    @Override
    @NonNull
    public SimpleDraweeView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view only when asked; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(com.melretec.main.R.layout.home_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBannerItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast directly, so a root of any other view type throws ClassCastException.
        SimpleDraweeView bannerBackground = (SimpleDraweeView) rootView;

        return new HomeBannerItemBinding((SimpleDraweeView) rootView, bannerBackground);
    }
}
