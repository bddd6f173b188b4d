/*
 * Binds the eco flash-list fragment layout, exposing its ConstraintLayout root and the
 * CustomChildRecyclerView child. inflate either returns the view unattached or adds it to the
 * given parent, and both paths go through bind. bind finds the recycler by ID through g08.a and
 * throws NullPointerException naming the ID if it is absent.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.melretec.eco.R;

public final class EcoFlashListGoodBinding implements e08 {
  @yx4
  public final ConstraintLayout rootView;

  @yx4
  public final CustomChildRecyclerView recyclerView;

  public EcoFlashListGoodBinding(@yx4 ConstraintLayout rootView,
      @yx4 CustomChildRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @yx4
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @yx4
  public static EcoFlashListGoodBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static EcoFlashListGoodBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_eco_flash_list_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static EcoFlashListGoodBinding bind(@yx4 View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      // A null result breaks to the throw below, with id still set to this recycler's ID.
      CustomChildRecyclerView recyclerView = (CustomChildRecyclerView) g08.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new EcoFlashListGoodBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
