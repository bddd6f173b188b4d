/*
 * Binds the fragment_eco_home layout, whose root is an EcoHomeInterceptConstraintLayout, to six
 * typed child fields. inflate creates the view tree and passes its root to bind; bind looks up
 * each child by id in declaration order and builds the binding only when all six are found,
 * otherwise throwing a NullPointerException that names the first absent id. getRoot returns that
 * same root.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.common.tablayout.RecyclerTabLayout;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.melretec.eco.R;
import com.melretec.eco.page.home.EcoHomeInterceptConstraintLayout;
import com.ruffian.library.widget.RView;

public final class FragmentEcoHomeBinding implements ViewBinding {
  @NonNull
  public final EcoHomeInterceptConstraintLayout rootView;

  @NonNull
  public final TextView animSlideUpView;

  @NonNull
  public final RView bottomCoverView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerTabLayout tabLayout;

  @NonNull
  public final RView topCoverView;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentEcoHomeBinding(@NonNull EcoHomeInterceptConstraintLayout rootView,
      @NonNull TextView animSlideUpView, @NonNull RView bottomCoverView,
      @NonNull LoadingView loadingView, @NonNull RecyclerTabLayout tabLayout,
      @NonNull RView topCoverView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.animSlideUpView = animSlideUpView;
    this.bottomCoverView = bottomCoverView;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.topCoverView = topCoverView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public EcoHomeInterceptConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true it is added afterwards
    // with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eco_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcoHomeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // id is updated before every lookup, so breaking out of the labelled block leaves it set to
    // the first view that could not be found; e.g. a layout without tab_layout fails with id equal
    // to R.id.tab_layout after the first three lookups succeed.
    missingId: {
      id = R.id.anim_slide_up;
      TextView animSlideUpView = ViewBindings.findChildViewById(rootView, id);
      if (animSlideUpView == null) {
        break missingId;
      }

      id = R.id.bottom_cover;
      RView bottomCoverView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCoverView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RecyclerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_cover;
      RView topCoverView = ViewBindings.findChildViewById(rootView, id);
      if (topCoverView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of any other type causes a ClassCastException
      // here.
      return new FragmentEcoHomeBinding((EcoHomeInterceptConstraintLayout) rootView, animSlideUpView,
          bottomCoverView, loadingView, tabLayout, topCoverView, viewPager);
    }
    // The message carries the resource's full name, so the absent view is named in the stack trace
    // rather than only a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
