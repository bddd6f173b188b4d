/*
 * View binding for the gift fragment header layout. It holds non-null, typed references to the
 * root ConstraintLayout and nine child views. A binding comes either from inflating the layout or
 * from binding an existing view. bind looks each child up by id in a fixed order and fails on the
 * first missing one, so a binding exists only when every view was found.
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

import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;

public final class GiftFragmentHeadBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivGiftAllType;

  @NonNull
  public final ImageView ivXgHight;

  @NonNull
  public final ImageView ivXgLow;

  @NonNull
  public final RelativeLayout layoutGiftType;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final AutoScrollBannerView topImage;

  @NonNull
  public final TextView tvGiftAllType;

  @NonNull
  public final TextView tvXg;

  /**
   * Only stores the views it is given and does no lookup. bind is the path that checks each view
   * exists.
   */
  public GiftFragmentHeadBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull ImageView ivGiftAllType, @NonNull ImageView ivXgHight, @NonNull ImageView ivXgLow,
      @NonNull RelativeLayout layoutGiftType, @NonNull LinearLayout layoutTip,
      @NonNull AutoScrollBannerView topImage, @NonNull TextView tvGiftAllType,
      @NonNull TextView tvXg) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivGiftAllType = ivGiftAllType;
    this.ivXgHight = ivXgHight;
    this.ivXgLow = ivXgLow;
    this.layoutGiftType = layoutGiftType;
    this.layoutTip = layoutTip;
    this.topImage = topImage;
    this.tvGiftAllType = tvGiftAllType;
    this.tvXg = tvXg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFragmentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftFragmentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can still resolve the root's layout params.
    // It then adds the view itself only when asked, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(com.melretec.mixcmarket.R.layout.layout_mixc_gift_fragment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFragmentHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labeled block. Each lookup writes its id into id before searching, so a break leaves id
    // naming the missing view. Reaching the return means all nine views were found.
    missingId: {
      id = com.melretec.mixcmarket.R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.iv_gift_all_type;
      ImageView ivGiftAllType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGiftAllType == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.iv_xg_hight;
      ImageView ivXgHight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivXgHight == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.iv_xg_low;
      ImageView ivXgLow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivXgLow == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.layout_gift_type;
      RelativeLayout layoutGiftType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftType == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.layout_tip;
      LinearLayout layoutTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.top_image;
      AutoScrollBannerView topImage = (AutoScrollBannerView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.tv_gift_all_type;
      TextView tvGiftAllType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAllType == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.tv_xg;
      TextView tvXg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvXg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new GiftFragmentHeadBinding((ConstraintLayout) rootView, dividerLine, ivGiftAllType,
          ivXgHight, ivXgLow, layoutGiftType, layoutTip, topImage, tvGiftAllType, tvXg);
    }
    // Turns the failing id into its resource name, of the form package:id/tv_xg when tv_xg is
    // missing, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
