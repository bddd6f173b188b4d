/*
 * View binding for the item_user_center_sign layout: a FrameLayout root with nine child views,
 * which are an arrow ImageView, a SimpleDraweeView, three ConstraintLayouts and four TextViews.
 * Both inflate methods inflate the layout without attaching it, add it to the parent only when
 * asked, and then pass the root to bind. bind looks up each child by id through g08.a in a fixed
 * order. The first null result stops the lookups and raises a NullPointerException that names that
 * id. The constructor only stores the references, and getRoot returns the same view that bind
 * received.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

public final class UserCenterSignBinding implements e08 {
  @yx4
  public final FrameLayout rootView;

  @yx4
  public final ImageView iconPublicTipArrow;

  @yx4
  public final SimpleDraweeView ivNewUser;

  @yx4
  public final ConstraintLayout layoutNewSign;

  @yx4
  public final ConstraintLayout layoutNewUser;

  @yx4
  public final ConstraintLayout layoutPublishTip;

  @yx4
  public final TextView tvNewNewUser;

  @yx4
  public final TextView tvNewUserSub;

  @yx4
  public final TextView tvPublicTip;

  @yx4
  public final TextView tvSign;

  public UserCenterSignBinding(@yx4 FrameLayout rootView,
      @yx4 ImageView iconPublicTipArrow, @yx4 SimpleDraweeView ivNewUser,
      @yx4 ConstraintLayout layoutNewSign, @yx4 ConstraintLayout layoutNewUser,
      @yx4 ConstraintLayout layoutPublishTip, @yx4 TextView tvNewNewUser,
      @yx4 TextView tvNewUserSub, @yx4 TextView tvPublicTip, @yx4 TextView tvSign) {
    this.rootView = rootView;
    this.iconPublicTipArrow = iconPublicTipArrow;
    this.ivNewUser = ivNewUser;
    this.layoutNewSign = layoutNewSign;
    this.layoutNewUser = layoutNewUser;
    this.layoutPublishTip = layoutPublishTip;
    this.tvNewNewUser = tvNewNewUser;
    this.tvNewUserSub = tvNewUserSub;
    this.tvPublicTip = tvPublicTip;
    this.tvSign = tvSign;
  }

  @Override
  @yx4
  public FrameLayout getRoot() {
    return rootView;
  }

  @yx4
  public static UserCenterSignBinding inflate(@yx4 LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the root are not applied from a
    // container.
    return inflate(inflater, null, false);
  }

  @yx4
  public static UserCenterSignBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; the parent, if any, only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_user_center_sign, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call, so callers must pass a parent
      // with it.
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static UserCenterSignBinding bind(@yx4 View rootView) {
    // A missing child view breaks out to the exception below, with id naming that view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported.
      id = R.id.icon_public_tip_arrow;
      ImageView iconPublicTipArrow = (ImageView) g08.a(rootView, id);
      if (iconPublicTipArrow == null) {
        break missingId;
      }

      id = R.id.iv_new_user;
      SimpleDraweeView ivNewUser = (SimpleDraweeView) g08.a(rootView, id);
      if (ivNewUser == null) {
        break missingId;
      }

      id = R.id.layout_new_sign;
      ConstraintLayout layoutNewSign = (ConstraintLayout) g08.a(rootView, id);
      if (layoutNewSign == null) {
        break missingId;
      }

      id = R.id.layout_new_user;
      ConstraintLayout layoutNewUser = (ConstraintLayout) g08.a(rootView, id);
      if (layoutNewUser == null) {
        break missingId;
      }

      id = R.id.layout_publish_tip;
      ConstraintLayout layoutPublishTip = (ConstraintLayout) g08.a(rootView, id);
      if (layoutPublishTip == null) {
        break missingId;
      }

      id = R.id.tv_new_new_user;
      TextView tvNewNewUser = (TextView) g08.a(rootView, id);
      if (tvNewNewUser == null) {
        break missingId;
      }

      id = R.id.tv_new_user_sub;
      TextView tvNewUserSub = (TextView) g08.a(rootView, id);
      if (tvNewUserSub == null) {
        break missingId;
      }

      id = R.id.tv_public_tip;
      TextView tvPublicTip = (TextView) g08.a(rootView, id);
      if (tvPublicTip == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = (TextView) g08.a(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a FrameLayout.
      return new UserCenterSignBinding((FrameLayout) rootView, iconPublicTipArrow, ivNewUser,
          layoutNewSign, layoutNewUser, layoutPublishTip, tvNewNewUser, tvNewUserSub, tvPublicTip,
          tvSign);
    }
    // id keeps the value of the failed lookup, so getResourceName turns it into the readable entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
