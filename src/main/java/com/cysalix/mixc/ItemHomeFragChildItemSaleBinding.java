/*
 * Binds the item_home_frag_child_item_sale layout, a LinearLayout root with a price text, a title
 * text and a top image, to typed fields. inflate builds the layout and passes it to bind. bind
 * finds the three children by id in that order, throws on the first one missing, and otherwise
 * builds the binding whose getRoot returns the root.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemHomeFragChildItemSaleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView salePrice;

    @NonNull
    public final TextView saleTitle;

    @NonNull
    public final SimpleDraweeView saleTopImage;

    /**
     * The parameter names differ from the shorter field names; salePrice, saleTitle and
     * saleTopImage receive the arguments in order.
     */
    public ItemHomeFragChildItemSaleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemHomeFragChildItemSalePrice,
            @NonNull TextView itemHomeFragChildItemSaleTitle,
            @NonNull SimpleDraweeView itemHomeFragChildItemSaleTopImage) {
        this.rootView = rootView;
        this.salePrice = itemHomeFragChildItemSalePrice;
        this.saleTitle = itemHomeFragChildItemSaleTitle;
        this.saleTopImage = itemHomeFragChildItemSaleTopImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFragChildItemSaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeFragChildItemSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view equal to the layout root, which bind
        // casts; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(com.melretec.main.R.layout.item_home_frag_child_item_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeFragChildItemSaleBinding bind(@NonNull View rootView) {
        // Declared before the chain so the exception can report whichever id was tried last; a
        // missing title reports item_home_frag_child_item_sale_title.
        int id;
        id = com.melretec.main.R.id.item_home_frag_child_item_sale_price;
        TextView itemHomeFragChildItemSalePrice = ViewFinder.findChildView(rootView, id);
        if (itemHomeFragChildItemSalePrice != null) {
            id = com.melretec.main.R.id.item_home_frag_child_item_sale_title;
            TextView itemHomeFragChildItemSaleTitle = ViewFinder.findChildView(rootView, id);
            if (itemHomeFragChildItemSaleTitle != null) {
                id = com.melretec.main.R.id.item_home_frag_child_item_sale_top_image;
                SimpleDraweeView itemHomeFragChildItemSaleTopImage = ViewFinder.findChildView(rootView, id);
                if (itemHomeFragChildItemSaleTopImage != null) {
                    // A root that is not a LinearLayout makes this cast throw ClassCastException.
                    return new ItemHomeFragChildItemSaleBinding((LinearLayout) rootView,
                            itemHomeFragChildItemSalePrice, itemHomeFragChildItemSaleTitle, itemHomeFragChildItemSaleTopImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
