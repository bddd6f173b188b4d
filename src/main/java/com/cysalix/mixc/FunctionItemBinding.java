package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class FunctionItemBinding implements e08 {
  @NonNull2
  public final LinearLayout rootView;

  @NonNull2
  public final SimpleDraweeView functionIcon;

  @NonNull2
  public final TextView functionName;

  public FunctionItemBinding(@NonNull2 LinearLayout rootView,
      @NonNull2 SimpleDraweeView functionIcon, @NonNull2 TextView functionName) {
    this.rootView = rootView;
    this.functionIcon = functionIcon;
    this.functionName = functionName;
  }

  @Override
  @NonNull2
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and does not attach the root.
   */
  @NonNull2
  public static FunctionItemBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static FunctionItemBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root against it without adding it. attachToParent then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(com.melretec.user.R.layout.item_user_service_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static FunctionItemBinding bind(@NonNull2 View rootView) {
    // Views are looked up in order, icon then name. id always holds the current lookup, so the
    // exception names the first one missing.
    int id;
    missingId: {
      id = com.melretec.user.R.id.function_icon;
      SimpleDraweeView functionIcon = (SimpleDraweeView) ViewFinder.findChildView(rootView, id);
      if (functionIcon == null) {
        break missingId;
      }

      id = com.melretec.user.R.id.function_name;
      TextView functionName = (TextView) ViewFinder.findChildView(rootView, id);
      if (functionName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new FunctionItemBinding((LinearLayout) rootView, functionIcon, functionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
