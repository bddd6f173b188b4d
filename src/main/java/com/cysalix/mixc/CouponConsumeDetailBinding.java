/*
 * Collects the children of the coupon consume detail layout into typed final fields, so callers
 * reach each view without repeated lookups. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up each child by ID in a fixed order, then
 * either builds the binding through the constructor or throws with the name of the first ID it
 * could not find. getRoot returns the RelativeLayout that bind received.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.coupon.R;

/**
 * Implements e08, whose getRoot is overridden below; every field is final and set only once, by
 * the constructor.
 */
public final class CouponConsumeDetailBinding implements e08 {
  @NonNull2
  public final RelativeLayout rootView;

  @NonNull2
  public final LinearLayout bottomContainer;

  @NonNull2
  public final View divider;

  @NonNull2
  public final ImageView arrowLeft;

  @NonNull2
  public final ImageView arrowRight;

  @NonNull2
  public final ConstraintLayout qrInfoLayout;

  @NonNull2
  public final RelativeLayout memberScoreContainer;

  @NonNull2
  public final TextView memberScoreDesc;

  @NonNull2
  public final TextView memberScoreTitle;

  @NonNull2
  public final TextView consumeTimeText;

  @NonNull2
  public final TextView copyText;

  @NonNull2
  public final TextView couponNameText;

  @NonNull2
  public final TextView couponSizeText;

  @NonNull2
  public final TextView memberCodeText;

  @NonNull2
  public final TextView operateText;

  @NonNull2
  public final TextView useChannelText;

  @NonNull2
  public final TextView usePeriodDescText;

  /**
   * applyShopView and instructionsView come from the common view library; the layout must declare
   * those IDs with that class, or the casts in bind fail.
   */
  @NonNull2
  public final LabelCustomView applyShopView;

  @NonNull2
  public final LinearLayout consumeCodeLayout;

  @NonNull2
  public final View viewDivider;

  @NonNull2
  public final LabelCustomView instructionsView;

  @NonNull2
  public final LinearLayout instructionsLayout;

  /**
   * Stores each view as given without null checks; the NonNull2 contract holds because bind calls
   * this only after every lookup has returned a view.
   */
  public CouponConsumeDetailBinding(@NonNull2 RelativeLayout rootView,
      @NonNull2 LinearLayout bottomContainer, @NonNull2 View divider, @NonNull2 ImageView arrowLeft,
      @NonNull2 ImageView arrowRight, @NonNull2 ConstraintLayout qrInfoLayout,
      @NonNull2 RelativeLayout memberScoreContainer, @NonNull2 TextView memberScoreDesc,
      @NonNull2 TextView memberScoreTitle, @NonNull2 TextView consumeTimeText,
      @NonNull2 TextView copyText, @NonNull2 TextView couponNameText,
      @NonNull2 TextView couponSizeText, @NonNull2 TextView memberCodeText,
      @NonNull2 TextView operateText, @NonNull2 TextView useChannelText,
      @NonNull2 TextView usePeriodDescText, @NonNull2 LabelCustomView applyShopView,
      @NonNull2 LinearLayout consumeCodeLayout, @NonNull2 View viewDivider,
      @NonNull2 LabelCustomView instructionsView, @NonNull2 LinearLayout instructionsLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.divider = divider;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.qrInfoLayout = qrInfoLayout;
    this.memberScoreContainer = memberScoreContainer;
    this.memberScoreDesc = memberScoreDesc;
    this.memberScoreTitle = memberScoreTitle;
    this.consumeTimeText = consumeTimeText;
    this.copyText = copyText;
    this.couponNameText = couponNameText;
    this.couponSizeText = couponSizeText;
    this.memberCodeText = memberCodeText;
    this.operateText = operateText;
    this.useChannelText = useChannelText;
    this.usePeriodDescText = usePeriodDescText;
    this.applyShopView = applyShopView;
    this.consumeCodeLayout = consumeCodeLayout;
    this.viewDivider = viewDivider;
    this.instructionsView = instructionsView;
    this.instructionsLayout = instructionsLayout;
  }

