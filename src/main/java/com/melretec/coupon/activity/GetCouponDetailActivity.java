/*
 * Shows one coupon's detail and lets the user receive or use it. initView reads the coupon
 * identifiers from the intent, finds the views, registers on EventBus and asks the bound presenter
 * to load the detail. The presenter answers through the view callbacks, and showCouponDetail hands
 * the model to bindCouponDetail. bindCouponDetail fills the title, stock, card levels and extra
 * description, then updateActionButton sets the bottom buttons from the coupon's group and sale
 * status. A successful receive sets received, so finishWithResult posts a TicketRefreshEvent on
 * exit. A countdown re-runs updateActionButton about once a second through refreshRunnable, posted
 * on actionTv.
 */
package com.melretec.coupon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.CouponDetailView2;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.TicketRefreshEvent;
import com.cysalix.mixc.PermissionAgreeDialog;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.TextHelper;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.FlexCardLevelLayout;
import com.melretec.basecommonlib.view.ParseScrollView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.coupon.R;
import com.melretec.coupon.dialog.BatchGetCouponDialog;
import com.melretec.coupon.model.CouponCardListItemModel;
import com.melretec.coupon.model.CouponDetailModel;
import com.melretec.coupon.presenter.GetCouponDetailPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 券包落地页
 */
@Router(path = "/coupon/detail?couponId=%1$s&eventId=%2$s&bizId=%3$s&couponType=%4$s&usePosition=%5$s")
public class GetCouponDetailActivity extends BaseActivity implements CouponDetailView2, HtmlTextLayout.OnHtmlImageClickListener, BatchGetCouponDialog.BatchGetCouponDialogCallback {

    public ImageView iconLeftBack;
    public ImageView iconShare;
    public ImageView iconHeart;
    public TextView ticketNameTv;
    public TextView ticketLeftTv;
    public TextView actionTv;
    public TextView actionGoUseTv;
    /**
     * Latest model stored by bindCouponDetail and null until the first detail arrives. The go-use
     * click, startCountDown, showLoading and onBatchCouponSure dereference it without a null
     * check, so they need a completed load.
     */
    public CouponDetailModel couponDetail;
    /**
     * Filtered intent value, also copied into the inherited bizId field by initIntentData.
     */
    public String bizIdExtra;
    public String usePosition;
    public String couponId;
    public String couponType;
    public String eventId;
    /**
     * Set by refreshList and by a return from the consume page, then read and cleared by
     * finishWithResult, so at most one refresh event is posted per set.
     */
    public boolean received = false;

    public LoadingView loadingView;
    public ParseScrollView scrollView;
    public LinearLayout actionOutLayout;
    public View dividerBottom;
    public FlexCardLevelLayout cardDescriptionLayout;
    public LabelCustomView shoppingOtherDesc;

    public TextView stateTipTv;
    public TextView bottomCountDownTipTv;
    public LinearLayout topBgLayout;
    public HtmlTextLayout htmlTextLayout;
    public float topOffset = 0.0F;
    public RelativeLayout groupDiscountTitle;
    public TextView titleTv;

    public BatchGetCouponDialog batchGetCouponDialog;

    @BindPresenter
    public GetCouponDetailPresenter presenter;

    /**
     * One listener is shared by the back, share, receive and go-use views and dispatches on the
     * clicked view's id. Ids it does not match are ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.icon_left_back) {
                onBackClick();
            } else if (id == R.id.icon_share) {
                presenter.shareCoupon(GetCouponDetailActivity.this);
            } else if (id == R.id.tv_action) {
                //领取
                presenter.checkAndReceiveCoupon(GetCouponDetailActivity.this, couponId, bizIdExtra, couponDetail, usePosition, eventId);
            } else if (id == R.id.tv_action_go_use) {
                // Request code 1001 must match the check in onActivityResult, which treats any
                // return from this page as a change and reloads.
                RouterNavigator.openCouponConsumeDetailForResult(GetCouponDetailActivity.this,
                        couponDetail.getTemplateCode(), 10,
                        couponDetail.getTradeNo(), String.valueOf(couponDetail.getCouponType()), couponDetail.getEventId(), couponDetail.getStartTime(),
                        couponDetail.getEndTime(), "", 1001);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_get_coupon_detail;
    }

    /**
     * Runs after initViews because loadCouponData calls showLoadingView, which touches the found
     * views. The EventBus registration here is paired with the unregister in onDestroy.
     */
    public final void init() {
        EventBus.getDefault().register(this);
        loadCouponData();
    }

