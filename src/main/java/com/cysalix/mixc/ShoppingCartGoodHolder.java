/*
 * Shows one shopping cart good in a recycler list row. initView looks up each child view by ID
 * into the public fields, and setData then fills those fields from a ShoppingCarGood. The row
 * shows the image, name, formatted group price, quantity and struck-through market price, plus
 * optional delivery way, SKU and member score rows. setData needs initView to have run first,
 * because it writes to the fields initView assigns.
 */
package com.cysalix.mixc;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarGood;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品列表布局
 *
 */

public class ShoppingCartGoodHolder extends BaseRecyclerViewHolder<ShoppingCarGood> {

    public SimpleDraweeView picture;
    public TextView couponNameText;
    public TextView priceText;
    public TextView quantityText;
    public TextView deliveryWayText;
    public TextView marketPriceText;

    // 商品的可选属性
    public TextView skuText;

    /* 会员信息：begin*/
    public LinearLayout memberScoreLayout;
    public TextView memberScoreDescText;
    /* 会员信息：end*/

    public ShoppingCartGoodHolder(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void setData(ShoppingCarGood good) {
        loadImage(good.getImgUrl(), picture);
        couponNameText.setText(good.getCouponName());
        // The group price is passed as the format argument to the pay_dialog_discount string
        // resource.
        priceText.setText(getContext().getString(R.string.pay_dialog_discount,good.getGbPrice()));
        // When there is no delivery way name, the view goes INVISIBLE rather than GONE, so it
        // keeps its space and the row layout does not shift.
        if(!TextUtils.isEmpty(good.getSupportDeliveryWayName())){
            deliveryWayText.setVisibility(View.VISIBLE);
            deliveryWayText.setText(good.getSupportDeliveryWayName());
        }else{
            deliveryWayText.setVisibility(View.INVISIBLE);
        }
        // The quantity is prefixed with x, so a quantity of 3 shows as x3.
        quantityText.setText("x" + String.valueOf(good.getQuantity()));
        // A null market price gives empty text instead of formatting null into the
        // gpgood_goods_money template.
        String marketPrice = good.getMarketPrice()==null?"":String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money),good.getMarketPrice());
        marketPriceText.setText(marketPrice);
        // Strike-through is added to the paint's existing flags, so the market price is drawn
        // crossed out.
        marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The SKU row is GONE for a null or empty group. Otherwise its entries are joined with
        // slashes, so a group of Red and L shows as Red/L.
        if (good.getSkuGroup() != null && good.getSkuGroup().size() > 0) {
            skuText.setVisibility(View.VISIBLE);
            skuText.setText(StringUtils.join(good.getSkuGroup(), "/"));
        } else {
            skuText.setVisibility(View.GONE);
        }



        //会员信息
        showMemberScore(good.getMemberScoreDesc());

    }

    @Override
    public void initView() {
        picture = (SimpleDraweeView) $(R.id.iv_good_pic);
        couponNameText = (TextView) $(R.id.tv_good_name);
        priceText = (TextView) $(R.id.tv_price);
        quantityText = (TextView) $(R.id.tv_size);
        deliveryWayText = (TextView) $(R.id.iv_support_delivery_way);
        marketPriceText = (TextView) $(R.id.tv_market_price);
        skuText = (TextView) $(R.id.tv_good_sku);

        /* 会员信息：begin*/
        memberScoreLayout = (LinearLayout) $(R.id.member_score_layout_container);
        memberScoreDescText = (TextView) $(R.id.member_score_layout_detail_desc);
        /* 会员信息：end*/
    }

    /**
     * 显示会员信息
     */
    public final void showMemberScore(String desc) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one hides the whole
        // member score container, not just the text.
        if (!TextUtils.isEmpty(desc)) {
            memberScoreLayout.setVisibility(View.VISIBLE);
            memberScoreDescText.setText(desc);
        } else {
            memberScoreLayout.setVisibility(View.GONE);
        }
    }
}
