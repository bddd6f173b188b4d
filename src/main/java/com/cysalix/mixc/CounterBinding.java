/*
 * Binds the counter layout, a LinearLayout root holding an add button, a text field and a minus
 * button, reached through inflate or bind.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class CounterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView minusButton;

  public CounterBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull EditText editText, @NonNull ImageView minusButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.editText = editText;
    this.minusButton = minusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand when requested, so parent must be non-null
    // in that case.
    View root = inflater.inflate(com.melretec.commonview.R.layout.view_counter_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view; lookups run add, edit, minus.
    missingId: {
      id = com.melretec.commonview.R.id.counter_id_add;
      ImageView addButton = ViewFinder.findChildView(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.counter_id_edit;
      EditText editText = ViewFinder.findChildView(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.counter_id_minus;
      ImageView minusButton = ViewFinder.findChildView(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new CounterBinding((LinearLayout) rootView, addButton, editText, minusButton);
    }
    // Reached only through a break; the exception message carries the missing view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
