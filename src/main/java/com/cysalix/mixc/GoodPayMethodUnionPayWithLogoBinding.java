/*
 * View binding for view_good_pay_method_union_pay_with_logo: a ConstraintLayout row holding an
 * icon, a name, a select image, an expandable layout, discount texts, an alert image and a
 * divider. inflate always inflates without attaching and then calls bind. bind finds every
 * required child by ID and throws an NPE naming the first one absent. All fields are final and set
 * once in the constructor, so a binding stays tied to the view tree it was bound from.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.expandableLayout.ExpandRatioWithArrowLayout;

public final class GoodPayMethodUnionPayWithLogoBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so the layout's root must be one.
     */
    @NonNull2
    public final ConstraintLayout rootView;

    @NonNull2
    public final TextView allDiscountInfo;

    @NonNull2
    public final SimpleDraweeView ivPayIcon;

    @NonNull2
    public final ImageView ivPaySelect;

    @NonNull2
    public final ExpandRatioWithArrowLayout ivPaySelectExpandLayout;

    @NonNull2
    public final ConstraintLayout payMethodViewInnerContainer;

    @NonNull2
    public final TextView singleDiscountInfo;

    @NonNull2
    public final TextView tvDiscountInfo;

    @NonNull2
    public final TextView tvPayName;

    @NonNull2
    public final ImageView unionPayDiscountInfoAlert;

    @NonNull2
    public final LinearLayout unionPayDiscountInfoContainer;

    @NonNull2
    public final View viewDivider;

    /**
     * Takes all twelve views already resolved and only assigns them; bind is the normal entry and
     * does the lookups.
     */
    public GoodPayMethodUnionPayWithLogoBinding(@NonNull2 ConstraintLayout rootView, @NonNull2 TextView allDiscountInfo,
            @NonNull2 SimpleDraweeView ivPayIcon, @NonNull2 ImageView ivPaySelect,
            @NonNull2 ExpandRatioWithArrowLayout ivPaySelectExpandLayout,
            @NonNull2 ConstraintLayout payMethodViewInnerContainer, @NonNull2 TextView singleDiscountInfo,
            @NonNull2 TextView tvDiscountInfo, @NonNull2 TextView tvPayName,
            @NonNull2 ImageView unionPayDiscountInfoAlert, @NonNull2 LinearLayout unionPayDiscountInfoContainer,
            @NonNull2 View viewDivider) {
        this.rootView = rootView;
        this.allDiscountInfo = allDiscountInfo;
        this.ivPayIcon = ivPayIcon;
        this.ivPaySelect = ivPaySelect;
        this.ivPaySelectExpandLayout = ivPaySelectExpandLayout;
        this.payMethodViewInnerContainer = payMethodViewInnerContainer;
        this.singleDiscountInfo = singleDiscountInfo;
        this.tvDiscountInfo = tvDiscountInfo;
        this.tvPayName = tvPayName;
        this.unionPayDiscountInfoAlert = unionPayDiscountInfoAlert;
        this.unionPayDiscountInfoContainer = unionPayDiscountInfoContainer;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull2
    public static GoodPayMethodUnionPayWithLogoBinding bind(@NonNull2 View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the missing
        // view for the error message.
        int id;
        // Labeled block: any missing view breaks out to the error path below, and full success
        // returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = com.melretec.basecommonlib.R.id.all_discount_info;
            // Lookups run in this fixed order, so when several views are missing, the error
            // reports the first one here.
            TextView allDiscountInfo = ViewBindings.findChildViewById(rootView, id);
            if (allDiscountInfo == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.iv_pay_icon;
            SimpleDraweeView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPayIcon == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.iv_pay_select;
            ImageView ivPaySelect = ViewBindings.findChildViewById(rootView, id);
            if (ivPaySelect == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.iv_pay_select_expand_layout;
            ExpandRatioWithArrowLayout ivPaySelectExpandLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivPaySelectExpandLayout == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.pay_method_view_inner_container;
            ConstraintLayout payMethodViewInnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (payMethodViewInnerContainer == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.single_discount_info;
            TextView singleDiscountInfo = ViewBindings.findChildViewById(rootView, id);
            if (singleDiscountInfo == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.tv_discount_info;
            TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountInfo == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.tv_pay_name;
            TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
            if (tvPayName == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.union_pay_discount_info_alert;
            ImageView unionPayDiscountInfoAlert = ViewBindings.findChildViewById(rootView, id);
            if (unionPayDiscountInfoAlert == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.union_pay_discount_info_container;
            LinearLayout unionPayDiscountInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (unionPayDiscountInfoContainer == null) {
                break missingId;
            }

            id = com.melretec.basecommonlib.R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; the child lookups above do not
            // check its type.
            return new GoodPayMethodUnionPayWithLogoBinding((ConstraintLayout) rootView, allDiscountInfo,
                    ivPayIcon, ivPaySelect, ivPaySelectExpandLayout, payMethodViewInnerContainer, singleDiscountInfo,
                    tvDiscountInfo, tvPayName, unionPayDiscountInfoAlert, unionPayDiscountInfoContainer, viewDivider);
        }
        // getResourceName gives the full name, for example <package>:id/tv_pay_name, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull2
    public static GoodPayMethodUnionPayWithLogoBinding inflate(@NonNull2 LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull2
    public static GoodPayMethodUnionPayWithLogoBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable3 ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent build the root's layout params while
        // the inflated view itself is still returned; it is added by hand only when asked.
        View root = inflater.inflate(com.melretec.basecommonlib.R.layout.view_good_pay_method_union_pay_with_logo, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
