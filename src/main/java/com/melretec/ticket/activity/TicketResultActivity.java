/*
 * Shows the detail page for one consumed coupon. The launch extras identify the coupon and its
 * consume record, and initView wires the views and helpers before asking the presenter for the
 * ticket. The outcome arrives through onDataLoaded or onLoadFailed. A loaded result is kept in
 * ticketResult, and its consume use type and status decide which code images, action button and
 * record links are shown. The click handlers read that stored result, so they rely on a load
 * having finished. A received message event reloads the data and can show a notice dialog.
 */
package com.melretec.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.MessageReceivedEvent;
import com.cysalix.mixc.OdCodeHelper;
import com.cysalix.mixc.QrCodeHelper;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TicketResultPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.DateUtils;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.model.CouponInfoBean;
import com.melretec.ticket.restful.resultdata.ConsumeInfo;
import com.melretec.ticket.restful.resultdata.TicketResultResultData;
import com.melretec.ticket.view.TicketRecordView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 优惠券结果页
 */

@Router(path = "/coupon/consume/detail")
public class TicketResultActivity extends BaseActivity implements TicketRecordView {

    private ConstraintLayout clOnlineAction;
    private RelativeLayout rlOffline;

    private TextView tvTicketTitle;
    private TextView tvTicketName;
    private TextView tvStateTip;
    private TextView tvTicketCode;
    private TextView tvTicketAction;
    private TextView tvTicketTime;
    private TextView tvTicketDesc;
    private TextView tvUseIntroduce;
    private TextView tvFitShop;
    private TextView tvConsumeRecord;
    private TextView tvRepurchaseRecord;

    private View dividerFitShop;
    private View dividerConsumeRecord;
    private View dividerRepurchaseRecord;

    private SimpleDraweeView imgQrCode;
    private SimpleDraweeView imgOdCode;

    private TicketResultPresenter presenter;

    private String consumeId;

    private QrCodeHelper qrCodeHelper;
    private OdCodeHelper odCodeHelper;
    private TicketResultResultData ticketResult;

    private String couponId;
    private String category;
    /**
     * Starts as "1", but initIntentData overwrites it with the isNewType extra, which start()
     * sends as the decimal text of an int so the record pages can parse it back with
     * Integer.valueOf.
     */
    private String newType = "1";

