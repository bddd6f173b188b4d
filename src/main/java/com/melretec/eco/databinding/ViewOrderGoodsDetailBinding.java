/*
 * Wraps an already inflated view instead of inflating one: bind passes it to the private
 * constructor, which finds each of the seven child views once and keeps them in final fields;
 * getRoot returns the view it was given.
 */
package com.melretec.eco.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.eco.R;

/** View binding for R.layout.view_order_goods_detail: an order's shop and its first goods. */
public final class ViewOrderGoodsDetailBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView merchantNameText;
    @NonNull
    public final View goodsContainer;
    @NonNull
    public final SimpleDraweeView goodsImage;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final TextView skuNameText;
    @NonNull
    public final TextView skuPriceText;
    @NonNull
    public final TextView numText;

    /**
     * rootView is kept as a plain View with no cast, so any view holding these ids can be bound.
     */
    private ViewOrderGoodsDetailBinding(View rootView) {
        this.rootView = rootView;
        merchantNameText = rootView.findViewById(R.id.merchant_name_text);
        goodsContainer = rootView.findViewById(R.id.goods_container);
        goodsImage = rootView.findViewById(R.id.goods_image);
        goodsNameText = rootView.findViewById(R.id.goods_name_text);
        skuNameText = rootView.findViewById(R.id.sku_name_text);
        skuPriceText = rootView.findViewById(R.id.sku_price_text);
        numText = rootView.findViewById(R.id.num_text);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated or attached here; the caller owns the view's place in the hierarchy.
     */
    @NonNull
    public static ViewOrderGoodsDetailBinding bind(@NonNull View rootView) {
        return new ViewOrderGoodsDetailBinding(rootView);
    }
}
