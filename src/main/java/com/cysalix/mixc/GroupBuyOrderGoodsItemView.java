/*
 * Renders one goods line of a group-buy order detail: the image, title, price, an optional
 * struck-through market price, the count, the SKU text and a container of child rows. The
 * constructor stores the order and goods models and then calls bindData. bindData runs the bind
 * steps in order, and only when a goods model is present. Every bind step reads the view fields
 * that findViews assigns, so those views must be found before bindData runs. The child rows depend
 * on the order's delivery way: ways 0 and 5 add one CouponItemView per coupon, and any other way
 * adds one CommodityItemView per commodity.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CommodityTypeItemModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.OrderDetailCouponModel;

import java.util.List;

/**
 * 订单商品
 */
public class GroupBuyOrderGoodsItemView extends BaseOrderDetailView {

    public static final int VIEW_TYPE = 1;

    public SimpleDraweeView goodsImage;
    public TextView titleView;
    public TextView priceView;
    public TextView marketPriceView;
    public TextView countView;
    public TextView skuView;
    public View dividerView;
    public LinearLayout couponContainer;

    /**
     * Kept here as well as in the base class because bindCoupons reads the delivery way from it
     * and passes it to each child row.
     */
    public MultiplePurchaseOrderDetailModel orderDetailModel;
    public MultiplePurchaseGoodsModel goodsModel;

    public GroupBuyOrderGoodsItemView(Context context, MultiplePurchaseOrderDetailModel orderDetailModel, MultiplePurchaseGoodsModel model, MultiplePurchaseActionListener listener) {
        super(context, orderDetailModel, listener);
        this.orderDetailModel = orderDetailModel;
        this.goodsModel = model;
        // Runs only after both model fields are set, because the bind steps read goodsModel and
        // bindCoupons also reads orderDetailModel.
        bindData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_shopping_cart_order_goods_detail;
    }

    @Override
    public void findViews() {
        goodsImage = (SimpleDraweeView) findView(R.id.sdv_goods_pic);
        titleView = (TextView) findView(R.id.tv_goods_title);
        priceView = (TextView) findView(R.id.tv_goods_price);
        marketPriceView = (TextView) findView(R.id.tv_goods_market_price);
        countView = (TextView) findView(R.id.tv_goods_count);
        skuView = (TextView) findView(R.id.tv_goods_sku);
        dividerView = findView(R.id.divider_line);
        couponContainer = (LinearLayout) findView(R.id.ll_coupon_container);
    }

    @Override
    public void bindData() {
        // When the goods model is null, nothing is bound and every view keeps its layout defaults.
        if (this.goodsModel != null){
            bindGoodsInfo();
            bindPrice();
            bindMarketPrice();
            bindSku();
            bindCoupons();
        }
    }

    /**
     * 兑换券/优惠券或商品列表
     */
    public final void bindCoupons() {
        if(goodsModel != null) {
            int deliveryWay = orderDetailModel.getDeliveryWay();
            // Only the values 0 and 5 take the coupon branch; every other delivery way takes the
            // commodity branch.
            if(deliveryWay == 0 || deliveryWay == 5) {
                //兑换券/优惠券
                List<OrderDetailCouponModel> couponModels = goodsModel.getCoupons();
                // Old rows are removed only when the new list is non-empty, so a null or empty
                // list leaves any rows from an earlier bind in place.
                if(couponModels != null && couponModels.size() > 0) {
                    couponContainer.removeAllViews();
                    for(int i = 0; i < couponModels.size(); i++) {
                        OrderDetailCouponModel couponModel = couponModels.get(i);
                        CouponItemView couponItemView = new CouponItemView(getContext(), orderDetailModel, goodsModel, couponModel, actionListener);
                        View view = couponItemView.getView();
                        // A child whose getView returns null is skipped, so the container can hold
                        // fewer rows than the list has entries.
                        if(view != null) {
                            couponContainer.addView(view);
                        }
                    }
                }
            } else {
                List<CommodityTypeItemModel> commodityTypeItemModels = goodsModel.getCommodities();
                if(commodityTypeItemModels != null && commodityTypeItemModels.size() > 0) {
                    couponContainer.removeAllViews();
                    for(int i = 0; i < commodityTypeItemModels.size(); i++) {
                        CommodityTypeItemModel commodityTypeItemModel = commodityTypeItemModels.get(i);
                        CommodityItemView commodityItemView = new CommodityItemView(getContext(), orderDetailModel, goodsModel, commodityTypeItemModel, actionListener);
                        View view = commodityItemView.getView();
                        if(view != null) {
                            couponContainer.addView(view);
                        }
                    }
                }
            }
        }
    }

    public final void bindPrice() {
        // A null or empty group-buy price shows blank text; otherwise the price string is placed
        // into the money format resource.
        priceView.setText(TextUtils.isEmpty(goodsModel.getGbPrice()) ?
                "" : String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money), goodsModel.getGbPrice()));
    }

    public final void bindGoodsInfo() {
        // Asks the image pipeline to decode the cover at 84 dp on each side, converted to pixels,
        // rather than at its full size.
        loadImage(goodsModel.getPicCoverUrl(), goodsImage, new ResizeOptions(ScreenUtils.dp2px(84.0F), ScreenUtils.dp2px(84.0F)));
        titleView.setText(goodsModel.getTitle() == null ? "" : goodsModel.getTitle());
        // The count text stays empty when getNum is null.
        countView.setText(goodsModel.getNum() != null ? String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_num), goodsModel.getNum()) : "");
    }

    //是否显示划线价
    public final void bindMarketPrice() {
        // Only a flag value of 1 shows the market price; any other value sets the view to GONE, so
        // it takes up no space.
        if(goodsModel.getIsShowMarketPrice() == 1) {
            marketPriceView.setVisibility(View.VISIBLE);
            marketPriceView.setText(goodsModel.getMarketPrice() == null ? "" :
                    String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money), goodsModel.getMarketPrice()));
            // Adds the strike-through flag to the paint's current flags with a bitwise OR, so
            // flags that are already set are kept.
            marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            marketPriceView.setVisibility(View.GONE);
        }
    }

    public final void bindSku() {
        // The SKU text is shown only when it is non-empty; otherwise the view is set to GONE.
        if(!TextUtils.isEmpty(goodsModel.getSkuGroup())) {
            skuView.setText(goodsModel.getSkuGroup());
            skuView.setVisibility(View.VISIBLE);
        } else {
            skuView.setVisibility(View.GONE);
        }
    }

}
