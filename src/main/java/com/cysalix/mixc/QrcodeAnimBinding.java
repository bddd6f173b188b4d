/*
 * Binds the QR-code animation layout to typed fields. inflate or inflateWithParent inflates the
 * layout, then bind looks up the two child views by id and builds the binding. A missing child
 * stops binding with an exception that names the absent id, so every instance holds non-null
 * views.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class QrcodeAnimBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View bgAnim;

    @NonNull
    public final SimpleDraweeView imgQrcodeAnim;

    public QrcodeAnimBinding(@NonNull FrameLayout rootView,
                             @NonNull View bgAnim,
                             @NonNull SimpleDraweeView imgQrcodeAnim) {
        this.rootView = rootView;
        this.bgAnim = bgAnim;
        this.imgQrcodeAnim = imgQrcodeAnim;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrcodeAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static QrcodeAnimBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so calling with attachToParent
        // true and a null parent throws NullPointerException at addView.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_qrcode_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrcodeAnimBinding bind(@NonNull View rootView) {
        int id = com.melretec.basecommonlib.R.id.bg_anim;
        View bgAnim = ViewBindings.findChildViewById(rootView, id);
        // The ids are checked in order, and id is updated before each lookup, so a failed check
        // names the view that was not found. Example: with bg_anim present and img_qrcode_anim
        // absent, the message names img_qrcode_anim.
        if (bgAnim != null) {
            id = com.melretec.basecommonlib.R.id.img_qrcode_anim;
            SimpleDraweeView imgQrcodeAnim = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (imgQrcodeAnim != null) {
                // The cast needs the layout root to be a FrameLayout; any other root type throws
                // ClassCastException here.
                return new QrcodeAnimBinding((FrameLayout) rootView, bgAnim, imgQrcodeAnim);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
