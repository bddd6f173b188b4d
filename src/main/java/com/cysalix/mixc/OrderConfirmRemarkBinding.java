/*
 * View binding for the item_eco_orderconfirm_remark layout. inflate inflates the layout
 * unattached, adds it to the parent only on request, and calls bind. bind finds the single
 * LabelCustomView child by ID, and the root must be a FrameLayout. A missing delivery_info_view
 * ends in a NullPointerException that names that resource.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melretec.commonview.view.labelView.LabelCustomView;

/**
 * description : 订单确认备注
 *
 */
public final class OrderConfirmRemarkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LabelCustomView deliveryInfoView;

  public OrderConfirmRemarkBinding(@NonNull FrameLayout rootView,
      @NonNull LabelCustomView deliveryInfoView) {
    this.rootView = rootView;
    this.deliveryInfoView = deliveryInfoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that the item root itself is returned; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(com.melretec.eco.R.layout.item_eco_orderconfirm_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmRemarkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = com.melretec.eco.R.id.delivery_info_view;
      LabelCustomView deliveryInfoView = (LabelCustomView) ViewFinder.findChildView(rootView, id);
      if (deliveryInfoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new OrderConfirmRemarkBinding((FrameLayout) rootView, deliveryInfoView);
    }
    // Reached only when the lookup above returned null; getResourceName turns the numeric ID into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
