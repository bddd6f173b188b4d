/*
 * Binds the views of the item_user_center_unlogin layout: a ConstraintLayout root and seven
 * required child views. inflate never attaches the view during inflation and instead adds it to
 * the parent afterwards when asked. Either way it then calls bind. bind looks up each child id in
 * a fixed order and throws on the first one missing, naming that id's resource.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

/**
 * 用户中心
 */
public final class UserCenterUnloginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivUserIcon;

  @NonNull
  public final ConstraintLayout layoutMyCoupon;

  @NonNull
  public final ConstraintLayout layoutMyPoint;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUsercenterLogin;

  /**
   * Only stores the given views. bind is the path that finds and checks them.
   */
  public UserCenterUnloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivUserIcon, @NonNull ConstraintLayout layoutMyCoupon,
      @NonNull ConstraintLayout layoutMyPoint, @NonNull TextView tvMyCoupon,
      @NonNull TextView tvMyPoint, @NonNull TextView tvSign, @NonNull TextView tvUsercenterLogin) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.layoutMyCoupon = layoutMyCoupon;
    this.layoutMyPoint = layoutMyPoint;
    this.tvMyCoupon = tvMyCoupon;
    this.tvMyPoint = tvMyPoint;
    this.tvSign = tvSign;
    this.tvUsercenterLogin = tvUsercenterLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes that need a parent's LayoutParams are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, which bind
    // needs. The parent only supplies LayoutParams. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_user_center_unlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterUnloginBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    // Any break leaves this labeled block and falls through to the error below. The only way out
    // without an exception is the return at its end.
    missingId: {
      id = R.id.iv_user_icon;
      SimpleDraweeView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.layout_my_coupon;
      ConstraintLayout layoutMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCoupon == null) {
        break missingId;
      }

      id = R.id.layout_my_point;
      ConstraintLayout layoutMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPoint == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_point;
      TextView tvMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoint == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_usercenter_login;
      TextView tvUsercenterLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsercenterLogin == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new UserCenterUnloginBinding((ConstraintLayout) rootView, ivUserIcon, layoutMyCoupon,
          layoutMyPoint, tvMyCoupon, tvMyPoint, tvSign, tvUsercenterLogin);
    }
    // Gives the full resource name in the form "package:id/entry". For example, a missing tv_sign
    // view gives a name ending in ":id/tv_sign".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
