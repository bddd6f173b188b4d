/*
 * Binds the gift tab layout, a LinearLayout root with a ConstraintLayout, a SlidingTabLayout and a
 * ViewPager, built through inflate or bind.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;

/**
 * Every field is non-null once constructed, because bind throws rather than passing on a missing
 * view.
 */
public final class TabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public TabBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintLayout,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added by hand when requested; parent must then be
    // non-null.
    View root = inflater.inflate(com.melretec.mixcmarket.R.layout.view_home_tab_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view,
    // checked in the order constraint layout, tab strip, pager.
    missingId: {
      id = com.melretec.mixcmarket.R.id.cl_layout;
      ConstraintLayout constraintLayout = ViewFinder.findChildView(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.table_layout;
      SlidingTabLayout tabLayout = ViewFinder.findChildView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.melretec.mixcmarket.R.id.viewpager;
      ViewPager viewPager = ViewFinder.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TabBinding((LinearLayout) rootView, constraintLayout, tabLayout, viewPager);
    }
    // Only a break reaches here; the message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
