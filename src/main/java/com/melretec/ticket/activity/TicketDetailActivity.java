/*
 * Shows one coupon's detail page and lets the user receive or use it. start() packs four extras,
 * initView reads them and looks up views, then the presenter is created and asked for the detail.
 * It answers through onDetailSuccess or onDetailError. bindData keeps the result in detailResult,
 * which the click handlers, the countdown and the receive callbacks all read and change in place.
 * The action buttons are redrawn by updateReceiveButton from the receive status string, and for
 * status "1" a countdown re-posts itself every second until receiving opens.
 */
package com.melretec.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TicketDetailPresenter;
import com.cysalix.mixc.TicketUrls;
import com.cysalix.mixc.ReceiveTicketEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ImageModel;
import com.cysalix.lib.model.UserInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.DateUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.utils.ShareHelper;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.model.CouponInfoBean;
import com.melretec.ticket.model.UseInstructionsBean;
import com.melretec.ticket.restful.resultdata.RecipientTicketResultData;
import com.melretec.ticket.restful.resultdata.TicketDetailResultData;
import com.melretec.ticket.simpleTableView.SimpleTableView;
import com.melretec.ticket.view.TicketDetailView;
import com.umeng.so.model.ShareContentModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 票券详情页
 */
@Router(path = "/coupon/detail?id=%1$s&category=%2$s&type=%3$s&eventId=%4$s")
public class TicketDetailActivity extends BaseActivity implements HtmlTextLayout.OnHtmlImageViewClickListener, TicketDetailView{

    private TextView ticketNameTv;

    private TextView ticketTimeTv;

    private TextView ticketNumTv;

    private RelativeLayout memberLayout;

    private TextView cardTv;

    private SimpleDraweeView shopIcon;

    private TextView shopNameTv;

    private TextView shopTypeTv;

    private TextView shopFloorTv;

    private TextView linesTv;

    private TextView goShopTv;

    private TextView actionTv;

    private TextView actionGoUseTv;

    private String shopPhoneNumber = null;

    private LinearLayout discountTitleLayout;

    private RelativeLayout shopDetailBottomLayout;

    protected ImageView backIcon;

    protected ImageView shareIcon;

    protected ImageView heartIcon;

    private View shopInfoDivider;

    /**
     * Filled from the "id", "category", "type" and "eventId" extras and sent unchanged with every
     * detail request; ticketType and eventId are also sent with the receive request, and eventId
     * chooses the share link text.
     */
    private String ticketId;
    private String ticketCategory;
    private String ticketType;
    private String eventId;

    private SimpleTableView useIntroduceTable;  // 使用规则

    private HtmlTextLayout htmlTextLayout;      // 券详情
    private LinearLayout ticketDetailLayout;
    private LinearLayout useIntroduceLayout;

    /**
     * Created at the end of initView; every detail request, receive request and cancellation goes
     * through this one instance.
     */
    private TicketDetailPresenter detailPresenter;

    /**
     * Null until the first successful load. openShop, receiveCoupon and the share click return
     * early while it is null; the countdown and the receive callbacks change its coupon info in
     * place.
     */
    private TicketDetailResultData detailResult;

    /**
     * The extra keys must match the ones getIntentParams reads; a null argument just leaves the
     * matching field null.
     */
    public static void start(Context context, String id, String category, String type, String eventId) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("category", category);
        intent.putExtra("type", type);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    public boolean useNewLoadingAnim() {
        return true;
    }

