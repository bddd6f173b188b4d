/*
 * Shows the detail screen for one order, identified by the "orderNo" intent extra, and routes
 * every user action on it to a presenter or another screen. The order is drawn into a header view
 * of a pull-to-refresh list whose adapter is empty, with a separate bottom bar, both rebuilt by
 * bindOrderDetail from factory views that get this activity as their listener. Presenters built
 * with this activity as their view report back through the view callbacks. Those results either
 * reload the order or post OrderObserverManager events, which onOrderEvent turns into a reload or
 * a finish. The observer and EventBus registrations made in initView are undone in onDestroy.
 */
package com.melretec.groupbuy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.ActivityProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cysalix.mixc.AppPrefs;
import com.cysalix.mixc.CancelConfirmDialog;
import com.cysalix.mixc.BadgeViewUtils;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.ConfirmDialog2;
import com.cysalix.mixc.FeedbackDialog;
import com.cysalix.mixc.GroupBuyingOrderInfoDialog;
import com.cysalix.mixc.IPictureUploadView;
import com.cysalix.mixc.MultipleOrderDetailFactory;
import com.cysalix.mixc.MultiplePurchaseActionListener;
import com.cysalix.mixc.MultiplePurchaseOrderView;
import com.cysalix.mixc.MultipleRefundReasonView;
import com.cysalix.mixc.OrderActionDialog;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderObserverManager;
import com.cysalix.mixc.OrderRefreshEvent;
import com.cysalix.mixc.OrderPageCallback;
import com.cysalix.mixc.OrderViewFactory;
import com.cysalix.mixc.OrderViewFactory2;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.StatisticsHelper;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.VerifyPayView;
import com.cysalix.mixc.EventTracker;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.presenter.GPCreateOrderAndPayPresenter;
import com.melretec.groupbuy.presenter.GroupBuyingOrderDetailPresenter;
import com.melretec.groupbuy.presenter.MultipleOrderApplyRefundPresenter;
import com.melretec.groupbuy.presenter.MultiplePurchaseOrderActionPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.ShareContentModel;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
@Router(path = "/orderDetail?orderNo=%1$s")
public class MixtureOrderDetailActivity extends BaseActivity implements OrderObserverManager.OrderObserver,
        MultiplePurchaseOrderView, IPictureUploadView, VerifyPayView, MultiplePurchaseActionListener,
        CountdownView.CountdownCallback, OrderPageCallback, CustomRecyclerView.LoadingListener, ActivityProvider,
        CancelConfirmDialog.OnConfirmListener {

    /**
     * Log tag used by doEquityRefund.
     */
    private final static String TAG = "MixtureOrderDetailActivity";

    private CustomRecyclerView recyclerView;
    private LinearLayout contentContainer;
    private FrameLayout bottomContainer;
    private TextView unionPayDescView; //银联优惠文字
    /**
     * Set from the launching intent in initView and replaced by onNewIntent. Used by reloads, the
     * pay-type request, reason-based refunds and the return-goods event.
     */
    private String orderNo;
    private GroupBuyingOrderDetailPresenter groupBuyingDetailPresenter; // 获取订单详情和消费码
    private MultiplePurchaseOrderActionPresenter orderActionPresenter; // 订单相关操作，如删除订单
    /**
     * Latest model passed to showOrderDetail. onCountdownEnd edits and rebinds it locally, and
     * does nothing while this is still null.
     */
    private MultiplePurchaseOrderDetailModel lastOrderModel; // 最新订单信息
    private GPCreateOrderAndPayPresenter createOrderAndPayPresenter; // 订单支付
    private MultipleOrderApplyRefundPresenter applyRefundPresenter;

    /**
     * Assigned only in onOrderEvaluate. The pay-type flow (requestPayInfo, onFetchSuccess,
     * onActivityResult request 100) reads it, so that flow depends on onOrderEvaluate having run
     * first.
     */
    private MultiplePurchaseOrderDetailModel orderDetailModel;

    /**
     * Uses the same "orderNo" extra key that readOrderNoFromIntent and onNewIntent read.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, MixtureOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_order_detail;
    }

    @Override
    public void initView() {
        // Registered here and removed in onDestroy, so each observer and EventBus registration is
        // balanced for the activity's lifetime.
        OrderObserverManager.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.gpgood_order_detail), true, false);
        setTitleDividerVisible(true);
        // Read before the presenters exist. If the extra is missing, onBack is called but the
        // remaining setup steps below still run.
        readOrderNoFromIntent();
        initListView();
        createPresenters();
        // The placeholder stays until showOrderDetail hides it or showMessage swaps in the error
        // view. No load starts here, because onResume issues the reload.
        showLoadingView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the order number without reloading. The reload in the onResume that
        // normally follows picks up the new number.
        orderNo = intent.getStringExtra("orderNo");
    }

    private void readOrderNoFromIntent() {
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) {
            onBack();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        reloadOrderDetail();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 点击重新加载
     */
    @Override
    public void onReload() {
        reloadOrderDetail();
    }


    @Override
    public void onResume() {
        super.onResume();
        // After a phone payment the presenter's phonePay flag is set. The flag is cleared before
        // reporting, so a later resume reloads instead of reporting the result again. If the order
        // number or pay type is missing, nothing happens and the flag stays set.
        if (createOrderAndPayPresenter != null && createOrderAndPayPresenter.phonePay) {
            if (!TextUtils.isEmpty(createOrderAndPayPresenter.getOrderNo()) && createOrderAndPayPresenter.getPayTypeModel() != null) {
                createOrderAndPayPresenter.phonePay = false;
                // Reports the payment outcome with an empty third argument and status code 4
                // instead of reloading the detail.
                createOrderAndPayPresenter.onPayResult(createOrderAndPayPresenter.getOrderNo(),
                        createOrderAndPayPresenter.getPayTypeModel().getPayType(), "", 4);
            }
        } else {
            reloadOrderDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            // 选择支付方式返回
            if (requestCode == 100) {
                // The chosen pay type comes back under the key RouterNavigator defines. payAgain
                // is then called on the order number of orderDetailModel, not on orderNo.
                PayTypeModel payTypeModel = (PayTypeModel) data.getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
                if (payTypeModel != null && orderDetailModel != null) {
                    showProgressDialog(R.string.gpgood_get_order_info);
                    createOrderAndPayPresenter.payAgain(orderDetailModel.getOrderNo(), payTypeModel);
                }
            } else {
                // Every other OK result is forwarded to the payment presenter.
                createOrderAndPayPresenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OrderObserverManager.getInstance().removeObserver(this);
    }

    /**
     * 重新查询订单详情
     */
    private void reloadOrderDetail() {
        // Single entry point for every refresh: pull-to-refresh, reload tap, resume, observer
        // events, EventBus events and successful actions all come through here.
        groupBuyingDetailPresenter.loadOrderDetail(orderNo);
    }


    /**
     * Reason code sent with a free-text refund reason.
     */
    private String refundReasonSuffix;
    private FeedbackDialog refundPickerDialog;
    /**
     * Loaded during construction without a Context. Each entry becomes one picker item in
     * buildRefundReasons.
     */
    private String[] refundReasons = ResourceUtils.getStringArray(R.array.refund_equity_reason);

    {
        // Instance initializers run in textual order, so refundReasons is already set here. With 5
        // reasons the preset codes are "11" to "15" and this becomes "16", one past the last
        // preset code. If the array is null it becomes "".
        refundReasonSuffix = refundReasons == null ? "" : (refundReasons.length + 11) + "";
    }


    /**
     * 创建presenter
     */
    private void createPresenters() {
        // The refund presenter is not created here. getApplyRefundPresenter builds it lazily on
        // first use.
        groupBuyingDetailPresenter = new GroupBuyingOrderDetailPresenter(this);
        orderActionPresenter = new MultiplePurchaseOrderActionPresenter(this);
        // This activity fills both constructor roles of the payment presenter.
        createOrderAndPayPresenter = new GPCreateOrderAndPayPresenter(this, this);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onPhoneCall(String phoneNumber) {
        // The progress dialog stays up until a hide call from one of the result callbacks.
        showProgressDialog(R.string.gpgood_get_consume_code_ing);
        groupBuyingDetailPresenter.loadConsumeCode(phoneNumber);
    }

    @Override
    public void onListEmpty() {
        // Formats the mall H5 address with the stored mall number, falling back to a fixed
        // default, and shows it through ToastHelper.
        ToastHelper.show(String.format(UrlConstants.NEW_H5_MALL_BASE_API, BasePrefs.getString(MixtureOrderDetailActivity.this, "mallNo", "0205A101")));
    }

    @Override
    public void showOrderDetail(MultiplePurchaseOrderDetailModel model) {
        // Ends the pull-to-refresh animation in case this load came from onRefresh.
        recyclerView.refreshComplete();
        hideLoadingView();
        lastOrderModel = model;
        bindOrderDetail(model);
        // For pay type 13 the refund plan is fetched too. Its URL is what the description click in
        // updateUnionPayDesc shows.
        if (model.getPayType() == 13) {
            orderActionPresenter.fetchRefundPlan(model.getOrderNo());
        }
    }

    private void updateUnionPayDesc(final MultiplePurchaseOrderDetailModel model) {
        // The pay type 13 branch sets text and a click handler but leaves the view's visibility as
        // it was.
        if (model.getPayType() == 13) {
            unionPayDescView.setText(R.string.gbgood_watermelon_desc);
            unionPayDescView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks before the plan URL has arrived are ignored.
                    if (TextUtils.isEmpty(orderActionPresenter.getRepaymentPlanUrl())) {
                        return;
                    }
                    ToastHelper.show(orderActionPresenter.getRepaymentPlanUrl());
                }
            });
        } else {
            unionPayDescView.setText(R.string.gbgood_union_pay_desc);
            // The description is shown only when a discount amount parses to a value above zero.
            // "5" shows it, "0" or "0.00" hides it, and text that Float.valueOf rejects is caught
            // and leaves 0, which also hides it.
            if (!TextUtils.isEmpty(model.getPayDiscountAmount())) {
                float youhuiAmount = 0;
                try {
                    youhuiAmount = Float.valueOf(model.getPayDiscountAmount());
                } catch (
                        Exception e) {

                }
                if (youhuiAmount > 0) {
                    unionPayDescView.setVisibility(View.VISIBLE);
                    unionPayDescView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Shows the pay-rule URL for this model's pay type, captured when the
                            // listener was set.
                            ToastHelper.show(UrlConstants.getPayRuleUrl(model.getPayType()));
                        }
                    });
                } else {
                    unionPayDescView.setVisibility(View.GONE);
                }
            } else {
                unionPayDescView.setVisibility(View.GONE);
            }

        }
    }

    // 去使用
    @Override
    public void onOrderAction(MultiplePurchaseOrderDetailModel model) {
        // Goes to the group-buying detail of the first consume entry and does nothing when there
        // are none.
        if (model.getConsumeInfos() == null || model.getConsumeInfos().isEmpty()) {
            return;
        }
        RouterNavigator.openGroupBuyingDetail(model.getConsumeInfos().get(0).getGbId());
    }

    @Override
    public void showMessage(String code) {
        // Ignores the code and shows the generic error view. Its reload tap arrives in onReload.
        showErrorView("", -1);
    }

    /**
     * 校验订单
     */
    @Override
    public void showLoading() {
        // Hides any open progress dialog first so only the verify message is showing.
        hideProgressDialog();
        showProgressDialog(R.string.gpgood_verify_order);
    }

    @Override
    public void onGoodsCopy(MultiplePurchaseOrderDetailModel curOrder,
                            final MultiplePurchaseGoodsModel goodsModel) {
        // Wraps the single goods item in a list because the refund screen takes a list.
        ArrayList<MultiplePurchaseGoodsModel> goodsList = new ArrayList<>();
        goodsList.add(goodsModel);
        MultipleOrderApplyRefundActivity.startRefundWithGoods(this, curOrder, goodsList, curOrder.getSaleyWay());
    }

    @Override
    public void onGoodsSelected(MultiplePurchaseOrderDetailModel curOrder,
                                final MultiplePurchaseGoodsModel goodsModel, String cinemaNo, String cinemaName,
                                String uuid, String goodName, String couponId) {
        // Argument order is order number, sub-order number, uuid, cinema number, goods name,
        // coupon id, cinema name.
        RouterNavigator.openConsumeRecords(this,
                curOrder.getOrderNo(), goodsModel.getOrderSubNo(), uuid, cinemaNo, goodName,
                couponId, cinemaName);
    }

    private void trackPackageRefundClick(MultiplePurchaseOrderDetailModel curOrder) {
        // Sends nothing when there is no order or no goods. Otherwise it reports the first goods
        // item, with the merchant name under the "mallno" key.
        if (curOrder == null) {
            return;
        }
        if (CollectionUtils2.isEmpty(curOrder.getGoods())) {
            return;
        }
        MultiplePurchaseGoodsModel goodsModel = curOrder.getGoods().get(0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mallno", curOrder.getMerchantName());
        params.put("package_name", goodsModel.getTitle());
        params.put("refund_amount", goodsModel.getGbPrice());
        StatisticsHelper.trackEventMap("package_refund_click", params);
    }

    private void trackRefundReason(String reason, String reasonStr) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the reason is sent. The second argument does not appear in the event.
        params.put("reason_type", reason);
        StatisticsHelper.trackEventMap("package_refund_reason", params);
    }

    @Override
    public void onOrderCancelled(MultiplePurchaseOrderDetailModel order) {

    }

    @Override
    public void onAddressSelected(String couponId, String tradeNo, String couponState) {
        // Builds "couponId=C1&tradeNo=T9&couponState=2&token=..." from the arguments plus the
        // stored login token, and appends it to the refund result URL.
        StringBuffer parameter = new StringBuffer();
        parameter.append("couponId")
                .append("=")
                .append(couponId)
                .append("&")
                .append("tradeNo")
                .append("=")
                .append(tradeNo)
                .append("&")
                .append("couponState")
                .append("=")
                .append(couponState)
                .append("&")
                .append("token")
                .append("=")
                .append(AppPrefs.getToken(BaseCommonLibApplication.getAppContext()));
        WebViewActivity.start(this, UrlConstants.REFUND_RESULT_URL + parameter.toString());
    }

    @Override
    public void onOrderPay(final MultiplePurchaseOrderDetailModel model) {
        // Despite its name, this confirms deletion. Confirming sends action type 2, and
        // showUploadProgress turns a type 2 result into event 3, which onOrderEvent answers by
        // finishing this screen.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.gpgood_delete_order_tip);

        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.gpgood_delete_order_ing);
                orderActionPresenter.performOrderAction(model.getOrderNo(), 2, null);
                // Dismissed right after the request is sent. The progress dialog stays until the
                // presenter reports back.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public void onGoodsRefund(final MultiplePurchaseOrderDetailModel order, MultiplePurchaseGoodsModel goods) {
        // The last argument is true for every delivery way except 5.
        new ConfirmDialog2(this, "", goods.getOrderSubNo(), order.getDeliveryWay() != 5).show();
    }

    @Override
    public void onOrderClose(MultiplePurchaseOrderDetailModel order) {
        Intent intent = new Intent(this, MultiplePurchaseCancelRefundActivity.class);
        intent.putExtra("orderNo", order.getOrderNo());
        startActivity(intent);
    }

    @Override
    public void onOrderShare(MultiplePurchaseOrderDetailModel curOrder, String uuid,
                             String goodName, String goodDes, String goodPrice, String imgUrl) {
        // Passes an empty sub-order number, then description, uuid, price, image URL and name, in
        // that order.
        RouterNavigator.openConsumeRecords(this,
                curOrder.getOrderNo(), "", goodDes, uuid, goodPrice,
                imgUrl, goodName);
    }

    @Override
    public void onGoodsComment(MultiplePurchaseOrderDetailModel order,
                               final MultiplePurchaseGoodsModel goods) {
        // The dialog's confirmation comes back through onConfirm.
        new CancelConfirmDialog(this, order.getOrderNo(), goods.getOrderSubNo(), this).show();
    }


    @Override
    public void onConfirm(String orderSubNo, String reason) {
        showProgressDialog(this.getString(R.string.loading));
        // A successful result arrives in showUploadProgress as action type 5, which posts event 7
        // and reloads.
        orderActionPresenter.confirmReceipt(orderSubNo, reason);
    }

    @Override
    public void onGoodsReturn(MultiplePurchaseOrderDetailModel order, MultiplePurchaseGoodsModel goods) {
        if (order != null) {
            showToast(order.getRefundRejectMsg());
        }
    }

    @Override
    public void onOrderDetailOpen(MultiplePurchaseOrderDetailModel curOrder) {
        // Refreshes the detail instead of opening another screen.
        reloadOrderDetail();
    }

    @Override
    public void onOrderDelete(final MultiplePurchaseOrderDetailModel model) {
        // Despite its name, this shares the group-buying offer. The link is formatted with the
        // stored mall number and the group-buying id, or "" when the model has no group-buying
        // info.
        String shareUrl = String.format(UrlConstants.GROUP_BUYING_SHARE_URL, BasePrefs.getString(this,
                "mallNo", "0205A101"), model.getGroupbuyingInfo() != null ? model.getGroupbuyingInfo().getGroupbuyingId() : "");
        String shareTitle = "";
        String shareContent = "";
        String imagePath = "";
        // Without goods, the title, content and image all stay empty. With goods, the title is the
        // share-title string followed by the first item's title, or the string alone if that title
        // is empty.
        if (model.getGoods() != null && model.getGoods().size() > 0) {
            MultiplePurchaseGoodsModel goodsModel = model.getGoods().get(0);
            shareTitle = TextUtils.isEmpty(goodsModel.getTitle()) ? ResourceUtils.getString(this,
                    R.string.group_buying_share_title) : ResourceUtils.getString(this,
                    R.string.group_buying_share_title) + goodsModel.getTitle();
            shareContent = goodsModel.getShareContent();
            imagePath = goodsModel.getPicCoverUrl();
            EventTracker.onClickEvent(this, "6600006",
                    "id", goodsModel.getGbId());
        }
        shareOrder(shareUrl, shareContent, imagePath, shareTitle);
    }

    public void shareOrder(String shareUrl, String shareContent, String imagePath, String shareTitle) {
        ShareContentModel shareContentModel = new ShareContentModel();
        shareContentModel.setUrl(shareUrl);
        shareContentModel.setText(shareContent);
        shareContentModel.setImageurl(imagePath);
        shareContentModel.setTitle(shareTitle);
        // Every share from this screen is tagged with the fixed business type "66".
        shareContentModel.setBizType("66");
        new ShareHelper(this, null).share(shareContentModel);
    }

    @Override
    public void onOrderTrack(MultiplePurchaseOrderDetailModel model) {
        // Type 15 orders pick a refund reason in a dialog here. Every other type opens the refund
        // application screen.
        if (model.getType() == 15) {
            trackPackageRefundClick(model);
            showRefundPicker(model);
        } else {
            MultipleOrderApplyRefundActivity.startRefund(this, model);
        }
    }

    private void showRefundPicker(final MultiplePurchaseOrderDetailModel model) {
        FeedbackDialog dialog = createRefundPicker();
        dialog.setListener(new FeedbackDialog.FeedbackListener() {
            @Override
            public void onItemChosen(FeedbackDialog.FeedbackItem item) {
                // A chosen preset sends its title as the reason and its numeric code as the
                // detail. A null item sends "" for both.
                doEquityRefund(model, item == null ? "" : item.title,
                        item == null ? "" : item.detail);
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onSubmit(String content) {
                // Free-text reasons are sent with refundReasonSuffix as their code.
                doEquityRefund(model, content, refundReasonSuffix);
            }
        });
        dialog.show();
    }

    private void doEquityRefund(MultiplePurchaseOrderDetailModel model, String reason, String reasonStr) {
        LogUtil.d(TAG, "doEquityRefund reason=" + reason);
        // The tracking event is sent before the request, so it is recorded even if the refund
        // fails.
        trackRefundReason(reason, reasonStr);
        showProgressDialog(R.string.gbgood_refund_submit_tip);
        // The presenter reports through the anonymous view in getApplyRefundPresenter: showEmpty
        // means success, showErrorMessage shows the message.
        getApplyRefundPresenter().applyRefund(model.getOrderNo(), reason, reasonStr, "1");
    }

    @Override
    public void onOrderEvaluate(MultiplePurchaseOrderDetailModel model) {
        // Starts the repay chain. onFetchSuccess opens the pay-type screen, and its result in
        // onActivityResult request 100 calls payAgain.
        orderDetailModel = model;
        showProgressDialog(R.string.is_loading_please_wait);
        requestPayInfo();
    }

    @Override
    public void onOrderReceive(MultiplePurchaseOrderDetailModel model) {
        // Without a business id there is nothing to open.
        if (model == null || TextUtils.isEmpty(model.getBizId())) {
            return;
        }
        String bizId = model.getBizId();
        // Routing by type: 3 opens the discount package detail, 4 and 5 open the group-buying
        // detail, and every other type, for example 1, opens the default group-buy detail.
        if (model.getType() == 3) {
            RouterNavigator.openDiscountPackageDetail(bizId);
        } else if (model.getType() != 5 && model.getType() != 4) {
            RouterNavigator.openGroupBuyDetailDefault(bizId);
        } else {
            RouterNavigator.openGroupBuyingDetail(bizId);
        }
    }

    @Override
    public void onOrderConfirm(MultiplePurchaseOrderDetailModel model) {
        GroupBuyingOrderInfoDialog mDialog = new GroupBuyingOrderInfoDialog(this, model);
        mDialog.show();
    }

    @Override
    public void onOrderRefund(MultiplePurchaseOrderDetailModel model) {
        Dialog dialog = new OrderActionDialog(this, this);
        // Shown only while isAlive reports true. The dialog is still constructed either way.
        if (isAlive()) {
            dialog.show();
        }
    }

    @Override
    public void showUploadProgress(String orderNo, int actionType) {
        hideProgressDialog();
        // Maps action types to order events: 1 (cancel) posts event 2, 2 (delete) posts event 3, 5
        // (receipt) posts event 7 and reloads. Any other type only hides the dialog.
        if (actionType == 1) {
            ToastUtils.toast(this, R.string.gpgood_cancel_order_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(2, orderNo));
        } else if (actionType == 2) {
            ToastUtils.toast(this, R.string.gpgood_delete_order_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(3, orderNo));
        } else if (actionType == 5) {
            ToastUtils.toast(this, R.string.gpgood_receive_good_success);
            OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(7, orderNo));
            reloadOrderDetail();
        }
    }

    @Override
    public void showUploadError(String orderNo, int actionType, String msg) {
        hideProgressDialog();
        // The presenter's message is shown as is.
        ToastUtils.toast(MixtureOrderDetailActivity.this, msg);
    }

    @Override
    public void showFailMessage(String msg) {
        hideProgressDialog();
        ToastUtils.toast(MixtureOrderDetailActivity.this, msg);
    }

    @Override
    public void onCountdownEnd(String orderNo) {
        if (lastOrderModel == null) {
            return;
        }
        lastOrderModel.setOrderStatus(3);
        bindOrderDetail(lastOrderModel);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onOrderEvent(OrderEvent event) {
        // Event 3 closes the screen. Events 2, 4 and 5 reload. Other types, such as 1 and 7, are
        // ignored here.
        if (event.getType() == 3) {
            finish();
        } else if (event.getType() == 2 ||
                event.getType() == 4 ||
                event.getType() == 5) {
            reloadOrderDetail();
        }
    }

    @Override
    public void onFetchFail() {
        hideProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderRefreshEvent event) {
        // Registered in initView and delivered on the main thread. Null events are ignored.
        if (event != null) {
            reloadOrderDetail();
        }
    }

    @Override
    public void showUploadStart() {

    }

    @Override
    public void showUploadSuccess(String url) {

    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Unlike showError, this only hides the dialog and shows no message.
        hideProgressDialog();
    }

    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> payTypes) {
        hideProgressDialog();
        // Reads the list from the presenter rather than the argument, and takes the amount from
        // orderDetailModel, which onOrderEvaluate set.
        PayTypeSelectActivity.start(this, createOrderAndPayPresenter.getPayTypeList(), orderDetailModel.getSumTotalAmount());
    }

    @Override
    public void showVerifyResult(VerifyPayResultData verifyPayResultData) {
        hideProgressDialog();
        // Posts event 1 with the presenter's order number. onOrderEvent ignores type 1, so the
        // reload below is what refreshes this screen.
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(1, createOrderAndPayPresenter.getOrderNo()));
        ToastUtils.toast(this, R.string.gbgood_pay_success);
        reloadOrderDetail();
    }

    /**
     * 查询支付信息
     */
    private void requestPayInfo() {
        // The coupon id comes from the first goods item, or null when there are no goods. The
        // order number passed is this activity's orderNo, not the model's.
        String couponId = orderDetailModel.getGoods() != null && !orderDetailModel.getGoods().isEmpty()
                ? orderDetailModel.getGoods().get(0).getCouponId() : null;
        createOrderAndPayPresenter.fetchPayTypeListByOrder(this, couponId,
                orderDetailModel.getBizId(), orderNo,
                orderDetailModel.getMerchantCode(), String.valueOf(orderDetailModel.getType()), orderDetailModel.getMallCode(),
                this);
    }

    private void initListView() {
        // Inflated without a parent, so it is laid out only once added as the list header.
        // contentContainer and unionPayDescView live inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_multiple_order_detail, null);
        contentContainer = (LinearLayout) view.findViewById(R.id.ll_container_content);
        unionPayDescView = (TextView) view.findViewById(R.id.gbgood_union_pay_desc);
        // $ looks up views in the activity's own layout, unlike the header lookups above.
        bottomContainer = (FrameLayout) $(R.id.fl_bottom);
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        recyclerView.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(false, false);
        // The adapter has zero items and never creates holders, so the list shows only the header
        // and exists just to provide pull-to-refresh.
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

    private void bindOrderDetail(MultiplePurchaseOrderDetailModel model) {
        if (model == null) {
            return;
        }

        // bottom
        View bottomOrderView = OrderViewFactory2.createOrderView(BaseCommonLibApplication.getAppContext(),
                model, this);
        if (bottomOrderView != null) {
            bottomContainer.removeAllViews();
            bottomContainer.addView(bottomOrderView);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        // content
        View multiplePurchase = MultipleOrderDetailFactory.createGoodsView(this, model, this);
        View deliveryTypeView = MultipleOrderDetailFactory.createStatusView(this, model, this);
        View orderInfo = MultipleOrderDetailFactory.createRemarkView(this, model, this);
        View orderStatusView = OrderViewFactory.createOrderView(
                BaseCommonLibApplication.getAppContext(), model, this);

        // The content is cleared and rebuilt only if at least one section exists. Otherwise the
        // previous content stays.
        if (multiplePurchase != null || deliveryTypeView != null || orderStatusView != null || orderInfo != null) {
            contentContainer.removeAllViews();
            if (multiplePurchase != null) {
                contentContainer.addView(multiplePurchase);
            }
            if (orderInfo != null) {
                // A spacer goes before each section except goods. With goods and remark only the
                // order is goods, spacer, remark. Without goods, the content starts with a spacer.
                contentContainer.addView(createSpacerView(this));
                contentContainer.addView(orderInfo);
            }
            if (deliveryTypeView != null) {
                contentContainer.addView(createSpacerView(this));
                contentContainer.addView(deliveryTypeView);
            }
            if (orderStatusView != null) {
                contentContainer.addView(createSpacerView(this));
                contentContainer.addView(orderStatusView);
            }
        }
        // Runs on every bind, even when no content was rebuilt.
        updateUnionPayDesc(model);
    }

    private View createSpacerView(Context context) {
        View view = new View(context);
        // Width -1 fills the parent, and the height is 10dp converted to pixels.
        BadgeViewUtils.setViewSize(view, -1, ScreenUtils.dp2px(10.0f));
        return view;
    }

    private ArrayList<FeedbackDialog.FeedbackItem> buildRefundReasons() {
        ArrayList<FeedbackDialog.FeedbackItem> list = new ArrayList<>();

        for (int i = 0; i < refundReasons.length; i++) {
            // Codes start at "11". Three reasons get "11", "12" and "13", matching
            // refundReasonSuffix "14".
            list.add(new FeedbackDialog.FeedbackItem(refundReasons[i], (10 + i + 1) + ""));
        }
        // The display order is random each time the dialog is built, while each reason keeps its
        // own code.
        Collections.shuffle(list);
        return list;
    }

    private FeedbackDialog createRefundPicker() {
        // A new dialog is built for every picker and replaces the one held before. Free text is
        // limited to 100 characters.
        refundPickerDialog = new FeedbackDialog(this);
        refundPickerDialog.setTitleText("退款原因");
        refundPickerDialog.setEditTitle("其他原因");
        refundPickerDialog.setMaxLength(100);
        refundPickerDialog.setItems(buildRefundReasons());
        return refundPickerDialog;
    }

    public MultipleOrderApplyRefundPresenter getApplyRefundPresenter() {
        if (applyRefundPresenter == null) {
            // Created once and reused. Only showEmpty and showErrorMessage react, and showEmpty is
            // treated as a successful refund.
            applyRefundPresenter = new MultipleOrderApplyRefundPresenter(new MultipleRefundReasonView() {
                @Override
                public void showEmpty() {
                    hideProgressDialog();
                    onReturnGoodsSuccess();
                }

                @Override
                public void showRefundReason(MultipleRefundReasonModel result) {
                }

                @Override
                public void loadDataComplete(List<MultipleRefundReasonModel> menuModel) {
                }

                @Override
                public void showErrorMessage(String msg) {
                    hideProgressDialog();
                    showToast(msg);
                }
            });
        }
        return applyRefundPresenter;
    }

    @Override
    public CountdownView.CountdownCallback getCountdownCallback() {
        // Returns this so onCountdownEnd receives countdown completion.
        return this;
    }

    @Override
    public void onRetry() {
        // Opens the "/myECard" route with the "login" and "createCard" interceptors named.
        ARouter.newInstance()
        .build("/myECard")
        .setInterceptorNames("login",
                "createCard")
        .navigation();
    }

    @Override
    public void onDialogConfirmed(String shopNo, String shopName, String goodsBu) {
        RouterNavigator.openReturnRecords(this, shopNo, shopName, goodsBu);
    }

    @Override
    public void onCouponClaimed(String goodName, int goodNum, String goodPrice,
                                String goodsBu, String merchantNo, String merchantName, String dateTime, String imgUrl) {
        // Uses request code 0, which onActivityResult hands to the payment presenter if the result
        // is OK.
        RouterNavigator.openCouponConsumeDetailForResult(this, goodName, goodNum, goodPrice,
                goodsBu, merchantNo, merchantName, dateTime, imgUrl, 0);

    }

    @Override
    public void onContactSeller(String shopNo, String shopName, String goodsBu) {
        // The shop arguments are not used. This always opens the general customer service page.
        RouterNavigator.openCustomerService();
    }

    @Override
    public void onMessageShown(String verifyCode) {
        // Shows the verify-code URL, with the code formatted in, through ToastHelper.
        ToastHelper.show(String.format(UrlConstants.VERIFY_CODE_URL, verifyCode));
    }

    private void onReturnGoodsSuccess() {
        showToast(R.string.return_goods_success_tip);
        // onOrderEvent also reloads on event 5, so a second load may follow the direct one below.
        OrderObserverManager.getInstance().dispatchEvent(new OrderEvent(5, orderNo));
        reloadOrderDetail();
    }

    @Override
    public void onRefundReasonSelected(MultipleRefundReasonModel model) {
        // Action type 1 is cancellation. On success showUploadProgress posts event 2, which leads
        // to a reload.
        orderActionPresenter.performOrderAction(orderNo, 1,
                model.getReasonType());
    }
}