    @Override
    public void initView() {
        // Order matters: loadCouponData reads the intent fields and touches the views, so both
        // must be ready before init. initIntentData also calls the presenter, so the presenter
        // must already be bound.
        initIntentData();
        initViews();
        init();
    }


    /**
     * Maps each item to its name and keeps the list order. A null list returns early and leaves
     * the previously shown levels as they are; an empty list is passed through as empty.
     */
    public void updateCardLevels(List<CouponCardListItemModel> couponCardListItems) {
        if (couponCardListItems == null) {
            return;
        }
        List<String> cardList = new ArrayList<>();
        for (int i = 0; i < couponCardListItems.size(); i++) {
            cardList.add(couponCardListItems.get(i).getName());
        }
        cardDescriptionLayout.setCardLevel(cardList);
    }

    public void showOtherDesc(CouponDetailModel bean) {
        // The presenter can be null after the binding's unBind, and the activity can already be
        // destroyed when a late response arrives.
        if (destroyed || presenter == null) {
            return;
        }
        shoppingOtherDesc.setData(presenter.buildDetailItems(this, bean), false);
    }

    @Override
    public void showCouponDetail(CouponDetailModel detailResultModel) {
        // The content is made visible before it is bound, so the layout switches from the loading
        // state to the filled content.
        hideLoadingView();
        bindCouponDetail(detailResultModel);
    }

    @Override
    public String getPageId() {
        return "109002";
    }

