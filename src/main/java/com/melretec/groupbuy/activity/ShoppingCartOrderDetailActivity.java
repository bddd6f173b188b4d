/*
 * Shows the detail of one order, whose number comes from the launching intent, and handles every
 * action the order's views offer on it. initView registers this activity with EventBus and
 * OrderObserverManager, reads orderNo, builds a pull-to-refresh list whose only content is a
 * header, and creates three presenters. reloadOrder is called on resume, refresh and several
 * events; it asks cartPresenter for the order, which comes back through showOrderDetail and
 * refreshOrderViews to rebuild the header sections and bottom bar. Action callbacks open dialogs
 * or routes, or call actionPresenter and payPresenter, whose results return through
 * showUploadProgress, showVerifyResult and onFetchSuccess. onDestroy undoes both registrations
 * made in initView.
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
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.CancelConfirmDialog;
import com.cysalix.mixc.ConfirmDialog2;
import com.cysalix.mixc.CrossSaleRefundDialog;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.GoodsDiscardDialog;
import com.cysalix.mixc.GroupBuyingOrderInfoDialog;
import com.cysalix.mixc.IPictureUploadView;
import com.cysalix.mixc.LogisticTypeInfoView;
import com.cysalix.mixc.MultiplePurchaseOrderView;
import com.cysalix.mixc.OrderViewFactory2;
import com.cysalix.mixc.OrderDetailGoodsView;
import com.cysalix.mixc.MultiplePurchaseActionListener;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.MultipleOrderDetailFactory;
import com.cysalix.mixc.OrderObserverManager;
import com.cysalix.mixc.OrderViewFactory;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.ResourceHolder2;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VerifyPayView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.H5AddressInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.presenter.GPCreateOrderAndPayPresenter;
import com.melretec.groupbuy.presenter.MultiplePurchaseOrderActionPresenter;
import com.melretec.groupbuy.presenter.ShoppingCartOrderDetailPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.ShareContentModel;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

/**
 * 订单详情Activity
 */
