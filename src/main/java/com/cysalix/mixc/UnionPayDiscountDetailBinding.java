package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the name and description views of one discount row. Instances from bind always have both
 * fields non-null.
 */
public final class UnionPayDiscountDetailBinding implements e08 {

    @yx4
    public final LinearLayout rootView;
    @yx4
    public final TextView dialogUnionPayAllDiscountItemDesc;
    @yx4
    public final TextView dialogUnionPayAllDiscountItemName;

    /**
     * Stores the references as given; only bind checks them for null.
     */
    public UnionPayDiscountDetailBinding(@yx4 LinearLayout rootView,
                                          @yx4 TextView dialogUnionPayAllDiscountItemDesc,
                                          @yx4 TextView dialogUnionPayAllDiscountItemName) {
        this.rootView = rootView;
        this.dialogUnionPayAllDiscountItemDesc = dialogUnionPayAllDiscountItemDesc;
        this.dialogUnionPayAllDiscountItemName = dialogUnionPayAllDiscountItemName;
    }

    @Override
    @yx4
    public LinearLayout getRoot() {
        return rootView;
    }

    @yx4
    public static UnionPayDiscountDetailBinding inflate(@yx4 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used for addView.
     */
    @yx4
    public static UnionPayDiscountDetailBinding inflate(@yx4 LayoutInflater inflater,
                                                                @d45 ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned root is the new row, not the parent. The parent still
        // supplies layout params.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.item_union_pay_discount_pay_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast below throws ClassCastException.
     */
    @yx4
    public static UnionPayDiscountDetailBinding bind(@yx4 View rootView) {
        // Holds the ID being looked up, so the error message names the first missing view.
        int id;
        missingId: {
            id = com.melretec.basecommonlib.R.id.dialog_union_pay_all_discount_item_desc;
            TextView dialogUnionPayAllDiscountItemDesc = (TextView) g08.a(rootView, id);
            if (dialogUnionPayAllDiscountItemDesc == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.dialog_union_pay_all_discount_item_name;
            TextView dialogUnionPayAllDiscountItemName = (TextView) g08.a(rootView, id);
            if (dialogUnionPayAllDiscountItemName == null) {
                break missingId;
            }

            return new UnionPayDiscountDetailBinding((LinearLayout) rootView,
                    dialogUnionPayAllDiscountItemDesc, dialogUnionPayAllDiscountItemName);
        }
        // Reached only through a break, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
