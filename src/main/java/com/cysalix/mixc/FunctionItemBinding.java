/*
 * View binding for a function item layout. inflate inflates the layout, optionally adds it to
 * parent, and passes the root to bind, which looks up the icon and name views and wraps them with
 * the root. If a required view is missing, bind resolves its id to the resource name and throws a
 * NullPointerException naming it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class FunctionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView functionIcon;

  @NonNull
  public final TextView functionName;

  public FunctionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView functionIcon, @NonNull TextView functionName) {
    this.rootView = rootView;
    this.functionIcon = functionIcon;
    this.functionName = functionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params; the view is added by
    // hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.melretec.user.R.layout.item_user_service_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, with id still
    // holding the id that was not found.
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

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new FunctionItemBinding((LinearLayout) rootView, functionIcon, functionName);
    }
    // getResourceName gives the full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
