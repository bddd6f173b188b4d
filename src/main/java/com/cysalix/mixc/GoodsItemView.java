/*
 * Abstract view that shows one goods line of a group-buy order: picture, title, count, price,
 * optional struck-out market price, SKU and a divider. Subclasses supply the layout; initViews
 * looks up the child views by id. The constructor stores the model, order status and pay type and
 * then calls bindAll, which fills the views. Pay type 1 or order status 8 shows the price as
 * points with no decimals and hides the market price; other cases show money.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;

public abstract class GoodsItemView extends BaseCommonView {

    public static final int VIEW_STYLE_DEFAULT = 1;

    public SimpleDraweeView picView;
    public TextView titleView;
    public TextView countView;
    public TextView priceView;
    public TextView marketPriceView;
    public TextView skuView;
    public View dividerView;//分割线

    public MultiplePurchaseGoodsModel goodsModel;
    //true:隐藏分割线。false:显示分割线
    public boolean hideDivider;

    public int orderStatus;

    public int payType;

    /**
     * The fields are set before bindAll runs because every bind method reads them; the child views
     * from initViews must also exist by then.
     */
    public GoodsItemView(Context context, boolean hideDivider, MultiplePurchaseGoodsModel goodsModel, int orderStatus,
                         int payType) {
        super(context);
        this.hideDivider = hideDivider;
        this.goodsModel = goodsModel;
        this.orderStatus = orderStatus;
        this.payType = payType;
        // With a null model bindAll does nothing, so the views keep their layout defaults.
        bindAll();
    }


    @Override
    public abstract int getLayoutId();

    @Override
    public void initViews() {

        picView = (SimpleDraweeView) findViewById(R.id.sdv_goods_pic);
        titleView = (TextView) findViewById(R.id.tv_goods_title);
        priceView = (TextView) findViewById(R.id.tv_goods_price);
        marketPriceView = (TextView) findViewById(R.id.tv_goods_market_price);
        countView = (TextView) findViewById(R.id.tv_goods_count);
        skuView = (TextView) findViewById(R.id.tv_goods_sku);
        dividerView = findViewById(R.id.divider_line);

    }

    /**
     * Binds picture, title and count, then price, market price, SKU and divider; only bindPrice is
     * not final, so subclasses can change price display alone.
     */
    public final void bindAll() {
        if (goodsModel != null) {
            bindContent();
            bindPrice();
            bindMarketPrice();
            bindSku();
            updateDivider();
        }
    }

    public final void updateDivider() {
        if (hideDivider) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void bindPrice() {
        String price = goodsModel.getGbPrice();
        // Points display cuts at the first dot, e.g. "12.50" becomes "12"; a price without a dot
        // is used as is, and a null or empty price gives empty text.
        if (payType == 1 || orderStatus == 8) {
            priceView.setText(!TextUtils.isEmpty(price) ? String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_score),
                    price.contains(".") ? price.substring(0, price.indexOf(".")) : price) : "");
        } else {
            priceView.setText(!TextUtils.isEmpty(price) ? String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money),
                    price) : "");
        }
    }

    public final void bindContent() {
        // The cover image is requested at 84dp by 84dp, converted to pixels.
        loadImageWithResize(goodsModel.getPicCoverUrl(),picView,new ResizeOptions(ScreenUtils.dp2px(84.0F), ScreenUtils.dp2px(84.0F)));


        titleView.setText(goodsModel.getTitle() == null ? "" : goodsModel.getTitle());
        // A null count gives empty text instead of a formatted "null".
        countView.setText(goodsModel.getNum() != null ? String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_num),
                goodsModel.getNum()) : "");
    }

    public final void bindMarketPrice() {
        // All three must hold: the model asks for it, pay type is 0 and the order status is not 8.
        if (goodsModel.getIsShowMarketPrice() == 1 && payType == 0 && orderStatus != 8) {
            marketPriceView.setVisibility(View.VISIBLE);
            marketPriceView.setText(goodsModel.getMarketPrice() == null ? "" : String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money),
                    goodsModel.getMarketPrice()));
            // ORs in the strike-through flag so the paint's other flags are kept.
            marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            marketPriceView.setVisibility(View.GONE);
        }
    }

    public final void bindSku() {
        // A null or empty SKU hides the view.
        if (!TextUtils.isEmpty(goodsModel.getSkuGroup())) {
            skuView.setText(goodsModel.getSkuGroup());
            skuView.setVisibility(View.VISIBLE);
        } else {
            skuView.setVisibility(View.GONE);
        }
    }

}
