/*
 * Binds the views of one screen layout: inflate turns the layout resource into a view tree, and
 * bind looks up four required children by id and keeps them, with the root, in final fields. The
 * one-argument inflate passes no parent and no attaching, so every path ends in bind. bind throws
 * NullPointerException naming the first id it cannot find, and the root itself must be a
 * ConstraintLayout.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.cysalix.lib.view.titlebar.TitleBarLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.R;

public final class BrandPrivilegeCouponPackageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TitleBarLayout titleLayout;

  @NonNull
  public final ViewPager viewpager;

  public BrandPrivilegeCouponPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivBg, @NonNull SlidingTabLayout tabLayout,
      @NonNull TitleBarLayout titleLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandPrivilegeCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandPrivilegeCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, so bind always gets the right view; when attachToParent is true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_brand_privilege_coupon_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandPrivilegeCouponPackageBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still holds the id whose lookup returned
    // null.
    int id;
    // Each lookup leaves this block on its first null result; the block returns only when all four
    // views are found.
    missingId: {
      id = R.id.iv_bg;
      SimpleDraweeView ivBg = (SimpleDraweeView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleBarLayout titleLayout = (TitleBarLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new BrandPrivilegeCouponPackageBinding((ConstraintLayout) rootView, ivBg, tabLayout,
          titleLayout, viewpager);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
