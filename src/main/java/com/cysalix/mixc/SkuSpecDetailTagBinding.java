package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.eco.R;

/**
 * Holds the views of one SKU spec tag item, with a LinearLayout as the root and both child views
 * required.
 */
public final class SkuSpecDetailTagBinding implements e08 {
  @yx4
  public final LinearLayout rootView;

  @yx4
  public final SimpleDraweeView iconImg;

  @yx4
  public final TextView tvTitle;

  public SkuSpecDetailTagBinding(@yx4 LinearLayout rootView,
      @yx4 SimpleDraweeView iconImg, @yx4 TextView tvTitle) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @yx4
  public LinearLayout getRoot() {
    return rootView;
  }

  @yx4
  public static SkuSpecDetailTagBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static SkuSpecDetailTagBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params. Attaching is done
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sku_spec_detail_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static SkuSpecDetailTagBinding bind(@yx4 View rootView) {
    // A missing child view breaks out to the exception below, with id naming that view.
    int id;
    // Views are checked in field order, so the first missing one decides which id the exception
    // names.
    missingId: {
      id = R.id.icon_img;
      SimpleDraweeView iconImg = (SimpleDraweeView) g08.a(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) g08.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new SkuSpecDetailTagBinding((LinearLayout) rootView, iconImg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
