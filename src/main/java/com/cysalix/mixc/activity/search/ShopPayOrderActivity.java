/*
 * Shows the outcome of a shop payment order: shop name, amount, discount rows and any coupons
 * issued. The order number comes from the ORDER_NO intent extra, and ShopPayOrderPresenter loads
 * the order and calls the update methods back. Shop name and amount live in a header view added
 * above the discount rows in the recycler. The loading view is cleared when the shop name arrives
 * or the load fails, and onReload repeats the same load.
 */
package com.cysalix.mixc.activity.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ShopPayCouponAdapter;
import com.cysalix.mixc.ShopPayOrderPresenter;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.search.view.PayResultCouponView;
import com.cysalix.mixc.activity.search.view.ShopPayOrderView;
import com.cysalix.mixc.model.ShopBuyDiscountInfo;
import com.cysalix.mixc.model.TicketModel;

import java.util.ArrayList;
import java.util.List;

public class ShopPayOrderActivity extends BaseActivity implements ShopPayOrderView {
    /**
     * Intent extra key holding the order number that this screen loads.
     */
    public static final String ORDER_NO = "orderNo";
    private CustomRecyclerView orderList;
    private ShopPayOrderPresenter presenter;
    private TextView shopNameText;
    private TextView amountText;
    private PayResultCouponView couponView;
    private String orderNo;
    private ShopPayCouponAdapter couponAdapter;
    /**
     * The same list instance is shared with couponAdapter, so it is refilled in place and must
     * never be reassigned.
     */
    private List<ShopBuyDiscountInfo> discountInfos = new ArrayList<>();

    /**
     * ShopPayActivity calls this after a successful payment, passing the presenter's order number.
     */
    public static void gotoShopPayOrderDetailActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, ShopPayOrderActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pay_order;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.shop_buy_result), true, false);
        mTitleBarLayout.setBottomDriverVisible(true);
        // initViews must run before loadOrderData, because it reads orderNo from the intent and
        // creates the presenter that loadOrderData uses.
        initViews();
        showLoadingView();
        loadOrderData();
    }

    private void initViews() {
        // The header is inflated without a parent and then attached to the recycler as a header
        // view above the discount rows.
        View couponHeader = LayoutInflater.from(this).inflate(R.layout.view_header_shop_pay_order, null);
        shopNameText = (TextView) couponHeader.findViewById(R.id.tv_shopname);
        amountText = (TextView) couponHeader.findViewById(R.id.tv_amount);
        orderNo = getIntent().getStringExtra(ORDER_NO);
        orderList = (CustomRecyclerView) $(R.id.lv_shop_discount);
        presenter = new ShopPayOrderPresenter(this);
        orderList.addHeaderView(couponHeader);
        couponAdapter = new ShopPayCouponAdapter(this, discountInfos);
        orderList.setAdapter(couponAdapter);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        couponView = (PayResultCouponView) $(R.id.view_pay_result_coupon);
    }

    private void loadOrderData() {
        presenter.loadShopPayInfo(orderNo);
    }

    @Override
    public void updateShopName(String shopName) {
        // Of the success callbacks, only the shop-name update hides the loading view; amount,
        // coupon and discount updates leave it alone.
        hideLoadingView();
        shopNameText.setText(shopName);
    }

    @Override
    public void updateAmounts(String amounts) {
        amountText.setText(amounts);
    }

    @Override
    public void updateCoupons(List<TicketModel> ticketModels) {
        // The coupon view is hidden with GONE, so it takes no space, when the list is null or
        // empty.
        if (ticketModels != null && ticketModels.size() > 0) {
            couponView.setModels(ticketModels);
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateDiscountInfo(List<ShopBuyDiscountInfo> infos) {
        // Refills the same list the adapter holds instead of replacing it. infos must not be null.
        // The adapter is notified once the list has been refilled, so the rows redraw.
        discountInfos.clear();
        discountInfos.addAll(infos);
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void getShopPayInfoFail(String error) {
        hideLoadingView();
        // The error view replaces the loading view; its retry path reaches onReload.
        showErrorView(error, -1);
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadOrderData();
    }
}
