/*
 * Binds the eco refund dialog layout to typed fields: a nested title binding, a radio group with
 * two refund choices, a hint text and a next text, all under a ConstraintLayout root. The inflate
 * methods build the view tree from the layout and pass it to bind. bind looks up each child by ID
 * and either returns a binding holding every view or throws naming the first ID it could not find.
 * Callers show getRoot and read or change the children through the public fields.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.eco.R;

public final class DialogEcoRefundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * The title area has its own binding class, built from the child view that carries
     * layout_title.
     */
    @NonNull
    public final EcoDialogTitleBinding layoutTitle;
    @NonNull
    public final RadioButton rbRefundAll;
    @NonNull
    public final RadioButton rbRefundOnly;
    @NonNull
    public final RadioGroup rgRefund;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvRefundHint;

    public DialogEcoRefundBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EcoDialogTitleBinding layoutTitleBinding, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup, @NonNull TextView appCompatTextView, @NonNull TextView appCompatTextView2) {
        this.root = constraintLayout;
        this.layoutTitle = layoutTitleBinding;
        this.rbRefundAll = radioButton;
        this.rbRefundOnly = radioButton2;
        this.rgRefund = radioGroup;
        this.tvNext = appCompatTextView;
        this.tvRefundHint = appCompatTextView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DialogEcoRefundBinding bind(@NonNull View view) {
        // Each lookup first stores its ID in i, so when a view is missing the exception below
        // names exactly the ID that failed. The nested checks stop at the first gap, in the order
        // title, all, only, group, next, hint.
        int i = R.id.layout_title;
        View findChildViewById2 = ViewFinder.findChildView(view, i);
        if (findChildViewById2 != null) {
            // The title child goes to EcoDialogTitleBinding.bind, which checks that layout's own
            // children in turn.
            EcoDialogTitleBinding bind = EcoDialogTitleBinding.bind(findChildViewById2);
            i = R.id.rb_refund_all;
            RadioButton radioButton = (RadioButton) ViewFinder.findChildView(view, i);
            if (radioButton != null) {
                i = R.id.rb_refund_only;
                RadioButton radioButton2 = (RadioButton) ViewFinder.findChildView(view, i);
                if (radioButton2 != null) {
                    i = R.id.rg_refund;
                    RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildView(view, i);
                    if (radioGroup != null) {
                        i = R.id.tv_next;
                        TextView textView = (TextView) ViewFinder.findChildView(view, i);
                        if (textView != null) {
                            i = R.id.tv_refund_hint;
                            TextView textView2 = (TextView) ViewFinder.findChildView(view, i);
                            if (textView2 != null) {
                                // The cast assumes view is the layout's ConstraintLayout root; any
                                // other root type fails with ClassCastException.
                                return new DialogEcoRefundBinding((ConstraintLayout) view, bind, radioButton, radioButton2, radioGroup, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID left in i
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(("Missing required view with ID: ".concat(resourceName)));
    }

    @NonNull
    public static DialogEcoRefundBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params.
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static DialogEcoRefundBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. The view is
        // added by hand when attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_eco_refund, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws even though the view may already
        // sit inside viewGroup.
        return bind(inflate);
    }
}
