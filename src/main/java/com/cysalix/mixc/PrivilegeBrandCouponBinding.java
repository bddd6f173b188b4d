package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.activity.brandprivilege.view.CustomBorderView;
import com.melretec.main.activity.brandprivilege.view.GradientDashedLineView;

/**
 * Holds the coupon item's views. An instance built through bind always has every field non-null.
 */
public final class PrivilegeBrandCouponBinding implements e08 {

    @yx4
    public final ConstraintLayout rootView;
    @yx4
    public final CustomBorderView bgLayout;
    @yx4
    public final SimpleDraweeView bottomLayout;
    @yx4
    public final CountdownView countDownView;
    @yx4
    public final TextView countdownDay;
    @yx4
    public final LinearLayout countdownLayout;
    @yx4
    public final TextView couponCount;
    @yx4
    public final SimpleDraweeView couponImage;
    @yx4
    public final ConstraintLayout discountLayout;
    @yx4
    public final TextView endText;
    @yx4
    public final TextView getCoupon;
    @yx4
    public final LinearLayout getCouponLayout;
    @yx4
    public final LinearLayout getCouponLockedLayout;
    @yx4
    public final ImageView iconTip;
    @yx4
    public final LinearLayout layoutDiscountValue;
    @yx4
    public final ImageView lockedImage;
    @yx4
    public final TextView subTitle;
    @yx4
    public final TextView title;
    @yx4
    public final TextView tvDiscountName;
    @yx4
    public final TextView tvDiscountValue;
    @yx4
    public final TextView tvUnit;
    @yx4
    public final GradientDashedLineView viewDashedDivider;
    @yx4
    public final View viewSolidDivider;

    /**
     * Stores the references without checking them. Only bind verifies that each one is present.
     */
    public PrivilegeBrandCouponBinding(@yx4  ConstraintLayout rootView,
                                        @yx4  CustomBorderView bgLayout,
                                        @yx4  SimpleDraweeView bottomLayout,
                                        @yx4  CountdownView countDownView,
                                        @yx4  TextView countdownDay,
                                        @yx4  LinearLayout countdownLayout,
                                        @yx4  TextView couponCount,
                                        @yx4  SimpleDraweeView couponImage,
                                        @yx4  ConstraintLayout discountLayout,
                                        @yx4  TextView endText,
                                        @yx4  TextView getCoupon,
                                        @yx4  LinearLayout getCouponLayout,
                                        @yx4  LinearLayout getCouponLockedLayout,
                                        @yx4  ImageView iconTip,
                                        @yx4  LinearLayout layoutDiscountValue,
                                        @yx4  ImageView lockedImage,
                                        @yx4  TextView subTitle,
                                        @yx4  TextView title,
                                        @yx4  TextView tvDiscountName,
                                        @yx4  TextView tvDiscountValue,
                                        @yx4  TextView tvUnit,
                                        @yx4  GradientDashedLineView viewDashedDivider,
                                        @yx4  View viewSolidDivider) {
        this.rootView = rootView;
        this.bgLayout = bgLayout;
        this.bottomLayout = bottomLayout;
        this.countDownView = countDownView;
        this.countdownDay = countdownDay;
        this.countdownLayout = countdownLayout;
        this.couponCount = couponCount;
        this.couponImage = couponImage;
        this.discountLayout = discountLayout;
        this.endText = endText;
        this.getCoupon = getCoupon;
        this.getCouponLayout = getCouponLayout;
        this.getCouponLockedLayout = getCouponLockedLayout;
        this.iconTip = iconTip;
        this.layoutDiscountValue = layoutDiscountValue;
        this.lockedImage = lockedImage;
        this.subTitle = subTitle;
        this.title = title;
        this.tvDiscountName = tvDiscountName;
        this.tvDiscountValue = tvDiscountValue;
        this.tvUnit = tvUnit;
        this.viewDashedDivider = viewDashedDivider;
        this.viewSolidDivider = viewSolidDivider;
    }

