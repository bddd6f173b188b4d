package com.cysalix.mixc;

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

/**
 * Holds the views of activity_collection under a RelativeLayout root. Every field is non-null once
 * bind returns, because bind throws instead of leaving a view unset.
 */
public final class CollectionActivityBinding implements ViewBinding {
  @NonNull2
  public final RelativeLayout rootView;

  @NonNull2
  public final Button btnDelete;

  @NonNull2
  public final ImageView ivLeftBack;

  @NonNull2
  public final RelativeLayout layoutControl;

  @NonNull2
  public final LinearLayout layoutTitleCenter;

  @NonNull2
  public final SmoothLineView smoothView;

  @NonNull2
  public final RelativeLayout titleOut;

  @NonNull2
  public final TextView tvActivity;

  @NonNull2
  public final TextView tvGift;

  @NonNull2
  public final TextView tvPromotion;

  @NonNull2
  public final TextView tvRightEdit;

  @NonNull2
  public final TextView tvSelectAll;

  @NonNull2
  public final TextView tvShop;

  @NonNull2
  public final TextView tvTitleName;

  @NonNull2
  public final MyViewPager vpCollection;

  public CollectionActivityBinding(@NonNull2 RelativeLayout rootView, @NonNull2 Button btnDelete,
      @NonNull2 ImageView ivLeftBack, @NonNull2 RelativeLayout layoutControl,
      @NonNull2 LinearLayout layoutTitleCenter, @NonNull2 SmoothLineView smoothView,
      @NonNull2 RelativeLayout titleOut, @NonNull2 TextView tvActivity, @NonNull2 TextView tvGift,
      @NonNull2 TextView tvPromotion, @NonNull2 TextView tvRightEdit,
      @NonNull2 TextView tvSelectAll, @NonNull2 TextView tvShop, @NonNull2 TextView tvTitleName,
      @NonNull2 MyViewPager vpCollection) {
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
  @NonNull2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull2
  public static CollectionActivityBinding inflate(@NonNull2 LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to resolve against, so the
    // caller must supply layout params if it needs them.
    return inflate(inflater, null, false);
  }

  @NonNull2
  public static CollectionActivityBinding inflate(@NonNull2 LayoutInflater inflater,
      @Nullable3 ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind gets the inflated root
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull2
  public static CollectionActivityBinding bind(@NonNull2 View rootView) {
    // Each lookup stores its id here before searching, so a failed lookup leaves the id of the
    // first missing view for the error message.
    int id;
    // Views are looked up in this order, so when several are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildView(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildView(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.layout_control;
      RelativeLayout layoutControl = ViewBindings.findChildView(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_title_center;
      LinearLayout layoutTitleCenter = ViewBindings.findChildView(rootView, id);
      if (layoutTitleCenter == null) {
        break missingId;
      }

      id = R.id.smooth_view;
      SmoothLineView smoothView = ViewBindings.findChildView(rootView, id);
      if (smoothView == null) {
        break missingId;
      }

      id = R.id.title_out;
      RelativeLayout titleOut = ViewBindings.findChildView(rootView, id);
      if (titleOut == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildView(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildView(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = ViewBindings.findChildView(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_right_edit;
      TextView tvRightEdit = ViewBindings.findChildView(rootView, id);
      if (tvRightEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildView(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildView(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildView(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.vp_collection;
      MyViewPager vpCollection = ViewBindings.findChildView(rootView, id);
      if (vpCollection == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException.
      return new CollectionActivityBinding((RelativeLayout) rootView, btnDelete, ivLeftBack,
          layoutControl, layoutTitleCenter, smoothView, titleOut, tvActivity, tvGift, tvPromotion,
          tvRightEdit, tvSelectAll, tvShop, tvTitleName, vpCollection);
    }
    // Reached only through a break. The message gives the full resource name in package:type/entry
    // form, with id as the type and tv_shop as the entry, for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
