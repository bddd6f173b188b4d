package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.eco.R;

/**
 * Holds the views of activity_eco_order_detail under a RelativeLayout root. Every field is
 * non-null once bind returns.
 */
public final class EcoOrderDetailBinding implements ViewBinding {
  @NonNull2
  public final RelativeLayout rootView;

  @NonNull2
  public final LinearLayout bottomLayout;

  @NonNull2
  public final RecyclerView recyclerView;

  @NonNull2
  public final View viewLine;

  /**
   * The parameter order (recyclerView before bottomLayout) differs from the field order, so call
   * sites must follow this signature.
   */
  public EcoOrderDetailBinding(@NonNull2 RelativeLayout rootView,
      @NonNull2 RecyclerView recyclerView, @NonNull2 LinearLayout bottomLayout,
      @NonNull2 View viewLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static EcoOrderDetailBinding inflate(@NonNull2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static EcoOrderDetailBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Adds the view by hand after inflating, so bind gets the inflated root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_eco_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static EcoOrderDetailBinding bind(@NonNull2 View rootView) {
    int id;
    // id always holds the id of the view being searched for, so a failed lookup reports that view.
    missingId: {
      id = R.id.recycle_main;
      RecyclerView recyclerView = ViewBindings.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildView(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast without a check, so any other root type throws ClassCastException.
      return new EcoOrderDetailBinding((RelativeLayout) rootView, recyclerView, bottomLayout,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