    @Override
    protected int contentMode() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    protected void initView() {
        // Must run before initPresenter, because loadData sends the fields this fills.
        getIntentParams();
        discountTitleLayout = (LinearLayout) $(R.id.group_discount_title);

        backIcon = $(R.id.icon_left_back);
        shareIcon = $(R.id.icon_share);
        heartIcon = $(R.id.icon_heart);
        heartIcon.setVisibility(View.INVISIBLE); // 去掉心
        shareIcon.setVisibility(View.VISIBLE);

        ticketNameTv = (TextView) $(R.id.tv_ticket_name);
        ticketTimeTv = (TextView) $(R.id.tv_ticket_time);
        ticketNumTv = (TextView) $(R.id.tv_ticket_num);
        memberLayout = (RelativeLayout) $(R.id.layout_member);
        cardTv = (TextView) $(R.id.sdcv_card);
        shopIcon = (SimpleDraweeView) $(R.id.icon_shop);
        shopNameTv = (TextView) $(R.id.tv_shop_name);
        shopTypeTv = (TextView) $(R.id.tv_shop_type);
        shopFloorTv = (TextView) $(R.id.tv_shop_floor);
        ticketDetailLayout = (LinearLayout) $(R.id.ll_ticket_detail);
        linesTv = (TextView) $(R.id.tv_lines);
        shopDetailBottomLayout = (RelativeLayout) $(R.id.layout_shop_detail_bottom);
        shopInfoDivider = $(R.id.shop_info_divider);
        goShopTv = (TextView) $(R.id.tv_go_shop);
        useIntroduceTable = $(R.id.table_use_introduce);
        htmlTextLayout = $(R.id.html_ticket_detail);
        useIntroduceLayout = (LinearLayout) $(R.id.ll_use_introduce);
        actionTv = (TextView) $(R.id.tv_action);
        actionGoUseTv = (TextView)$(R.id.tv_action_go_use);

        // Every clickable view shares clickListener, which dispatches on the view id.
        $(R.id.layout_shop_detail).setOnClickListener(clickListener);
        backIcon.setOnClickListener(clickListener);
        shareIcon.setOnClickListener(clickListener);
        shareIcon.setVisibility(View.GONE);
        shareIcon.setImageResource(R.mipmap.icon_share_white);
        actionTv.setOnClickListener(clickListener);
        actionGoUseTv.setOnClickListener(clickListener);
        backIcon.setImageResource(R.mipmap.icon_back_arrow_white_normal);

        // Starts the first request only after all views are looked up, since the result callbacks
        // write to them.
        initPresenter();
    }
    private void getIntentParams() {
        Intent intent = getIntent();
        ticketId = intent.getStringExtra("id");
        ticketCategory = intent.getStringExtra("category");
        ticketType = intent.getStringExtra("type");
        eventId = intent.getStringExtra("eventId");
    }

    private void initPresenter() {
        detailPresenter = new TicketDetailPresenter(this);
        loadData();
    }

    @Override
    public void onReload() {
        // Repeats the request with the same intent parameters, for example after onDetailError has
        // shown the error view.
        loadData();
    }

    private void loadData() {
        // The loading view shown here is hidden in both onDetailSuccess and onDetailError.
        showLoadingView();
        detailPresenter.getTicketDetail(ticketId, ticketCategory, ticketType, eventId);
    }

    @Override
    public void onClick(List<ImageModel> imageList, int index) {
        // Taps on images inside the rich-text description open a preview that starts at the tapped
        // index.
        previewImages(imageList, index);
    }

    private void bindData(TicketDetailResultData resultData) {
        // Stored first because updateReceiveButton and the later click handlers read detailResult,
        // not the parameter.
        detailResult = resultData;
        // Only a null description hides the section; an empty string still shows it.
        if (resultData.getCouponInfo().getDescription() == null) {
            ticketDetailLayout.setVisibility(View.GONE);
        } else {
            ticketDetailLayout.setVisibility(View.VISIBLE);
            htmlTextLayout.setOnHtmlImageViewClickListener(this);
            htmlTextLayout.setHtmlContent(resultData.getCouponInfo().getDescription(), resultData.getImages());
        }
        // A canShare of 0 shows the share icon; any other value hides it.
        shareIcon.setVisibility(resultData.getCouponInfo().getCanShare() != 0 ? View.GONE : View.VISIBLE);
        bindCouponInfo(resultData.getCouponInfo());
        bindShopInfo(resultData);

        showCardLevel(resultData.getCouponInfo().getCardLevelNames(), R.string.ticket_detail_card_level_tip);
        showUseInstructions(resultData.getCouponInfo().getUseInstructions());
        updateReceiveButton(resultData);
    }

