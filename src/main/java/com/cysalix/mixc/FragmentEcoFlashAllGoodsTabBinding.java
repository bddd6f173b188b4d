/*
 * View binding for the all-goods tab fragment of the flash sale screen. It holds the FrameLayout
 * root, a background image, a container, a sliding tab strip and a pager. The inflate overloads
 * inflate fragment_eco_flash_all_goods_tab, optionally attach it to the parent, and pass it to
 * bind. bind finds four children by id, reuses the root as rootContainer, and builds the binding.
 * The first id that cannot be found is reported through a NullPointerException naming its
 * resource.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.NoScrollViewPager;
import com.melretec.eco.R;

/**
 * 全部商品标签页
 */
public final class FragmentEcoFlashAllGoodsTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SimpleDraweeView bgIv;

  /**
   * Same object as root; bind takes it from the root view rather than by id.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SlidingTabLayout tableLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  public FragmentEcoFlashAllGoodsTabBinding(@NonNull FrameLayout root,
      @NonNull SimpleDraweeView bgIv, @NonNull FrameLayout rootContainer,
      @NonNull LinearLayout llContainer, @NonNull SlidingTabLayout tableLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.root = root;
    this.bgIv = bgIv;
    this.rootContainer = rootContainer;
    this.llContainer = llContainer;
    this.tableLayout = tableLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEcoFlashAllGoodsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcoFlashAllGoodsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so layout params come from the parent only. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_eco_flash_all_goods_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcoFlashAllGoodsTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each null lookup jump straight to the error path, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.bg_iv;
      SimpleDraweeView bgIv = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // A plain cast with no null check, so it cannot trigger the missing-id path; a
      // non-FrameLayout root throws ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.table_layout;
      SlidingTabLayout tableLayout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // The field viewPager is filled from the id named viewpager.
      id = R.id.viewpager;
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentEcoFlashAllGoodsTabBinding((FrameLayout) rootView, bgIv, rootContainer,
          llContainer, tableLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
