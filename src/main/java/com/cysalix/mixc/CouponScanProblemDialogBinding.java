/*
 * Gives typed, final access to the coupon scan-problem dialog layout: its root LinearLayout, a
 * confirm TextView and a title TextView. Both inflate overloads end in bind. bind looks up each
 * required child by ID, one after another, and fails fast if one is absent. This way a layout that
 * no longer matches the class is caught at inflate time rather than on first use.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.coupon.R;

public final class CouponScanProblemDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView tvTextDialogTitle;

  public CouponScanProblemDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSure,
      @NonNull TextView tvTextDialogTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.tvTextDialogTitle = tvTextDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponScanProblemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponScanProblemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that the attachToParent flag alone decides
    // attachment. When it is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_coupon_list_scan_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponScanProblemDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the exception below names the first missing view.
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_text_dialog_title;
      TextView tvTextDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new CouponScanProblemDialogBinding((LinearLayout) rootView, btnSure,
          tvTextDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
