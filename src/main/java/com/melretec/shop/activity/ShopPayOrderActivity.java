/*
 * Shows the result of a shop purchase for the order number passed in the intent by start. initView
 * builds a list with an inflated header for the shop name and amount, shows the loading view and
 * asks the presenter to fetch the order. The presenter then reports back in pieces: the shop name
 * hides the loading view, the amount fills the header, the discount list fills the rows, and the
 * coupon list shows or hides a coupon panel. A failed fetch swaps in the error view, and its
 * reload repeats the fetch.
 */
package com.melretec.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.IShopPayOrderView;
import com.cysalix.mixc.ShopBuyDiscountAdapter;
import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopBuyDiscountInfo;
import com.melretec.shop.presenter.ShopPayOrderPresenter;
import com.melretec.shop.view.PayResultCouponView;

import java.util.ArrayList;
import java.util.List;

public class ShopPayOrderActivity extends BaseActivity implements IShopPayOrderView {

    public static final String ORDER_NO_EXTRA = "orderNo";

    private CustomRecyclerView recyclerView;
    /**
     * This same list instance is handed to the adapter. Updates must therefore change its contents
     * in place and then notify the adapter, not replace the field.
     */
    private List<ShopBuyDiscountInfo> discountList = new ArrayList<>();
    private ShopBuyDiscountAdapter discountAdapter;
    private ShopPayOrderPresenter presenter;
    private TextView amountView;
    private String orderNo;
    private TextView shopNameView;
    private PayResultCouponView couponView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_pay_order;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.shop_buy_result),true, false);
        setTitleDividerVisible(true);
        initHeaderAndList();

        showLoadingView();
        loadOrderData();
    }

    private void initHeaderAndList() {
        // Inflated without a parent because it is attached later through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_shop_pay_order, null);
        shopNameView = headerView.findViewById(R.id.tv_shopname);
        amountView = headerView.findViewById(R.id.tv_amount);
        // Null if the activity was opened without the extra, and then passed unchanged to the
        // presenter.
        orderNo = getIntent().getStringExtra(ORDER_NO_EXTRA);
        recyclerView = (CustomRecyclerView) $(R.id.lv_shop_discount);

        presenter = new ShopPayOrderPresenter(this);
        recyclerView.addHeaderView(headerView);

        discountAdapter = new ShopBuyDiscountAdapter(this, discountList);
        recyclerView.setAdapter(discountAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        couponView = (PayResultCouponView) $(R.id.view_pay_result_coupon);
    }

    private void loadOrderData() {
        presenter.fetchPayOrder(orderNo);
    }


    @Override
    public void onReload() {
        showLoadingView();
        loadOrderData();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void onLoadOrderFail(String msg) {
        hideLoadingView();
        showErrorView(msg, -1);
    }

    @Override
    public void onShopNameLoaded(String name) {
        // Only this callback hides the loading view, so the screen stays in the loading state
        // until the shop name arrives.
        hideLoadingView();
        shopNameView.setText(name);
    }

    @Override
    public void onAmountLoaded(String point) {
        amountView.setText(point);
    }

    @Override
    public void onDiscountListLoaded(List<ShopBuyDiscountInfo> discountInfoList) {
        // Clearing and then calling addAll keeps the adapter's list reference. The argument must
        // be non-null, because addAll throws on null.
        discountList.clear();
        discountList.addAll(discountInfoList);
        discountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponListLoaded(List<TicketModel> couponList) {
        // A null or empty list hides the panel with GONE, so it takes no space.
        if (couponList != null && couponList.size() > 0) {
            couponView.setModels(couponList);
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }

    /**
     * ShopPayActivity calls this after a successful payment. The order number travels as the
     * orderNo extra, which initHeaderAndList reads back.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, ShopPayOrderActivity.class);
        intent.putExtra(ORDER_NO_EXTRA, orderNo);
        context.startActivity(intent);
    }
}
