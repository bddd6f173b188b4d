/*
 * Binds the verification code layout: inflate builds the view tree, and bind looks up the input
 * container and the PwdEditText by ID and keeps them with the root. If a child is missing, bind
 * throws a NullPointerException that names the absent view's resource, so the layout and these
 * lookups must stay in step.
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
import android.widget.LinearLayout;

import com.melretec.basecommonlib.view.verificationCodeView.PwdEditText;

/**
 * 验证码输入布局的视图绑定
 */
public final class LayoutIdentifyingCodeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout containerEt;

    @NonNull
    public final PwdEditText et;

    public LayoutIdentifyingCodeBinding(
            @NonNull FrameLayout rootView, @NonNull LinearLayout containerEt, @NonNull PwdEditText et) {
        this.rootView = rootView;
        this.containerEt = containerEt;
        this.et = et;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIdentifyingCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIdentifyingCodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding by hand keeps the returned root as the
        // inflated view itself; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_identifying_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIdentifyingCodeBinding bind(@NonNull View rootView) {
        // id holds the ID looked up last, so a break out of the block reports exactly the view
        // that was missing.
        int id;
        missingId:
        {
            id = com.melretec.basecommonlib.R.id.container_et;
            LinearLayout containerEt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerEt == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.et;
            PwdEditText et = (PwdEditText) ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            // The root itself is cast, so the layout's top element must be a FrameLayout or this
            // throws ClassCastException.
            return new LayoutIdentifyingCodeBinding((FrameLayout) rootView, containerEt, et);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
