/*
 * View binding for the home goods item layout. It holds non-null references to the root
 * LinearLayout, one Fresco image and three text views. inflate builds the layout and bind checks
 * each child by id in order, throwing with the first missing id's resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class HomeGoodItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgGoodePic;

  @NonNull
  public final TextView tvGoodeName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTip;

  public HomeGoodItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView imgGoodePic,
      @NonNull TextView tvGoodeName, @NonNull TextView tvPoint, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgGoodePic = imgGoodePic;
    this.tvGoodeName = tvGoodeName;
    this.tvPoint = tvPoint;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the view is added manually when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(com.melretec.main.R.layout.layout_home_good_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGoodItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each break leaves id holding the lookup that failed. Falling out of the block is the only
    // way to reach the throw below.
    missingId: {
      id = com.melretec.main.R.id.img_goode_pic;
      SimpleDraweeView imgGoodePic = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (imgGoodePic == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.tv_goode_name;
      TextView tvGoodeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodeName == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.tv_point;
      TextView tvPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new HomeGoodItemBinding((LinearLayout) rootView, imgGoodePic, tvGoodeName, tvPoint,
          tvTip);
    }
    // Reports the missing view by resource name, of the form package:id/tv_point, rather than the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