    @Override
    public void onReload() {
        // Called through the reload delegate set in initViews, and retries with the same intent
        // parameters.
        loadCouponData();
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public boolean useNewLoadingAnim() {
        return true;
    }

    @Override
    public void onBack() {
        // finishWithResult already calls finish and setResult; super.onBack then runs the base
        // class's own back handling.
        finishWithResult();
        super.onBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topOffset = ScreenUtils.dp2px(getResources().getDimension(R.dimen.status_bar_height) + 100.0F);
    }

    @Override
    public void onDestroy() {
        if (actionTv != null) {
            // Drops a pending countdown tick so refreshRunnable cannot redraw after destroy. The
            // null check covers a destroy before initViews has run.
            actionTv.removeCallbacks(refreshRunnable);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // Any EventListRefreshEvent triggers a full reload, including the loading view.
        loadCouponData();
    }

    @Override
    public void refreshList() {
        // The toast and progress dismissal come before the destroyed check, so the user still gets
        // feedback. The reload after it is skipped when the page is gone.
        showToast(R.string.ticket_receipient_suc);
        hideProgressDialog();
        if (destroyed) {
            return;
        }
        // Makes finishWithResult post a TicketRefreshEvent so the previous list refreshes.
        received = true;
        // Calls the presenter directly instead of loadCouponData, so the content is not hidden
        // behind the loading view while the detail refreshes.
        presenter.loadCouponDetail(couponId, bizIdExtra, usePosition, couponType, eventId);
        PermissionAgreeDialog.showDialog(this, 3);

        // After a batch receive succeeds, the batch dialog opened by showLoading is closed.
        if (batchGetCouponDialog != null && batchGetCouponDialog.isShowing()) {
            batchGetCouponDialog.dismiss();
        }
    }

    @Override
    public void showGetCouponLoading() {
        showProgressDialog(R.string.coupon_get_loading);
    }

    @Override
    public void onGetCouponFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void onProgressDialogDismiss() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so any return from the consume page marks the
        // coupon as changed and reloads.
        if (requestCode == 1001) {
            received = true;
            loadCouponData();
        }
    }

    public final void finishWithResult() {
        // Posting only when received is set, and then clearing it, means repeated calls (for
        // example onBack followed by another finish) post once.
        if (received) {
            //领取成功，刷新上个页面的列表
            EventBus.getDefault().post(new TicketRefreshEvent());
            received = false;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEmptyView(String msg, int errorCode) {
        // The loading view is shown first to hide the content, then switched to its empty state.
        showLoadingView();
        loadingView.showEmptyView(msg, errorCode);
    }

    @Override
    public void showErrorView(String msg, int errorCode) {
        showLoadingView();
        loadingView.showErrorView("", -1);
    }

    @Override
    public void showErrorMessage(String msg) {
        hideLoadingView();
        showErrorView(msg, -1);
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
    public void showLoadingView() {
        // Hides the scroll content, the bottom action bar and its divider, so only the loading
        // view remains. hideLoadingView reverses exactly these four views.
        scrollView.setVisibility(View.GONE);
        actionOutLayout.setVisibility(View.GONE);
        dividerBottom.setVisibility(View.GONE);
        loadingView.showLoadingView();
    }

    @Override
    public void hideLoadingView() {
        scrollView.setVisibility(View.VISIBLE);
        actionOutLayout.setVisibility(View.VISIBLE);
        dividerBottom.setVisibility(View.VISIBLE);
        loadingView.hideLoadingView();
    }

    public final void initIntentData() {
        Intent intent = getIntent();
        // filterNullText is applied to every extra before use. The share parameters are set here
        // so that sharing works before the detail has loaded.
        bizIdExtra = TextHelper.filterNullText(intent.getStringExtra("bizId"));
        usePosition = TextHelper.filterNullText(intent.getStringExtra("usePosition"));
        couponType = TextHelper.filterNullText(intent.getStringExtra("couponType"));
        eventId = TextHelper.filterNullText(intent.getStringExtra("eventId"));
        couponId = TextHelper.filterNullText(intent.getStringExtra("couponId"));
        presenter.setShareParams(couponId, bizIdExtra, usePosition, couponType, eventId);
        bizId = bizIdExtra;
        titleRes = R.string.coupon_datastatistics_coupon_detail;
    }

    @Override
    public HtmlTextLayout.OnHtmlImageClickListener getTextLayoutCallback() {
        return this;
    }

    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return htmlTextLayout;
    }

    /**
     * The share icon is shown only for a non-null model whose couldNotShare is false. Card levels
     * are updated only when limit user info exists, and the button state is set last, after all
     * the text.
     */
    public final void bindCouponDetail(CouponDetailModel detailResultModel) {
        this.couponDetail = detailResultModel;
        //详情
        iconShare.setVisibility(detailResultModel != null && !detailResultModel.couldNotShare() ? View.VISIBLE : View.GONE);
        titleTv.setText(getString(R.string.coupon_detail_title_name));
        // 券名、剩余数量等信息
        bindTitleAndStock(detailResultModel);
        //限制的卡等级信息
        if (detailResultModel != null && detailResultModel.getLimitUserInfo() != null) {
            updateCardLevels(detailResultModel.getLimitUserInfo().getCardList());
        }

        //其他信息
        showOtherDesc(detailResultModel);
        updateActionButton(detailResultModel);
    }

    public final void bindTitleAndStock(CouponDetailModel detailResultModel) {
        ticketNameTv.setText(detailResultModel.getMarketTitle());
        // Shows how many have been taken. For example, a total of 100 with 37 still in stock gives
        // 63.
        int receiveNum = detailResultModel.getTotalNum() - detailResultModel.getRemainStock();
        ticketLeftTv.setText(getString(R.string.ticket_detail_time_tip3, String.valueOf(receiveNum)));

    }

    public final void initViews() {
        setTitleDividerVisible(true);
        cardDescriptionLayout = (FlexCardLevelLayout) $(R.id.view_card_description);
        shoppingOtherDesc = (LabelCustomView) $(R.id.shopping_other_desc);
        groupDiscountTitle = (RelativeLayout) $(R.id.group_discount_title);

        iconLeftBack = (ImageView) $(R.id.icon_left_back);
        iconShare = (ImageView) $(R.id.icon_share);
        iconHeart = (ImageView) $(R.id.icon_heart);
        // INVISIBLE rather than GONE, so the heart keeps its space in the title row.
        iconHeart.setVisibility(View.INVISIBLE);

        // Shown by default; bindCouponDetail hides it once the loaded model disallows sharing.
        iconShare.setVisibility(View.VISIBLE);

        ticketNameTv = (TextView) $(R.id.tv_ticket_name);
        ticketLeftTv = (TextView) $(R.id.tv_ticket_left);
        actionTv = (TextView) $(R.id.tv_action);
        actionGoUseTv = (TextView) $(R.id.tv_action_go_use);
        loadingView = (LoadingView) $(R.id.ticket_loading_view);
        scrollView = (ParseScrollView) $(R.id.ticket_scrollview);
        actionOutLayout = (LinearLayout) $(R.id.ll_action_out);
        dividerBottom = $(R.id.divider_bottom);
        iconLeftBack.setOnClickListener(clickListener);
        iconShare.setOnClickListener(clickListener);
        actionTv.setOnClickListener(clickListener);
        actionGoUseTv.setOnClickListener(clickListener);
        // The loading view's retry action calls back into onReload.
        loadingView.setReloadDataDelegate(this);
        stateTipTv = (TextView) $(R.id.tv_state_tip);
        bottomCountDownTipTv = (TextView) $(R.id.bottom_count_down_tip_left_desc);
        topBgLayout = (LinearLayout) $(R.id.layout_top_bg);
        titleTv = (TextView) $(R.id.tv_title);

        cardDescriptionLayout.setTipDrawable(R.mipmap.icon_coupon_detail_member_level);
        htmlTextLayout = (HtmlTextLayout) $(R.id.layout_htmltext);

        iconShare.setImageResource(R.mipmap.icon_share_black);
    }

    public final void loadCouponData() {
        // The loading view appears even when no presenter is bound; in that case nothing is
        // requested.
        showLoadingView();
        if (presenter == null) {
            return;
        }
        presenter.loadCouponDetail(couponId, bizIdExtra, usePosition, couponType, eventId);
    }


    /**
     * Each call first resets the buttons to a default state and then applies exactly one branch.
     * Branches are checked in order: group status 2 wins over any sale status, then sale status 4,
     * 1 (logged in), 3, 2 (logged in) and 5. Any other status keeps the defaults together with the
     * previous text and background.
     */
    public final void updateActionButton(CouponDetailModel detailResultModel) {
        if (detailResultModel == null) {
            return;
        }
        //因为成为会员才能领取的券
        stateTipTv.setVisibility(View.GONE);
        // Cancels the pending tick before startCountDown may post a new one, so at most one
        // refreshRunnable is ever queued.
        actionTv.removeCallbacks(refreshRunnable);
        actionTv.setVisibility(View.VISIBLE);
        actionTv.setTextColor(Color.parseColor("#ffffff"));
        actionGoUseTv.setVisibility(View.GONE);
        bottomCountDownTipTv.setVisibility(View.GONE);
        //状态更改为开抢倒计时
        if (detailResultModel.couponGroupStatus == 2) {
            // Group status 2 draws a transparent background with orange text and hands the button
            // text to startCountDown.
            bottomCountDownTipTv.setVisibility(View.VISIBLE);
            actionTv.setBackgroundColor(Color.TRANSPARENT);
            actionTv.setTextColor(getResources().getColor(R.color.color_fe694b));
            startCountDown();
        }
        //已抢完
        else if (detailResultModel.couponSaleStatus == 4) {

            actionTv.setText(R.string.ticket_detail_empty);
            actionTv.setBackgroundResource(R.drawable.button_normal_shape_grey_cccccc_corner_21);

        }
        //已登录
        else if (UserInfoModel.isLogin(this) && detailResultModel.couponSaleStatus == 1) {
            // The coupon can be received again when stock is above zero and either receivedNum is
            // below maxLimitBuy or receiving is unlimited. For example, received 1, max 3 and
            // stock 5 shows both buttons. Received 3, max 3 and not unlimited falls to the else
            // branch with the go-use button only.
            if ((detailResultModel.getReceivedNum() < detailResultModel.getMaxLimitBuy() && detailResultModel.getRemainStock() > 0) || (detailResultModel.receiveUnlimit() && detailResultModel.getRemainStock() > 0)) {
                //再次领取
                actionTv.setText(R.string.ticket_detail_get_now);

                actionTv.setBackgroundResource(R.drawable.button_orange_stroke_white_solid_corner_21);
                actionTv.setTextColor(getResources().getColor(R.color.color_fe694b));
                actionGoUseTv.setVisibility(View.VISIBLE);
                //显示使用中的和置灰的去使用
                String unuseTip = getString(R.string.ticket_detail_unuse_tip, couponDetail.getAvailableNum());

                String useNow = getString(R.string.ticket_detail_use_now);
                // Text is the use label followed by the tip. The span shrinks only the tip to 11
                // dip: a label of length 4 and a tip of length 6 give the span range 4 to 10. The
                // tip count is read from the couponDetail field, not from the parameter.
                SpannableString spannableString = new SpannableString(useNow.concat(unuseTip));
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), useNow.length(), useNow.length() + unuseTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionGoUseTv.setText(spannableString);

            } else {
                //去使用
                String unuseTip = getString(R.string.ticket_detail_unuse_tip, couponDetail.getAvailableNum());
                // Only the go-use button stays visible, with its pink background.
                actionTv.setVisibility(View.GONE);
                actionGoUseTv.setVisibility(View.VISIBLE);

                String useNow = getString(R.string.ticket_detail_use_now);
                SpannableString spannableString = new SpannableString(useNow.concat(unuseTip));
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), useNow.length(), useNow.length() + unuseTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                actionGoUseTv.setText(spannableString);
                actionGoUseTv.setBackgroundResource(R.drawable.button_normal_shape_pink_fe694b_corner_21);
            }
        }
        //可领取
        else if (detailResultModel.couponSaleStatus == 3) {
            // The disabled text and tip appear only for a logged-in user, with a bound presenter,
            // whose card level fails checkCardLevel. Logged-out users and users who pass the check
            // get the pink receive button.
            if (UserInfoModel.isLogin(this) && presenter != null && !presenter.checkCardLevel(detailResultModel.getCouponType(), detailResultModel.getLimitUserInfo())) {
                //成为会员才能领取的券，且还未成为会员
                stateTipTv.setVisibility(View.VISIBLE);
                actionTv.setText(getString(R.string.coupon_get_get_unable));
                actionTv.setBackgroundResource(R.drawable.button_normal_shape_grey_cccccc_corner_21);
            } else {

                actionTv.setText(R.string.ticket_detail_get_now);
                actionTv.setBackgroundResource(R.drawable.button_normal_shape_pink_fe694b_corner_21);
            }

        }
        //已使用
        else if (UserInfoModel.isLogin(this) && detailResultModel.couponSaleStatus == 2) {

            // Reached only when logged in; a logged-out user with sale status 2 falls through to
            // the later checks.
            actionTv.setBackgroundResource(R.drawable.button_normal_shape_grey_cccccc_corner_21);
            actionTv.setText(R.string.ticket_used_ticket_tip);

            //已过期置灰
        } else if (detailResultModel.couponSaleStatus == 5) {
            // Grey background with the expired text; no click handling is changed, so the receive
            // listener stays attached.
            actionTv.setBackgroundResource(R.drawable.button_normal_shape_grey_cccccc_corner_21);
            actionTv.setText(R.string.ticket_expired_ticket_tip);

        }

    }

    @Override
    public void onImageClick(List<ImageModel> imageList, int imagePos) {

    }

    /**
     * 显示批量领取的dialog
     */
    @Override
    public void showLoading() {
        // The dialog is created once and reused. Its receive limit is refreshed from the current
        // model on every call, and show is skipped if it is already open.
        if (batchGetCouponDialog == null) {
            batchGetCouponDialog = new BatchGetCouponDialog(this, this);
        }
        batchGetCouponDialog.setReceiveLimit(couponDetail.getReceiveLimit());
        if (!batchGetCouponDialog.isShowing()) {
            batchGetCouponDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onBatchCouponSure(int goodsCount) {
        // Takes couponType from the loaded model rather than the intent extra, and the count from
        // the dialog.
        presenter.receiveCoupon(couponId, bizIdExtra, usePosition, String.valueOf(couponDetail.getCouponType()), eventId, goodsCount);
    }

    /**
     * 倒计时状态及剩余时间
     */
    public long[] countDownTimes = new long[5];

    public final void startCountDown() {
        // Passes in the previous array and replaces the field with whatever is returned. Index 0
        // selects the branch below.
        long[] currentTime = DateFormats.getRemainingTime(couponDetail.getReceiveBeginDate(), countDownTimes);
        countDownTimes = currentTime;
        // When index 0 is 0, both statuses on the local model are forced to 3 and the button is
        // redrawn. That takes the sale-status-3 branch and posts no further ticks, which ends the
        // countdown.
        if (currentTime[0] == 0) {
            couponDetail.couponGroupStatus = 3;
            couponDetail.couponSaleStatus = 3;
            updateActionButton(couponDetail);
        } else if (currentTime[0] == 1) {
            //>=1天
            if (currentTime[1] >= 1) {

                // When index 1 is at least 1, the button shows the formatted begin date instead of
                // a clock.
                bottomCountDownTipTv.setVisibility(View.INVISIBLE);
                actionTv.setText(getResources().getString(R.string.coupon_count_down_tips_dex, DateFormats.formatChineseMonthDayTimeFromDateTime(couponDetail.getReceiveBeginDate())));
            } else {
                bottomCountDownTipTv.setVisibility(View.VISIBLE);
                bottomCountDownTipTv.setText(getString(R.string.ticket_unstart_down_tip_new));
                // Indices 2 to 4 are shown as two-digit fields. For example, an array of {1, 0, 5,
                // 3, 9} shows "05:03:09".
                actionTv.setText(String.format("%02d:%02d:%02d", countDownTimes[2], countDownTimes[3], countDownTimes[4]));

            }
            // Schedules the next tick. Its updateActionButton call removes callbacks and re-enters
            // startCountDown, so ticks chain while index 0 stays 1. Any other index-0 value
            // neither redraws nor reschedules.
            actionTv.postDelayed(refreshRunnable, 1000);

        }
    }


    /**
     * Posted only on actionTv, so removeCallbacks on that view cancels it.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateActionButton(couponDetail);
        }
    };
}
