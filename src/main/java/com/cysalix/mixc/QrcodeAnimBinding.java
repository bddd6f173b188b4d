package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class QrcodeAnimBinding implements e08 {
    @yx4
    public final FrameLayout rootView;

    @yx4
    public final View bgAnim;

    @yx4
    public final SimpleDraweeView imgQrcodeAnim;

    public QrcodeAnimBinding(@yx4 FrameLayout rootView,
                             @yx4 View bgAnim,
                             @yx4 SimpleDraweeView imgQrcodeAnim) {
        this.rootView = rootView;
        this.bgAnim = bgAnim;
        this.imgQrcodeAnim = imgQrcodeAnim;
    }

    @Override
    @yx4
    public FrameLayout getRoot() {
        return rootView;
    }

    @yx4
    public static QrcodeAnimBinding inflate(@yx4 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @yx4
    public static QrcodeAnimBinding inflateWithParent(@yx4 LayoutInflater inflater,
                                                      @d45 ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflated with attach false so the returned view is the layout root itself.
        // Attaching happens only through addView below.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_qrcode_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @yx4
    public static QrcodeAnimBinding bind(@yx4 View rootView) {
        // id is reassigned before each lookup, so the exception names the first view that is
        // missing.
        int id = com.melretec.basecommonlib.R.id.bg_anim;
        View bgAnim = g08.a(rootView, id);
        if (bgAnim != null) {
            id = com.melretec.basecommonlib.R.id.img_qrcode_anim;
            SimpleDraweeView imgQrcodeAnim = (SimpleDraweeView) g08.a(rootView, id);
            if (imgQrcodeAnim != null) {
                // The cast requires the layout root to be a FrameLayout.
                return new QrcodeAnimBinding((FrameLayout) rootView, bgAnim, imgQrcodeAnim);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
