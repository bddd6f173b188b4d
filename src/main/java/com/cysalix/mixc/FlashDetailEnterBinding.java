/*
 * Binds the eco module's flash detail enter layout. The inflate methods build the view, and bind
 * finds its single required SimpleDraweeView child and wraps it with the RelativeLayout root. bind
 * throws if that child is absent.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public final class FlashDetailEnterBinding implements ViewBinding {

    @NonNull
    public final SimpleDraweeView enterPic;

    @NonNull
    public final RelativeLayout root;

    public FlashDetailEnterBinding(@NonNull RelativeLayout root, @NonNull SimpleDraweeView enterPic) {
        this.root = root;
        this.enterPic = enterPic;
    }

    @NonNull
    public static FlashDetailEnterBinding bind(@NonNull View view) {
        int id = com.melretec.eco.R.id.iv_enter_pic;
        // There is only one lookup, so the exception message always names iv_enter_pic.
        SimpleDraweeView enterPic = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
        if (enterPic != null) {
            // The cast requires the bound root itself to be a RelativeLayout.
            return new FlashDetailEnterBinding((RelativeLayout) view, enterPic);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FlashDetailEnterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout params come from no parent.
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static FlashDetailEnterBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done by hand below and needs a
        // non-null viewGroup when attachToParent is true.
        View view = layoutInflater.inflate(com.melretec.eco.R.layout.fragment_eco_flash_detail_enter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
