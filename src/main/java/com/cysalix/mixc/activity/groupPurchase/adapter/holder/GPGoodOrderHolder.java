/*
 * Binds one group-purchase order row. setData first swaps in a status view built by
 * OrderListStatusViewFactory. It then sets the goods-type badge and status label from the order's
 * type and status codes, and the amount summary from its status. Last come the picture, title,
 * struck-through market price, sale price and purchase count. The type and status switches map
 * numeric codes to string resources, and any status the switches do not list leaves the label as
 * it was.
 */
package com.cysalix.mixc.activity.groupPurchase.adapter.holder;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.listener.OrderActionListener;
import com.cysalix.mixc.activity.groupPurchase.view.orderlist.OrderListStatusViewFactory;
import com.cysalix.mixc.model.GPOrderModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 订单列表Holder
 */
public class GPGoodOrderHolder extends BaseRecyclerViewHolder<GPOrderModel> {
    private SimpleDraweeView mOrderPicture;
    private SimpleDraweeView mGoodTypeImageView; //商品类型图标
    private TextView   mDescribeTv;
    private TextView   mPriceTv;
    private TextView   mDiscountPriceTv;
    private TextView   mCount; //购买份数

    private FrameLayout mOrderStatusLayout;
    private TextView   mGoodTypeName; //商品类型名称
    private TextView   mOrderAmountInfoTv; //金额信息
    private TextView   mOrderStatus;
    private LinearLayout mItemLayout;

    private OrderActionListener mOrderActionListener;


    public GPGoodOrderHolder(ViewGroup parent, int res, OrderActionListener orderActionListener) {
        super(parent, res);
        mOrderActionListener = orderActionListener;

    }

    @Override
    public void setData(GPOrderModel data) {
        // When the factory returns null, the status layout is left untouched and keeps whatever
        // views it held before.
        View view = OrderListStatusViewFactory.createOrderStatusView(getContext(), data, mOrderActionListener);
        if (view != null) {
            // The old views are removed first so that a recycled row never stacks two status
            // views.
            mOrderStatusLayout.removeAllViews();
            mOrderStatusLayout.addView(view);
        }
        initStatusText(data);
        initOrderAmountInfoText(data);

        //主体内容
        loadImage(data.getPicCoverUrl(), mOrderPicture);
        mDescribeTv.setText(data.getTitle());
        // Prices are shown as the ￥ sign followed by the value's string form; for example, a
        // market price of 99 becomes ￥99.
        mPriceTv.setText(String.format("￥%s", data.getMarketPrice()));
        mPriceTv.getPaint().setFlags(mPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mDiscountPriceTv.setText(String.format("￥%s", data.getSalePrice()));
        mCount.setText(getContext().getString(R.string.gpgood_order_count, data.getNumb()));

    }

    @Override
    public void initView() {
        mOrderPicture = (SimpleDraweeView) $(R.id.order_picture);
        mDescribeTv = (TextView) $(R.id.tv_order_describe);
        mPriceTv = (TextView) $(R.id.tv_price);
        // The strike-through flag is OR-ed into the existing paint flags, so setting it here and
        // again in setData still leaves a single strike-through.
        mPriceTv.getPaint().setFlags(mPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mDiscountPriceTv = (TextView) $(R.id.tv_discount_price);
        mOrderAmountInfoTv = (TextView) $(R.id.tv_order_pay);

        mOrderStatusLayout = (FrameLayout) $(R.id.layout_order_status);
        mGoodTypeImageView = (SimpleDraweeView) $(R.id.iv_good_type);
        mGoodTypeName = (TextView) $(R.id.tv_good_type);
        mOrderStatus = (TextView) $(R.id.tv_order_status);
        mCount = (TextView) $(R.id.tv_order_count);
        mItemLayout = (LinearLayout) $(R.id.layout_item);
    }

    private void initStatusText(GPOrderModel model) {
        // Type 1 gets the time-limited badge and name; every other type falls back to the
        // group-purchase discount badge.
        if (model.getType() == 1) {
            //秒杀
            loadImage(getContext().getString(R.string.local_image_url, R.mipmap.order_miao_sha), mGoodTypeImageView);
            mGoodTypeName.setText(R.string.gplist_time_spike);
        } else {
            loadImage(getContext().getString(R.string.local_image_url, R.mipmap.order_discount), mGoodTypeImageView);
            mGoodTypeName.setText(R.string.gplist_group_purchase_discount);
        }

        // Statuses 5 and 6 share the closed label. A code outside 1 to 10 sets no text, so a
        // recycled row keeps its previous label.
        switch (model.getStatus()) {
            case 1://待付款
                mOrderStatus.setText(R.string.gpgood_wait_pay);
                break;
            case 2://待取消
                mOrderStatus.setText(R.string.gpgood_wait_cancel);
                break;
            case 3://已消费
                mOrderStatus.setText(R.string.gpgood_consumed);
                break;
            case 4://已过期
                mOrderStatus.setText(R.string.gpgood_overdue);
                break;
            case 5://已关闭
            case 6://已关闭
                mOrderStatus.setText(R.string.gpgood_close);
                break;
            case 7://退款审核中
                mOrderStatus.setText(R.string.gpgood_refund_audit);
                break;
            case 8://退款处理中
                mOrderStatus.setText(R.string.gpgood_refund_handle);
                break;
            case 9://已退款
                mOrderStatus.setText(R.string.gpgood_refund_success);
                break;
            case 10://退款失败
                mOrderStatus.setText(R.string.gpgood_refund_fail);
                break;
        }
    }


    private void initOrderAmountInfoText(GPOrderModel model) {
        // Statuses 1 to 4 use the wait-pay format with the count and the total, and 7 to 10 use
        // the refund format. Statuses 5, 6 and any unlisted code fall through to the closed
        // format.
        switch (model.getStatus()) {
            case 1://待付款
            case 2://待取消
            case 3://已消费
            case 4://已过期
                mOrderAmountInfoTv.setText(getContext().getString(R.string.gpgood_order_wait_pay_info, model.getNumb(),
                    model.getSumTotalAmount()));
                break;
            case 7://退款审核中
            case 8://退款处理中
            case 9://已退款
            case 10://退款失败
                // The refund and closed formats both receive the sum total for both of their
                // placeholders.
                mOrderAmountInfoTv.setText(getContext().getString(R.string.gpgood_order_refund_info, model.getSumTotalAmount(),
                    model.getSumTotalAmount()));
                break;
            default://已关闭及其他
                mOrderAmountInfoTv.setText(getContext().getString(R.string.gpgood_order_close_info, model.getSumTotalAmount(),
                    model.getSumTotalAmount()));
                break;
        }
    }
}