@Router(path = "/deliveryOrderDetail?orderNo=%1$s")
public class ShoppingCartOrderDetailActivity extends BaseActivity implements PayTypeListFetchListener,
        OrderObserverManager.OrderObserver, MultiplePurchaseOrderView, IPictureUploadView, VerifyPayView,
        MultiplePurchaseActionListener, CrossSaleRefundDialog.ConfirmListener, CountdownView.CountdownCallback, GoodsDiscardDialog.DiscardListener, CancelConfirmDialog.OnConfirmListener, CustomRecyclerView.LoadingListener {
    /**
     * Pull-to-refresh host whose adapter has zero items, so all visible content lives in the
     * header view added in setupViews; a pull gesture reaches onRefresh.
     */
    public CustomRecyclerView recyclerView;
    //订单NO
    public String orderNo;
    /**
     * Order chosen for payment, set only in onOrderEvaluate; requestPayment, onFetchSuccess and
     * request code 100 in onActivityResult all dereference it, so they need onOrderEvaluate to
     * have run first.
     */
    public MultiplePurchaseOrderDetailModel orderDetail;
    public GPCreateOrderAndPayPresenter payPresenter;

    public ShoppingCartOrderDetailPresenter cartPresenter;
    /**
     * Last order delivered by showOrderDetail; onCountdownEnd edits it in place and re-renders it
     * without a fetch.
     */
    public MultiplePurchaseOrderDetailModel cachedOrder;
    public MultiplePurchaseOrderActionPresenter actionPresenter;

    /**
     * Payment-method note inside the inflated header; updatePayDescription sets its text,
     * visibility and click handler.
     */
    public TextView payDescView;

    /**
     * Header container cleared and refilled by refreshOrderViews; cartPresenter also adds its QR
     * code view here.
     */
    public LinearLayout contentContainer;
    /**
     * Bottom action bar holder, shown with one child or hidden by refreshOrderViews.
     */
    public FrameLayout bottomContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart_order_detail;
    }

    @Override
    public void loadDataFail(String message) {
        // Passes -1 as the second argument of showErrorView.
        showErrorView(message, -1);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not used; the error view is shown with empty text.
        showErrorView("", -1);
    }


    /**
     * 从intent获取跳转参数
     */
    public final void readOrderNoFromIntent() {
        // If the extra is missing or empty, onBack is called, but initView still goes on to
        // setupViews and createPresenters after this returns.
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) {
            onBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Non-OK results are dropped for every request code, including those meant for
        // payPresenter.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 100 carries a PayTypeModel under RouterNavigator.payTypeCompleteInfoKey; a
        // non-null one restarts payment for orderDetail's order number.
        if (requestCode == 100) {
            PayTypeModel payTypeComplete = (PayTypeModel) resultData.getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
            if (payTypeComplete != null) {
                showProgressDialog(R.string.gpgood_get_order_info);
                payPresenter.payAgain(orderDetail.getOrderNo(), payTypeComplete);
            }
        } else {
            // Any other request code is forwarded unchanged to payPresenter.
            payPresenter.onActivityResult(requestCode, resultCode, resultData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registrations at the start of initView, so no event
        // reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        OrderObserverManager.getInstance().removeObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResourceHolder2 result) {
        // Any non-null ResourceHolder2 event triggers a full reload; its content is not read.
        if (result == null) {
            return;
        }

        reloadOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5AddressInfoModel model) {
        // Forwards an address picked in a web page to the action presenter, keyed by this
        // activity's current orderNo.
        actionPresenter.updateReceiveAddress(orderNo, model);
    }

    @Override
    public void onLoadMore() {


    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the order number; no reload happens here, the onResume that follows a new
        // intent does it.
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void onRefresh() {
        reloadOrder();
    }

    @Override
    public void onReload() {
        reloadOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load also happens here, because onResume runs after initView; the loading view
        // from initView stays until showOrderDetail hides it.
        reloadOrder();
    }

    @Override
    public void onOrderConfirm(MultiplePurchaseOrderDetailModel order) {
        GroupBuyingOrderInfoDialog groupBuyingOrderInfoDialog = new GroupBuyingOrderInfoDialog(this, order);
        groupBuyingOrderInfoDialog.show();
    }

    @Override
    public void onOrderPay(MultiplePurchaseOrderDetailModel order) {
        // Asks for confirmation first; only the confirm button shows progress and runs
        // performOrderAction with action code 2.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.gpgood_delete_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.gpgood_delete_order_ing);
                actionPresenter.performOrderAction(order.getOrderNo(), 2, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onOrderCancelled(MultiplePurchaseOrderDetailModel order) {
    }

    @Override
    public void onRefundConfirmed(CrossSaleOrderDetailModel order) {
        // Uses the activity's orderNo field, not the order passed in.
        showProgressDialog(getString(R.string.loading));
        actionPresenter.applyCrossSaleRefund(orderNo);
    }

    @Override
    public void onOrderReceive(MultiplePurchaseOrderDetailModel order) {
        // Nothing happens for a null order or a blank bizId; type 3 opens a discount package,
        // types 4 and 5 open group-buying detail, and any other type, for example 1, opens the
        // default group-buy detail.
        if (order != null && !TextUtils.isEmpty(order.getBizId())) {
            String bizId = order.getBizId();
            if (order.getType() == 3) {
                RouterNavigator.openDiscountPackageDetail(bizId);
            } else {
                if (order.getType() != 5 && order.getType() != 4) {
                    RouterNavigator.openGroupBuyDetailDefault(bizId);
                } else {
                    RouterNavigator.openGroupBuyingDetail(bizId);
                }
            }
        }
    }


    @Override
    public void onOrderEvaluate(final MultiplePurchaseOrderDetailModel order) {
        // Stored so that requestPayment and the later fetch callbacks can read it.
        orderDetail = order;

        showProgressDialog(R.string.is_loading_please_wait);
        requestPayment();
    }

    /**
     * 获取支付列表
     */
    public final void requestPayment() {
        // Only the first goods line supplies the coupon id; with no goods it stays null.
        String couponId = null;
        if (orderDetail.getGoods() != null && !orderDetail.getGoods().isEmpty()) {
            couponId = orderDetail.getGoods().get(0).getCouponId();
        }
        // This activity is passed both as context and as the fetch listener, so the result lands
        // in onFetchSuccess or onFetchFail, and both hide the progress dialog.
        payPresenter.fetchPayTypeListByOrder(this, couponId, orderDetail.getBizId(), orderNo, orderDetail.getMerchantCode(),
                String.valueOf(orderDetail.getType()), orderDetail.getMallCode(), this);

    }

    @Override
    public void onOrderAction(MultiplePurchaseOrderDetailModel order) {
        // With no consume info nothing opens; otherwise the first entry's gbId is used.
        if (order.getConsumeInfos() == null || order.getConsumeInfos().isEmpty()) {
            return;
        }

        RouterNavigator.openGroupBuyingDetail(order.getConsumeInfos().get(0).getGbId());
    }

    @Override
    public void onOrderClose(MultiplePurchaseOrderDetailModel order) {
        Intent intent = new Intent(this, MultiplePurchaseCancelRefundActivity.class);
        intent.putExtra("orderNo", order.getOrderNo());
        startActivity(intent);
    }

    @Override
    public void onOrderTrack(MultiplePurchaseOrderDetailModel order) {
        MultipleOrderApplyRefundActivity.startRefund(this, order);
    }

    @Override
    public void onOrderRefund(final MultiplePurchaseOrderDetailModel order) {
        // This activity is the discard listener, so confirming the dialog calls onDiscard.
        GoodsDiscardDialog dialog = new GoodsDiscardDialog(this, order.getOrderNo(), this);
        dialog.show();
    }

    @Override
    public void onOrderShare(MultiplePurchaseOrderDetailModel order, String shareTitle, String shareDecoration, String shareImageUrl, String activityCode, String activityName) {
        // An empty string is passed in the slot after the order number.
        RouterNavigator.openConsumeRecords(this, order.getOrderNo(), "", shareImageUrl, shareTitle, activityCode, activityName, shareDecoration);
    }

    @Override
    public void onOrderEvent(OrderEvent event) {
        // Type 3 closes the page, types 2, 4 and 5 reload it, and every other type, such as 1 or
        // 7, is ignored here.
        if (event.getType() == 3) {
            finish();
        } else if (event.getType() == 2 || event.getType() == 4 || event.getType() == 5) {
            reloadOrder();
        }
    }

    @Override
    public void onGoodsComment(final MultiplePurchaseOrderDetailModel order, final MultiplePurchaseGoodsModel goods) {
        // This activity is the confirm listener, so confirming leads to onDialogConfirmed with the
        // same order and sub-order numbers.
        CancelConfirmDialog cancelConfirmDialog = new CancelConfirmDialog(this, order.getOrderNo(), goods.getOrderSubNo(), this);
        cancelConfirmDialog.show();
    }

    @Override
    public void onDialogConfirmed(String orderNo, String orderSubNo, String type) {
        RouterNavigator.openReturnRecords(this, orderNo, orderSubNo, type);
    }

    @Override
    public void onAddressSelected(String couponCode, String bizId, String tradeNo) {
        // REFUND_RESULT_URL must already end so that a query pair can follow directly; the pairs
        // are couponId from couponCode, tradeNo from bizId, couponState from tradeNo, then the
        // stored login token.
        StringBuffer sb = new StringBuffer();
        sb.append(UrlConstants.REFUND_RESULT_URL);
        sb.append("couponId").append("=").append(couponCode);
        sb.append("&").append("tradeNo").append("=").append(bizId);
        sb.append("&").append("couponState").append("=").append(tradeNo);
        sb.append("&").append("token").append("=").append(AppPrefs.getToken(BaseCommonLibApplication.getAppContext()));
        WebViewActivity.start(this, sb.toString());
    }

    @Override
    public void onContactSeller(String contactPhone, String contactMob, String contactWhatsapp) {
    }

    @Override
    public void onPhoneCall(String phoneCode) {
        showProgressDialog(R.string.gpgood_get_consume_code_ing);
        // The progress dialog opened above is expected to be closed by the presenter's result
        // callback.
        cartPresenter.loadConsumeCode(phoneCode);
    }

    @Override
    public void onMessageShown(String message) {
        ToastHelper.show(String.format(UrlConstants.MESSAGE_FORMAT, message));
    }

    @Override
    public void onGoodsRefund(final MultiplePurchaseOrderDetailModel order, final MultiplePurchaseGoodsModel goods) {
        // The dialog's flag is false only for delivery way 5.
        boolean isSupported = order.getDeliveryWay() != 5;
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this, "", goods.getOrderSubNo(), isSupported);
        confirmDialog2.show();
    }

    @Override
    public void onGoodsCopy(final MultiplePurchaseOrderDetailModel order, final MultiplePurchaseGoodsModel goods) {
        // The refund screen takes a list, so the single chosen goods line is wrapped in a one-item
        // list.
        final ArrayList<MultiplePurchaseGoodsModel> arrayList = new ArrayList<>();
        arrayList.add(goods);
        MultipleOrderApplyRefundActivity.startRefundWithGoods(this, order, arrayList, order.getSaleyWay());
    }

    @Override
    public void onGoodsReturn(MultiplePurchaseOrderDetailModel order, MultiplePurchaseGoodsModel goods) {

    }


    @Override
    public void onGoodsSelected(MultiplePurchaseOrderDetailModel orderDetail, MultiplePurchaseGoodsModel goods, String imageUrl, String verifyCode, String goodName, String num, String total) {

    }

    @Override
    public void onRetry() {
        // Navigates to /myECard through the "login" and "createCard" interceptors, in that order.
        ARouter.newInstance().build("/myECard").setInterceptorNames("login", "createCard").navigation();
    }

    @Override
    public void initView() {
        // Registration comes first so that events arriving during setup reach this activity; both
        // are undone in onDestroy.
        OrderObserverManager.getInstance().addObserver(this);
        EventBus.getDefault().register(this);

        //添加标题
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.gpgood_order_detail), true, false);
        setTitleDividerVisible(true);
        readOrderNoFromIntent();
        // setupViews must run before any refreshOrderViews call, since that method writes into
        // contentContainer, bottomContainer and payDescView.
        setupViews();
        createPresenters();
        showLoadingView();
    }

    public final void createPresenters() {
        // Each presenter receives this activity as its view, which is why the activity implements
        // so many callback interfaces.
        cartPresenter = new ShoppingCartOrderDetailPresenter(this);
        actionPresenter = new MultiplePurchaseOrderActionPresenter(this);
        payPresenter = new GPCreateOrderAndPayPresenter(this, this);
    }

    @Override
    public void showOrderDetail(final MultiplePurchaseOrderDetailModel order) {
        // Ends any pull-to-refresh animation and removes the initial loading view before
        // rendering.
        recyclerView.refreshComplete();
        hideLoadingView();
        cachedOrder = order;

        refreshOrderViews(order);
    }

    public final void setupViews(){
        // The header is inflated with no parent; it carries the content container and the payment
        // note.
        View headerView = LayoutInflater.from(this).inflate(R.layout.fragment_multiple_order_detail, null);
        contentContainer = headerView.findViewById(R.id.ll_container_content);
        payDescView = headerView.findViewById(R.id.gbgood_union_pay_desc);

        bottomContainer = (FrameLayout) $(R.id.fl_bottom);

        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        recyclerView.addHeaderView(headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is switched off, which is why onLoadMore is empty.
        recyclerView.setLoadingMoreEnabled(false, false);
        // With getItemCount returning 0, onCreateViewHolder and onBindViewHolder are never called,
        // so returning null there is never reached.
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
    public void onOrderDetailOpen(MultiplePurchaseOrderDetailModel order) {
        reloadOrder();
    }

    @Override
    public void onOrderDelete(final MultiplePurchaseOrderDetailModel order) {
        String shareTitle = "";
        String shareDecoration = "";
        String imageUrl = "";
        // The share URL is filled with the stored mallNo, falling back to a fixed default, and the
        // group-buying id or an empty string when there is no group-buying info.
        String orderShareUrl = String.format(UrlConstants.GROUP_BUYING_SHARE_URL,
                BasePrefs.getString(this, "mallNo", "0205A101"),
                order.getGroupbuyingInfo() != null ? order.getGroupbuyingInfo().getGroupbuyingId() : "");

        if (order.getGoods() != null && order.getGoods().size() > 0) {
            MultiplePurchaseGoodsModel goods = order.getGoods().get(0);

            // The title is the resource prefix alone when the first goods title is empty, else
            // prefix plus title, for example prefix followed by "Tea".
            shareTitle = TextUtils.isEmpty(goods.getTitle()) ?
                    ResourceUtils.getString(this, R.string.group_buying_share_title) : ResourceUtils.getString(this, R.string.group_buying_share_title) + goods.getTitle();

            shareDecoration = goods.getShareContent();
            imageUrl = goods.getPicCoverUrl();
            // Tracks a click event with the first goods line's gbId; with no goods, no event is
            // tracked and the share text, image and title stay empty.
            EventTracker.onClickEvent(this, "6600006", "id", goods.getGbId());
        }
        shareContent(orderShareUrl, shareDecoration, imageUrl, shareTitle);
    }

    /**
     * 分享订单内容
     */
    public void shareContent(String url, String text, String imageUrl, String title) {
        // Packs the four values into a share model with business type "66" and hands it to
        // ShareHelper, whose second argument is null.
        ShareContentModel model = new ShareContentModel();
        model.setUrl(url);
        model.setText(text);
        model.setImageurl(imageUrl);
        model.setTitle(title);
        model.setBizType("66");
        new ShareHelper(this, null).share(model);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    public final void reloadOrder() {
        // Every reload path ends here and uses the orderNo field, so onNewIntent's change is what
        // a later reload fetches.
        cartPresenter.loadOrderDetail(orderNo);
    }

    @Override
    public void showErrorMessage(String message) {
        // Only closes the progress dialog; no message is shown.
        hideProgressDialog();
    }

    @Override
    public void onDiscard(String orderId) {

        showProgressDialog(getString(R.string.loading));
        // Discarding runs order action code 1 on the id from the dialog.
        actionPresenter.performOrderAction(orderId, 1, null);
    }

    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errorMsg);
    }


    @Override
    public CountdownView.CountdownCallback getCountdownCallback() {
        return this;
    }

    @Override
    public void onCouponClaimed(String couponCode, int couponType, String typeId, String title, String discount, String bizId, String tradeNo, String from) {
        // Passes 0 as the final argument after from.
        RouterNavigator.openCouponConsumeDetailForResult(this, couponCode, couponType, typeId, title, discount, bizId, tradeNo, from, 0);
    }

    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> list) {
        hideProgressDialog();
        // The list parameter is not read; the presenter's own pay-type list and orderDetail's
        // total are passed to the selection screen.
        PayTypeSelectActivity.start(this, payPresenter.getPayTypeList(), orderDetail.getSumTotalAmount());
    }


    public void showFailToast(String message) {
        hideProgressDialog();
        ToastUtils.toast(this, message);
    }

    @Override
    public void onCountdownEnd(String orderNo) {
        // Before the first load there is nothing to update; the orderNo argument is not read.
        if (cachedOrder == null) {
            return;
        }
        // Sets status 3 locally and redraws, without asking the server.
        cachedOrder.setOrderStatus(3);
        refreshOrderViews(cachedOrder);
    }

    /**
     * 刷新订单展示
     */
    public final void refreshOrderViews(MultiplePurchaseOrderDetailModel orderDetail) {

        // A null order leaves every view as it was.
        if (orderDetail == null) {
            return;
        }

        // Built with the application context, unlike the header sections below, which get this
        // activity.
        View bottomView = OrderViewFactory2.createOrderView(BaseCommonLibApplication.getAppContext(),
                orderDetail, this);

        // A null view hides the bar but keeps its old children; a non-null one replaces them.
        if(bottomView!=null){
            bottomContainer.removeAllViews();
            bottomContainer.addView(bottomView);
            bottomContainer.setVisibility(View.VISIBLE);
        }else{
            bottomContainer.setVisibility(View.GONE);
        }

        View header = MultipleOrderDetailFactory.createStatusView(this, orderDetail, this);
        View orderStatusView = OrderViewFactory.createOrderView(this, orderDetail, this);
        View goodView = new OrderDetailGoodsView(this, orderDetail, this).getView();
        View logisticsInfoView = new LogisticTypeInfoView(this,orderDetail).getView();

        // If all four sections are null, the container keeps its previous content; otherwise it is
        // cleared and refilled in the order status header, order view, goods, logistics.
        if(goodView!=null || header !=null || orderStatusView!=null || logisticsInfoView!=null){
            contentContainer.removeAllViews();
            if(header!=null){
                contentContainer.addView(header);
            }
            if(orderStatusView!=null){
                contentContainer.addView(orderStatusView);
            }
            if(goodView!=null){
                contentContainer.addView(goodView);
            }
            if(logisticsInfoView!=null){
                contentContainer.addView(logisticsInfoView);
            }
            // The QR code is added only when the container was rebuilt, after the four sections.
            cartPresenter.showQrCode(contentContainer);

        }


        // Runs even when the content container was left untouched.
        updatePayDescription(orderDetail);

    }

    /**
     * 展示支付方式说明
     */
    public final void updatePayDescription(final MultiplePurchaseOrderDetailModel orderDetail) {
        // Pay type 13 fetches a refund plan and sets its own text; visibility is not changed in
        // this branch, and a click shows the plan URL only once the presenter holds a non-empty
        // one.
        if (orderDetail.getPayType() == 13) {
            actionPresenter.fetchRefundPlan(orderDetail.getOrderNo());
            payDescView.setText(R.string.gbgood_watermelon_desc);
            payDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = actionPresenter.getRepaymentPlanUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    ToastHelper.show(actionPresenter.getRepaymentPlanUrl());
                }
            });
            return;
        }
        payDescView.setText(R.string.gbgood_union_pay_desc);
        // Other pay types hide the note when the discount amount is empty.
        if (TextUtils.isEmpty(orderDetail.getPayDiscountAmount())) {
            payDescView.setVisibility(View.GONE);
            return;
        }
        float payDiscount = 0f;
        try {
            // An unparseable amount such as "abc" leaves payDiscount at 0, so the note is hidden
            // below; "0.5" parses to 0.5 and shows it.
            payDiscount = Float.valueOf(orderDetail.getPayDiscountAmount());
        } catch (Exception e) {

        }
        if (payDiscount > 0) {

            payDescView.setVisibility(View.VISIBLE);
        } else {
            payDescView.setVisibility(View.GONE);
            return;
        }
        // The click handler is attached only when the note is visible.
        payDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.show(UrlConstants.getPayRuleUrl(orderDetail.getPayType()));
            }
        });
    }

    @Override
    public void showUploadProgress(String orderNo, int type) {
        // Type 3 dispatches event 5, type 1 dispatches event 2, type 5 dispatches event 7, and all
        // three reload; other types only close the progress dialog.
        hideProgressDialog();
        if (type == 3) {
            ToastUtils.toast(this, R.string.gpgood_apply_refund_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(5, orderNo));
            reloadOrder();
        } else if (type == 1) {
            ToastUtils.toast(this, R.string.gpgood_cancel_order_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(2, orderNo));
            reloadOrder();
        } else if (type == 5) {
            ToastUtils.toast(this, R.string.gpgood_receive_good_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(7, orderNo));
            reloadOrder();
        } else if (type == 2) {
            ToastUtils.toast(this, R.string.gpgood_delete_order_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(3, orderNo));
        }
    }

    @Override
    public void showUploadError(String message, int progress, String resultData) {
        hideProgressDialog();
        // The toast shows resultData, not message.
        ToastUtils.toast(this, resultData);
    }

    @Override
    public void showUploadSuccess(String message) {
        ToastUtils.toast(this, message);
    }

    @Override
    public void showUploadStart() {
        // Shows a fixed Chinese notice that the address change succeeded, then reloads through
        // onRefresh.
        ToastUtils.toast(this, "修改地址成功");
        onRefresh();
    }


    @Override
    public void showLoading() {
        // Closing any open dialog first keeps two progress dialogs from stacking.
        hideProgressDialog();
        showProgressDialog(R.string.gpgood_verify_order);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showVerifyResult(VerifyPayResultData data) {
        hideProgressDialog();
        // Announces payment with payPresenter's order number, then reloads this page directly,
        // since onOrderEvent ignores type 1.
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(1, payPresenter.getOrderNo()));
        ToastUtils.toast(this, R.string.gbgood_pay_success);
        reloadOrder();
    }

    @Override
    public void onFetchFail() {
        hideProgressDialog();
    }

    @Override
    public void onConfirm(String type, String orderNo) {

        showProgressDialog(getString(R.string.loading));
        // The receipt confirmation carries the type and order number chosen in the dialog.
        actionPresenter.confirmReceipt(type, orderNo);
    }

    @Override
    public void onListEmpty() {
        // Fills NEW_H5_MALL_BASE_API with the stored mallNo, or the same default as the share URL,
        // and shows the result in a toast.
        ToastHelper.show(String.format(UrlConstants.NEW_H5_MALL_BASE_API,
                BasePrefs.getString(this, "mallNo",
                        "0205A101")));
    }
}
