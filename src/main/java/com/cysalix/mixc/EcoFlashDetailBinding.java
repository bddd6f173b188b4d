/*
 * Gives typed access to the root ConstraintLayout and five required children of one layout: two
 * image views, a TabLayout, a video view and a ViewPager2. Both inflate methods end in bind, which
 * looks the children up by ID in field order. The first lookup that returns null leaves the
 * labeled block and produces a NullPointerException carrying that view's resource name. A binding
 * is therefore built only when all five children exist.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melretec.basecommonlib.view.mcplayer.McSimpleVideoView;
import com.melretec.eco.R;

public final class EcoFlashDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNextPage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final McSimpleVideoView videoView;

  @NonNull
  public final ViewPager2 viewPager;

  public EcoFlashDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNextPage, @NonNull TabLayout tabLayout,
      @NonNull McSimpleVideoView videoView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNextPage = ivNextPage;
    this.tabLayout = tabLayout;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcoFlashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcoFlashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only supplies layout params, so the returned view is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_eco_flash_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcoFlashDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    // Any null lookup jumps past the return to the error path below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewFinder.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next_page;
      ImageView ivNextPage = ViewFinder.findChildView(rootView, id);
      if (ivNextPage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findChildView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      McSimpleVideoView videoView = ViewFinder.findChildView(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewFinder.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, so bind must receive a view whose class is ConstraintLayout.
      return new EcoFlashDetailBinding((ConstraintLayout) rootView, ivBack, ivNextPage, tabLayout,
          videoView, viewPager);
    }
    // getResourceName turns the last ID tried into its full resource name for the message, for
    // example the name of R.id.tab_layout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
