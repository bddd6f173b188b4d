/*
 * View binding for the item_union_pay_discount_pay_detail layout, a LinearLayout holding a name
 * text and a description text. inflate builds the layout, and bind resolves both children by id,
 * returning the binding or throwing with the name of the first missing id.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class UnionPayDiscountDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView dialogUnionPayAllDiscountItemDesc;
    @NonNull
    public final TextView dialogUnionPayAllDiscountItemName;

    public UnionPayDiscountDetailBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView dialogUnionPayAllDiscountItemDesc,
                                          @NonNull TextView dialogUnionPayAllDiscountItemName) {
        this.rootView = rootView;
        this.dialogUnionPayAllDiscountItemDesc = dialogUnionPayAllDiscountItemDesc;
        this.dialogUnionPayAllDiscountItemName = dialogUnionPayAllDiscountItemName;
    }

    /**
     * Implements ViewBinding, so generic binding code gets the LinearLayout root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach, so the root is returned detached and without parent layout params.
     */
    @NonNull
    public static UnionPayDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnionPayDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the explicit addView does the attaching and needs a
        // non-null parent when it is true.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.item_union_pay_discount_pay_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnionPayDiscountDetailBinding bind(@NonNull View rootView) {
        int id;
        // The description is looked up before the name, so if both are missing the error names the
        // description id.
        missingId: {
            id = com.melretec.basecommonlib.R.id.dialog_union_pay_all_discount_item_desc;
            // ViewBindings.findChildViewById returns null when nothing matches, which breaks out
            // of the block with id still holding this lookup.
            TextView dialogUnionPayAllDiscountItemDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogUnionPayAllDiscountItemDesc == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.dialog_union_pay_all_discount_item_name;
            TextView dialogUnionPayAllDiscountItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogUnionPayAllDiscountItemName == null) {
                break missingId;
            }

            // Casts the root; a root that is not a LinearLayout fails here with
            // ClassCastException.
            return new UnionPayDiscountDetailBinding((LinearLayout) rootView,
                    dialogUnionPayAllDiscountItemDesc, dialogUnionPayAllDiscountItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
