/*
 * Binds the selected picture indicator layout, whose root is a ConstraintLayout holding one
 * indicator view. inflate inflates the layout, optionally adds it to parent, and hands the root to
 * bind, which finds the indicator child and throws a NullPointerException naming the resource when
 * it is absent.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemPicIndicatorSelectedBinding implements e08 {
  @NonNull2
  public final ConstraintLayout rootView;

  @NonNull2
  public final View indicatorView;

  public ItemPicIndicatorSelectedBinding(@NonNull2 ConstraintLayout rootView,
      @NonNull2 View indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static ItemPicIndicatorSelectedBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static ItemPicIndicatorSelectedBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding happens below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(com.melretec.commonview.R.layout.item_pic_indicator_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static ItemPicIndicatorSelectedBinding bind(@NonNull2 View rootView) {
    int id;
    missingId: {
      id = com.melretec.commonview.R.id.indicator_ugc_detail_pic;
      View indicatorView = ViewFinder.findChildView(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemPicIndicatorSelectedBinding((ConstraintLayout) rootView, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