    private void showUseInstructions(List<UseInstructionsBean> list) {
        // A null or empty list hides the whole use-rules section.
        if (list == null || list.size() == 0) {
            useIntroduceLayout.setVisibility(View.GONE);
        } else {
            useIntroduceLayout.setVisibility(View.VISIBLE);
            useIntroduceTable.setLablesAndContents(list);
        }
    }

    private void openShop() {
        if (detailResult == null) {
            return;
        }
        // The statistics event is logged with the coupon id before any navigation.
        StatisticsUtils.onClickEvent(this, "900004", "id", detailResult.getCouponInfo().getId());
        // A serviceScope of 1 opens the single shop's detail, a larger value opens the shop list
        // with the scope and the coupon id as a string, and 0 or less does nothing.
        if (detailResult.getCouponInfo().getServiceScope() == 1) {
            CouponNavigator.openShopDetail(detailResult.getShopInfo().getShopId());
        } else if (detailResult.getCouponInfo().getServiceScope() > 1) {
            CouponNavigator.openServiceShops(detailResult.getCouponInfo().getServiceScope(), detailResult.getCouponInfo().getId() + "", "");
        }
    }

    /**
     * 去使用
     * 
     */
    private void useCoupon() {
        // fromType 2 goes to the general use page; any other value opens the use page for this
        // coupon by id, category and isNewType, the same branch receiveCoupon takes for status
        // "4".
        if (detailResult.getCouponInfo().getFromType() != 2) {
            CouponNavigator.openCouponUse(detailResult.getCouponInfo().getId(), detailResult.getCouponInfo().getCategory(), detailResult.getCouponInfo().getIsNewType());
        } else {
            CouponNavigator.openUsePage();
        }
    }

    /**
     * 领券/去使用
     */
    private void receiveCoupon() {
        if (detailResult == null) {
            return;
        }
        // Statuses "2" and "6" start a receive, "4" goes to use, and a tap with any other status
        // does nothing.
        if (detailResult.getCouponInfo().getReceiveStatus().equals("2") || detailResult.getCouponInfo().getReceiveStatus().equals("6")) {   // 领券
            // When the user is not logged in, only the login route opens and no request is sent,
            // so the user must tap again after logging in.
            if (UserInfoModel.isLogin(this)) {
                // onRecipientSuccess and onRecipientError both hide this dialog; closing it early
                // cancels the request through onProgressDialogDismiss.
                showProgressDialog(R.string.ticket_getting_tip);
                detailPresenter.recipientTicket(detailResult.getCouponInfo(), ticketType, eventId);
            } else {
                ARouter.newInstance().build("/user/login").navigation();
            }
        } else if (detailResult.getCouponInfo().getReceiveStatus().equals("4")) {   // 去使用
            if (detailResult.getCouponInfo().getFromType() != 2) {
                CouponNavigator.openCouponUse(detailResult.getCouponInfo().getId(), detailResult.getCouponInfo().getCategory(), detailResult.getCouponInfo().getIsNewType());
            } else {
                CouponNavigator.openUsePage();
            }
        }
    }

    @Override
    protected void onProgressDialogDismiss() {
        // Closing the progress dialog by hand cancels whatever request the presenter is running.
        detailPresenter.cancelRequest();
    }

    private void bindCouponInfo(CouponInfoBean couponInfoBean) {
        ticketNameTv.setText(couponInfoBean.getName());
        // The validity text is set only when both begin and end times exist, and every "-" in each
        // formatted date becomes ".".
        if (couponInfoBean.getUsedBeginTime() != null && couponInfoBean.getUsedEndTime() != null) {
            ticketTimeTv.setText(getString(R.string.ticket_detail_time_tip2,
                    DateUtils.formatDate(couponInfoBean.getUsedBeginTime()).replace("-", "."), 
                    DateUtils.formatDate(couponInfoBean.getUsedEndTime()).replace("-", ".")));
        }
        // Status "3" uses the empty tip and every other status uses the received tip; both show
        // receivedQuantity.
        if (couponInfoBean.getReceiveStatus().equals("3")) {
            ticketNumTv.setText(getString(R.string.ticket_empty_tip, couponInfoBean.getReceivedQuantity()));
        } else {
            ticketNumTv.setText(getString(R.string.ticket_recipient_tip, couponInfoBean.getReceivedQuantity()));
        }

    }

