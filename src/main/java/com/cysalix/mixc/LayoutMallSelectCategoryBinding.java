/*
 * View binding for the mall category selection layout, which holds one required text view under a
 * ConstraintLayout root. bind looks up that child by ID and throws NullPointerException, naming
 * the missing resource, when it is absent. The inflate overloads inflate the layout and then call
 * bind.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.R;

public final class LayoutMallSelectCategoryBinding implements ViewBinding {
  @NonNull2
  public final ConstraintLayout rootView;

  @NonNull2
  public final TextView categoryNameView;

  public LayoutMallSelectCategoryBinding(@NonNull2 ConstraintLayout rootView,
                                          @NonNull2 TextView layoutMallSelectCategoryName) {
    this.rootView = rootView;
    this.categoryNameView = layoutMallSelectCategoryName;
  }

  @Override
  @NonNull2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static LayoutMallSelectCategoryBinding bind(@NonNull2 View rootView) {
    int id;
    // A missing view breaks out of the labelled block, so only that path reaches the exception
    // below with the ID's resource name.
    missingId: {
      id = R.id.layout_mall_select_category_name;
      TextView layoutMallSelectCategoryName = ViewFinder.findChildView(rootView, id);
      if (layoutMallSelectCategoryName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new LayoutMallSelectCategoryBinding((ConstraintLayout) rootView, layoutMallSelectCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull2
  public static LayoutMallSelectCategoryBinding inflate(@NonNull2 LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static LayoutMallSelectCategoryBinding inflate(@NonNull2 LayoutInflater inflater,
                                                        @Nullable3 ViewGroup parent,
                                                        boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mall_select_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
