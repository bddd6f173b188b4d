/*
 * View binding for a layout that holds a SlidingTabLayout and a NoScrollViewPager under a
 * LinearLayout root. inflate builds the view tree and hands it to bind, which finds both children
 * by id and throws as soon as either one is absent.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.melretec.basecommonlib.view.NoScrollViewPager;

public final class UserCenterTabFeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  public UserCenterTabFeedBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tableLayout, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tableLayout;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterTabFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterTabFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot set to false so that the layout root itself is returned; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(com.melretec.main.R.layout.item_user_center_tab_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterTabFeedBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so breaking out of this block names exactly the view that
    // was not found.
    missingId: {
      id = com.melretec.main.R.id.table_layout;
      SlidingTabLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other type fails this cast with a ClassCastException.
      return new UserCenterTabFeedBinding((LinearLayout) rootView, tableLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
