/*
 * Holds the gift dialog's FrameLayout root, a light view, two Lottie data views and a close image,
 * each found once by id. The root field is public, so callers can read it directly or through
 * getRoot.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melretec.basecommonlib.view.CustomLottieAnimView;
import com.melretec.main.R;

/**
 * Views of dialog_new_gift_v2.xml (the new-member gift pop-up).
 */
public final class DialogNewGiftV2Binding {

    public final FrameLayout root;
    public final CustomLottieAnimView lightFirst;
    public final CustomLottieAnimView data1;
    public final CustomLottieAnimView data2;
    public final ImageView close;

    private DialogNewGiftV2Binding(FrameLayout root) {
        this.root = root;
        // The generic findViewById takes its type from each field, so no explicit cast is written;
        // a type mismatch throws ClassCastException here.
        lightFirst = root.findViewById(R.id.light_first);
        data1 = root.findViewById(R.id.data1);
        data2 = root.findViewById(R.id.data2);
        close = root.findViewById(R.id.close);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static DialogNewGiftV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNewGiftV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attached by addView below rather than by inflate, so parent may be null unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_new_gift_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNewGiftV2Binding bind(View root) {
        return new DialogNewGiftV2Binding((FrameLayout) root);
    }
}
