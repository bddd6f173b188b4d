/*
 * Holds typed references to the views of the fragment_slide_consume layout. Its root is a
 * ConstraintLayout containing a coupon image, a coupon info layout, discount layouts and text
 * views, a tip and a SlideToRedeemView. inflate builds the layout from a LayoutInflater and hands
 * the root to bind. bind looks up each child by id and throws if any of them is absent. Once
 * bound, callers use the fields directly, and getRoot returns the root view.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.coupon.view.SlideToRedeemView;

public final class FragmentSlideConsumeBinding implements ViewBinding {
    /**
     * The layout root itself, cast from the view passed to bind; every other field is a child
     * found by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView couponImage;

    @NonNull
    public final ConstraintLayout couponInfoLayout;

    @NonNull
    public final ConstraintLayout discountLayout;

    @NonNull
    public final LinearLayout layoutDiscountValue;

    @NonNull
    public final SlideToRedeemView slideToRedeem;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TextView tvDiscountName;

    @NonNull
    public final TextView tvDiscountValue;

    @NonNull
    public final TextView tvUnit;

    /**
     * Stores references only; bind calls this only after every one of its lookups has returned
     * non-null.
     */
    public FragmentSlideConsumeBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull SimpleDraweeView couponImage,
                                        @NonNull ConstraintLayout couponInfoLayout,
                                        @NonNull ConstraintLayout discountLayout,
                                        @NonNull LinearLayout layoutDiscountValue,
                                        @NonNull SlideToRedeemView slideToRedeem,
                                        @NonNull TextView tip,
                                        @NonNull TextView tvDiscountName,
                                        @NonNull TextView tvDiscountValue,
                                        @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.couponImage = couponImage;
        this.couponInfoLayout = couponInfoLayout;
        this.discountLayout = discountLayout;
        this.layoutDiscountValue = layoutDiscountValue;
        this.slideToRedeem = slideToRedeem;
        this.tip = tip;
        this.tvDiscountName = tvDiscountName;
        this.tvDiscountValue = tvDiscountValue;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent ViewGroup.
     */
    @NonNull
    public static FragmentSlideConsumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideConsumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the layout root rather than the
        // parent; attaching is done by hand below.
        View root = inflater.inflate(com.melretec.coupon.R.layout.fragment_slide_consume, parent, false);
        // parent is used here without a null check, so passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks every child, so an inflated layout that lacks any of the ids fails here.
        return bind(root);
    }

    @NonNull
    public static FragmentSlideConsumeBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it names the first view not
        // found: if coupon_image exists but coupon_info_layout does not, the exception reports
        // coupon_info_layout.
        int id = com.melretec.coupon.R.id.coupon_image;
        SimpleDraweeView couponImage = ViewFinder.findChildView(rootView, id);
        if (couponImage != null) {
            id = com.melretec.coupon.R.id.coupon_info_layout;
            ConstraintLayout couponInfoLayout = ViewFinder.findChildView(rootView, id);
            if (couponInfoLayout != null) {
                id = com.melretec.coupon.R.id.discount_layout;
                ConstraintLayout discountLayout = ViewFinder.findChildView(rootView, id);
                if (discountLayout != null) {
                    id = com.melretec.coupon.R.id.layout_discount_value;
                    LinearLayout layoutDiscountValue = ViewFinder.findChildView(rootView, id);
                    if (layoutDiscountValue != null) {
                        id = com.melretec.coupon.R.id.slide_to_redeem;
                        SlideToRedeemView slideToRedeem = ViewFinder.findChildView(rootView, id);
                        if (slideToRedeem != null) {
                            id = com.melretec.coupon.R.id.tip;
                            TextView tip = ViewFinder.findChildView(rootView, id);
                            if (tip != null) {
                                id = com.melretec.coupon.R.id.tv_discount_name;
                                TextView tvDiscountName = ViewFinder.findChildView(rootView, id);
                                if (tvDiscountName != null) {
                                    id = com.melretec.coupon.R.id.tv_discount_value;
                                    TextView tvDiscountValue = ViewFinder.findChildView(rootView, id);
                                    if (tvDiscountValue != null) {
                                        id = com.melretec.coupon.R.id.tv_unit;
                                        TextView tvUnit = ViewFinder.findChildView(rootView, id);
                                        if (tvUnit != null) {
                                            // rootView is cast to ConstraintLayout, so a root of
                                            // any other type throws ClassCastException even when
                                            // every child is present.
                                            return new FragmentSlideConsumeBinding((ConstraintLayout) rootView,
                                                    couponImage, couponInfoLayout, discountLayout, layoutDiscountValue,
                                                    slideToRedeem, tip, tvDiscountName, tvDiscountValue, tvUnit);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the remembered id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
