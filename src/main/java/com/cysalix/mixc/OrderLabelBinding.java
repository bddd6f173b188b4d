/*
 * Binds a layout whose root is itself the LabelCustomView. bind does no child lookup: it casts the
 * root and exposes that one object both as rootView and as valueLabel.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.eco.R;

public final class OrderLabelBinding implements ViewBinding {
  @NonNull
  public final LabelCustomView rootView;

  @NonNull
  public final LabelCustomView valueLabel;

  public OrderLabelBinding(@NonNull LabelCustomView rootView,
      @NonNull LabelCustomView valueLabel) {
    this.rootView = rootView;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public LabelCustomView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderLabelBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this explicit check is the only place a null root gets a clear
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LabelCustomView.
    LabelCustomView valueLabel = (LabelCustomView) rootView;

    // Both arguments are the same object, so changes made through valueLabel show on the root.
    return new OrderLabelBinding((LabelCustomView) rootView, valueLabel);
  }
}
