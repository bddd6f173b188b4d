/*
 * Shows one group-buying order. It reads orderNo from the intent, asks OrderPresenter for the
 * detail and, in onDetailLoaded, keeps the model in currentOrder and rebuilds a bottom panel plus
 * four stacked content sections from factory and builder views. Those views call back into this
 * activity for pay, cancel, delete, refund, share, QR code and web actions. Cancel and delete run
 * through OrderOperator, and payment runs through PayPresenter once the pay-type screen returns.
 * Outcomes are posted as OrderStatusEvent on OrderEventBus, which this page also listens to, so it
 * reloads or closes itself in response.
 */
package com.melretec.groupbuy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.cysalix.mixc.CouponNavigator;
import com.melretec.groupbuy.R;
import com.cysalix.mixc.GroupBuyingVerifyDialog;
import com.cysalix.mixc.CancelOrderDialog;
import com.cysalix.mixc.OrderStatusEvent;
import com.cysalix.mixc.OrderDetailView;
import com.cysalix.mixc.OrderPayView;
import com.cysalix.mixc.PayPresenter;
import com.cysalix.mixc.OrderPresenter;
import com.cysalix.mixc.OrderOperator;
import com.cysalix.mixc.OrderEventBus;
import com.cysalix.mixc.ConsumeInfoBuilder;
import com.cysalix.mixc.OrderInfoViewFactory;
import com.cysalix.mixc.RefundInfoBuilder;
import com.cysalix.mixc.OrderActionViewFactory;
import com.cysalix.mixc.ProductInfoViewFactory;
import com.cysalix.mixc.TicketUrls;
import com.cysalix.mixc.MessageReceivedEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.utils.DisplayUtils;
import com.melretec.basecommonlib.utils.ShareHelper;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.groupbuy.model.MultiplePurchaseGoodsModel;
import com.melretec.groupbuy.model.MultiplePurchaseOrderDetailModel;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.restful.resultdata.VerifyPayResultData;
import com.melretec.groupbuy.view.OrderPageActionListener;
import com.melretec.groupbuy.view.OrderViewActionListener;
import com.melretec.groupbuy.view.OrderRefundActionListener;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.ShareContentModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拼团订单详情
 */
