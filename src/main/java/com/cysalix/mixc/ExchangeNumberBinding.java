package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding for layout_exchange_number; each field holds a view found once in bind, and
 * contentLayout is the same object as rootView.
 */
public final class ExchangeNumberBinding implements ViewBinding {
  @NonNull2
  public final LinearLayout rootView;

  @NonNull2
  public final RelativeLayout addLayout;

  @NonNull2
  public final RelativeLayout delLayout;

  @NonNull2
  public final EditText editTotalNumber;

  @NonNull2
  public final TextView exchangeQuantityTv;

  @NonNull2
  public final LinearLayout contentLayout;

  public ExchangeNumberBinding(@NonNull2 LinearLayout rootView, @NonNull2 RelativeLayout addLayout,
      @NonNull2 RelativeLayout delLayout, @NonNull2 EditText editTotalNumber,
      @NonNull2 TextView exchangeQuantityTv, @NonNull2 LinearLayout contentLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.delLayout = delLayout;
    this.editTotalNumber = editTotalNumber;
    this.exchangeQuantityTv = exchangeQuantityTv;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull2
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static ExchangeNumberBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ExchangeNumberBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the view is
    // added below at most once. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(com.melretec.mixcmarket.R.layout.layout_exchange_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static ExchangeNumberBinding bind(@NonNull2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so after a break the message names the first required
    // view not found; for example, a layout without edit_total_number reports that resource name.
    missingId: {
      id = com.melretec.mixcmarket.R.id.add_layout;
      RelativeLayout addLayout = ViewBindings.findChildView(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.del_layout;
      RelativeLayout delLayout = ViewBindings.findChildView(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.edit_total_number;
      EditText editTotalNumber = ViewBindings.findChildView(rootView, id);
      if (editTotalNumber == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.exchange_quantity_tv;
      TextView exchangeQuantityTv = ViewBindings.findChildView(rootView, id);
      if (exchangeQuantityTv == null) {
        break missingId;
      }

      // The root is the content layout itself, so both fields point to one view.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ExchangeNumberBinding((LinearLayout) rootView, addLayout, delLayout,
          editTotalNumber, exchangeQuantityTv, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
