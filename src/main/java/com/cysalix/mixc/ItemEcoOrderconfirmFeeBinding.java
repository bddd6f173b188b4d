/*
 * Binds the item_eco_orderconfirm_fee layout, a FrameLayout root holding one OrderPriceLabelView,
 * to typed references. inflate builds the tree, attaches it to the parent only on request, and
 * passes it to bind. bind either returns the binding or throws naming the missing id.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.eco.view.OrderPriceLabelView;

public final class ItemEcoOrderconfirmFeeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final OrderPriceLabelView viewPriceLabel;

    public ItemEcoOrderconfirmFeeBinding(@NonNull FrameLayout rootView,
            @NonNull OrderPriceLabelView viewPriceLabel) {
        this.rootView = rootView;
        this.viewPriceLabel = viewPriceLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEcoOrderconfirmFeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEcoOrderconfirmFeeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view manually below. A null parent with attachToParent
        // set to true throws there.
        View root = inflater.inflate(com.melretec.eco.R.layout.item_eco_orderconfirm_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEcoOrderconfirmFeeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field viewPriceLabel is bound to the id view_price_lable, which must match the
            // layout's id exactly as spelled.
            id = com.melretec.eco.R.id.view_price_lable;
            OrderPriceLabelView viewPriceLabel = ViewFinder.findChildView(rootView, id);
            if (viewPriceLabel == null) {
                break missingId;
            }

            // Casts the root without checking its type, so a root that is not a FrameLayout throws
            // ClassCastException.
            return new ItemEcoOrderconfirmFeeBinding((FrameLayout) rootView, viewPriceLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
