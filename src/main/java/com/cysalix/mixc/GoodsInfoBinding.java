/*
 * Binds the item_goods_info layout to its root LinearLayout, an OrderGoodsDetaiView and an
 * OrderPriceLabelView. inflate builds the tree unattached, adds it to the parent on request, then
 * calls bind. bind looks up the two child views by id through g08.a and throws a
 * NullPointerException naming the first id whose lookup gives null.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melretec.eco.view.OrderPriceLabelView;
import com.melretec.eco.view.ordergoods.OrderGoodsDetaiView;

public final class GoodsInfoBinding implements e08 {
  @yx4
  public final LinearLayout root;

  @yx4
  public final OrderGoodsDetaiView goodsDetailView;

  @yx4
  public final OrderPriceLabelView priceLabelView;

  public GoodsInfoBinding(@yx4 LinearLayout rootView,
      @yx4 OrderGoodsDetaiView goodsDetailView,
      @yx4 OrderPriceLabelView priceLabelView) {
    this.root = rootView;
    this.goodsDetailView = goodsDetailView;
    this.priceLabelView = priceLabelView;
  }

  @Override
  @yx4
  public LinearLayout getRoot() {
    return root;
  }

  @yx4
  public static GoodsInfoBinding inflate(@yx4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @yx4
  public static GoodsInfoBinding inflate(@yx4 LayoutInflater inflater,
      @d45 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.melretec.eco.R.layout.item_goods_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @yx4
  public static GoodsInfoBinding bind(@yx4 View rootView) {
    // On leaving the block, id holds the view that could not be found
    int id;
    missingId: {
      id = com.melretec.eco.R.id.view_goods_detail;
      // Lookups run in this order, so if both views are absent only view_goods_detail is reported
      // and view_price_lable is never looked up.
      OrderGoodsDetaiView goodsDetailView = (OrderGoodsDetaiView) g08.a(rootView, id);
      if (goodsDetailView == null) {
        break missingId;
      }

      id = com.melretec.eco.R.id.view_price_lable;
      OrderPriceLabelView priceLabelView = (OrderPriceLabelView) g08.a(rootView, id);
      if (priceLabelView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new GoodsInfoBinding((LinearLayout) rootView, goodsDetailView, priceLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