    /**
     * Extras use the same keys that initIntentData reads back; isNewType travels as a string, so 2
     * becomes "2".
     */
    public static void start(Context context, String consumeId, String couponId, String category, int isNewType) {
        Intent intent = new Intent(context, TicketResultActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("id", consumeId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("isNewType", String.valueOf(isNewType));
        context.startActivity(intent);
    }
    @Override
    protected int contentMode() {
        return 2;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_result;
    }

    @Override
    protected void initView() {
        // Intent data must be read first because loadData, at the end of this method, passes
        // couponId, category, consumeId and newType to the presenter. View refs must be found
        // before initScrollViews so that the helpers receive the image views.
        initIntentData();
        initTitleBar();
        initViewRefs();
        initScrollViews();

        presenter = new TicketResultPresenter(this, toString());

        loadData();
    }

    private void initScrollViews() {
        // Both helpers share the same scroll view and root, and mView is cast to RelativeLayout,
        // so the layout root must be one or the cast throws.
        qrCodeHelper = new QrCodeHelper($(R.id.scrollView), (RelativeLayout) mView, imgQrCode);
        odCodeHelper = new OdCodeHelper($(R.id.scrollView), (RelativeLayout) mView, imgOdCode);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        consumeId = intent.getStringExtra("id");
        category = intent.getStringExtra("category");
        couponId = intent.getStringExtra("couponId");
        newType = intent.getStringExtra("isNewType");
    }

    private void initTitleBar() {
        initTitleView("", true, false);
        // A transparent title bar with a white back arrow sits over the page, matching the
        // transparent status bar requested by isTransparentStatusBar.
        mTitleBarLayout.setBackgroundResource(R.color.transparent);
        mTitleBarLayout.setBackImg(R.mipmap.icon_back_arrow_white_normal);
    }

    private void initViewRefs() {
        clOnlineAction = $(R.id.cl_online_action);
        rlOffline = $(R.id.rl_offline);
        tvTicketTitle = $(R.id.tv_ticket_title);
        tvTicketName = $(R.id.tv_ticket_name);
        imgQrCode = $(R.id.img_qrcode);
        imgOdCode = $(R.id.img_odcode);
        tvStateTip = $(R.id.tv_state_tip);
        tvTicketCode = $(R.id.tv_ticket_code);
        tvTicketAction = $(R.id.tv_ticket_action);
        tvTicketTime = $(R.id.tv_ticket_time);
        tvTicketDesc = $(R.id.tv_ticket_desc);
        tvUseIntroduce = $(R.id.tv_use_introduce);
        tvFitShop = $(R.id.tv_fit_shop);
        tvConsumeRecord = $(R.id.tv_consume_record);
        tvRepurchaseRecord = $(R.id.tv_repurchase_record);

        // The generic ids divider1, divider2 and divider3 belong to the fit-shop, consume-record
        // and repurchase-record rows, and setRecordVisibility toggles each row with its divider.
        dividerFitShop = $(R.id.divider1);
        dividerConsumeRecord = $(R.id.divider2);
        dividerRepurchaseRecord = $(R.id.divider3);
    }

    @Override
    public void onReload() {
        loadData();
    }

    protected void loadData() {
        // Every load shows the loading view, and onDataLoaded or onLoadFailed hides it again. This
        // runs from initView, onReload and each message event.
        showLoadingView();
        presenter.loadTicket(couponId, category, consumeId,newType);
    }

    public void onUseIntroduce(View view) {
        // An empty shop name is passed, so the introduce page keeps its shop-name line hidden.
        TicketUseIntroduceActivity.start(this, ticketResult.getCouponInfo().getUseInstructions(), "");
    }

    public void onFitShop(View view) {
        // Service scope 1 opens the shop only when a non-empty shop id exists. Scope 0 or any
        // scope above 1 hands the scope and consume code to CouponNavigator.openCoupon. A negative
        // scope does nothing.
        if (ticketResult.getCouponInfo().getServiceScope() == 1) {
            if (ticketResult.getShopInfo() != null && !TextUtils.isEmpty(ticketResult.getShopInfo().getShopId())) {
                CouponNavigator.openShop(ticketResult.getShopInfo().getShopId());
            }
        } else {
            if (ticketResult.getCouponInfo().getServiceScope() > 1 || ticketResult.getCouponInfo().getServiceScope() == 0) {
                CouponNavigator.openCoupon(ticketResult.getCouponInfo().getServiceScope(), "", ticketResult.getConsumeInfo().getConsumeCode());
            }
        }
    }

    public void onConsumeRecord(View view) {
        // The record page receives the same ids used to load this page, with newType parsed back
        // to an int, plus the already loaded result.
        TicketConsumeRecordActivity.start(this, consumeId, couponId, category, Integer.valueOf(newType), ticketResult);
    }

    public void onRepurchaseRecord(View view) {
        TicketRepurchaseRecordActivity.start(this, consumeId, couponId, category, Integer.valueOf(newType), ticketResult);
    }

    public void onTicketAction(View view) {
        openShopOrOnsale();
    }

    public void onQrCodeClick(View view) {
        // bindCodeViews shows the state tip for every status except unused, so the enlarged code
        // opens only while the tip is hidden.
        if (tvStateTip.getVisibility() != View.VISIBLE) {
            qrCodeHelper.show();
        }
    }

    public void onOrCodeClick(View view) {
        if (tvStateTip.getVisibility() != View.VISIBLE) {
            odCodeHelper.show();
        }
    }

    /**
     * Each row is matched to its divider so the two appear or vanish together. GONE collapses the
     * space. tvUseIntroduce has no divider, and any other view is ignored.
     */
    private void setRecordVisibility(TextView textView, boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        if (textView.equals(tvUseIntroduce)) {
            tvUseIntroduce.setVisibility(visibility);
        } else if (textView.equals(tvFitShop)) {
            tvFitShop.setVisibility(visibility);
            dividerFitShop.setVisibility(visibility);
        } else if (textView.equals(tvConsumeRecord)) {
            tvConsumeRecord.setVisibility(visibility);
            dividerConsumeRecord.setVisibility(visibility);
        } else if (textView.equals(tvRepurchaseRecord)) {
            tvRepurchaseRecord.setVisibility(visibility);
            dividerRepurchaseRecord.setVisibility(visibility);
        }
    }

    @Override
    public void onDataLoaded(TicketResultResultData result) {
        hideLoadingView();

        ticketResult = result;

        // The result is stored even without coupon info so that click handlers can read it. The
        // page is filled only when coupon info exists; otherwise the views keep their earlier
        // state.
        if (ticketResult.getCouponInfo()!=null){
            showResult(ticketResult);
        }
    }

    private void showResult(TicketResultResultData resultData) {
        ConsumeInfo consume = resultData.getConsumeInfo();
        CouponInfoBean couponInfo = resultData.getCouponInfo();
        tvTicketName.setText(couponInfo.getName());
        tvTicketTitle.setText(couponInfo.getSubTitle());
        // Both sections are made visible first and the use type then narrows them. Type 1 binds
        // only the action button. Type 2 hides the online action area and binds only the codes.
        // Type 3 and every other value bind both.
        rlOffline.setVisibility(View.VISIBLE);
        clOnlineAction.setVisibility(View.VISIBLE);
        switch (consume.getUseType()) {
            case 1:
                bindActionButton();
                break;
            case 2:
                clOnlineAction.setVisibility(View.GONE);
                bindCodeViews();
                break;
            case 3:
                bindCodeViews();
                bindActionButton();
                break;
            default:
                bindCodeViews();
                bindActionButton();
                break;
        }
        tvTicketDesc.setText(consume.getUseConditionDesc());
        // The dashes in each formatted date are replaced with dots before both dates fill the
        // time-range string.
        tvTicketTime.setText(getString(R.string.ticket_detail_time_tip, DateUtils.formatDate(consume.getUseStartTime()).replace("-", "."),
                DateUtils.formatDate(consume.getUseEndTime()).replace("-", ".")));

        // Each record link appears only when the coupon info carries that record; the
        // use-introduce and fit-shop rows keep their layout visibility.
        setRecordVisibility(tvRepurchaseRecord, couponInfo.getRepurchaseRecord() != null);
        setRecordVisibility(tvConsumeRecord, couponInfo.getConsumeRecord() != null);


    }

    private void bindCodeViews() {
        ConsumeInfo consumeInfo = ticketResult.getConsumeInfo();
        if (ticketResult.getConsumeInfo().getStatus().equals("unused")) {
            tvStateTip.setVisibility(View.GONE);
        } else {
            tvStateTip.setVisibility(View.VISIBLE);
            int tipRes = getStatusTipRes(ticketResult.getConsumeInfo().getStatus());
            tvStateTip.setText(tipRes);
        }

        // The barcode shows only when a one-dimensional code exists and the state tip is hidden,
        // which after the step above means the status is unused.
        if (!TextUtils.isEmpty(consumeInfo.getOneDimenCode()) && tvStateTip.getVisibility() != View.VISIBLE) {
            imgOdCode.setVisibility(View.VISIBLE);
            // One formatted image_base64 string feeds both the thumbnail and the helper's enlarged
            // view.
            loadImage(imgOdCode, getString(R.string.image_base64, ticketResult.getConsumeInfo().getOneDimenCodeUrl()));
            odCodeHelper.setData(getString(R.string.image_base64, ticketResult.getConsumeInfo().getOneDimenCodeUrl()));
        } else {
            imgOdCode.setVisibility(View.GONE);
        }

        // The QR code loads whatever the status is; only its enlargement is gated, by
        // onQrCodeClick.
        loadImage(imgQrCode, getString(R.string.image_base64, consumeInfo.getQrCodeUrl()));
        qrCodeHelper.setData(getString(R.string.image_base64, consumeInfo.getQrCodeUrl()));

        tvTicketCode.setText(consumeInfo.getConsumeCode());
    }

    private void bindActionButton() {
        // An unused coupon gets an enabled pink button. Any other status disables it, turns it
        // gray and shows the same status text as the state tip.
        if ("unused".equals(ticketResult.getConsumeInfo().getStatus())) {
            tvTicketAction.setEnabled(true);
            tvTicketAction.setBackgroundResource(R.drawable.button_normal_shape_pink);
            tvTicketAction.setText(R.string.ticket_result_unuse_tip);
        } else {
            tvTicketAction.setEnabled(false);
            tvTicketAction.setBackgroundResource(R.drawable.shape_gray_soild_corner);
            int tipRes = getStatusTipRes(ticketResult.getConsumeInfo().getStatus());
            tvTicketAction.setText(tipRes);
        }
    }

    /**
     * Maps a status string to its tip text. "used", null and any unlisted status all fall back to
     * the used tip.
     */
    private int getStatusTipRes(String status) {
        int ticket_used_tip = R.string.ticket_used_tip;

        if ("used".equals(status)) {
            ticket_used_tip = R.string.ticket_used_tip;
        } else if ("expired".equals(status)) {
            ticket_used_tip = R.string.ticket_expired_tip;
        } else if ("repurchase".equals(status)) {
            ticket_used_tip = R.string.ticket_repurchased_tip;
        } else if ("recycled".equals(status)) {
            ticket_used_tip = R.string.ticket_recycled_tip;
        } else if ("recovery".equals(status)) {
            ticket_used_tip = R.string.ticket_recovery_tip;
        }else if ("repurchasing".equals(status)) {
            ticket_used_tip = R.string.ticket_repurchasing_tip;
        }

        return ticket_used_tip;
    }

    protected void openShopOrOnsale() {
        // Clicks before data arrives do nothing. Scope 1 opens the shop, and scopes above 1 route
        // to the onsale list through the scheme filter path. Scope 0 or a negative scope does
        // nothing.
        if (ticketResult != null) {
            if (ticketResult.getCouponInfo().getServiceScope() == 1) {
                CouponNavigator.openShop(ticketResult.getShopInfo().getShopId());
            } else if (ticketResult.getCouponInfo().getServiceScope() > 1) {
                ARouter.newInstance().build("/scheme/filter").withString("path", "/onsalelist").navigation();
            }
        }
    }

    @Override
    public void onLoadFailed(String message) {
        hideLoadingView();
        showErrorView(message, -1);
    }

    @Override
    protected void onBack() {
        // Back leaves the page only when both code helpers report closable; otherwise this method
        // takes no further action.
        if (qrCodeHelper.isClosable() && odCodeHelper.isClosable()) {
            super.onBack();
        }

    }

    @Subscribe
    public void onEventMainThread(MessageReceivedEvent event) {
        // The reload runs before the null check, so any event refreshes the page. The dialog
        // appears only for couponStatus 1 while the page is in the foreground, so a page in the
        // background refreshes silently.
        loadData();
        if (event!=null){
            if (event.getMessage().getMsgExtraParams().getCouponStatus()==1){
                if (isPageForeground()){
                    CustomMessageDialog customMessageDialog = new CustomMessageDialog(this);
                    customMessageDialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_coupon));
                    customMessageDialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
                    customMessageDialog.show();
                }
            }
        }
    }
}
