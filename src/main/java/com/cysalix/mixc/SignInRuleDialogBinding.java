package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.R;

/**
 * Binding for dialog_sign_in_rule_destribe: a ConstraintLayout root with four icon and text point
 * pairs, a close text and a title.
 */
public final class SignInRuleDialogBinding implements e08 {
  @yx4
  public final ConstraintLayout rootView;

  @yx4
  public final ImageView ivPoint1;

  @yx4
  public final ImageView ivPoint2;

  @yx4
  public final ImageView ivPoint3;

  @yx4
  public final ImageView ivPoint4;

  @yx4
  public final TextView tvClose;

  @yx4
  public final TextView tvPoint1;

  @yx4
  public final TextView tvPoint2;

  @yx4
  public final TextView tvPoint3;

  @yx4
  public final TextView tvPoint4;

  @yx4
  public final TextView tvTitle;

  /**
   * Arguments follow field order; bind() only ever passes views it has found, never null.
   */
  public SignInRuleDialogBinding(@yx4 ConstraintLayout rootView, @yx4 ImageView ivPoint1,
      @yx4 ImageView ivPoint2, @yx4 ImageView ivPoint3, @yx4 ImageView ivPoint4,
      @yx4 TextView tvClose, @yx4 TextView tvPoint1, @yx4 TextView tvPoint2,
      @yx4 TextView tvPoint3, @yx4 TextView tvPoint4, @yx4 TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.tvClose = tvClose;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvPoint4 = tvPoint4;
    this.tvTitle = tvTitle;
  }

  @Override
  @yx4
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @yx4
  public static SignInRuleDialogBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static SignInRuleDialogBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so getRoot() returns the inflated view; attaching needs
    // a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_sign_in_rule_destribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static SignInRuleDialogBinding bind(@yx4 View rootView) {
    // Lookups run in constructor order, icons first; the first missing ID ends the search, so
    // later missing views go unreported until it is present.
    int id;
    missingId: {
      id = R.id.iv_point_1;
      ImageView ivPoint1 = (ImageView) g08.a(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_point_2;
      ImageView ivPoint2 = (ImageView) g08.a(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_point_3;
      ImageView ivPoint3 = (ImageView) g08.a(rootView, id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.iv_point_4;
      ImageView ivPoint4 = (ImageView) g08.a(rootView, id);
      if (ivPoint4 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) g08.a(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_point_1;
      TextView tvPoint1 = (TextView) g08.a(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_point_2;
      TextView tvPoint2 = (TextView) g08.a(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tv_point_3;
      TextView tvPoint3 = (TextView) g08.a(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tv_point_4;
      TextView tvPoint4 = (TextView) g08.a(rootView, id);
      if (tvPoint4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) g08.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails here with ClassCastException.
      return new SignInRuleDialogBinding((ConstraintLayout) rootView, ivPoint1, ivPoint2, ivPoint3,
          ivPoint4, tvClose, tvPoint1, tvPoint2, tvPoint3, tvPoint4, tvTitle);
    }
    // id still holds the lookup that failed, so when only tv_close is absent the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
