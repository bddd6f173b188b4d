package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.coupon.R;

/**
 * View binding for dialog_coupon_list_scan_problem; its view fields are final and set once in the
 * constructor.
 */
public final class CouponScanProblemDialogBinding implements e08 {
  @yx4
  public final LinearLayout rootView;

  @yx4
  public final TextView btnSure;

  @yx4
  public final TextView tvTextDialogTitle;

  public CouponScanProblemDialogBinding(@yx4 LinearLayout rootView, @yx4 TextView btnSure,
      @yx4 TextView tvTextDialogTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.tvTextDialogTitle = tvTextDialogTitle;
  }

  @Override
  @yx4
  public LinearLayout getRoot() {
    return rootView;
  }

  @yx4
  public static CouponScanProblemDialogBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static CouponScanProblemDialogBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned root as the inflated view;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_coupon_list_scan_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static CouponScanProblemDialogBinding bind(@yx4 View rootView) {
    // The first missing ID stops the lookup and is named in the exception; a non-LinearLayout root
    // fails the cast.
    int id;
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = (TextView) g08.a(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.tv_text_dialog_title;
      TextView tvTextDialogTitle = (TextView) g08.a(rootView, id);
      if (tvTextDialogTitle == null) {
        break missingId;
      }

      return new CouponScanProblemDialogBinding((LinearLayout) rootView, btnSure,
          tvTextDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
