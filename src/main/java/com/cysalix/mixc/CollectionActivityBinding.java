/*
 * Holds direct references to the fourteen required child views of the collection screen layout,
 * plus its RelativeLayout root, so screen code reads fields instead of repeating lookups. inflate
 * builds the layout, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each child by ID in a fixed order and constructs the binding only when every one is found. The
 * first missing child ends the search and becomes a NullPointerException naming that ID's
 * resource. getRoot returns the same root view that bind cast and stored.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melretec.basecommonlib.view.SmoothLineView;
import com.melretec.main.R;
import com.melretec.main.view.MyViewPager;

public final class CollectionActivityBinding implements ViewBinding {
  /**
   * Outer view of the layout: the view handed to bind, cast to RelativeLayout rather than found by
   * ID.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout layoutTitleCenter;

  @NonNull
  public final SmoothLineView smoothView;

  @NonNull
  public final RelativeLayout titleOut;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvRightEdit;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final MyViewPager vpCollection;

  public CollectionActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull ImageView ivLeftBack, @NonNull RelativeLayout layoutControl,
      @NonNull LinearLayout layoutTitleCenter, @NonNull SmoothLineView smoothView,
      @NonNull RelativeLayout titleOut, @NonNull TextView tvActivity, @NonNull TextView tvGift,
      @NonNull TextView tvPromotion, @NonNull TextView tvRightEdit,
      @NonNull TextView tvSelectAll, @NonNull TextView tvShop, @NonNull TextView tvTitleName,
      @NonNull MyViewPager vpCollection) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivLeftBack = ivLeftBack;
    this.layoutControl = layoutControl;
    this.layoutTitleCenter = layoutTitleCenter;
    this.smoothView = smoothView;
    this.titleOut = titleOut;
    this.tvActivity = tvActivity;
    this.tvGift = tvGift;
    this.tvPromotion = tvPromotion;
    this.tvRightEdit = tvRightEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvShop = tvShop;
    this.tvTitleName = tvTitleName;
    this.vpCollection = vpCollection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The view is created detached, and because the parent is null,
   * LayoutInflater builds no layout params for the root from its layout attributes.
   */
  @NonNull
  public static CollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching there
    // would make it return the parent instead of the layout root. The view is added by hand below,
    // so bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    // parent is required whenever attachToParent is true; a null parent with true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionActivityBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up. When a lookup fails and control breaks out, it
    // still names the missing view for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it. Control
    // reaches the return inside the block only when all fourteen views are found.
    missingId: {
      id = R.id.btn_delete;
      // Searches rootView's descendants and yields null when no view has this ID. The result is
      // typed by the variable it is assigned to.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.layout_control;
      RelativeLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_title_center;
      LinearLayout layoutTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleCenter == null) {
        break missingId;
      }

      id = R.id.smooth_view;
      SmoothLineView smoothView = ViewBindings.findChildViewById(rootView, id);
      if (smoothView == null) {
        break missingId;
      }

      id = R.id.title_out;
      RelativeLayout titleOut = ViewBindings.findChildViewById(rootView, id);
      if (titleOut == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_right_edit;
      TextView tvRightEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvRightEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.vp_collection;
      MyViewPager vpCollection = ViewBindings.findChildViewById(rootView, id);
      if (vpCollection == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new CollectionActivityBinding((RelativeLayout) rootView, btnDelete, ivLeftBack,
          layoutControl, layoutTitleCenter, smoothView, titleOut, tvActivity, tvGift, tvPromotion,
          tvRightEdit, tvSelectAll, tvShop, tvTitleName, vpCollection);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
