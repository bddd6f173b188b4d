/*
 * Shows the detail page of one multi-item order, identified by the "orderNo" argument. The order
 * is loaded through MultiplePurchaseOrderDetailPresenter, and each load is rendered into a bottom
 * action bar and a content column of status, shop and info views. The views those builders return
 * send user actions back here. Cancel and delete go through MultipleOrderOperationPresenter,
 * payment goes through PayTypeSelectActivity and PayPresenter, and refunds, records and tickets
 * open other screens. Results are posted as OrderEvents, and this fragment also listens on
 * OrderEventManager and EventBus to reload or close, registering in initView and unregistering in
 * onDestroyView.
 */
package com.melretec.groupbuy.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CancelReasonDialog;
import com.cysalix.mixc.CouponNavigator;
import com.melretec.groupbuy.R;
import com.cysalix.mixc.MessageReceivedEvent;
import com.cysalix.mixc.MultipleOrderBottomViewBuilder;
import com.cysalix.mixc.MultipleOrderInfoViewBuilder;
import com.cysalix.mixc.MultipleOrderOperationPresenter;
import com.cysalix.mixc.MultipleOrderShopViewBuilder;
import com.cysalix.mixc.MultipleOrderStatusViewBuilder;
import com.cysalix.mixc.MultiplePurchaseOrderDetailPresenter;
import com.cysalix.mixc.OrderEvent;
import com.cysalix.mixc.OrderEventManager;
import com.cysalix.mixc.PayPresenter;
import com.cysalix.mixc.PayResultView;
import com.cysalix.mixc.RefundReasonSelectListener;
import com.cysalix.mixc.TicketUrls;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.utils.ScreenUtils;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.groupbuy.activity.MultipleOrderApplyRefundActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseCancelRefundActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseConsumeRecordActivity;
import com.melretec.groupbuy.activity.MultiplePurchaseOrderDetailActivity;
import com.melretec.groupbuy.activity.PayTypeSelectActivity;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.restful.resultdata.VerifyPayResultData;
import com.melretec.groupbuy.view.MultipleOrderActionListener;
import com.melretec.groupbuy.view.MultipleOrderOperationView;
import com.melretec.groupbuy.view.MultiplePurchaseOrderDetailView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 多件订单详情
 */
