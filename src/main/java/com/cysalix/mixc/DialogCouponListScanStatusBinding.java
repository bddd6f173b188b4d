/*
 * Holds typed references to the views of the dialog_coupon_list_scan_status layout: a LinearLayout
 * root, four TextViews and one plain View. Both inflate overloads inflate the layout detached, add
 * it to the parent only when asked, and hand the root to bind. bind resolves each required child
 * by resource ID in a fixed order and constructs the binding only when every lookup returns a
 * view. Otherwise it throws a NullPointerException naming the first missing ID, so a caller gets
 * either a fully populated binding or an exception.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.coupon.R;

public final class DialogCouponListScanStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final View middleLine;

  @NonNull
  public final TextView tvTextDialogTips;

  @NonNull
  public final TextView tvTextDialogTitle;

  /**
   * Only stores the views it is given; it performs no lookups or null checks, so bind is the path
   * that enforces the required children.
   */
  public DialogCouponListScanStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull View middleLine,
      @NonNull TextView tvTextDialogTips, @NonNull TextView tvTextDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.middleLine = middleLine;
    this.tvTextDialogTips = tvTextDialogTips;
    this.tvTextDialogTitle = tvTextDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponListScanStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is left without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponListScanStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root and
    // not the parent; attachment is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_coupon_list_scan_status, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponListScanStatusBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so when the labeled block is left early the error
    // names the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewFinder.findChildView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewFinder.findChildView(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.middle_line;
      View middleLine = ViewFinder.findChildView(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.tv_text_dialog_tips;
      TextView tvTextDialogTips = ViewFinder.findChildView(rootView, id);
      if (tvTextDialogTips == null) {
        break missingId;
      }

      id = R.id.tv_text_dialog_title;
      TextView tvTextDialogTitle = ViewFinder.findChildView(rootView, id);
      if (tvTextDialogTitle == null) {
        break missingId;
      }

      // Every child was found; the cast requires the inflated root to be a LinearLayout.
      return new DialogCouponListScanStatusBinding((LinearLayout) rootView, btnCancel, btnSure,
          middleLine, tvTextDialogTips, tvTextDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
