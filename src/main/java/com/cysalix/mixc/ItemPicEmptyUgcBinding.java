/*
 * View binding for a layout whose root is a constraint layout with no bound children: inflate
 * loads the layout, optionally attaches it, and bind casts the root.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemPicEmptyUgcBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemPicEmptyUgcBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicEmptyUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicEmptyUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the view is added by hand only when asked; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_pic_emtpy_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicEmptyUgcBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ItemPicEmptyUgcBinding((ConstraintLayout) rootView);
  }
}