public class MultiplePurchaseOrderDetailFragment extends BaseFragment implements RefundReasonSelectListener, PayResultView, OrderEventManager.OrderEventListener, CountdownView.OnCountdownTimeoutListener, MultiplePurchaseOrderDetailView, MultipleOrderOperationView, MultipleOrderActionListener {
    private LinearLayout mContentContainer;
    private FrameLayout mBottomContainer;
    private MultiplePurchaseOrderDetailPresenter mDetailPresenter;
    private MultipleOrderOperationPresenter mOrderPresenter;
    private String mOrderNo;
    private PayPresenter mPayPresenter;
    /**
     * Set by onPay and read back in onActivityResult, so it must hold the order whose payment type
     * is being chosen.
     */
    private MultiplePurchaseOrderDetailModel mPendingOperationOrder;  // 操作的订单
    /**
     * Last loaded order, kept so onOrderStatusChanged can re-render it without another request.
     */
    private MultiplePurchaseOrderDetailModel mOrder;
    /**
     * The cast in onAttach makes this fragment usable only inside
     * MultiplePurchaseOrderDetailActivity; any other host throws ClassCastException.
     */
    private MultiplePurchaseOrderDetailActivity mActivity;
    /**
     * Holds the most recent QR code dialog so a push message or view destruction can dismiss it.
     */
    private Dialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multiple_order_detail;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MultiplePurchaseOrderDetailActivity) activity;
    }

    @Override
    protected void initView() {
        // Listeners are registered before the first load so order events arriving during it are
        // not missed.
        OrderEventManager.getInstance().register(this);
        EventBus.getDefault().register(this);
        // Must run before loadOrderDetail, because the load request uses mOrderNo read here.
        readArguments();
        bindViews();
        createPresenters();
        showLoadingView();
        loadOrderDetail();
    }

    private void bindViews() {
        mContentContainer = (LinearLayout) $(R.id.ll_container_content);
        mBottomContainer = (FrameLayout) $(R.id.fl_bottom);
    }

    private void loadOrderDetail() {
        mDetailPresenter.loadOrderDetail(mOrderNo);
    }

    private void createPresenters() {
        mDetailPresenter = new MultiplePurchaseOrderDetailPresenter(this);
        mOrderPresenter = new MultipleOrderOperationPresenter(this);
        mPayPresenter = new PayPresenter(getActivity(), this);
    }

    /**
     * An empty or missing orderNo asks the page to close through onBack.
     */
    private void readArguments() {
        mOrderNo = getArguments().getString("orderNo");
        if(TextUtils.isEmpty(mOrderNo)) {
            onBack();
        }
    }

    /**
     * 加载成功
     */
    @Override
    public void onOrderDetailLoaded(MultiplePurchaseOrderDetailModel data) {
        hideLoadingView();
        mOrder = data;
        renderOrder(data);
    }

    /**
     * Renders both regions from one model, and a null model changes nothing. The bottom bar is
     * replaced, or hidden when its builder returns null. The content column is rebuilt only when
     * all three builders return a view, so one null keeps the previous content on screen.
     */
    private void renderOrder(MultiplePurchaseOrderDetailModel data) {
        if(data != null) {
            View bottomView = MultipleOrderBottomViewBuilder.build(BaseCommonLibApplication.getInstance(), data, MultiplePurchaseOrderDetailFragment.this);
            if (bottomView != null) {
                mBottomContainer.removeAllViews();
                mBottomContainer.addView(bottomView);
                mBottomContainer.setVisibility(View.VISIBLE);
            } else {
                mBottomContainer.setVisibility(View.GONE);
            }

            // Skips the content when the fragment is detached, since the status and shop builders
            // need the activity rather than the application context.
            if(getActivity() != null) {
                View statusView = MultipleOrderStatusViewBuilder.build(getActivity(), data, MultiplePurchaseOrderDetailFragment.this);
                View shopView = new MultipleOrderShopViewBuilder(getActivity(), data, MultiplePurchaseOrderDetailFragment.this).build();
                View orderInfoView = MultipleOrderInfoViewBuilder.build(BaseCommonLibApplication.getInstance(), data, MultiplePurchaseOrderDetailFragment.this);
                if(statusView != null && shopView != null && orderInfoView != null) {
                    mContentContainer.removeAllViews();
                    mContentContainer.addView(statusView);
                    mContentContainer.addView(shopView);
                    mContentContainer.addView(orderInfoView);
                }
            }
        }
    }

    @Override
    public void onLoadError(String error) {
        // The error text is dropped; the generic error view is shown, and its retry comes back
        // through onReload.
        showErrorView("", -1);
    }

    @Override
    public void onReload() {
        loadOrderDetail();
    }

    @Override
    public void onCancelOrder(MultiplePurchaseOrderDetailModel data) {
        // The dialog reports the chosen reason to onRefundReasonSelected, which cancels the order
        // with operation type 1.
        CancelReasonDialog cancelReasonDialog = new CancelReasonDialog(getContext(), MultiplePurchaseOrderDetailFragment.this);
        if(getActivity() != null) {
            cancelReasonDialog.show();
        }
    }

    @Override
    public void onDeleteOrder(final MultiplePurchaseOrderDetailModel data) {
        final PromptDialog dialog = new PromptDialog(getContext());
        dialog.setContent(R.string.gpgood_delete_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.gpgood_delete_order_ing);
                // Operation type 2 deletes with no reason. The progress dialog shown above is
                // hidden in onOrderOperationSuccess or onOrderOperationFailed.
                mOrderPresenter.operateOrder(data.getOrderNo(), 2, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the product behind the order using bizId, chosen by order type: type 3 opens coupon
     * detail, 4 or 5 opens multiple-purchase detail, and anything else opens group-buy detail. For
     * example, type 5 with bizId "B1" opens the multiple-purchase page for "B1".
     */
    @Override
    public void onOpenOrderTarget(MultiplePurchaseOrderDetailModel data) {
        if(data == null || TextUtils.isEmpty(data.getBizId())) {
            return;
        }

        String mallNo = data.getBizId();
        if(data.getType() == 3) {
            CouponNavigator.openCouponDetail(mallNo);
        } else if(data.getType() == 5 || data.getType() == 4) {
            CouponNavigator.openMultiplePurchaseDetail(mallNo);
        } else {
            CouponNavigator.openGroupBuyDetail(mallNo);
        }
    }

    @Override
    public void onPay(MultiplePurchaseOrderDetailModel data) {
        mPendingOperationOrder = data;
        // The selected pay type comes back in onActivityResult, which pays for the order stored
        // just above.
        PayTypeSelectActivity.start(this, SharePrefUtils.getMallNo(getContext()), data.getSumTotalAmount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 100 is handled. A pay type of 0, which is also the
        // default when the extra is absent, sends no request.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            int payType = data.getIntExtra(CouponNavigator.KEY_PAY_TYPE, 0);
            if (payType != 0) {
                showProgressDialog(R.string.gpgood_get_order_info);
                mPayPresenter.requestPayInfo(mPendingOperationOrder.getOrderNo(), payType);
            }
        }
    }

    @Override
    public void onOpenTicketWeb(MultiplePurchaseOrderDetailModel data) {
        // Appends token=<saved token>&orderNo=<order number> directly after TicketUrls.TICKET_URL,
        // with the values inserted as they are.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(TicketUrls.TICKET_URL);
        stringBuffer.append("token").append("=").append(SharePrefUtils.getToken(getContext())).append("&");;
        stringBuffer.append("orderNo").append("=").append(data.getOrderNo());

        WebViewActivity.start(getContext(), stringBuffer.toString());
    }

    @Override
    public void onOpenConsumeRecord(MultiplePurchaseOrderDetailModel data) {
        MultiplePurchaseConsumeRecordActivity.start(getContext(), data.getOrderNo());
    }

    @Override
    public void onApplyRefund(MultiplePurchaseOrderDetailModel data) {
        MultipleOrderApplyRefundActivity.start(getContext(), data);
    }

    @Override
    public void onCancelRefund(MultiplePurchaseOrderDetailModel data) {
        Intent intent = new Intent(getContext(), MultiplePurchaseCancelRefundActivity.class);
        intent.putExtra("orderNo", data.getOrderNo());
        startActivity(intent);
    }

    /**
     * Builds a new dialog on every call, replacing the reference in mDialog. The code is shown
     * through the multiple_purchase_consume_code format, and the QR image is loaded from the
     * image_base64 format filled with QRCode and decoded at 230dp square.
     */
    @Override
    public void showQrCode(final MultiplePurchaseOrderDetailModel data, String code, String QRCode, String shopName) {
        mDialog = new Dialog(getContext(), R.style.custom_dialog_theme);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_multiple_qrcode_click_dialog, null);
        TextView tvCodeTip = (TextView) dialogView.findViewById(R.id.tv_code_tip);
        TextView tvCode = (TextView) dialogView.findViewById(R.id.tv_code);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        SimpleDraweeView qrCodeIv = (SimpleDraweeView) dialogView.findViewById(R.id.code_image);

        // The shop name is inserted into HTML and highlighted; without one, a fixed merchant label
        // is used.
        if (!TextUtils.isEmpty(shopName)) {
            tvCodeTip.setText(Html.fromHtml("请工作人员使用<font color='#cdab6a'>" + shopName + "</font>扫描核销"));
        } else {
                    tvCodeTip.setText(Html.fromHtml("请工作人员使用<font color='#cdab6a'>示例商户端</font>扫描核销"));
        }
        tvCode.setText(java.lang.String.format(ResourceUtils.getString(getContext(), R.string.multiple_purchase_consume_code), code));
        loadImage(qrCodeIv, java.lang.String.format(ResourceUtils.getString(getContext(), R.string.image_base64), QRCode), new ResizeOptions(ScreenUtils.dp2px(230.0F), ScreenUtils.dp2px(230.0F)));
        mDialog.setContentView(dialogView);
        // The dialog is shown only while the host activity is alive, and the close button checks
        // the same condition before dismissing.
        if(mActivity != null && mActivity.isActivityAlive()) {
            mDialog.show();
                    }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActivity != null && mActivity.isActivityAlive() && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    public CountdownView.OnCountdownTimeoutListener getCountdownListener() {
        // The view builders receive this fragment as the countdown timeout listener.
        return MultiplePurchaseOrderDetailFragment.this;
    }

    @Override
    public void onBuyAgain(MultiplePurchaseOrderDetailModel data) {
    }

    @Override
    public void onViewRefundDetail(MultiplePurchaseOrderDetailModel data) {
    }

    @Override
    public void onViewLogistics(MultiplePurchaseOrderDetailModel data) {
    }

    @Override
    public void onContactService(MultiplePurchaseOrderDetailModel data) {
    }

    /**
     * Turns the operation type into an order event. Cancel (1) posts event 2, and delete (2) posts
     * event 3. onOrderEvent below reloads on 2 and finishes the activity on 3. Any other type only
     * hides the progress dialog.
     */
    @Override
    public void onOrderOperationSuccess(String orderNo, int opType) {
        hideProgressDialog();
        if(opType == 1) {  // 取消成功
            ToastUtils.toast(getContext(), R.string.gpgood_cancel_order_success);
            OrderEventManager.getInstance().post(new OrderEvent(2, orderNo));
        } else if(opType == 2) { // 删除成功
            ToastUtils.toast(getContext(), R.string.gpgood_delete_order_success);
            OrderEventManager.getInstance().post(new OrderEvent(3, orderNo));
        }
    }

    @Override
    public void onOrderOperationFailed(String orderNo, int opType, String error) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), error);
    }

    /**
     * Marks the cached order with status 3 and re-renders it locally, without a request. It does
     * nothing before the first load, and the orderNo argument is not compared.
     */
    @Override
    public void onOrderStatusChanged(String orderNo) {
        if(mOrder != null) {
            mOrder.setOrderStatus(3);
            renderOrder(mOrder);
        }
    }

    @Override
    public void onRequestDone() {
        hideProgressDialog();
    }

    @Override
    public void onError(String error) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), error);
    }

    /**
     * Posts event 1 with the order number the pay presenter holds, then reloads so the page shows
     * the paid state.
     */
    @Override
    public void onPayVerified(VerifyPayResultData data) {
        hideProgressDialog();
        OrderEventManager.getInstance().post(new OrderEvent(1, mPayPresenter.getOrderNo()));
        ToastUtils.toast(getContext(), R.string.gbgood_pay_success);
        loadOrderDetail();
    }

    @Override
    public void onPayFailed(String msg) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), msg);
    }

    @Override
    public void onVerifying() {
        // Swaps whatever progress dialog is open for the verification message.
        hideProgressDialog();
        showProgressDialog(R.string.gpgood_verify_order);
    }

    /**
     * Event 3 closes the page, and 2, 4 or 5 reload the detail. Any other type, including the 1
     * posted after payment, is ignored here.
     */
    @Override
    public void onOrderEvent(OrderEvent event) {
        if(event.getType() == 3) {  // 删除订单成功立即关闭
            mActivity.finish();
        } else if(event.getType() == 2
                || event.getType() == 4
                || event.getType() == 5) {
            loadOrderDetail();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageReceivedEvent event) {
        // A pushed message closes any open QR dialog. A coupon status of 1 also shows a message
        // dialog. The detail reloads even when the event is null.
        if(event != null){
            if(mActivity != null && mActivity.isActivityAlive() && mDialog != null && mDialog.isShowing()){
                mDialog.dismiss();
            }
            if (event.getMessage().getMsgExtraParams().getCouponStatus() == 1) {
                CustomMessageDialog customMessageDialog = new CustomMessageDialog(getContext());
                customMessageDialog.setContentMessage(ResourceUtils.getString(getContext(), R.string.coupon_good));
                customMessageDialog.setBottomMessage(ResourceUtils.getString(getContext(), R.string.know));
                customMessageDialog.show();
            }
        }
        loadOrderDetail();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes away so the dialog does not outlive its window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroyView();
        // Mirrors the two registrations in initView.
        EventBus.getDefault().unregister(this);
        OrderEventManager.getInstance().unregister(this);
    }

    @Override
    public boolean useNewLoadingAnim() {
        return true;
    }

    @Override
    public void onRefundReasonSelected(MultipleRefundReasonModel data) {
        // Cancels this page's order, not the one passed to onCancelOrder, using operation type 1
        // and the selected reason type.
        mOrderPresenter.operateOrder(mOrderNo, 1, data.getReasonType());
    }
}
