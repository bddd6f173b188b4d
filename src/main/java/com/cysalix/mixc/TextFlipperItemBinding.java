package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TextFlipperItemBinding implements LayoutBinding {
  @NonNull2
  public final TextView rootView;
  @NonNull2
  public final TextView textView;
  public TextFlipperItemBinding(@NonNull2 TextView rootView, @NonNull2 TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull2
  public TextView getRoot() {
    return rootView;
  }

  @NonNull2
  public static TextFlipperItemBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static TextFlipperItemBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so parent only supplies layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_text_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static TextFlipperItemBinding bind(@NonNull2 View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the TextView, so rootView and textView are the same object. Any
    // other root type throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new TextFlipperItemBinding((TextView) rootView, textView);
  }
}
