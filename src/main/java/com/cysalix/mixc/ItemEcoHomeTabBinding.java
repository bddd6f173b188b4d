/*
 * Binds the item_eco_home_tab layout: a FrameLayout root holding an image view and two divider
 * views. inflate builds the tree and calls bind, which resolves the three children by id in order
 * and constructs the binding only if all are present, otherwise throwing a NullPointerException
 * naming the first missing id.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.eco.R;

public final class ItemEcoHomeTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView imgView;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  public ItemEcoHomeTabBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView imgView,
      @NonNull View leftDivider, @NonNull View rightDivider) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcoHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcoHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent separately, so
    // parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.item_eco_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcoHomeTabBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // The lookups run in the order img, left_div, right_div, and id holds whichever one is current
    // when a lookup returns null.
    missingId: {
      id = R.id.img;
      SimpleDraweeView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.left_div;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.right_div;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new ItemEcoHomeTabBinding((FrameLayout) rootView, imgView, leftDivider, rightDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
