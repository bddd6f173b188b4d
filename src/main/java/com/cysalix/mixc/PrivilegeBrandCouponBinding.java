/*
 * Binds the views of the item_privilege_brand_coupon layout into one object of final fields.
 * inflate creates the layout and hands it to bind, which looks up each required child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * root must be a ConstraintLayout, and once bound, callers reach every child through the fields
 * without further lookups.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.activity.brandprivilege.view.CustomBorderView;
import com.melretec.main.activity.brandprivilege.view.GradientDashedLineView;

public final class PrivilegeBrandCouponBinding {

    /**
     * Each field holds the child with the matching id in the layout and is set once by the
     * constructor; several names differ from their ids: bottomImage is bottom_layout,
     * countdownView is count_down_view, countdownDayText is countdown_day, couponCountText is
     * coupon_count, getCouponText is get_coupon, iconTipImage is icon_tip, subTitleText is
     * sub_title, titleText is title.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CustomBorderView bgLayout;
    @NonNull
    public final SimpleDraweeView bottomImage;
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final TextView countdownDayText;
    @NonNull
    public final LinearLayout countdownLayout;
    @NonNull
    public final TextView couponCountText;
    @NonNull
    public final SimpleDraweeView couponImage;
    @NonNull
    public final ConstraintLayout discountLayout;
    @NonNull
    public final TextView endText;
    @NonNull
    public final TextView getCouponText;
    @NonNull
    public final LinearLayout getCouponLayout;
    @NonNull
    public final LinearLayout getCouponLockedLayout;
    @NonNull
    public final ImageView iconTipImage;
    @NonNull
    public final LinearLayout layoutDiscountValue;
    @NonNull
    public final ImageView lockedImage;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView titleText;
    /**
     * discountNameText, discountValueText and unitText come from tv_discount_name,
     * tv_discount_value and tv_unit, and the two divider fields come from view_dashed_divider and
     * view_solid_divider.
     */
    @NonNull
    public final TextView discountNameText;
    @NonNull
    public final TextView discountValueText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final GradientDashedLineView dashedDividerView;
    @NonNull
    public final View solidDividerView;

    /**
     * Stores each argument as given, with no lookups or checks; the parameter order matches the
     * call in bind, and several parameter names follow the layout ids rather than the field names,
     * e.g. bottomLayout goes into bottomImage.
     */
    public PrivilegeBrandCouponBinding(@NonNull  ConstraintLayout rootView,
                                        @NonNull  CustomBorderView bgLayout,
                                        @NonNull  SimpleDraweeView bottomLayout,
                                        @NonNull  CountdownView countDownView,
                                        @NonNull  TextView countdownDay,
                                        @NonNull  LinearLayout countdownLayout,
                                        @NonNull  TextView couponCount,
                                        @NonNull  SimpleDraweeView couponImage,
                                        @NonNull  ConstraintLayout discountLayout,
                                        @NonNull  TextView endText,
                                        @NonNull  TextView getCoupon,
                                        @NonNull  LinearLayout getCouponLayout,
                                        @NonNull  LinearLayout getCouponLockedLayout,
                                        @NonNull  ImageView iconTip,
                                        @NonNull  LinearLayout layoutDiscountValue,
                                        @NonNull  ImageView lockedImage,
                                        @NonNull  TextView subTitle,
                                        @NonNull  TextView title,
                                        @NonNull  TextView tvDiscountName,
                                        @NonNull  TextView tvDiscountValue,
                                        @NonNull  TextView tvUnit,
                                        @NonNull  GradientDashedLineView viewDashedDivider,
                                        @NonNull  View viewSolidDivider) {
        this.rootView = rootView;
        this.bgLayout = bgLayout;
        this.bottomImage = bottomLayout;
        this.countdownView = countDownView;
        this.countdownDayText = countdownDay;
        this.countdownLayout = countdownLayout;
        this.couponCountText = couponCount;
        this.couponImage = couponImage;
        this.discountLayout = discountLayout;
        this.endText = endText;
        this.getCouponText = getCoupon;
        this.getCouponLayout = getCouponLayout;
        this.getCouponLockedLayout = getCouponLockedLayout;
        this.iconTipImage = iconTip;
        this.layoutDiscountValue = layoutDiscountValue;
        this.lockedImage = lockedImage;
        this.subTitleText = subTitle;
        this.titleText = title;
        this.discountNameText = tvDiscountName;
        this.discountValueText = tvDiscountValue;
        this.unitText = tvUnit;
        this.dashedDividerView = viewDashedDivider;
        this.solidDividerView = viewSolidDivider;
    }

    /**
     * Returns the same ConstraintLayout that bind received, the view to add to a parent when
     * inflate was not asked to attach it.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left detached.
     */
    @NonNull
    public static PrivilegeBrandCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivilegeBrandCouponBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so parent only supplies layout params; attaching
        // is done by the addView below, which throws NullPointerException when attachToParent is
        // true and parent is null.
        View root = inflater.inflate(com.melretec.main.R.layout.item_privilege_brand_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child is reported after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static PrivilegeBrandCouponBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that when a break leaves the block it still names the
        // view that was missing.
        int id;
        // Each lookup breaks out of this labelled block on null; getting through every check
        // reaches the return, so only the first missing id is ever reported and the later ones are
        // not looked up.
        missingId: {
            id = com.melretec.main.R.id.bg_layout;
            // findViewById searches the tree under rootView; a view found with the right id but of
            // another class fails the cast with ClassCastException instead of the missing-view
            // message.
            CustomBorderView bgLayout = (CustomBorderView) rootView.findViewById(id);
            if (bgLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.bottom_layout;
            SimpleDraweeView bottomLayout = (SimpleDraweeView) rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The lookup order also decides which id is reported: if both coupon_count and tv_unit
            // are absent, the error names coupon_count.
            id = com.melretec.main.R.id.count_down_view;
            CountdownView countDownView = (CountdownView) rootView.findViewById(id);
            if (countDownView == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.countdown_day;
            TextView countdownDay = (TextView) rootView.findViewById(id);
            if (countdownDay == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.countdown_layout;
            LinearLayout countdownLayout = (LinearLayout) rootView.findViewById(id);
            if (countdownLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.coupon_count;
            TextView couponCount = (TextView) rootView.findViewById(id);
            if (couponCount == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.coupon_image;
            SimpleDraweeView couponImage = (SimpleDraweeView) rootView.findViewById(id);
            if (couponImage == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.discount_layout;
            ConstraintLayout discountLayout = (ConstraintLayout) rootView.findViewById(id);
            if (discountLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.end_text;
            TextView endText = (TextView) rootView.findViewById(id);
            if (endText == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.get_coupon;
            TextView getCoupon = (TextView) rootView.findViewById(id);
            if (getCoupon == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.get_coupon_layout;
            LinearLayout getCouponLayout = (LinearLayout) rootView.findViewById(id);
            if (getCouponLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.get_coupon_locked_layout;
            LinearLayout getCouponLockedLayout = (LinearLayout) rootView.findViewById(id);
            if (getCouponLockedLayout == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.icon_tip;
            ImageView iconTip = (ImageView) rootView.findViewById(id);
            if (iconTip == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.layout_discount_value;
            LinearLayout layoutDiscountValue = (LinearLayout) rootView.findViewById(id);
            if (layoutDiscountValue == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.locked_image;
            ImageView lockedImage = (ImageView) rootView.findViewById(id);
            if (lockedImage == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.sub_title;
            TextView subTitle = (TextView) rootView.findViewById(id);
            if (subTitle == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_discount_name;
            TextView tvDiscountName = (TextView) rootView.findViewById(id);
            if (tvDiscountName == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_discount_value;
            TextView tvDiscountValue = (TextView) rootView.findViewById(id);
            if (tvDiscountValue == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.tv_unit;
            TextView tvUnit = (TextView) rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.view_dashed_divider;
            GradientDashedLineView viewDashedDivider = (GradientDashedLineView) rootView.findViewById(id);
            if (viewDashedDivider == null) {
                break missingId;
            }

            id = com.melretec.main.R.id.view_solid_divider;
            // No cast here, so any view type is accepted for the solid divider.
            View viewSolidDivider = rootView.findViewById(id);
            if (viewSolidDivider == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new PrivilegeBrandCouponBinding((ConstraintLayout) rootView, bgLayout, bottomLayout,
                    countDownView, countdownDay, countdownLayout, couponCount, couponImage,
                    discountLayout, endText, getCoupon, getCouponLayout, getCouponLockedLayout,
                    iconTip, layoutDiscountValue, lockedImage, subTitle, title, tvDiscountName,
                    tvDiscountValue, tvUnit, viewDashedDivider, viewSolidDivider);
        }
        // getResourceName gives the full name, e.g. package:id/tv_unit when the tv_unit lookup
        // failed, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
