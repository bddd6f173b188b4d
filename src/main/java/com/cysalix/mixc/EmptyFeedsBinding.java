/*
 * View binding for the item_feeds_empty layout, whose root is a ConstraintLayout with an image
 * child and a text child. inflate inflates the layout without attaching it, adds it to the parent
 * only on request, and then hands the root to bind. bind looks up each child by ID in order. It
 * throws with the resource name of the first ID it cannot find.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * description : 动态数据为空布局
 *
 */
public final class EmptyFeedsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  public EmptyFeedsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; attachment
    // is done below instead.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_feeds_empty, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent even though the parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFeedsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = com.melretec.commonview.R.id.iv_empty;
      ImageView emptyImage = (ImageView) ViewFinder.findChildView(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = com.melretec.commonview.R.id.tv_empty_text;
      TextView emptyText = (TextView) ViewFinder.findChildView(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new EmptyFeedsBinding((ConstraintLayout) rootView, emptyImage, emptyText);
    }
    // id still holds the last ID tried before the break, so with no tv_empty_text child the
    // message names tv_empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
