/*
 * A view binding for the exchange-number layout that holds typed references to its root and its
 * required children. inflate builds the layout, adds it to a parent when asked, and hands the root
 * to bind. bind looks up each required child by id and throws NullPointerException naming the
 * first one that is missing. contentLayout is the root itself, so it and rootView are the same
 * object.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ExchangeNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final RelativeLayout delLayout;

  @NonNull
  public final EditText editTotalNumber;

  @NonNull
  public final TextView exchangeQuantityTv;

  @NonNull
  public final LinearLayout contentLayout;

  public ExchangeNumberBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout addLayout,
      @NonNull RelativeLayout delLayout, @NonNull EditText editTotalNumber,
      @NonNull TextView exchangeQuantityTv, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.delLayout = delLayout;
    this.editTotalNumber = editTotalNumber;
    this.exchangeQuantityTv = exchangeQuantityTv;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while the next line decides
    // whether the view is really added.
    View root = inflater.inflate(com.melretec.mixcmarket.R.layout.layout_exchange_number, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break, id names the view that was not
    // found.
    missingId: {
      id = com.melretec.mixcmarket.R.id.add_layout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.del_layout;
      RelativeLayout delLayout = ViewBindings.findChildViewById(rootView, id);
      if (delLayout == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.edit_total_number;
      EditText editTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTotalNumber == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.exchange_quantity_tv;
      TextView exchangeQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeQuantityTv == null) {
        break missingId;
      }

      // The root is reused rather than looked up as a child, so this cast and the one below fail
      // if the layout's root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ExchangeNumberBinding((LinearLayout) rootView, addLayout, delLayout,
          editTotalNumber, exchangeQuantityTv, contentLayout);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