    /**
     * Returns the same view that was handed to bind, cast to ConstraintLayout.
     */
    @Override
    @yx4
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container.
     */
    @yx4
    public static PrivilegeBrandCouponBinding inflate(@yx4 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly for
     * addView.
     */
    @yx4
    public static PrivilegeBrandCouponBinding inflate(@yx4 LayoutInflater inflater,
                                                              @d45 ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. With true, the inflater would return the
        // parent instead of the new root, and bind would search the wrong view. The parent is
        // still passed so the root's layout params can be resolved against it.
        View root = inflater.inflate(com.melretec.main.R.layout.item_privilege_brand_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one that is absent. A
     * view with an unexpected type fails with ClassCastException at its cast, not with the
     * missing-ID error.
     */
    @yx4
    public static PrivilegeBrandCouponBinding bind(@yx4 View rootView) {
        // Reassigned before every lookup, so after a break it still holds the ID that failed.
        int id;
        // Every break exits to the error below. Only the full run reaches the return inside the
        // block.
        missingId: {
            id = com.melretec.main.R.id.bg_layout;
            CustomBorderView bgLayout = (CustomBorderView) g08.a(rootView, id);
            if (bgLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.bottom_layout;
            SimpleDraweeView bottomLayout = (SimpleDraweeView) g08.a(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.count_down_view;
            CountdownView countDownView = (CountdownView) g08.a(rootView, id);
            if (countDownView == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.countdown_day;
            TextView countdownDay = (TextView) g08.a(rootView, id);
            if (countdownDay == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.countdown_layout;
            LinearLayout countdownLayout = (LinearLayout) g08.a(rootView, id);
            if (countdownLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.coupon_count;
            TextView couponCount = (TextView) g08.a(rootView, id);
            if (couponCount == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.coupon_image;
            SimpleDraweeView couponImage = (SimpleDraweeView) g08.a(rootView, id);
            if (couponImage == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.discount_layout;
            ConstraintLayout discountLayout = (ConstraintLayout) g08.a(rootView, id);
            if (discountLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.end_text;
            TextView endText = (TextView) g08.a(rootView, id);
            if (endText == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.get_coupon;
            TextView getCoupon = (TextView) g08.a(rootView, id);
            if (getCoupon == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.get_coupon_layout;
            LinearLayout getCouponLayout = (LinearLayout) g08.a(rootView, id);
            if (getCouponLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.get_coupon_locked_layout;
            LinearLayout getCouponLockedLayout = (LinearLayout) g08.a(rootView, id);
            if (getCouponLockedLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.icon_tip;
            ImageView iconTip = (ImageView) g08.a(rootView, id);
            if (iconTip == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.layout_discount_value;
            LinearLayout layoutDiscountValue = (LinearLayout) g08.a(rootView, id);
            if (layoutDiscountValue == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.locked_image;
            ImageView lockedImage = (ImageView) g08.a(rootView, id);
            if (lockedImage == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.sub_title;
            TextView subTitle = (TextView) g08.a(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.title;
            TextView title = (TextView) g08.a(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_discount_name;
            TextView tvDiscountName = (TextView) g08.a(rootView, id);
            if (tvDiscountName == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_discount_value;
            TextView tvDiscountValue = (TextView) g08.a(rootView, id);
            if (tvDiscountValue == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_unit;
            TextView tvUnit = (TextView) g08.a(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.view_dashed_divider;
            GradientDashedLineView viewDashedDivider = (GradientDashedLineView) g08.a(rootView, id);
            if (viewDashedDivider == null) {
                break missingId;
            }

            // Not cast, so any View subclass is accepted for the solid divider.
            id = com.melretec.main.R.id.view_solid_divider;
            View viewSolidDivider = g08.a(rootView, id);
            if (viewSolidDivider == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws.
            return new PrivilegeBrandCouponBinding((ConstraintLayout) rootView, bgLayout, bottomLayout,
                    countDownView, countdownDay, countdownLayout, couponCount, couponImage,
                    discountLayout, endText, getCoupon, getCouponLayout, getCouponLockedLayout,
                    iconTip, layoutDiscountValue, lockedImage, subTitle, title, tvDiscountName,
                    tvDiscountValue, tvUnit, viewDashedDivider, viewSolidDivider);
        }
        // Only the first missing ID in lookup order is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
