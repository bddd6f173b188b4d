/*
 * Binds the layout_bottom_consume_detail_normal layout. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, and hands the root to bind. bind looks up
 * the one required TextView and wraps it with the root. A missing view becomes a
 * NullPointerException that names the missing resource.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.coupon.R;

public final class BottomConsumeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBottom;

  public BottomConsumeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomConsumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomConsumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent; when attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_bottom_consume_detail_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomConsumeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return below, and id then holds the view that could not be found.
    missingId: {
      id = R.id.tv_bottom;
      TextView tvBottom = ViewFinder.findChildView(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new BottomConsumeDetailBinding((LinearLayout) rootView, tvBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
