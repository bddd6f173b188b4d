/*
 * Binds the views of the item_feeds_goods_new layout to typed final fields: two SimpleDraweeViews,
 * a nested price ConstraintLayout and four text views. inflate creates the tree from the layout,
 * attaches it to the parent only when asked, and passes the root to bind. bind looks up the seven
 * children by ID one after another; the first one absent stops the search and throws a
 * NullPointerException with its resource name. The root itself must be a ConstraintLayout, since
 * bind casts it.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.R;

public final class ItemFeedsGoodsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view getRoot returns; the other fields are its children.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivBrandLogo;

  @NonNull
  public final SimpleDraweeView ivFeedsGoodPic;

  /**
   * A child ConstraintLayout distinct from rootView, found by ID like the text views.
   */
  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final TextView tvGoodBrand;

  @NonNull
  public final TextView tvGoodOldPrice;

  @NonNull
  public final TextView tvGoodPrice;

  @NonNull
  public final TextView tvGoodTitle;

  public ItemFeedsGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivBrandLogo, @NonNull SimpleDraweeView ivFeedsGoodPic,
      @NonNull ConstraintLayout layoutPrice, @NonNull TextView tvGoodBrand,
      @NonNull TextView tvGoodOldPrice, @NonNull TextView tvGoodPrice,
      @NonNull TextView tvGoodTitle) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.ivFeedsGoodPic = ivFeedsGoodPic;
    this.layoutPrice = layoutPrice;
    this.tvGoodBrand = tvGoodBrand;
    this.tvGoodOldPrice = tvGoodOldPrice;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodTitle = tvGoodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only shapes layout params; addView
    // below attaches when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_feeds_goods_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves the labeled block with id holding the absent view's ID, which the
    // code after the block reports.
    missingId: {
      id = R.id.iv_brand_logo;
      SimpleDraweeView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_feeds_good_pic;
      SimpleDraweeView ivFeedsGoodPic = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedsGoodPic == null) {
        break missingId;
      }

      id = R.id.layout_price;
      ConstraintLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tv_good_brand;
      TextView tvGoodBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodBrand == null) {
        break missingId;
      }

      id = R.id.tv_good_old_price;
      TextView tvGoodOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_good_price;
      TextView tvGoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tv_good_title;
      TextView tvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is another view type.
      return new ItemFeedsGoodsBinding((ConstraintLayout) rootView, ivBrandLogo, ivFeedsGoodPic,
          layoutPrice, tvGoodBrand, tvGoodOldPrice, tvGoodPrice, tvGoodTitle);
    }
    // The resource name, not the raw integer ID, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
