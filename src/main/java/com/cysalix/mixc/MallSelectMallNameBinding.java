/*
 * View binding for the mall-name selection layout. bind finds its one required TextView under a
 * root that must be a ConstraintLayout, and the inflate overloads create that layout and then bind
 * it.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MallSelectMallNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mallNameText;

  public MallSelectMallNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mallNameText) {
    this.rootView = rootView;
    this.mallNameText = mallNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallSelectMallNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.melretec.main.R.id.layout_mall_select_mall_name_name;
      TextView mallNameText = ViewBindings.findChildViewById(rootView, id);
      if (mallNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new MallSelectMallNameBinding((ConstraintLayout) rootView, mallNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MallSelectMallNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is neither attached nor given LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallSelectMallNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so that the layout's own root is returned, then attaches it
    // by hand. A non-null parent still lets the layout's LayoutParams be generated.
    View root = inflater.inflate(com.melretec.main.R.layout.layout_mall_select_mall_name, parent, false);
    if (attachToParent) {
      // Reached with a null parent only when attachToParent is true, and then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