@Router(path = "/groupbuying/order/detail?orderNo=%1$s")
public class GroupBuyingOrderDetailActivity extends BaseActivity implements OrderDetailView, OrderPayView, OrderEventBus.OrderEventListener,
        CountdownView.CountdownListener, OrderPageActionListener, OrderViewActionListener, OrderRefundActionListener {
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 订单内容容器
     */
    private LinearLayout contentContainer;
    /**
     * 底部按钮容器
     */
    private FrameLayout bottomContainer;
    /**
     * 订单详情Model
     */
    private MultiplePurchaseOrderDetailModel selectedOrder;
    /**
     * 订单接口
     */
    private OrderOperator orderOperator;
    /**
     * 支付逻辑处理类
     */
    private PayPresenter payPresenter;
    /**
     * 当前订单详情数据
     */
    private MultiplePurchaseOrderDetailModel currentOrder;
    /**
     * Loads the order detail and reports back through onDetailLoaded or onDetailError. It is
     * created in initPresenters, so requestOrderDetail must not run before that.
     */
    private OrderPresenter orderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multiple_order_detail;
    }

    @Override
    protected void initView() {
        // Both buses are registered before the first request, so events posted while the detail
        // loads still reach this page. onDestroy releases the same two registrations.
        OrderEventBus.getInstance().register(this);
        EventBus.getDefault().register(this);
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.gpgood_order_detail), true, false);
        setTitleDividerVisible(true);
        // The order matters: orderNo must be read before the request, and the containers and
        // presenters must exist before any callback binds data.
        readIntentExtras();
        initViews();
        initPresenters();
        showLoadingView();
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        // Every refresh path funnels through here: the first load, onReload, onRefresh, the status
        // events, payment success and pushed messages.
        orderPresenter.loadOrderDetail(orderNo);
    }

    private void initPresenters() {
        orderPresenter = new OrderPresenter(this);
        orderOperator = new OrderOperator(this);
        // Passed this activity twice, once as the context and once as the OrderPayView that
        // receives the pay results below.
        payPresenter = new PayPresenter(this, this);

    }

    private void initViews() {
        contentContainer = (LinearLayout) $(R.id.ll_container_content);
        bottomContainer = (FrameLayout) $(R.id.fl_bottom);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        // A missing or empty orderNo backs the page out through onBack.
        if (TextUtils.isEmpty(orderNo)) {
            onBack();
        }
    }

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, GroupBuyingOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both buses that initView registered, so no event reaches a destroyed
        // page.
        EventBus.getDefault().unregister(this);
        OrderEventBus.getInstance().unregister(this);
    }

    @Override
    public void onReload() {
        // Retries the detail request after onDetailError has shown the error view.
        requestOrderDetail();
    }

    @Override
    public void onDetailLoaded(MultiplePurchaseOrderDetailModel data) {
        //加载完毕
        hideLoadingView();
        // Kept so onOrderCancelled can change the status locally and rebind without a new request.
        currentOrder = data;
        bindOrderDetail(data);
    }

    /**
     * 绑定数据到view上面
     */
    private void bindOrderDetail(MultiplePurchaseOrderDetailModel data) {
        // A null model leaves whatever is already on screen untouched.
        if (data == null) {
            return;
        }
        //底部布局
        View productInfoView = ProductInfoViewFactory.create(BaseCommonLibApplication.getInstance(), data, this);

        if (productInfoView != null) {
            // The bottom panel is cleared and refilled on each bind, so rebinding never stacks
            // duplicate panels. When the factory returns null, the panel is hidden instead.
            bottomContainer.removeAllViews();
            bottomContainer.addView(productInfoView);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
        // 商品订单信息样式
        View orderInfoView = OrderInfoViewFactory.create(this, data, this);
        View consumeInfoView = new ConsumeInfoBuilder(this, data, this).build();
        View refundInfoView = new RefundInfoBuilder(this, data, this).build();
        View operatorView = OrderActionViewFactory.create(BaseCommonLibApplication.getInstance(), data, this);
        // 空安全距离,有一个为空则界面会缺失一部分
        if (orderInfoView != null && consumeInfoView != null && refundInfoView != null && operatorView != null) {
            // This replacement only happens when all four sections exist. If any one is null, the
            // sections from the previous bind stay on screen unchanged.
            contentContainer.removeAllViews();
            contentContainer.addView(orderInfoView);
            contentContainer.addView(consumeInfoView);
            contentContainer.addView(refundInfoView);
            contentContainer.addView(operatorView);
        }
    }

    @Override
    public void onDetailError(String msg) {
        // Shows the error view with an empty message and -1. Recovery goes through onReload.
        showErrorView("", -1);
    }

    @Override
    public void onCancelOrder(final MultiplePurchaseOrderDetailModel item) {
        // The dialog receives this activity as its callbacks. The refund-reason path ends in
        // onRefundReasonSelected, which sends operation type 1.
        CancelOrderDialog dialog = new CancelOrderDialog(this, this);
        // The dialog is only shown while the activity is alive, so a callback that arrives late
        // does not show a dialog on a finishing page.
        if (isActivityAlive()) {
            dialog.show();
        }
    }

    @Override
    public void onDeleteOrder(final MultiplePurchaseOrderDetailModel item) {
        //删除订单
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.gpgood_delete_order_tip);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.gpgood_delete_order_ing);
                // Type 2 is the delete operation. On success, onOrderOperationSuccess posts status
                // 3 for this orderNo, and onOrderEvent then finishes the page.
                orderOperator.operateOrder(item.getOrderNo(), 2, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBizOpen(MultiplePurchaseOrderDetailModel item) {
        // Nothing happens without a bizId, because the coupon detail is opened by that id.
        if (item == null || TextUtils.isEmpty(item.getBizId())) {
            return;
        }

        CouponNavigator.openDetail(item.getBizId());
    }

    @Override
    public void onPay(MultiplePurchaseOrderDetailModel item) {
        // Remembered so onActivityResult knows which order to pay once the pay-type screen
        // returns.
        selectedOrder = item;
        PayTypeSelectActivity.start(this, SharePrefUtils.getUserInfo(this), item.getSumTotalAmount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Only request code 100 triggers payment.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 100:
                // A payType of 0, which is also the default when the extra is absent, means no pay
                // type was chosen, so no payment starts.
                int payType = data.getIntExtra(CouponNavigator.KEY_PAY_TYPE, 0);
                if (payType != 0) {
                    showProgressDialog(R.string.gpgood_get_order_info);
                    // Progress then moves through onVerifying, and ends in onPaySuccess,
                    // onPayFailed, onPayProcessEnd or onOperationFailed, each of which hides the
                    // dialog.
                    payPresenter.pay(selectedOrder.getOrderNo(), payType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOpenWeb(MultiplePurchaseOrderDetailModel item) {
        //详情
        StringBuffer buffer = new StringBuffer();
        buffer.append(TicketUrls.GROUP_BUY_ORDER_DETAIL_URL);
        // The parameters are appended straight after the base URL with no separator added, giving
        // base + "token=<token>&orderNo=<orderNo>". The base constant must therefore already end
        // where a parameter can start.
        buffer.append("token").append("=").append(SharePrefUtils.getToken(BaseCommonLibApplication.getInstance())).append("&");
        buffer.append("orderNo").append("=").append(item.getOrderNo());
        WebViewActivity.start(this, buffer.toString());
    }

    @Override
    public void onConsumeRecord(MultiplePurchaseOrderDetailModel item) {
        //消费记录
        MultiplePurchaseConsumeRecordActivity.start(this, item.getOrderNo());
    }

    @Override
    public void onRefund(MultiplePurchaseOrderDetailModel item) {
        //申请退款
        if (item.getBusinessStatus() == 2 || item.getType() == 5) {
            // 订单详情支持退款
            MultipleOrderApplyRefundActivity.start(this, item);
        } else {
            showToast(R.string.group_buying_can_not_refund);
        }
    }

    @Override
    public void onCancelRefund(MultiplePurchaseOrderDetailModel item) {
        Intent intent = new Intent(this, MultiplePurchaseCancelRefundActivity.class);
        intent.putExtra("orderNo", item.getOrderNo());
        startActivity(intent);
    }

    @Override
    public void showQrCodeDialog(MultiplePurchaseOrderDetailModel item, String orderCode, String qrcodeImage, String mallName) {
        // Kept in a field so onEventMainThread can close it when a message arrives.
        qrCodeDialog = new Dialog(this, R.style.custom_dialog_theme);
        View v = LayoutInflater.from(this).inflate(R.layout.view_multiple_qrcode_click_dialog, null);

        TextView tv_code_tip = (TextView) v.findViewById(R.id.tv_code_tip);
        TextView tv_code = (TextView) v.findViewById(R.id.tv_code);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        SimpleDraweeView code_image = (SimpleDraweeView) v.findViewById(R.id.code_image);
        if (!TextUtils.isEmpty(mallName)) {
            // mallName is placed inside the HTML font tag, so the scan tip names that mall in the
            // highlight colour. Without it, a fixed name is used instead.
            tv_code_tip.setText(Html.fromHtml("请工作人员使用<font color='#cdab6a'>" + mallName + "</font>扫描核销"));
        } else {
            tv_code_tip.setText(Html.fromHtml("请工作人员使用<font color='#cdab6a'>一点万象商户端</font>扫描核销"));
        }
        tv_code.setText(String.format(ResourceUtils.getString(this, R.string.multiple_purchase_consume_code), orderCode));
        // The QR string is wrapped by the image_base64 format resource and decoded at 230dp
        // square.
        loadImage(code_image, String.format(ResourceUtils.getString(this, R.string.image_base64), qrcodeImage), new ResizeOptions(DisplayUtils.dip2px(230f), DisplayUtils.dip2px(230f)));
        qrCodeDialog.setContentView(v);
        qrCodeDialog.show();
        // The close listener is attached after show. It only dismisses the dialog if it is still
        // showing.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qrCodeDialog.isShowing()) {
                    qrCodeDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onRefresh(MultiplePurchaseOrderDetailModel item) {
        requestOrderDetail();
    }

    @Override
    public void onRefundReasonSelected(MultipleRefundReasonModel model) {
        // Uses the page's orderNo rather than an item's. On success, type 1 posts status 2, which
        // makes onOrderEvent reload the detail.
        orderOperator.operateOrder(orderNo, 1, model.getReasonType());
    }

    @Override
    public CountdownView.CountdownListener getCountdownCallback() {
        // The activity serves as the countdown listener for the views that ask for one.
        return this;
    }

    @Override
    public void onOrderOperationSuccess(String orderNo, int type) {
        hideProgressDialog();
        // Type 1 posts status 2, and type 2 posts status 3. Other types only hide the progress
        // dialog.
        if (type == 1) {
            ToastUtils.toast(this, R.string.gpgood_cancel_order_success);
            OrderEventBus.getInstance().post(new OrderStatusEvent(2, orderNo));
        } else if (type == 2) {
            ToastUtils.toast(this, R.string.gpgood_delete_order_success);
            OrderEventBus.getInstance().post(new OrderStatusEvent(3, orderNo));
        }
    }

    @Override
    public void onOrderOperationFailed(String orderNo, int type, String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    public void onOrderCancelled(String orderNo) {
        if (currentOrder != null) {
            // The cancelled state is set locally to status 3 and the page rebinds without a
            // network call. Before the first load, currentOrder is null and nothing happens.
            currentOrder.setOrderStatus(3);
            bindOrderDetail(currentOrder);
        }
    }

    @Override
    public void onPayProcessEnd() {
        hideProgressDialog();
    }

    @Override
    public void onOperationFailed(String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    public void onPaySuccess(VerifyPayResultData data) {
        hideProgressDialog();
        // The orderNo is taken from payPresenter, not selectedOrder. This page ignores status 1 in
        // onOrderEvent, which is why the detail is reloaded explicitly on the next line.
        OrderEventBus.getInstance().post(new OrderStatusEvent(1, payPresenter.getOrderNo()));
        ToastUtils.toast(this, R.string.gbgood_pay_success);
        requestOrderDetail();
    }

    @Override
    public void onPayFailed(String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    public void onVerifying() {
        // Swaps the payment progress message for the verifying message, so only one progress
        // dialog is showing.
        hideProgressDialog();
        showProgressDialog(R.string.gpgood_verify_order);
    }

    @Override
    public void onOrderEvent(OrderStatusEvent event) {
        // A delete (status 3) only closes this page when it is for this page's orderNo. Statuses
        // other than 2–5 are ignored.
        if (event.getStatus() == 3) {
            if (TextUtils.equals(event.getOrderNo(), orderNo)) {
                finish();
            }
        } else if (event.getStatus() == 2 ||
                event.getStatus() == 4 ||
                event.getStatus() == 5) {
            requestOrderDetail();
        }
    }

    /**
     * Null until showQrCodeDialog first runs. After that, it holds the most recent QR dialog.
     */
    private Dialog qrCodeDialog;

    @Subscribe
    public void onEventMainThread(MessageReceivedEvent event) {
        // For a non-null event, any open QR dialog is closed first, and a message dialog follows
        // when couponStatus is 1. The detail is reloaded even when the event is null.
        if (event != null) {
            if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
                qrCodeDialog.dismiss();
            }
            int couponStatus = event.getMessage().getMsgExtraParams().getCouponStatus();
            if (couponStatus == 1) {
                CustomMessageDialog customMessageDialog = new CustomMessageDialog(this);
                customMessageDialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_good));
                customMessageDialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
                customMessageDialog.show();

            }
        }
        requestOrderDetail();
    }

    @Override
    public void onShare(MultiplePurchaseOrderDetailModel item) {
        // Fills the share URL format with the groupbuying id, or "" when there is no groupbuying
        // info, and the stored mallNo. When no mallNo is stored, a fixed default is used.
        String link = String.format(TicketUrls.GROUP_BUY_SHARE_URL, item.getGroupbuyingInfo() == null ? "" : item.getGroupbuyingInfo().getGroupbuyingId(), SharePrefUtils.getString(this, "mallNo", "0205A101"));
        String shareContext = "";
        String sharePic = "";
        String shareTitle = "";

        // Only the first goods entry supplies the title, text, picture and click statistic. With
        // no goods, all three texts stay empty and no statistic is sent.
        if (item.getGoods() != null && item.getGoods().size() > 0) {
            MultiplePurchaseGoodsModel goods = item.getGoods().get(0);
            // An empty goods title leaves just the share-title prefix. Otherwise the goods title
            // is appended straight after the prefix.
            shareTitle = TextUtils.isEmpty(goods.getTitle()) ? ResourceUtils.getString(this, R.string.group_buying_share_title) : ResourceUtils.getString(this, R.string.group_buying_share_title).concat(goods.getTitle());
            shareContext = goods.getShareContent();
            sharePic = goods.getPicCoverUrl();
            StatisticsUtils.onClickEvent(this, "6600006", "id", goods.getGbId());
        }

        share(link, shareContext, sharePic, shareTitle);

    }

    protected void share(String link, String content, String pic, String title) {

        ShareContentModel shareContent = new ShareContentModel();
        shareContent.a(link);
        shareContent.b(content);
        shareContent.d(pic);
        shareContent.c(title);
        //团购的buzlineId为66
        shareContent.e("66");
        // A new helper is built for each share and given the filled content model.
        ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.share(shareContent);
    }

    @Override
    public void onOpenConsume(MultiplePurchaseOrderDetailModel item) {
        // Opens the coupon detail for the first consume record only, and does nothing when the
        // list is null or empty.
        if (item.getConsumeInfos() != null && !item.getConsumeInfos().isEmpty()) {
            CouponNavigator.openDetail(item.getConsumeInfos().get(0).getGbId());
        }
    }

    @Override
    public void onShowVerifyDialog(MultiplePurchaseOrderDetailModel item) {
        GroupBuyingVerifyDialog verifyDialog = new GroupBuyingVerifyDialog(this, item);
        verifyDialog.show();

    }
}
