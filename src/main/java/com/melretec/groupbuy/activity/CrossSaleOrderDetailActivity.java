/*
 * Shows the detail screen for one cross-sale order and hands the user's actions on it to
 * presenters, then reloads the order. The order number comes from the intent. detailPresenter
 * loads the order, onOrderDetailLoaded caches it in orderDetail, and renderOrderDetail rebuilds
 * the section views in the list header and the status bar at the bottom. Payment runs through
 * payPresenter: onConfirmClick stores payOrder, the fetched pay-type list opens
 * PayTypeSelectActivity, and the chosen type comes back through onActivityResult. The activity
 * listens to both OrderObserverManager events and EventBus posts, registering in initView and
 * unregistering in onDestroy.
 */
package com.melretec.groupbuy.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ActivityProvider;
import com.cysalix.mixc.CrossSaleOrderDetailContract;
import com.cysalix.mixc.CrossSaleOrderListener;
import com.cysalix.mixc.CrossSaleOrderSectionViews;
import com.cysalix.mixc.CrossSaleOrderViewFactory;
import com.cysalix.mixc.CrossSaleRefundDialog;
import com.cysalix.mixc.GoodsDiscardDialog;
import com.cysalix.mixc.IPictureUploadView;
import com.cysalix.mixc.MerchantPhoneDialog;
import com.cysalix.mixc.MultiplePurchaseOrderGoodsView;
import com.cysalix.mixc.OrderActionDialog;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.RefreshCallback;
import com.cysalix.mixc.ResourceHolder2;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VerifyPayView;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.presenter.CrossSaleOrderDetailPresenter;
import com.melretec.groupbuy.presenter.GPCreateOrderAndPayPresenter;
import com.melretec.groupbuy.presenter.MultiplePurchaseOrderActionPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

/**
 * The route's query names orderNo, which is the same extra key that initOrderNo and onNewIntent
 * read.
 */
