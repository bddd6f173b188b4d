/*
 * Binds the item_layout_current_mall_nearest layout. inflate builds the view tree and passes it to
 * bind, which looks up the required city-name TextView. The binding keeps that view with the
 * ConstraintLayout root so callers can use the fields without further lookups.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melretec.main.R;

public final class CurrentMallNearestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView currentCityName;

  public CurrentMallNearestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentCityName) {
    this.rootView = rootView;
    this.currentCityName = currentCityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentMallNearestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentMallNearestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. The explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_current_mall_nearest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentMallNearestBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break leaves this block and the failed id's resource name goes into
    // the thrown NullPointerException.
    missingId: {
      id = R.id.item_layout_current_city_name;
      TextView currentCityName = ViewBindings.findChildViewById(rootView, id);
      if (currentCityName == null) {
        break missingId;
      }

      return new CurrentMallNearestBinding((ConstraintLayout) rootView, currentCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
