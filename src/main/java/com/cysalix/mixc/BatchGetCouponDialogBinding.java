/*
 * Binds the batch coupon dialog layout to typed fields, so callers reach each required child as a
 * field without their own lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by ID in a fixed order and builds the binding only when all of
 * them are found. A missing child aborts with an exception that names the first absent ID.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melretec.coupon.R;

/**
 * 批量领取优惠券弹窗
 */
public final class BatchGetCouponDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView couponMinus;

  @NonNull
  public final EditText couponNumEt;

  @NonNull
  public final ImageView couponPlus;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ConstraintLayout dialogDetailRv;

  /**
   * bind sets this to the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView maxBatchGetTv;

  public BatchGetCouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSure, @NonNull ImageView couponMinus, @NonNull EditText couponNumEt,
      @NonNull ImageView couponPlus, @NonNull ImageView dialogClose,
      @NonNull ConstraintLayout dialogDetailRv, @NonNull ConstraintLayout dialogContainer,
      @NonNull TextView dialogTitle, @NonNull TextView maxBatchGetTv) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.couponMinus = couponMinus;
    this.couponNumEt = couponNumEt;
    this.couponPlus = couponPlus;
    this.dialogClose = dialogClose;
    this.dialogDetailRv = dialogDetailRv;
    this.dialogContainer = dialogContainer;
    this.dialogTitle = dialogTitle;
    this.maxBatchGetTv = maxBatchGetTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchGetCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchGetCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from a non-null parent,
    // then attaches it by hand. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_batch_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchGetCouponDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skips the constructor and
    // falls through to the throw.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.coupon_minus;
      ImageView couponMinus = ViewBindings.findChildViewById(rootView, id);
      if (couponMinus == null) {
        break missingId;
      }

      id = R.id.coupon_num_et;
      EditText couponNumEt = ViewBindings.findChildViewById(rootView, id);
      if (couponNumEt == null) {
        break missingId;
      }

      id = R.id.coupon_plus;
      ImageView couponPlus = ViewBindings.findChildViewById(rootView, id);
      if (couponPlus == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_detail_rv;
      ConstraintLayout dialogDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailRv == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.max_batch_get_tv;
      TextView maxBatchGetTv = ViewBindings.findChildViewById(rootView, id);
      if (maxBatchGetTv == null) {
        break missingId;
      }

      return new BatchGetCouponDialogBinding((ConstraintLayout) rootView, btnSure, couponMinus,
          couponNumEt, couponPlus, dialogClose, dialogDetailRv, dialogContainer, dialogTitle,
          maxBatchGetTv);
    }
    // getResourceName returns the package:type/entry form, so the message carries the full
    // resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
