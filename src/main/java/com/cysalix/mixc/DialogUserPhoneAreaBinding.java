/*
 * Binds the phone area dialog layout to typed fields: a close icon, three text rows and two
 * divider views under a ConstraintLayout root. inflate and inflateAndAttach build the tree from
 * the layout and hand it to bind. bind looks up each child by ID and returns the binding, or
 * throws with the resource name of the first missing ID. getRoot gives the view to display, and
 * the public fields give direct access to its children.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.user.R;

public final class DialogUserPhoneAreaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView chinaHkText;
    @NonNull
    public final TextView chinaMainlandText;
    @NonNull
    public final TextView deliveryWayText;
    @NonNull
    public final View divider;
    @NonNull
    public final View secondDivider;

    public DialogUserPhoneAreaBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView appCompatImageView, @NonNull TextView appCompatTextView, @NonNull TextView appCompatTextView2, @NonNull TextView appCompatTextView3, @NonNull View view, @NonNull View view2) {
        this.root = constraintLayout;
        this.closeIcon = appCompatImageView;
        this.chinaHkText = appCompatTextView;
        this.chinaMainlandText = appCompatTextView2;
        this.deliveryWayText = appCompatTextView3;
        this.divider = view;
        this.secondDivider = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogUserPhoneAreaBinding bind(@NonNull View view) {
        // Declared up front so that the combined condition below can assign them inside its
        // short-circuit chain.
        View findChildViewById;
        View findChildViewById2;
        // i always holds the ID of the current lookup, so after a failed check it is the ID
        // reported in the exception.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_china_hk;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tv_china_mainland;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.tv_delivery_way;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    // The last three lookups share one condition. Each assignment to i runs only
                    // if the check before it passed, so i stops at the first view found missing,
                    // for example view_divider when that divider is absent.
                    if (textView3 != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.view_divider))) != null && (findChildViewById2 = ViewBindings.findChildViewById(view, (i = R.id.view_divider1))) != null) {
                        return new DialogUserPhoneAreaBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, findChildViewById, findChildViewById2);
                    }
                }
            }
        }
        // Only reached after some lookup returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(("Missing required view with ID: ".concat(resourceName)));
    }

    @NonNull
    public static DialogUserPhoneAreaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static DialogUserPhoneAreaBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching; when z is true the view is added to viewGroup afterwards, so
        // z true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.dialog_user_phone_area, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
