/*
 * Holds typed references to the views of the multi-shop info layout. inflate builds the layout and
 * hands its root to bind, which looks up the tip, go-shop and shop-count text views in that order.
 * The first missing view stops the search, and its resource name goes into the thrown exception.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ShopInfoMultiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView multiShopTip;

  @NonNull
  public final TextView goShopText;

  @NonNull
  public final TextView shopCountText;

  /**
   * The tvGoShop and tvShopCount arguments fill goShopText and shopCountText.
   */
  public ShopInfoMultiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView multiShopTip,
      @NonNull TextView tvGoShop, @NonNull TextView tvShopCount) {
    this.root = rootView;
    this.multiShopTip = multiShopTip;
    this.goShopText = tvGoShop;
    this.shopCountText = tvShopCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShopInfoMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopInfoMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; adding to it happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(com.melretec.basecommonlib.R.layout.layout_new_shop_info_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopInfoMultiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = com.melretec.basecommonlib.R.id.multi_shop_tip;
      TextView multiShopTip = ViewFinder.findChildView(rootView, id);
      if (multiShopTip == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_go_shop;
      TextView tvGoShop = ViewFinder.findChildView(rootView, id);
      if (tvGoShop == null) {
        break missingId;
      }

      id = com.melretec.basecommonlib.R.id.tv_shop_count;
      TextView tvShopCount = ViewFinder.findChildView(rootView, id);
      if (tvShopCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new ShopInfoMultiBinding((ConstraintLayout) rootView, multiShopTip, tvGoShop,
          tvShopCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
