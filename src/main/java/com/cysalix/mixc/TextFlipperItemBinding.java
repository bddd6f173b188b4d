/*
 * View binding for a layout whose root is itself the TextView, so rootView and textView refer to
 * the same view. Both inflate variants end in bind.
 */
package com.cysalix.mixc;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TextFlipperItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;
  @NonNull
  public final TextView textView;
  public TextFlipperItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and then added by hand, so the parent's layout params are
    // used without attaching the view twice.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_text_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFlipperItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with a ClassCastException.
    TextView textView = (TextView) rootView;

    return new TextFlipperItemBinding((TextView) rootView, textView);
  }
}
