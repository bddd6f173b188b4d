/*
 * Binds the item_epd_head_album layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to a parent, then hands the root to bind. bind looks up the
 * five child views by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException with that id's resource name; only when all five are found does it build
 * the binding, casting the root to FrameLayout. The fields are final and set once, so a binding
 * stays tied to the tree it was made from.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ruffian.library.widget.RView;

public final class EpdHeadAlbumBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout root;

  @androidx.annotation.NonNull
  public final RView bottomCover;

  @androidx.annotation.NonNull
  public final RecyclerView skuRecycle;

  @androidx.annotation.NonNull
  public final RView topCover;

  @androidx.annotation.NonNull
  public final TextView tvIndex;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  public EpdHeadAlbumBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull RView bottomCover,
      @androidx.annotation.NonNull RecyclerView skuRecycle, @androidx.annotation.NonNull RView topCover,
      @androidx.annotation.NonNull TextView tvIndex, @androidx.annotation.NonNull ViewPager viewPager) {
    this.root = rootView;
    this.bottomCover = bottomCover;
    this.skuRecycle = skuRecycle;
    this.topCover = topCover;
    this.tvIndex = tvIndex;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static EpdHeadAlbumBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EpdHeadAlbumBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand lets the parent still supply layout params
    // while the returned root is the item view itself, not the parent.
    View root = inflater.inflate(com.melretec.eco.R.layout.item_epd_head_album, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EpdHeadAlbumBinding bind(@androidx.annotation.NonNull View rootView) {
    // On leaving the block, id holds the view that could not be found
    int id;
    missingId: {
      id = com.melretec.eco.R.id.bottom_cover;
      RView bottomCover = (RView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomCover == null) {
        break missingId;
      }

      id = com.melretec.eco.R.id.sku_recycle;
      RecyclerView skuRecycle = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuRecycle == null) {
        break missingId;
      }

      id = com.melretec.eco.R.id.top_cover;
      RView topCover = (RView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topCover == null) {
        break missingId;
      }

      id = com.melretec.eco.R.id.tv_index;
      TextView tvIndex = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = com.melretec.eco.R.id.view_pager;
      ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new EpdHeadAlbumBinding((FrameLayout) rootView, bottomCover, skuRecycle, topCover,
          tvIndex, viewPager);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name, so a missing tv_index is reported by that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