  @Override
  @NonNull2
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, so this one reference gives the caller the whole
    // tree.
    return rootView;
  }

  @NonNull2
  public static CouponConsumeDetailBinding inflate(@NonNull2 LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not resolved against a container, and
    // the view stays unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static CouponConsumeDetailBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters. Attaching is
    // always deferred with false and done by hand below. This way bind gets the inflated root, not
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_coupon_consume_detail, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static CouponConsumeDetailBinding bind(@NonNull2 View rootView) {
    // Any missing child view breaks out; the ID that was last looked up is reported.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves the failing ID there for the
    // message after the block. Only a pass through all twenty-one lookups reaches the return.
    missingId: {
      id = R.id.consume_coupon_detail_bottom_container;
      // g08.a gets the root and an ID, and its result is cast to the expected widget type. A null
      // result ends the block. A view of the wrong type throws ClassCastException here instead of
      // producing the missing-ID message.
      LinearLayout bottomContainer = (LinearLayout) g08.a(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Kept as a plain View, so any view type declared under this ID is accepted.
      View divider = g08.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_coupon_arrow_left;
      ImageView arrowLeft = (ImageView) g08.a(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_coupon_arrow_right;
      ImageView arrowRight = (ImageView) g08.a(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.layout_qr_info;
      ConstraintLayout qrInfoLayout = (ConstraintLayout) g08.a(rootView, id);
      if (qrInfoLayout == null) {
        break missingId;
      }

      id = R.id.member_score_layout_container;
      RelativeLayout memberScoreContainer = (RelativeLayout) g08.a(rootView, id);
      if (memberScoreContainer == null) {
        break missingId;
      }

      id = R.id.member_score_layout_detail_desc;
      TextView memberScoreDesc = (TextView) g08.a(rootView, id);
      if (memberScoreDesc == null) {
        break missingId;
      }

      id = R.id.member_score_layout_title;
      TextView memberScoreTitle = (TextView) g08.a(rootView, id);
      if (memberScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_consume_time;
      TextView consumeTimeText = (TextView) g08.a(rootView, id);
      if (consumeTimeText == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyText = (TextView) g08.a(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView couponNameText = (TextView) g08.a(rootView, id);
      if (couponNameText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_size;
      TextView couponSizeText = (TextView) g08.a(rootView, id);
      if (couponSizeText == null) {
        break missingId;
      }

      id = R.id.tv_member_code;
      TextView memberCodeText = (TextView) g08.a(rootView, id);
      if (memberCodeText == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView operateText = (TextView) g08.a(rootView, id);
      if (operateText == null) {
        break missingId;
      }

      id = R.id.tv_use_channel;
      TextView useChannelText = (TextView) g08.a(rootView, id);
      if (useChannelText == null) {
        break missingId;
      }

      id = R.id.tv_use_period_desc;
      TextView usePeriodDescText = (TextView) g08.a(rootView, id);
      if (usePeriodDescText == null) {
        break missingId;
      }

      id = R.id.view_apply_shop;
      LabelCustomView applyShopView = (LabelCustomView) g08.a(rootView, id);
      if (applyShopView == null) {
        break missingId;
      }

      id = R.id.view_consume_code_layout;
      LinearLayout consumeCodeLayout = (LinearLayout) g08.a(rootView, id);
      if (consumeCodeLayout == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = g08.a(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_instructions;
      LabelCustomView instructionsView = (LabelCustomView) g08.a(rootView, id);
      if (instructionsView == null) {
        break missingId;
      }

      id = R.id.view_layout_instructions;
      LinearLayout instructionsLayout = (LinearLayout) g08.a(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      // The root cast happens here, after all children are found, so a root that is not a
      // RelativeLayout fails only at this point.
      return new CouponConsumeDetailBinding((RelativeLayout) rootView, bottomContainer, divider,
          arrowLeft, arrowRight, qrInfoLayout, memberScoreContainer, memberScoreDesc,
          memberScoreTitle, consumeTimeText, copyText, couponNameText, couponSizeText,
          memberCodeText, operateText, useChannelText, usePeriodDescText, applyShopView,
          consumeCodeLayout, viewDivider, instructionsView, instructionsLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if
    // tv_copy is missing after the nine earlier lookups succeed, id still holds it, and the
    // message ends in id/tv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with the resolved name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
