/*
 * Holds typed references to the views of the fragment_brand_privilege layout, whose root is a
 * CoordinatorLayout. The inflate methods build the view tree detached, optionally add it to a
 * parent, and pass the root to bind. bind finds nine required views with findViewById and builds
 * the binding, or throws NullPointerException naming the first id it could not find. Lookup order
 * matches constructor order, so a layout missing several views reports only the earliest one.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.main.activity.brandprivilege.view.CustomCurveView;

public final class FragmentBrandPrivilegeBinding {

  @NonNull

  public final CustomCurveView cardDivider;

  @NonNull

  public final ImageView countArrow;

  @NonNull

  public final TextView couponCount;

  @NonNull

  public final LinearLayout couponCountLayout;

  @NonNull

  public final TextView currentCardLevel;

  @NonNull

  public final SimpleDraweeView ivBg;

  @NonNull

  public final FrameLayout llContainer;

  /**
   * A ViewPager2 bound from id table_layout, separate from the older ViewPager held in viewPager.
   */
  @NonNull

  public final ViewPager2 tableLayout;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull

  public final ViewPager viewPager;

  /**
   * Only stores the references. bind supplies them all non-null, and rootView is the
   * CoordinatorLayout returned by getRoot.
   */
  public FragmentBrandPrivilegeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomCurveView cardDivider, @NonNull ImageView countArrow,
      @NonNull TextView couponCount, @NonNull LinearLayout couponCountLayout,
      @NonNull TextView currentCardLevel, @NonNull SimpleDraweeView ivBg,
      @NonNull FrameLayout llContainer, @NonNull ViewPager2 tableLayout,
      @NonNull ViewPager viewPager) {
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

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that creates a detached tree: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the result is the layout's own root and the parent only
    // supplies layout parameters. Adding to the parent is done separately so that bind always
    // receives that root.
    View root = inflater.inflate(com.melretec.main.R.layout.fragment_brand_privilege, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandPrivilegeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still naming the view that was not
    // found, skipping the constructor.
    missingId: {
      id = com.melretec.main.R.id.card_divider;
      // findViewById searches the root and its whole subtree and returns null when no view has the
      // id. A view of another class under that id throws ClassCastException at this assignment.
      CustomCurveView cardDivider = rootView.findViewById(id);
      if (cardDivider == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.count_arrow;
      ImageView countArrow = rootView.findViewById(id);
      if (countArrow == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.coupon_count;
      TextView couponCount = rootView.findViewById(id);
      if (couponCount == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.coupon_count_layout;
      LinearLayout couponCountLayout = rootView.findViewById(id);
      if (couponCountLayout == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.current_card_level;
      TextView currentCardLevel = rootView.findViewById(id);
      if (currentCardLevel == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.iv_bg;
      SimpleDraweeView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.ll_container;
      FrameLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.table_layout;
      ViewPager2 tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = com.melretec.main.R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentBrandPrivilegeBinding((CoordinatorLayout) rootView, cardDivider,
          countArrow, couponCount, couponCountLayout, currentCardLevel, ivBg, llContainer,
          tableLayout, viewPager);
    }
    // Converts the failed id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
