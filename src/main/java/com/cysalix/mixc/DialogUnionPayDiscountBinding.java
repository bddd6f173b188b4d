/*
 * Binds the union-pay discount dialog layout: bind finds seven required child views under a
 * RelativeLayout root in a fixed order, and the inflate overloads create the layout first and then
 * bind it. The resulting object only holds the found views for callers to fill and does no work of
 * its own. A missing view stops the lookup chain at once and throws, so no partially bound object
 * is returned.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class DialogUnionPayDiscountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Each field is a shortened form of a constructor parameter that carries a dialogUnionPay or
     * unionPay prefix.
     */
    @NonNull
    public final LinearLayout allDiscountContainer;
    @NonNull
    public final ScrollView allDiscountSurround;
    @NonNull
    public final TextView allDiscountTitle;
    @NonNull
    public final TextView discountConfirm;
    @NonNull
    public final LinearLayout singleDiscountContainer;
    @NonNull
    public final TextView singleDiscountTitle;
    @NonNull
    public final RelativeLayout explainDialogButtonContainer;

    /**
     * Several children share a type, so swapping two TextView or LinearLayout arguments still
     * compiles but binds the wrong views.
     */
    public DialogUnionPayDiscountBinding(@NonNull RelativeLayout rootView,
                                         @NonNull LinearLayout dialogUnionPayAllDiscountContainer, @NonNull ScrollView dialogUnionPayAllDiscountSurround,
                                         @NonNull TextView dialogUnionPayAllDiscountTitle, @NonNull TextView dialogUnionPayDiscountConfirm,
                                         @NonNull LinearLayout dialogUnionPaySingleDiscountContainer, @NonNull TextView dialogUnionPaySingleDiscountTitle,
                                         @NonNull RelativeLayout unionPayExplainDialogButtonContainer) {
        this.rootView = rootView;
        this.allDiscountContainer = dialogUnionPayAllDiscountContainer;
        this.allDiscountSurround = dialogUnionPayAllDiscountSurround;
        this.allDiscountTitle = dialogUnionPayAllDiscountTitle;
        this.discountConfirm = dialogUnionPayDiscountConfirm;
        this.singleDiscountContainer = dialogUnionPaySingleDiscountContainer;
        this.singleDiscountTitle = dialogUnionPaySingleDiscountTitle;
        this.explainDialogButtonContainer = unionPayExplainDialogButtonContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnionPayDiscountBinding bind(@NonNull View view) {
        // Checks run in the order all-discount container, surround, title, confirm,
        // single-discount container, single title, explain button container; each nested check
        // runs only once the previous view was found.
        int id = com.melretec.basecommonlib.R.id.dialog_union_pay_all_discount_container;
        LinearLayout allDiscountContainer = (LinearLayout) ViewFinder.findChildView(view, id);
        if (allDiscountContainer != null) {
            id = com.melretec.basecommonlib.R.id.dialog_union_pay_all_discount_surround;
            ScrollView allDiscountSurround = (ScrollView) ViewFinder.findChildView(view, id);
            if (allDiscountSurround != null) {
                id = com.melretec.basecommonlib.R.id.dialog_union_pay_all_discount_title;
                TextView allDiscountTitle = (TextView) ViewFinder.findChildView(view, id);
                if (allDiscountTitle != null) {
                    id = com.melretec.basecommonlib.R.id.dialog_union_pay_discount_confirm;
                    TextView discountConfirm = (TextView) ViewFinder.findChildView(view, id);
                    if (discountConfirm != null) {
                        id = com.melretec.basecommonlib.R.id.dialog_union_pay_single_discount_container;
                        LinearLayout singleDiscountContainer = (LinearLayout) ViewFinder.findChildView(view, id);
                        if (singleDiscountContainer != null) {
                            id = com.melretec.basecommonlib.R.id.dialog_union_pay_single_discount_title;
                            TextView singleDiscountTitle = (TextView) ViewFinder.findChildView(view, id);
                            if (singleDiscountTitle != null) {
                                id = com.melretec.basecommonlib.R.id.union_pay_explain_dialog_button_container;
                                RelativeLayout explainDialogButtonContainer = (RelativeLayout) ViewFinder.findChildView(view, id);
                                if (explainDialogButtonContainer != null) {
                                    // The root must be a RelativeLayout, otherwise this cast
                                    // throws ClassCastException before any binding is returned.
                                    return new DialogUnionPayDiscountBinding((RelativeLayout) view, allDiscountContainer, allDiscountSurround, allDiscountTitle, discountConfirm, singleDiscountContainer, singleDiscountTitle, explainDialogButtonContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, so the message names the first missing view; a missing
        // confirm text reports dialog_union_pay_discount_confirm, and the three later views are
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogUnionPayDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnionPayDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets the root take layout params from
        // parent; when attachToParent is true, parent must be non-null for addView.
        View rootView = inflater.inflate(com.melretec.basecommonlib.R.layout.dialog_union_pay_discount, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
