/*
 * Inflates item_epd_head_sku and looks up the SKU picture view once, so callers reach it through a
 * field instead of repeated findViewById calls.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.eco.R;

/** One SKU under the product detail's album (item_epd_head_sku): its picture in a frame. */
public final class EpdHeadSkuItemBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final SimpleDraweeView ivSku;

    /**
     * Private, so instances come only from inflate.
     */
    private EpdHeadSkuItemBinding(@NonNull FrameLayout root) {
        this.root = root;
        ivSku = root.findViewById(R.id.iv_sku);
    }

    @NonNull
    public static EpdHeadSkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view the inflater returns must be a FrameLayout, or the cast throws
        // ClassCastException.
        return new EpdHeadSkuItemBinding((FrameLayout) inflater.inflate(R.layout.item_epd_head_sku, parent, attachToParent));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
