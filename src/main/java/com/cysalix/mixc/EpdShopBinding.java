/*
 * Wraps a view that is already inflated rather than inflating one. bind casts it, and the
 * constructor resolves each child view once, so the page sets shop data through these fields.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.eco.R;

/** The product detail's shop card (item_epd_shop): icon, name, address and the phone row. */
public final class EpdShopBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final SimpleDraweeView ivIcon;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvAddress;
    @NonNull public final FrameLayout vgPhone;
    @NonNull public final ImageView ivPhone;

    /**
     * Private, so instances come only from bind.
     */
    private EpdShopBinding(@NonNull LinearLayout root) {
        this.root = root;
        // Each lookup searches the root's subtree by id.
        ivIcon = root.findViewById(R.id.iv_icon);
        tvName = root.findViewById(R.id.tv_name);
        tvAddress = root.findViewById(R.id.tv_address);
        vgPhone = root.findViewById(R.id.vg_phone);
        ivPhone = root.findViewById(R.id.iv_phone);
    }

    @NonNull
    public static EpdShopBinding bind(@NonNull View view) {
        // The view must be the card's LinearLayout root, or the cast throws ClassCastException.
        return new EpdShopBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
