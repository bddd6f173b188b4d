/*
 * Holds typed references to the views of the white-title coupon detail layout: its RelativeLayout
 * root, three icons, two top containers and the title text. inflate builds the layout and passes
 * it to bind, which looks up each child by id and throws if one is missing, so a returned binding
 * has every field non-null. getRoot returns the root view.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.coupon.R;

public final class WhiteTitleCouponDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconHeart;

  @NonNull
  public final ImageView iconLeftBack;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTopBg;

  @NonNull
  public final TextView tvTitle;

  public WhiteTitleCouponDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconHeart, @NonNull ImageView iconLeftBack, @NonNull ImageView iconShare,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout layoutTopBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconHeart = iconHeart;
    this.iconLeftBack = iconLeftBack;
    this.iconShare = iconShare;
    this.layoutTop = layoutTop;
    this.layoutTopBg = layoutTopBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteTitleCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteTitleCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout params; attaching happens below through
    // addView, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_white_title_get_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteTitleCouponDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first view not found,
    // checked in the order below.
    missingId: {
      id = R.id.icon_heart;
      ImageView iconHeart = ViewFinder.findChildView(rootView, id);
      if (iconHeart == null) {
        break missingId;
      }

      id = R.id.icon_left_back;
      ImageView iconLeftBack = ViewFinder.findChildView(rootView, id);
      if (iconLeftBack == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewFinder.findChildView(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewFinder.findChildView(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_bg;
      LinearLayout layoutTopBg = ViewFinder.findChildView(rootView, id);
      if (layoutTopBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind expects the layout's root to be one.
      return new WhiteTitleCouponDetailBinding((RelativeLayout) rootView, iconHeart, iconLeftBack,
          iconShare, layoutTop, layoutTopBg, tvTitle);
    }
    // The resource name of the missing id goes into the message to identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
