/*
 * Renders one goods row of a cross-sale order. The constructor stores the order and goods models,
 * then bindContent fills the views found in initViews: picture, title, count, price,
 * struck-through market price, SKU text, and a tappable shop header taken from the order.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

public class CrossSaleOrderGoodsItem extends BaseCommonView {

    public static final int ITEM_TYPE = 1;
    public SimpleDraweeView goodsPicView;
    public TextView titleView;
    public TextView priceView;
    public View dividerView;
    public TextView marketPriceView;
    public TextView countView;
    public TextView skuView;
    public ConstraintLayout shopContainer;
    public TextView shopNameView;
    public SimpleDraweeView shopLogoView;
    public CrossSaleOrderDetailModel orderDetail;
    public MultiplePurchaseGoodsModel goodsModel;


    public CrossSaleOrderGoodsItem(Context context, CrossSaleOrderDetailModel orderDetail, MultiplePurchaseGoodsModel goodsModel) {
        super(context);
        this.orderDetail = orderDetail;
        this.goodsModel = goodsModel;
        // Called only after both models are stored, since every bind step reads them.
        bindContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cross_sale_order_goods_detail;
    }

    @Override
    public void initViews() {
        goodsPicView = (SimpleDraweeView) findViewById(R.id.sdv_goods_pic);
        titleView = (TextView) findViewById(R.id.tv_goods_title);
        priceView = (TextView) findViewById(R.id.tv_goods_price);
        marketPriceView = (TextView) findViewById(R.id.tv_goods_market_price);
        countView = (TextView) findViewById(R.id.tv_goods_count);
        skuView = (TextView) findViewById(R.id.tv_goods_sku);
        dividerView = findViewById(R.id.divider_line);
        shopContainer = (ConstraintLayout) findViewById(R.id.sdv_goods_shop_container);
        shopNameView = (TextView) findViewById(R.id.sdv_goods_shop_name);
        shopLogoView = (SimpleDraweeView) findViewById(R.id.sdv_goods_shop_logo);
    }

    /**
     * A null goods model skips all binding, including the shop header, so the layout keeps its
     * default contents.
     */
    public final void bindContent() {
        if (goodsModel != null) {
            bindGoodsInfo();
            bindPrice();
            bindMarketPrice();
            bindSku();
            bindShop();
        }
    }

    public final void bindPrice() {
        String money = goodsModel.getGbPrice();
        // A null or empty price clears the text instead of being formatted into the money string.
        priceView.setText(TextUtils.isEmpty(money) ? "" : String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money), money));
    }

    public final void bindGoodsInfo() {
        // The cover is decoded at 84 dp by 84 dp converted to pixels, and a null title or count
        // falls back to an empty string.
        loadImageWithResize(goodsModel.getPicCoverUrl(), goodsPicView, new ResizeOptions(ScreenUtils.dp2px(84.0F), ScreenUtils.dp2px(84.0F)));
        titleView.setText(goodsModel.getTitle() == null ? "" : goodsModel.getTitle());
        countView.setText(goodsModel.getNum() != null ? String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_num), goodsModel.getNum()) : "");
    }

    public final void bindMarketPrice() {
        // Only a flag value of exactly 1 shows the market price; any other value hides it with
        // GONE so it takes no space.
        if (goodsModel.getIsShowMarketPrice() == 1) {
            marketPriceView.setVisibility(View.VISIBLE);
            marketPriceView.setText(goodsModel.getMarketPrice() == null ? "" : String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money), goodsModel.getMarketPrice()));
            // OR-ing in the strike-through flag keeps the paint's other flags.
            marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            marketPriceView.setVisibility(View.GONE);
        }
    }

    public final void bindShop() {
        // orderDetail is read without a null check, so it must be set whenever goods are present.
        // Missing shop info leaves the header without text or a click handler.
        if (orderDetail.getShopInfo() == null) {
            return;
        }
        shopNameView.setText(orderDetail.getShopInfo().getShopName());
        // The logo comes from the order's cover URL, not from the shop info.
        loadImage(shopLogoView, orderDetail.getPicCoverUrl());
        shopContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop info is read again at click time; its shop id is formatted into the
                // shop URL pattern and shown as a toast.
                ToastHelper.show(String.format(UrlConstants.SHOP_URL_FORMAT, orderDetail.getShopInfo().getShopId()));
            }
        });
    }


    public final void bindSku() {
        // An empty or null SKU group hides the row.
        if (!TextUtils.isEmpty(goodsModel.getSkuGroup())) {
            skuView.setText(goodsModel.getSkuGroup());
            skuView.setVisibility(View.VISIBLE);
        } else {
            skuView.setVisibility(View.GONE);
        }
    }
}