    protected void showCardLevel(List<String> cardLevelNames, int tipResId) {
        // PublicMethod fills memberLayout and cardTv from the level names and the tip resource.
        PublicMethod.updateCardLayout(cardLevelNames, tipResId, memberLayout, cardTv);
    }

    private void bindShopInfo(TicketDetailResultData resultData) {
        BaseShopModel shopModel = resultData.getShopInfo();
        // A missing shop or fromType 2 hides the whole shop block and leaves shopPhoneNumber null;
        // fromType 2 is the same value that sends "use" to the general page.
        if (shopModel == null || resultData.getCouponInfo().getFromType() == 2) {
            $(R.id.ll_shop_info).setVisibility(View.GONE);
            return;
        }
        loadImage(shopIcon, shopModel.getShopPicture());
        shopPhoneNumber = shopModel.getShopPhoneNumber();
        shopNameTv.setText(shopModel.getShopName());
        // Floor and shop code are joined with "-".
        shopFloorTv.setText(shopModel.getShopFloor() + "-" + shopModel.getShopCode());
        shopTypeTv.setText(shopModel.getShopTypeName());

        // Scope 0 shows the bottom row with the all-can-use text and no arrow, and hides type,
        // floor and the lines view.
        if (resultData.getCouponInfo().getServiceScope() == 0) {    // 表示全场可用
            shopDetailBottomLayout.setVisibility(View.VISIBLE);
            shopInfoDivider.setVisibility(View.GONE);
            
            goShopTv.setText(getString(R.string.ticket_all_can_use_tip));
            // This later call wins, so the divider ends up visible for scope 0.
            shopInfoDivider.setVisibility(View.VISIBLE);
            goShopTv.setCompoundDrawables(null, null, null, null);
            // 隐藏餐厅楼层号等
            shopTypeTv.setVisibility(View.GONE);
            shopFloorTv.setVisibility(View.GONE);
            $(R.id.tv_lines).setVisibility(View.GONE);
        } else {
            // 恢复
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shopNameTv.getLayoutParams();
            // Sets the alignment rule again and shows the views the scope 0 branch hides, since a
            // reload can bind this view again.
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.icon_shop);
            shopNameTv.setLayoutParams(layoutParams);
            shopTypeTv.setVisibility(View.VISIBLE);
            shopFloorTv.setVisibility(View.VISIBLE);
            $(R.id.tv_lines).setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.gpgood_order_right_arrow);
            // setCompoundDrawables draws only within the bounds set here, unlike the
            // intrinsic-bounds variant.
            drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()));
            goShopTv.setCompoundDrawables(null, null, drawable, null);
            // Above 1 the text shows the shop count and the bottom row and divider are hidden; 1
            // or a negative scope shows the go-shop text with both visible.
            if (resultData.getCouponInfo().getServiceScope() > 1) {
                // 多家店
                goShopTv.setText(getString(R.string.ticket_shops_num_tip, 
                        resultData.getCouponInfo().getServiceScope()));
                shopDetailBottomLayout.setVisibility(View.GONE);
                shopInfoDivider.setVisibility(View.GONE);
            } else {
                // 单家店
                goShopTv.setText(getString(R.string.ticket_discount_go_shop));
                shopDetailBottomLayout.setVisibility(View.VISIBLE);
                shopInfoDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Buffer that DateUtils fills again on each tick. Index 0 is 0 once receiving has opened and 1
     * while waiting. Index 1 chooses between showing the start date and a clock, and indexes 2 to
     * 4 fill the clock.
     */
    private long[] countdownTimes = new long[5];
    private void startCountdown() {
        CouponInfoBean couponInfoBean = detailResult.getCouponInfo();
        countdownTimes = DateUtils.getCountdown(couponInfoBean.getReceiveBeginTime(), countdownTimes);
        if (countdownTimes[0] == 0) {
            // When the countdown ends, the status is changed locally to "2" and the button is
            // redrawn as receivable, with no new request.
            detailResult.getCouponInfo().setReceiveStatus("2");
            updateReceiveButton(detailResult);
        } else if (countdownTimes[0] == 1) {
            if (countdownTimes[1] >= 1) {
                // Formatted with dots, then each dot becomes "-", followed by the start tip.
                actionTv.setText(DateUtils.formatDateWithDot(couponInfoBean.getReceiveBeginTime()).replace(".", "-") + " " + getString(R.string.start_exchange_tip));
            } else {
                // Each part is padded to two digits, so 1, 5 and 9 show as "01:05:09".
                actionTv.setText(getString(R.string.ticket_unstart_down_tip) + " " + String.format("%02d:%02d:%02d", countdownTimes[2], countdownTimes[3], countdownTimes[4]));
            }
            // The runnable calls updateReceiveButton, which calls this method again while the
            // status stays "1", giving one tick per second. Any other value at index 0 neither
            // redraws nor reschedules.
            actionTv.postDelayed(countdownRunnable, 1000);
        }

    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Redraws from the current detailResult, so a status changed since the tick was posted
            // takes effect.
            updateReceiveButton(detailResult);
        }
    };

    private void updateReceiveButton(TicketDetailResultData resultData) {
        // Removing any pending tick first keeps at most one countdown loop queued, whichever path
        // calls this.
        actionTv.removeCallbacks(countdownRunnable);
        // A status outside the handled values changes only the colour and the second button, so
        // the text and background stay as they were.
        String receiveStatus = resultData.getCouponInfo().getReceiveStatus();
        // The colour is reset and the second button hidden on every call, so nothing from the last
        // status remains.
        actionTv.setTextColor(Color.parseColor("#ffffff"));
        actionGoUseTv.setVisibility(View.GONE);
        if (receiveStatus.equals("3")) {    // 已领完
            actionTv.setText(R.string.ticket_detail_empty);
            actionTv.setBackgroundResource(R.drawable.button_disable_shape);
        } else if (receiveStatus.equals("4")) {     // 已领取
            // The unused count comes from detailResult, which is the object every caller passes
            // in.
            String unuseTip = getString(R.string.ticket_detail_unuse_tip, detailResult.getCouponInfo().getUnusedCount());
            String useNowTip = getString(R.string.ticket_detail_use_now);
            SpannableString spannableString= new SpannableString(useNowTip.concat(unuseTip));
            // The second argument true makes the size 11 dip. The span covers only the unused tip:
            // with lengths 4 and 6 it runs from 4 to 10, and the use-now text keeps the view's
            // size.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(11, true);
            spannableString.setSpan(sizeSpan, useNowTip.length(), useNowTip.length() + unuseTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionTv.setText(spannableString);
            actionTv.setBackgroundResource(R.drawable.button_normal_shape_pink);
        } else if (receiveStatus.equals("2")) { // 可领取
            actionTv.setText(R.string.ticket_detail_get_now);
            actionTv.setBackgroundResource(R.drawable.button_normal_shape_pink);
        } else if (receiveStatus.equals("1")) {     // 未开始
            // Only the background is set here; startCountdown sets the text.
            actionTv.setBackgroundResource(R.drawable.button_normal_shape_pink);
            startCountdown();
        } else if (receiveStatus.equals("6")) {     // 领取后还可领取
            actionTv.setText(R.string.ticket_detail_get_now);
            actionTv.setBackgroundResource(R.drawable.button_normal_shape_pink);
            actionGoUseTv.setVisibility(View.VISIBLE);
            String unuseTip = getString(R.string.ticket_detail_unuse_tip, detailResult.getCouponInfo().getUnusedCount());
            String useNowTip = getString(R.string.ticket_detail_use_now);
            SpannableString spannableString= new SpannableString(useNowTip.concat(unuseTip));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(11, true);
            spannableString.setSpan(sizeSpan, useNowTip.length(), useNowTip.length() + unuseTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionGoUseTv.setText(spannableString);
        } else if (receiveStatus.equals("7")) {     // 已使用
            actionTv.setBackgroundResource(R.drawable.button_disable_shape);
            actionTv.setText(R.string.ticket_used_ticket_tip);
        } else if (receiveStatus.equals("5")) {     // 已过期
            actionTv.setBackgroundResource(R.drawable.button_disable_shape);
            actionTv.setText(R.string.ticket_expired_ticket_tip);
        }
    }

    public void onPhoneNumClick(View view) {
        // Uses the number bindShopInfo saved, which is still null when the shop block was hidden.
        callPhone(shopPhoneNumber);
    }

    @Override
    public void onDetailSuccess(TicketDetailResultData detailResultData) {
        // The loading view is hidden before the views are filled.
        hideLoadingView();
        bindData(detailResultData);
    }

    @Override
    public void onDetailError(String msg) {
        hideLoadingView();
        // The error view and the toast show the same message, and onReload can then retry.
        showErrorView(msg, -1);
        showToast(msg);
    }

    @Override
    public void onRecipientSuccess(RecipientTicketResultData resultData) {
        showToast(R.string.ticket_receipient_suc);
        hideProgressDialog();
        // The three returned values are copied into the stored coupon info instead of reloading
        // the page, then the button and the counts are redrawn from it.
        detailResult.getCouponInfo().setReceiveStatus(resultData.getReceiveStatus());
        detailResult.getCouponInfo().setReceivedQuantity(resultData.getReceivedQuantity());
        detailResult.getCouponInfo().setUnusedCount(resultData.getUnusedCount());

        updateReceiveButton(detailResult);
        bindCouponInfo(detailResult.getCouponInfo());

        // The event is built from the coupon id and the same three returned values just stored.
        EventBus.getDefault().d(
                new ReceiveTicketEvent(
                        detailResult.getCouponInfo().getId(),
                        resultData.getReceiveStatus(),
                        resultData.getReceivedQuantity(),
                        resultData.getUnusedCount()
                ));
    }

    @Override
    public void onRecipientError(String msg) {
        // The stored state is unchanged, so the user can tap again.
        hideProgressDialog();
        showToast(msg);
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.icon_left_back) {        // 返回
                onBackClick();
            } else if (id == R.id.icon_share) {  // 分享
                // Share taps are ignored until the detail has loaded.
                if (detailResult != null) {
                    StatisticsUtils.onClickEvent(v.getContext(), "900005", "id", detailResult.getCouponInfo().getId());
                    ShareContentModel shareContentModel = new ShareContentModel();
                    // The share URL is filled with the coupon id, category, stored mallNo (with a
                    // fixed default) and type ("list" when empty). The native route string leaves
                    // out eventId when it is empty.
                    shareContentModel.a(PublicMethod.addNativeUrl(String.format(TicketUrls.TICKET_SHARE_URL,
                            detailResult.getCouponInfo().getId(),
                            detailResult.getCouponInfo().getCategory(),
                            SharePrefUtils.getString(TicketDetailActivity.this, "mallNo", "1102A001"),
                            TextUtils.isEmpty(detailResult.getCouponInfo().getType()) ? "list" : detailResult.getCouponInfo().getType()),
                            TextUtils.isEmpty(eventId)
                                    ? TicketDetailActivity.this.getString(R.string.native_coupon_detail_without_eventid, detailResult.getCouponInfo().getId())
                                    : TicketDetailActivity.this.getString(R.string.native_coupon_detail, detailResult.getCouponInfo().getId(), eventId)));
                    shareContentModel.b(detailResult.getCouponInfo().getName());
                    shareContentModel.c(detailResult.getCouponInfo().getSubTitle());
                    shareContentModel.d(detailResult.getCouponInfo().getLogo());
                    shareContentModel.e("9");
                    shareContentModel.f(detailResult.getCouponInfo().getId());

                    ShareHelper shareHelper = new ShareHelper(TicketDetailActivity.this);
                    shareHelper.share(shareContentModel);
                }
            } else if (id == R.id.layout_shop_detail) {     // 去商铺
                openShop();
            } else if (id == R.id.tv_action) {      // 领券/去使用
                receiveCoupon();
            } else if (id == R.id.tv_action_go_use) {
                useCoupon();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Null check covers a destroy before initView ran. Removing the pending tick stops the
        // runnable from touching views after destroy.
        if (actionTv != null) {
            actionTv.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        // Page id handed to the base class; the value is returned as is.
        return "109002";
    }
}
