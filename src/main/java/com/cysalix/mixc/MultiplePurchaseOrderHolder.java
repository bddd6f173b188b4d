/*
 * Binds one multi-item purchase order to a reusable list row. setData stores the order in mOrder
 * and then runs the update methods, each of which reads mOrder to fill in the merchant name, item
 * count and total, status label and colour, horizontal goods list, factory-built status view, and
 * a click handler on the total area. Goods are copied into mGoodsList for the adapter and
 * converted into shoppingCarGoods for GoodsListDialog. Touches on the inner goods list pass
 * through a GestureDetector, so a single tap clicks the whole row. Because the holder is reused,
 * each update overwrites what the previous order showed, except where noted.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderModel;
import com.melretec.groupbuy.model.ShoppingCarGood;

import java.util.ArrayList;
import java.util.List;

public class MultiplePurchaseOrderHolder extends BaseRecyclerViewHolder<MultiplePurchaseOrderModel> {

    public TextView mOrderTypeText;
    public TextView mOrderStatusText;
    public TextView mTotalPriceText;
    public FrameLayout mOrderStatusLayout;
    public RecyclerView mGoodsRecyclerView;
    public MultiplePurchaseGoodsAdapter mGoodsAdapter;
    public List<MultiplePurchaseGoodsModel> mGoodsList = new ArrayList<>();
    public MultiplePurchaseOrderModel mOrder;
    public MultiplePurchaseOrderListener mListener;
    /**
     * 收纳购物车商品列表
     */
    public List<ShoppingCarGood> shoppingCarGoods = new ArrayList<>();

    /**
     * 总计布局容器
     */
    public RelativeLayout totalRightContainer;
    public TextView goodsAmountText;

    /**
     * Built during field initialization, once the super constructor has returned. onSingleTapUp
     * turns a tap into a click on the row and reports it handled. The other
     * SimpleOnGestureListener callbacks keep their default of false, so scrolls still reach the
     * inner RecyclerView.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        public boolean onSingleTapUp(MotionEvent e) {
            if (MultiplePurchaseOrderHolder.this.itemView != null) {
                MultiplePurchaseOrderHolder.this.itemView.performClick();
            }

            return true;
        }
    });

    public MultiplePurchaseOrderHolder(ViewGroup parent, int viewId, MultiplePurchaseOrderListener listener) {
        super(parent, viewId);
        this.mListener = listener;
        // initAdapter calls setLayoutManager on mGoodsRecyclerView, so initView must already have
        // set that field when this line runs.
        initAdapter();
    }

    @Override
    public void initView() {
        mOrderTypeText = $(R.id.tv_order_type);
        mOrderStatusText = $(R.id.tv_order_status);
        mTotalPriceText = $(R.id.tv_total_price);
        mOrderStatusLayout = $(R.id.layout_order_status);
        mGoodsRecyclerView = $(R.id.goods_multi_recyclerView);
        totalRightContainer = $(R.id.total_right_container);
        goodsAmountText = $(R.id.goods_multi_amount);

        // The lambda reads gestureDetector when a touch arrives, not when it is registered. It
        // returns the detector's result, so only a handled tap consumes the event.
        mGoodsRecyclerView.setOnTouchListener((view, event) -> handleTouch(view, event));
    }

    /**
     * 拦截recyclerView的touch事件，单击时转为item的点击
     */
    private boolean handleTouch(final View view, final MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public final void initAdapter() {
        // The null check stops a second call from replacing the adapter and layout manager. The
        // adapter is built over the mGoodsList reference itself, which is why refreshGoods refills
        // that list in place instead of reassigning it.
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new MultiplePurchaseGoodsAdapter(getContext(), mGoodsList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mGoodsRecyclerView.setLayoutManager(layoutManager);
            mGoodsRecyclerView.setAdapter(mGoodsAdapter);
        }
    }

    public final void showOrderStatusView() {

        View view = GroupBuyOrderViewFactory.createOrderView(BaseCommonLibApplication.getApp(), mOrder, mListener);
        // If the factory returns null, the container is hidden. Otherwise the old children are
        // removed first, so a reused row never stacks status views from earlier orders.
        if (view != null) {
            mOrderStatusLayout.removeAllViews();
            mOrderStatusLayout.addView(view);
            mOrderStatusLayout.setVisibility(View.VISIBLE);
        } else {
            mOrderStatusLayout.setVisibility(View.GONE);
        }
    }

    public final void refreshGoods() {
        List<MultiplePurchaseGoodsModel> goods = mOrder.getGoods();
        // When getGoods returns null, mGoodsList, the adapter and shoppingCarGoods all keep the
        // previous order's contents.
        if (goods != null) {
            mGoodsList.clear();
            mGoodsList.addAll(goods);
            mGoodsAdapter.notifyDataSetChanged();
            buildShoppingCarGoods();
        }
    }

    /**
     * 创建购物车商品列表
     */
    public final void buildShoppingCarGoods() {
        // An empty list returns before the clear, so shoppingCarGoods keeps its earlier entries.
        // Otherwise each goods model becomes one ShoppingCarGood: the title goes into the coupon
        // name, and the SKU list holds just the single getSkuGroup value.
        if (mGoodsList == null || mGoodsList.isEmpty()) {
            return;
        }

        shoppingCarGoods.clear();
        for (int i = 0; i < mGoodsList.size(); i++) {
            MultiplePurchaseGoodsModel model = mGoodsList.get(i);
            ShoppingCarGood carGood = new ShoppingCarGood();
            carGood.setImgUrl(model.getPicCoverUrl());
            carGood.setGbPrice(model.getGbPrice());
            carGood.setCouponName(model.getTitle());
            List<String> list = new ArrayList<>();
            list.add(model.getSkuGroup());
            carGood.setSkuGroup(list);
            // parseInt throws NumberFormatException when getNum is null or not a whole number. For
            // example, "2" gives 2 but "2.0" throws, and the throw skips the rest of setData.
            carGood.setQuantity(Integer.parseInt(model.getNum()));
            carGood.setMarketPrice(model.getMarketPrice());
            shoppingCarGoods.add(carGood);
        }
    }

    public final void setupTotalClickListener() {
        // The listener is replaced on every bind. It reads shoppingCarGoods and mOrder at tap
        // time, so the dialog shows whatever the latest bind left in them.
        totalRightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListDialog dialog = new GoodsListDialog(getContext(), shoppingCarGoods, mOrder.getMerchantName());
                dialog.show();
            }
        });
    }

    public final void updateOrderStatus() {
        int status = mOrder.getOrderStatus();
        // Any status outside 1 to 7 leaves the previous text and colour in place. Statuses 5 and 7
        // share one label. Status 2 chooses its label by whether the order type is 12, but uses
        // the same colour either way.
        switch (status) {
            case 1://待付款
                mOrderStatusText.setText(R.string.gpgood_wait_pay);
                mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_fe694b));
                break;
            case 2:
                if (mOrder.getType() == 12) {
                    mOrderStatusText.setText(R.string.item_wait_send_good);
                    mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_87cc6a));
                } else {
                    mOrderStatusText.setText(R.string.gpgood_have_pay);
                    mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_87cc6a));
                }
                break;
            case 3://超时关闭
                mOrderStatusText.setText(R.string.gpgood_order_over_time_close);
                mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
                break;
            case 4://取消关闭
                mOrderStatusText.setText(R.string.gpgood_order_cancel_close);
                mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
                break;
            case 5:
                mOrderStatusText.setText(R.string.gpgood_shop_order_status);
                mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
                break;
            case 6://交易关闭
                mOrderStatusText.setText(R.string.gpgood_order_close);
                mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
                break;
            case 7:
                mOrderStatusText.setText(R.string.gpgood_shop_order_status);
                mOrderStatusText.setTextColor(ResourceUtils.getColor(getContext(), R.color.color_999999));
                break;
        }
    }

    /**
     * 更新商户名称
     */
    public final void updateMerchantName() {
        mOrderTypeText.setText(mOrder.getMerchantName());
    }

    /**
     * 更新商品数量以及总价
     */
    public final void updateAmountText() {
        goodsAmountText.setText(String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_order_sum_count), mOrder.getNum()));
        String sumTotalAmount = mOrder.getSumTotalAmount();
        // An empty or null total clears the price text. Otherwise the count and the total are
        // passed as the two format arguments; for example, num 3 and "59.00" become "3" and
        // "59.00".
        mTotalPriceText.setText(TextUtils.isEmpty(sumTotalAmount) ? "" : String.format(ResourceUtils.getString(getContext(), R.string.gpgood_goods_money_totaland_amount), String.valueOf(mOrder.getNum()), sumTotalAmount));
    }

    @Override
    public void setData(MultiplePurchaseOrderModel order) {
        mOrder = order;
        // A null order is still stored in mOrder, but the views keep showing the previous order.
        if (null == order) {
            return;
        }
        // These steps read only mOrder, so their order matters mainly at refreshGoods: a parse
        // failure there skips the status view and the click listener.
        updateMerchantName();
        updateAmountText();
        updateOrderStatus();
        refreshGoods();
        showOrderStatusView();
        setupTotalClickListener();
    }
}
