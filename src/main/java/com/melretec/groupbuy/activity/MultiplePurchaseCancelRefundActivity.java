/*
 * Lists the refund requests of one order page by page, lets the user tick some, and cancels the
 * ticked ones through MultipleGoodsRefundOrdersPresenter. Ticking updates both the presenter's
 * selection and the model's own flag. Cancelling needs at least one ticked item and shows a
 * progress dialog; on success it dispatches an OrderEvent with code 4 and the order number, then
 * closes.
 */
package com.melretec.groupbuy.activity;

import android.view.View;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MultipleGoodsRefundAdapter;
import com.cysalix.mixc.MultipleGoodsRefundView;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.presenter.MultipleGoodsRefundOrdersPresenter;
import com.melretec.groupbuy.restful.resultdata.MultipleRefundModel;
import com.melretec.router.annotation.annotation.Router;

/**
 * 次数商品已申请退款的商品列表.
 *
 */
@Router(path = "/goods/cancel/refund/list?orderNo=%1$s")
public class MultiplePurchaseCancelRefundActivity extends BaseRvActivity<MultipleRefundModel, MultipleGoodsRefundAdapter, MultipleGoodsRefundOrdersPresenter> implements MultipleGoodsRefundView {

    /**
     * Single presenter created by createPresenter and reused for paging, selection and cancelling,
     * so they all share its selection state.
     */
    public MultipleGoodsRefundOrdersPresenter refundOrdersPresenter;
    public String orderNo;

    @Override
    public void onCancelRefundSuccess() {
        ToastUtils.toast(this, R.string.cancel_refund_success);
        hideProgressDialog();
        // Registered order observers receive event 4 for this order before the page closes.
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(4, orderNo));
        finish();
    }

    @Override
    public void onCancelRefundFail(String msg) {
        ToastUtils.toast(this, msg);
        hideProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_purchase_cancel_refund;
    }

    @Override
    public void loadPage(int pageNum) {
        // Every page request carries the order number read in loadData.
        this.refundOrdersPresenter.requestPage(pageNum, this.orderNo);
    }

    /**
     * 取消申请.
     */
    public void onCancelRefundClick(View view) {
        // Nothing is sent without at least one ticked item; the user gets a prompt instead.
        if (refundOrdersPresenter.hasSelection()) {
            showProgressDialog(R.string.gpgood_cancel_order_ing);
            this.refundOrdersPresenter.cancelRefunds(orderNo);
        } else {
            ToastUtils.toast(this, R.string.multiple_purchase_please_select_consume_goods);
        }
    }

    @Override
    public void onReload() {
        this.refundOrdersPresenter.requestPage(pageNum, this.orderNo);
    }

    @Override
    public void loadData() {
        initTitleView(ResourceUtils.getString(this, R.string.cancel_refund_title), true, false);
        setDeFaultBg(R.color.backgroud_color, 2);
        // Read from the "orderNo" extra, the same name as the parameter in the router path.
        orderNo = getIntent().getStringExtra("orderNo");

        customRecyclerView.setLoadingMoreEnabled(false, false);
        customRecyclerView.setFootViewVisible(false);
    }

    @Override
    public MultipleGoodsRefundAdapter createAdapter() {
        return new MultipleGoodsRefundAdapter(this, list);
    }

    @Override
    public MultipleGoodsRefundOrdersPresenter createPresenter() {
        // Created only once, so every later call returns the same instance that holds the
        // selection.
        if (this.refundOrdersPresenter == null) {
            this.refundOrdersPresenter = new MultipleGoodsRefundOrdersPresenter(this);
        }
        return this.refundOrdersPresenter;
    }

    @Override
    public void onItemSelected(int position, MultipleRefundModel model) {
        // The presenter is told before the model's flag flips, then the list is redrawn to show
        // the new tick state.
        refundOrdersPresenter.toggleSelection(model);
        model.setSelect(!model.isSelect());
        adapter.notifyDataSetChanged();
    }
}
