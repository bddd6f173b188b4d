/*
 * Binds a small animation layout holding a background view and a SimpleDraweeView image. inflate
 * creates the layout and passes its root to bind, which finds both children by id or throws naming
 * the first missing one.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class OdcodeAnimBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View bgAnimView;

    @NonNull
    public final SimpleDraweeView odcodeAnimImage;

    public OdcodeAnimBinding(@NonNull FrameLayout rootView,
                              @NonNull View bgAnim,
                              @NonNull SimpleDraweeView imgOdcodeAnim) {
        this.rootView = rootView;
        this.bgAnimView = bgAnim;
        this.odcodeAnimImage = imgOdcodeAnim;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OdcodeAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OdcodeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_odcode_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OdcodeAnimBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break out of this block leaves id naming the view that
        // was not found.
        missingId: {
            id = com.melretec.basecommonlib.R.id.bg_anim;
            View bgAnim = ViewFinder.findChildView(rootView, id);
            if (bgAnim == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.img_odcode_anim;
            SimpleDraweeView imgOdcodeAnim = ViewFinder.findChildView(rootView, id);
            if (imgOdcodeAnim == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a root of another type throws ClassCastException
            // here.
            return new OdcodeAnimBinding((FrameLayout) rootView, bgAnim, imgOdcodeAnim);
        }
        // The message carries the missing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