@Router(path = "/orderSellDetail?orderNo=%1$s")
public class CrossSaleOrderDetailActivity extends BaseActivity implements OrderObserverManager.OrderObserver, PayTypeListFetchListener, CrossSaleOrderDetailContract.CrossSaleOrderDetailView, IPictureUploadView, VerifyPayView,
        CrossSaleOrderListener, CountdownView.CountdownCallback, CustomRecyclerView.LoadingListener,
        ActivityProvider, CrossSaleRefundDialog.ConfirmListener, GoodsDiscardDialog.DiscardListener, RefreshCallback {
    /**
     * 订单编号
     */
    public String orderNo;
    /**
     * This container lives inside the inflated header view, not the activity layout, and
     * renderOrderDetail refills it with section views on each render.
     */
    public LinearLayout contentContainer;
    /**
     * 订单状态栏
     */
    public FrameLayout bottomContainer;

    public MultiplePurchaseOrderActionPresenter actionPresenter;
    public CrossSaleOrderDetailPresenter detailPresenter;
    public GPCreateOrderAndPayPresenter payPresenter;
    /**
     * payOrder is the order being paid; only onConfirmClick sets it, and requestPayment and the
     * payment result read it. orderDetail is the most recently loaded order, which onCountdownEnd
     * reuses without a new request.
     */
    public CrossSaleOrderDetailModel payOrder, orderDetail;
    /**
     * This hint sits in the header and is shown only when the order's pay discount amount parses
     * to a value above zero.
     */
    public TextView unionPayDesc;
    public CustomRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_corss_sale_order_detail;
    }

    @Override
    public void initView() {
        // Paired with removeObserver in onDestroy, as EventBus.getDefault().t is paired with EventBus.getDefault().y. Dropping
        // one side leaves the activity registered after it is destroyed.
        OrderObserverManager.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_order_detail), true, false);
        setTitleDividerVisible(true);
        initOrderNo();
        initListView();
        initPresenters();
        // The loading view stays up until onOrderDetailLoaded hides it, while the request itself
        // is started from onResume.
        showLoadingView();
    }

    public final void initOrderNo() {
        orderNo = getIntent().getStringExtra("orderNo");

        // An absent or empty extra calls onBack, but initView still goes on to build the list and
        // the presenters after this method returns.
        if (TextUtils.isEmpty(orderNo)) {
            onBack();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the order number is replaced here; onResume, which Android calls after a new
        // intent, then loads the new order.
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the order whenever the user comes back to this
        // screen, for example after choosing a pay type.
        loadOrderDetail();
    }

    @Override
    public void onPayClick(CrossSaleOrderDetailModel model) {
        ToastHelper.show(String.format(UrlConstants.COMMODITY_DETAIL_URL, model.getCommodityNo()));
    }

    @Subscribe
    public void onEventMainThread(H5AddressInfoModel model) {
        // The address comes in as an EventBus post and is saved against the activity's current
        // orderNo.
        actionPresenter.updateReceiveAddress(orderNo, model);
    }

    @Subscribe
    public void onEventMainThread(ResourceHolder2 obj) {
        // Any non-null ResourceHolder2 post triggers a reload, and its contents are never read.
        if (obj != null) {
            loadOrderDetail();
        }

    }

    @Override
    public void onDetailClick(CrossSaleOrderDetailModel model) {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.gpgood_delete_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.gpgood_delete_order_ing);
                // This sends action code 2 for the number held by the clicked model. The prompt is
                // dismissed right away, and the progress dialog stays until a result callback
                // hides it.
                actionPresenter.performOrderAction(model.getOrderNo(), 2, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onOrderEvent(OrderEvent event) {
        // Type 3 closes the page, and types 2, 4 and 5 reload it. Any other type is ignored here,
        // including 1 and 7, which this class itself dispatches.
        if (event.getType() == 3) {
            finish();
        } else if (event.getType() == 2 || event.getType() == 4 ||
                event.getType() == 5) {
            // 订单状态改变后刷新页面
            loadOrderDetail();
        }
    }

    public final void initPresenters() {
        detailPresenter = new CrossSaleOrderDetailPresenter(this);
        actionPresenter = new MultiplePurchaseOrderActionPresenter(this);
        payPresenter = new GPCreateOrderAndPayPresenter(this, this);

    }

    public final void initListView() {
        // The header is inflated with no parent so it can become the list's header view; its
        // containers and the discount hint are looked up before it is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_multiple_order_detail, null);
        contentContainer = (LinearLayout) view.findViewById(R.id.ll_container_content);

        unionPayDesc = (TextView) view.findViewById(R.id.gbgood_union_pay_desc);
        bottomContainer = (FrameLayout) $(R.id.fl_bottom);
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);

        recyclerView.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(false, false);
        // The adapter has zero items and never creates holders, so the list only ever shows the
        // header. It works purely as a pull-to-refresh container, with load-more turned off above
        // and onLoadMore left empty.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {
        loadOrderDetail();
    }

    @Override
    public void onOrderDetailLoaded(CrossSaleOrderDetailModel bean) {
        // Each successful load ends both the pull-to-refresh animation and the first loading view,
        // whichever of them started the load.
        recyclerView.refreshComplete();
        hideLoadingView();
        orderDetail = bean;
        renderOrderDetail(bean);
    }

    public final void renderOrderDetail(CrossSaleOrderDetailModel order) {
        if (order == null) {
            return;
        }

        // A null status view hides the bottom bar, so buttons from an earlier render do not stay
        // on screen.
        View statusView = CrossSaleOrderViewFactory.createStatusView(BaseCommonLibApplication.getInstance(), order, this);
        if (statusView != null) {
            bottomContainer.removeAllViews();
            bottomContainer.addView(statusView);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        View storeView = CrossSaleOrderSectionViews.createStoreView(this, order, this);
        View detailsView = CrossSaleOrderSectionViews.createDetailsView(this, order, this);
        View expressView = null;
        if (order.getEnableLogistics()) { // 支持发货
            expressView = CrossSaleOrderSectionViews.createExpressView(this, order);
        }
        // Unlike the other sections, the goods view comes from constructing
        // MultiplePurchaseOrderGoodsView, with this activity as its listener.
        View goodsView = new MultiplePurchaseOrderGoodsView(this, order, this).getView();

        // The container is cleared only when at least one section exists, so if all four are null
        // the previous render stays. Sections are always added in the order store, details, goods,
        // express.
        if (goodsView != null || storeView != null || expressView != null
                || detailsView != null) {
            contentContainer.removeAllViews();

            if (storeView != null) {
                contentContainer.addView(storeView);
            }

            if (detailsView != null) {
                contentContainer.addView(detailsView);
            }

            if (goodsView != null) {
                contentContainer.addView(goodsView);
            }

            if (expressView != null) {
                contentContainer.addView(expressView);
            }

            // renderLayout is called only when the container was rebuilt, and only after all the
            // sections are in place.
            detailPresenter.renderLayout(contentContainer);
        }

        if (!TextUtils.isEmpty(order.getPayDiscountAmount())) {
            float discountAmount = 0;
            try {
                // A value that fails to parse leaves discountAmount at 0, which hides the hint.
                // For example, "5.00" shows it, while "0" or "abc" hide it.
                discountAmount = Float.valueOf(order.getPayDiscountAmount());
            } catch (Exception e) {

            }

            if (discountAmount > 0) {
                unionPayDesc.setVisibility(View.VISIBLE);
                unionPayDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This reads the pay type from the order captured at render time; the next
                        // render replaces the listener with one that uses the newer order.
                        ToastHelper.show(UrlConstants.getPayRuleUrl(order.getPayType()));
                    }
                });
            } else {
                unionPayDesc.setVisibility(View.GONE);
            }
        } else {
            unionPayDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShareClick(CrossSaleOrderDetailModel model) {
        // The dialog is seeded with the clicked model's order number and receives this activity as
        // its discard listener.
        GoodsDiscardDialog goodsDiscardDialog = new GoodsDiscardDialog(this, model.getOrderNo(), this);
        goodsDiscardDialog.show();
    }

    @Override
    public void onRefundClick(CrossSaleOrderDetailModel model) {
        // The clicked model is not used; the dialog is given only this activity.
        new OrderActionDialog(this, this).show();
    }

    public void onCallMerchantClick(CrossSaleOrderDetailModel model) {
        new MerchantPhoneDialog(this, model.getMerchantPhone()).show();
    }

    @Override
    public void onCancelClick(CrossSaleOrderDetailModel model) {
        showProgressDialog(getString(R.string.loading));
        // This uses the activity's orderNo rather than the model's and asks actionPresenter to
        // confirm receipt.
        actionPresenter.confirmCrossSaleReceipt(orderNo);
    }

    @Override
    public void onDiscard(String discardOrderNo) {
        showProgressDialog(getString(R.string.loading));
        // This sends action code 1 for the order number the discard dialog hands back, which
        // onShareClick took from the clicked model.
        actionPresenter.performOrderAction(discardOrderNo, 1, null);
    }

    @Override
    public void onConfirmClick(CrossSaleOrderDetailModel model) {
        // payOrder is stored before the request because requestPayment, onFetchSuccess and the
        // pay-type branch of onActivityResult all read it.
        payOrder = model;
        showProgressDialog(R.string.is_loading_please_wait);
        requestPayment();
    }

    @Override
    public void onCopyOrderClick(CrossSaleOrderDetailModel model) {
        CrossSaleRefundDialog crossSaleRefundDialog = new CrossSaleRefundDialog(this, model, this);
        crossSaleRefundDialog.show();
    }

    @Override
    public void onRefundReasonSelected(MultipleRefundReasonModel reason) {
        showProgressDialog(getString(R.string.loading));
        // The chosen reason is not passed on; this method and onRefundConfirmed send the same
        // refund request for orderNo.
        actionPresenter.applyCrossSaleRefund(orderNo);
    }

    @Override
    public void onRefundConfirmed(CrossSaleOrderDetailModel model) {
        showProgressDialog(getString(R.string.loading));
        actionPresenter.applyCrossSaleRefund(orderNo);
    }

    @Override
    public void onCountdownEnd(String updatedOrderNo) {
        if (orderDetail == null) {
            return;
        }

        // The cached order is marked with status 3 and rendered again locally, without a network
        // request. The order number passed in is not read.
        orderDetail.setStatus(3);
        renderOrderDetail(orderDetail);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onReload() {
        loadOrderDetail();
    }

    @Override
    public void onCountdownFinished() {
        // When nothing is saved under "mallNo", a fixed default mall number is formatted into the
        // URL instead.
        ToastHelper.show(String.format(UrlConstants.mallUrlFormat, BasePrefs.getString(this, "mallNo", "0205A101")));
    }

    public final void loadOrderDetail() {
        // Every reload path (resume, pull-to-refresh, reload, order events and action results)
        // ends up here and uses whatever orderNo currently holds.
        detailPresenter.loadOrderDetail(orderNo);
    }

    /**
     * 支付订单
     */
    public final void requestPayment() {
        String couponId = null;
        // couponId comes only from the first goods entry, which is cast to
        // MultiplePurchaseGoodsModel; a null or empty goods list leaves couponId null.
        if (payOrder.getGoods() != null && !payOrder.getGoods().isEmpty()) {
            couponId = ((MultiplePurchaseGoodsModel) payOrder.getGoods().get(0)).getCouponId();
        }
        // This needs payOrder to be set first, which onConfirmClick does. It mixes payOrder's
        // fields with the activity's orderNo and sends the order type as text, so type 2 becomes
        // "2".
        payPresenter.fetchPayTypeListByOrder(this, couponId, payOrder.getBizId(), orderNo, payOrder.getMerchantCode(), String.valueOf(payOrder.getType()), "", this);
    }

    @Override
    public void onFetchFail() {
        hideProgressDialog();
    }

    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> payTypeModels) {
        hideProgressDialog();
        // Pay-type selection is opened with the presenter's stored list rather than the
        // payTypeModels argument, together with payOrder's total amount.
        PayTypeSelectActivity.start(this, payPresenter.getPayTypeList(), payOrder.getSumTotalAmount());
    }

    @Override
    public void showUploadStart() {
        ToastUtils.toast(this, "修改地址成功");
        // After the toast, the order is reloaded through onRefresh.
        onRefresh();
    }

    @Override
    public void showUploadProgress(String msg, int progress) {
        // The progress code decides both the toast and the OrderEvent type sent to observers: code
        // 3 sends 5, code 1 sends 2, and code 4 sends 7. Any other code only hides the progress
        // dialog.
        hideProgressDialog();
        if (progress == 3) {
            ToastUtils.toast(this, R.string.gpgood_apply_refund_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(5, msg));
            loadOrderDetail();
        } else if (progress == 1) {
            ToastUtils.toast(this, R.string.gpgood_cancel_order_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(2, msg));
            loadOrderDetail();
        } else if (progress == 4) {
            ToastUtils.toast(this, R.string.gpgood_receive_good_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(7, msg));
            loadOrderDetail();
        }
    }

    @Override
    public void showUploadError(String msg, int errorType, String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 refreshes the page whatever the result code is; every other request is
        // handled only when the result is RESULT_OK.
        if (requestCode == 1001) {
            onRefresh();
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 100) {
                    // For request 100, a missing PayTypeModel does nothing. Otherwise payment is
                    // retried for payOrder's order number with the chosen type.
                    PayTypeModel model = (PayTypeModel) data.getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
                    if (model != null) {
                        showProgressDialog(R.string.gpgood_get_order_info);
                        payPresenter.payAgain(payOrder.getOrderNo(), model);
                    }
                } else {
                    // Any other successful result is passed on to payPresenter.
                    payPresenter.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void showVerifyResult(VerifyPayResultData result) {
        hideProgressDialog();
        // The order event of type 1 carries the presenter's order number and is dispatched before
        // the page reloads.
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(1, payPresenter.getOrderNo()));
        ToastUtils.toast(this, R.string.gbgood_pay_success);
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OrderObserverManager.getInstance().removeObserver(this);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    public void dismissLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void showUploadSuccess(String message) {
        ToastUtils.toast(this, message);
    }

    @Override
    public void showLoading() {
        hideProgressDialog();
        // Any progress dialog already on screen is hidden before the verify-order one is shown.
        showProgressDialog(R.string.gpgood_verify_order);
    }

    public void showMessage(String message) {
        hideProgressDialog();
        ToastUtils.toast(this, message);
    }

    @Override
    public CountdownView.CountdownCallback getCountdownCallback() {
        return this;
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        showErrorView(errorMsg, -1);
    }
}
