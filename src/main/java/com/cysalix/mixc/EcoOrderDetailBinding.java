/*
 * Binds the order-detail layout's three required children (a RecyclerView, a LinearLayout and a
 * plain View) to fields under its RelativeLayout root. inflate creates the layout unattached, adds
 * it to parent when asked, and then calls bind. bind finds each child through
 * ViewFinder.findChildView in order. At the first missing child it throws a NullPointerException
 * naming that resource ID.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.eco.R;

public final class EcoOrderDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewLine;

  /**
   * The parameters put recyclerView before bottomLayout, unlike the field order; bind passes them
   * in this parameter order.
   */
  public EcoOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomLayout,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcoOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcoOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_eco_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcoOrderDetailBinding bind(@NonNull View rootView) {
    // id keeps the ID being searched, so the error path can name the child that was missing.
    int id;
    missingId: {
      id = R.id.recycle_main;
      RecyclerView recyclerView = ViewFinder.findChildView(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vg_bottom;
      LinearLayout bottomLayout = ViewFinder.findChildView(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewFinder.findChildView(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout's top view to be
      // a RelativeLayout.
      return new EcoOrderDetailBinding((RelativeLayout) rootView, recyclerView, bottomLayout,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
