/*
 * Holds typed references to the five required child views of the
 * activity_coupon_activated_by_scan_code layout, plus its FrameLayout root, so callers can use
 * them without repeated lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up each child by id and passes them, with the root, to the constructor. The
 * fields are final and set once, so a binding always reflects the tree it was built from.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.coupon.R;

public final class ActivityCouponActivatedByScanCodeBinding implements ViewBinding {
  @NonNull2
  public final FrameLayout root;

  @NonNull2
  public final ImageView captureImageviewBack;

  @NonNull2
  public final RelativeLayout layoutTop;

  @NonNull2
  public final TextView tvNote;

  @NonNull2
  public final TextView tvScanTitle;

  @NonNull2
  public final TextView tvSelectPicture;

  public ActivityCouponActivatedByScanCodeBinding(@NonNull2 FrameLayout root,
      @NonNull2 ImageView captureImageviewBack, @NonNull2 RelativeLayout layoutTop,
      @NonNull2 TextView tvNote, @NonNull2 TextView tvScanTitle,
      @NonNull2 TextView tvSelectPicture) {
    this.root = root;
    this.captureImageviewBack = captureImageviewBack;
    this.layoutTop = layoutTop;
    this.tvNote = tvNote;
    this.tvScanTitle = tvScanTitle;
    this.tvSelectPicture = tvSelectPicture;
  }

  @Override
  @NonNull2
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull2
  public static ActivityCouponActivatedByScanCodeBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ActivityCouponActivatedByScanCodeBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a non-null parent still supplies layout parameters. When attachToParent is
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_coupon_activated_by_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static ActivityCouponActivatedByScanCodeBinding bind(@NonNull2 View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // A null lookup jumps past the return to the error path, with id still holding the id that
    // failed. If both tv_note and tv_scan_title were missing, only tv_note would be reported,
    // because it is checked first.
    missingId: {
      id = R.id.capture_imageview_back;
      ImageView captureImageviewBack = (ImageView) ViewFinder.findChildView(rootView, id);
      if (captureImageviewBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = (RelativeLayout) ViewFinder.findChildView(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_scan_title;
      TextView tvScanTitle = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_picture;
      TextView tvSelectPicture = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvSelectPicture == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose outer view is another type fails here
      // with ClassCastException.
      return new ActivityCouponActivatedByScanCodeBinding((FrameLayout) rootView,
          captureImageviewBack, layoutTop, tvNote, tvScanTitle, tvSelectPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
