package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.activity.brandprivilege.view.CustomCurveView;

/**
 * Holds the views of fragment_brand_privilege. All fields are non-null once bind() returns.
 */
public final class FragmentBrandPrivilegeBinding implements LayoutBinding {

  @NeverNull

  public final CustomCurveView cardDivider;

  @NeverNull

  public final ImageView countArrow;

  @NeverNull

  public final TextView couponCount;

  @NeverNull

  public final LinearLayout couponCountLayout;

  @NeverNull

  public final TextView currentCardLevel;

  @NeverNull

  public final SimpleDraweeView ivBg;

  @NeverNull

  public final FrameLayout llContainer;

  @NeverNull

  public final ViewPager2 tableLayout;

  @NeverNull
  public final CoordinatorLayout rootView;

  @NeverNull

  public final ViewPager viewPager;

  public FragmentBrandPrivilegeBinding(@NeverNull CoordinatorLayout rootView,
      @NeverNull CustomCurveView cardDivider, @NeverNull ImageView countArrow,
      @NeverNull TextView couponCount, @NeverNull LinearLayout couponCountLayout,
      @NeverNull TextView currentCardLevel, @NeverNull SimpleDraweeView ivBg,
      @NeverNull FrameLayout llContainer, @NeverNull ViewPager2 tableLayout,
      @NeverNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardDivider = cardDivider;
    this.countArrow = countArrow;
    this.couponCount = couponCount;
    this.couponCountLayout = couponCountLayout;
    this.currentCardLevel = currentCardLevel;
    this.ivBg = ivBg;
    this.llContainer = llContainer;
    this.tableLayout = tableLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NeverNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NeverNull
  public static FragmentBrandPrivilegeBinding inflate(@NeverNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NeverNull
  public static FragmentBrandPrivilegeBinding inflate(@NeverNull LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attach=false so bind() works on the layout's root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(com.melretec.main.R.layout.fragment_brand_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NeverNull
  public static FragmentBrandPrivilegeBinding bind(@NeverNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so the first missing id is the one reported. Later views are
    // not checked.
    missingId: {
      id = com.melretec.main.R.id.card_divider;
      CustomCurveView cardDivider = ViewFinder.findChildView(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.count_arrow;
      ImageView countArrow = ViewFinder.findChildView(rootView, id);
      if (countArrow == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.coupon_count;
      TextView couponCount = ViewFinder.findChildView(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.coupon_count_layout;
      LinearLayout couponCountLayout = ViewFinder.findChildView(rootView, id);
      if (couponCountLayout == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.current_card_level;
      TextView currentCardLevel = ViewFinder.findChildView(rootView, id);
      if (currentCardLevel == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.iv_bg;
      SimpleDraweeView ivBg = ViewFinder.findChildView(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.ll_container;
      FrameLayout llContainer = ViewFinder.findChildView(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // table_layout is looked up as a ViewPager2, and viewpager as a ViewPager. A different view
      // class at either id fails at runtime.
      id = com.melretec.main.R.id.table_layout;
      ViewPager2 tableLayout = ViewFinder.findChildView(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.viewpager;
      ViewPager viewPager = ViewFinder.findChildView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast.
      return new FragmentBrandPrivilegeBinding((CoordinatorLayout) rootView, cardDivider,
          countArrow, couponCount, couponCountLayout, currentCardLevel, ivBg, llContainer,
          tableLayout, viewPager);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
