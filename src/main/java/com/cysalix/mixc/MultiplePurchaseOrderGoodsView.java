/*
 * Shows the goods section of a cross-sale order detail. bindData first writes a description with
 * the first goods entry's count and an optional total price. It then rebuilds the goods container
 * with one item view per goods entry. Each row, when tapped, shows a toast with the commodity
 * detail URL formatted from the order's commodity number. Binding uses the widgets that initViews
 * looks up, so initViews must run first.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

import java.util.List;

/**
 * 一物多卖-订单列表货品
 */
public class MultiplePurchaseOrderGoodsView extends BaseOrderDetailView {
    public LinearLayout goodsContainer;
    public TextView describeText;
    public TextView totalPriceText;
    public FrameLayout statusLayout;

    public MultiplePurchaseOrderGoodsView(Context context, CrossSaleOrderDetailModel model, CrossSaleOrderListener crossSaleOrderListener) {
        super(context, model, crossSaleOrderListener);
    }

    @Override
    public int getLayoutId() {
        return com.melretec.groupbuy.R.layout.view_multiple_purchase_order_detail_goods;
    }

    @Override
    public void initViews() {
        goodsContainer = (LinearLayout) findViewById(com.melretec.groupbuy.R.id.fl_sub_order_list_container);
        describeText = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_order_describe);
        totalPriceText = (TextView) findViewById(com.melretec.groupbuy.R.id.tv_total_price);
        statusLayout = (FrameLayout) findViewById(com.melretec.groupbuy.R.id.layout_order_status);
    }

    @Override
    public void bindData() {
        // A null model binds nothing, so the widgets keep whatever they showed before.
        if (model == null) {
            return;
        }
        bindDescribe();
        bindGoods();
    }

    //填充描述
    public final void bindDescribe() {
        // This needs at least one goods entry, and the count shown comes from the first one only.
        describeText.setText(String.format(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_order_describle), model.getGoods().get(0).getNum()));
        String totalPriceStr = model.getTotalPrice();
        // An empty or null total price clears the price text instead of formatting an empty
        // amount.
        String priceStr = TextUtils.isEmpty(totalPriceStr) ? "" : String.format(ResourceUtils.getString(getContext(), com.melretec.groupbuy.R.string.gpgood_goods_money), totalPriceStr);
        totalPriceText.setText(priceStr);
    }

    //填充物品
    public final void bindGoods() {
        List<MultiplePurchaseGoodsModel> goods = model.getGoods();
        // An empty or null list returns before clearing, which leaves any rows from an earlier
        // bind in place.
        if (goods == null || goods.size() <= 0) {
            return;
        }

        // Clearing first means rebinding replaces the rows instead of appending duplicates.
        goodsContainer.removeAllViews();
        for (int i = 0; i < goods.size(); i++) {
            MultiplePurchaseGoodsModel purchaseGoodsModel = goods.get(i);
            CrossSaleOrderGoodsItem crossSaleOrderGoodsItem = new CrossSaleOrderGoodsItem(getContext(), model, purchaseGoodsModel);
            View view = crossSaleOrderGoodsItem.getView();
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row formats the same order-level commodity number, not anything
                        // from its own goods entry.
                        ToastHelper.show(String.format(UrlConstants.COMMODITY_DETAIL_URL, model.getCommodityNo()));
                    }
                });
            }
            goodsContainer.addView(view);
        }
    }
}
