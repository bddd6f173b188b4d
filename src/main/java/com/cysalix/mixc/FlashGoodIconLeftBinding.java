/*
 * Binds the eco module's icon-left flash good list item layout to typed fields. inflate and
 * inflateAndAttach create the view. bind then looks up the picture, price, title, info layout and
 * divider in that order and throws on the first one missing. The root must be a ConstraintLayout.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.PriceView.PriceView;

public final class FlashGoodIconLeftBinding implements ViewBinding {

    @NonNull2
    public final ConstraintLayout root;

    @NonNull2
    public final SimpleDraweeView picView;

    @NonNull2
    public final PriceView priceView;

    @NonNull2
    public final TextView titleView;

    @NonNull2
    public final ConstraintLayout infoLayout;

    @NonNull2
    public final View dividerView;

    /**
     * Stores views that are already resolved without checking them; bind is the path that verifies
     * each one is present.
     */
    public FlashGoodIconLeftBinding(@NonNull2 ConstraintLayout root, @NonNull2 SimpleDraweeView picView, @NonNull2 PriceView priceView, @NonNull2 TextView titleView, @NonNull2 ConstraintLayout infoLayout, @NonNull2 View dividerView) {
        this.root = root;
        this.picView = picView;
        this.priceView = priceView;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.dividerView = dividerView;
    }

    @NonNull2
    public static FlashGoodIconLeftBinding bind(@NonNull2 View view) {
        // id is overwritten before each lookup, so the exception below reports the first child not
        // found. Later children are not searched once one is missing.
        int id = com.melretec.eco.R.id.good_pic;
        SimpleDraweeView picView = (SimpleDraweeView) ViewBindings.findChildView(view, id);
        if (picView != null) {
            id = com.melretec.eco.R.id.good_price;
            PriceView priceView = (PriceView) ViewBindings.findChildView(view, id);
            if (priceView != null) {
                id = com.melretec.eco.R.id.good_title;
                TextView titleView = (TextView) ViewBindings.findChildView(view, id);
                if (titleView != null) {
                    id = com.melretec.eco.R.id.layout_info;
                    ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildView(view, id);
                    if (infoLayout != null) {
                        id = com.melretec.eco.R.id.view_divider;
                        View dividerView = ViewBindings.findChildView(view, id);
                        if (dividerView != null) {
                            // The bound view itself is cast to ConstraintLayout and becomes root;
                            // any other root type throws ClassCastException.
                            return new FlashGoodIconLeftBinding((ConstraintLayout) view, picView, priceView, titleView, infoLayout, dividerView);
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; the resource name of the pending id shows which child the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull2
    public static FlashGoodIconLeftBinding inflate(@NonNull2 LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull2
    public static FlashGoodIconLeftBinding inflateAndAttach(@NonNull2 LayoutInflater layoutInflater, @Nullable3 ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent gives the root its layout params from the XML, while attaching stays
        // manual. A true attachToParent with a null viewGroup cannot succeed.
        View view = layoutInflater.inflate(com.melretec.eco.R.layout.item_eco_flash_good_list_icon_left, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull2
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
