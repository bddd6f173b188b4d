package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the odcode animation layout: a background view and an image view under a FrameLayout
 * root.
 */
public final class OdcodeAnimBinding implements ViewBinding {

    @NonNull2
    public final FrameLayout rootView;

    @NonNull2
    public final View bgAnimView;

    @NonNull2
    public final SimpleDraweeView odcodeAnimImage;

    public OdcodeAnimBinding(@NonNull2 FrameLayout rootView,
                              @NonNull2 View bgAnim,
                              @NonNull2 SimpleDraweeView imgOdcodeAnim) {
        this.rootView = rootView;
        this.bgAnimView = bgAnim;
        this.odcodeAnimImage = imgOdcodeAnim;
    }

    @Override
    @NonNull2
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull2
    public static OdcodeAnimBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static OdcodeAnimBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable3 ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand, so bind() gets the same unattached root.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_odcode_anim, parent, false);
        if (attachToParent) {
            // Parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static OdcodeAnimBinding bind(@NonNull2 View rootView) {
        int id;
        // Each lookup stores its id first, so a break reports the missing view's id.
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

            // Assumes the layout root is a FrameLayout; any other root throws ClassCastException.
            return new OdcodeAnimBinding((FrameLayout) rootView, bgAnim, imgOdcodeAnim);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
