/*
 * Shows one coupon's detail screen. It reads the coupon id and category from a deep-link URI or
 * from intent extras, asks TicketDetailPresenter to load the detail, and on success fills the
 * header, description HTML, shop row, member-card tags, usage table and bottom action button. The
 * loaded TicketDetailResultData is kept in ticketDetail, the shared state that the click handlers,
 * the countdown and the receive callback all read and change in place. The action button's look
 * follows the coupon's receive status. For a coupon that has not started, the button redraws
 * itself once per second through countdownRunnable until the start time passes, then switches the
 * status to receivable. Receiving goes through the presenter, updates ticketDetail and posts a
 * TicketReceiveEvent on the default EventBus so other screens can sync.
 */
package com.cysalix.mixc.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.TicketDetailPresenter;
import com.cysalix.mixc.TicketReceiveEvent;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.GoodShopListActivity;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.activity.ticket.view.TicketDetailView;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.CouponInfoBean;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.UseInstructionsBean;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.RecipientTicketResultData;
import com.cysalix.mixc.restful.resultdata.TicketDetailResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.view.CardView;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;
import com.cysalix.mixc.view.simpleTableView.SimpleTableView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.so.model.ShareContentModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Coupon detail screen. Everything after loading reads ticketDetail, which stays null until the
 * first successful load; the share button, action button and shop row all check for that.
 */
public class TicketDetailActivity extends BaseActivity implements TicketDetailView, HtmlTextLayout.OnHtmlImageViewClickListener {
    /**
     * Created in initPresenter. Every load, receive and cancel goes through it, so it must exist
     * before loadTicketDetail runs.
     */
    private TicketDetailPresenter ticketPresenter;
    /**
     * Set by parseIntentExtras from either the deep-link query or the extras, and passed unchanged
     * to the presenter. It stays null if the chosen source does not carry it.
     */
    private String couponId;
    private String couponCategory;
    private LinearLayout groupDiscountTitle;
    private TextView ticketName;
    private TextView ticketTime;
    private TextView ticketContent;
    private TextView ticketNum;
    private RelativeLayout memberLayout;
    private FrameLayout cardContainer;
    private LinearLayout shopInfoLayout;
    private SimpleDraweeView shopIcon;
    private TextView shopName;
    private TextView shopType;
    private TextView shopFloor;
    private TextView shopDivider;
    private RelativeLayout shopDetailBottomLayout;
    private TextView goShopView;
    private SimpleTableView useIntroduceTable;
    private HtmlTextLayout ticketDetailHtml;
    private LinearLayout useIntroduceLayout;
    private LinearLayout ticketDetailLayout;
    private TextView actionButton;
    /**
     * Null until getTicketDetailSuc delivers data. After that it is the single source for clicks,
     * countdown ticks and receive updates, and its coupon info is changed in place when the status
     * changes.
     */
    private TicketDetailResultData ticketDetail;
    /**
     * Copied from the shop model in showShopInfo. It stays null when the detail has no shop info,
     * and then onPhoneNumClick does nothing.
     */
    private String shopPhoneNumber = null;
    protected ImageView mIconLeftBack, mIconShare, mIconHeart;
    /**
     * One listener serves the action button, the shop row, the back icon and the share icon, and
     * picks the branch by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_action:
                    onActionClick();
                    break;
                case R.id.layout_shop_detail:
                    gotoShopDetail();
                    break;
                case R.id.icon_left_back:
                    onBackClick();
                    break;
                case R.id.icon_share:
                    // The share icon is already visible before loading finishes, so taps before
                    // the first successful load are ignored.
                    if(ticketDetail != null) {
                        StatisticsUtils.onEvent(v.getContext(), "900005", "id", ticketDetail.getCouponInfo().getId());
                        ShareContentModel shareContent = new ShareContentModel();
                        // The share URL is formatted from the coupon id, the category and the
                        // saved mallNo preference; the given default is used when no mall has been
                        // stored. The coupon's name, subtitle and logo are then passed to the
                        // share model.
                        shareContent.a(String.format(UrlConstants.TICKET_SHARE_URL, ticketDetail.getCouponInfo().getId(), ticketDetail.getCouponInfo().getCategory(), PreferenceUtils.getString(TicketDetailActivity.this, "mallNo", "1102A001")));
                        shareContent.b(ticketDetail.getCouponInfo().getName());
                        shareContent.c(ticketDetail.getCouponInfo().getSubTitle());
                        shareContent.d(ticketDetail.getCouponInfo().getLogo());
                        new ShareHelper(TicketDetailActivity.this).share(shareContent);
                    }
                    break;
            }
        }
    };

    /**
     * The same buffer is handed to DateUtils.getCountdown on every tick, and the returned array is
     * stored back here.
     */
    private long[] countdownTimes = new long[5];//0:是否有倒计时 1:天 2:时 3:分 4:秒
    /**
     * Each tick calls updateActionButton, which cancels any pending tick. While the status is
     * still "1", it then calls startCountdown, which draws the new time and posts the next tick
     * one second later.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            updateActionButton(ticketDetail);
        }
    };

    /**
     * Launches the screen from inside the app. The extras keys "id" and "category" must match what
     * parseIntentExtras reads on its non-VIEW path.
     */
    public static void startTicketDetail(Context context, String couponId, String couponCategory) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("id", couponId);
        intent.putExtra("category", couponCategory);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }


    @Override
    protected void initView() {
        // Must run before initPresenter, because the load that initPresenter starts sends couponId
        // and couponCategory.
        parseIntentExtras();
        groupDiscountTitle = $(R.id.group_discount_title);
        mIconLeftBack = $(R.id.icon_left_back);
        mIconShare = $(R.id.icon_share);
        mIconHeart = $(R.id.icon_heart);
        mIconHeart.setVisibility(View.INVISIBLE);
        mIconShare.setVisibility(View.VISIBLE);
        ticketName = $(R.id.tv_ticket_name);
        ticketTime = $(R.id.tv_ticket_time);
        ticketContent = $(R.id.tv_ticket_content);
        ticketNum = $(R.id.tv_ticket_num);
        memberLayout = $(R.id.layout_member);
        cardContainer = $(R.id.sdcv_card);
        shopInfoLayout = $(R.id.ll_shop_info);
        shopIcon = $(R.id.icon_shop);
        shopName = $(R.id.tv_shop_name);
        shopType = $(R.id.tv_shop_type);
        shopFloor = $(R.id.tv_shop_floor);
        ticketDetailLayout = $(R.id.ll_ticket_detail);
        shopDivider = $(R.id.tv_lines);
        shopDetailBottomLayout = $(R.id.layout_shop_detail_bottom);
        goShopView = $(R.id.tv_go_shop);
        useIntroduceTable = $(R.id.table_use_introduce);
        ticketDetailHtml = $(R.id.html_ticket_detail);
        useIntroduceLayout = $(R.id.ll_use_introduce);
        actionButton = $(R.id.tv_action);
        $(R.id.layout_shop_detail).setOnClickListener(clickListener);
        mIconLeftBack.setOnClickListener(clickListener);
        mIconShare.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        // Starts the first load, so every view above must already be bound and have its listener.
        initPresenter();
    }

    private void parseIntentExtras() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent is treated as a deep link whose URI query holds id and category. Any other
        // intent, including one with no action, is read from plain extras. A VIEW intent with no
        // data URI leaves both fields null.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri intentUri = intent.getData();
            if (intentUri != null) {
                couponId = intentUri.getQueryParameter("id");
                couponCategory = intentUri.getQueryParameter("category");
            }
        } else {
            couponId = intent.getStringExtra("id");
            couponCategory = intent.getStringExtra("category");
        }
    }

    private void initPresenter() {
        ticketPresenter = new TicketDetailPresenter(this);
        loadTicketDetail();
    }

    @Override
    public void onReload() {
        loadTicketDetail();
    }

    /**
     * Shows the loading view first; both getTicketDetailSuc and getTicketDetailFaild hide it
     * again. onReload reuses this method after an error.
     */
    private void loadTicketDetail() {
        showLoadingView();
        ticketPresenter.getTicketDetail(couponId, couponCategory);
    }

    @Override
    public void onClick(List<ImageModel> imgs, int index) {
        gotoGalleryActvity(imgs, index);
    }

    /**
     * Stores the data before rendering so that later clicks can see it. Only a null description
     * hides the detail section; an empty string still shows it. The action button is updated last
     * because that step may start the countdown.
     */
    private void showDetail(TicketDetailResultData data) {
        ticketDetail = data;
        if (data.getCouponInfo().getDescription() == null) {
            ticketDetailLayout.setVisibility(View.GONE);
        } else {
            ticketDetailLayout.setVisibility(View.VISIBLE);
            ticketDetailHtml.setOnHtmlImageViewClickListener(this);
            ticketDetailHtml.setHtmlText(data.getCouponInfo().getDescription(), data.getImages());
        }
        showCouponInfo(data.getCouponInfo());
        showShopInfo(data);
        showCardLevels(data.getCouponInfo().getCardLevelNames());
        showUseInstructions(data.getCouponInfo().getUseInstructions());
        updateActionButton(data);
    }

    private void showUseInstructions(List<UseInstructionsBean> useInstructions) {
        // A null or empty list hides the whole usage section rather than showing an empty table.
        if (useInstructions == null || useInstructions.size() == 0) {
            useIntroduceLayout.setVisibility(View.GONE);
        } else {
            useIntroduceLayout.setVisibility(View.VISIBLE);
            useIntroduceTable.setLablesAndContents(useInstructions);
        }
    }

    /**
     * Does nothing before the first load. A serviceScope of 1 opens the single shop's detail by
     * shop id. Larger values open the shop list with the scope and the coupon id as a string. A
     * scope of 0 or below only logs the event and opens nothing.
     */
    private void gotoShopDetail() {
        if (ticketDetail == null) {
            return;
        }
        StatisticsUtils.onEvent(this, "900004", "id", ticketDetail.getCouponInfo().getId());
        if (ticketDetail.getCouponInfo().getServiceScope() == 1) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("shopId", ticketDetail.getShopInfo().getShopId());
            startActivity(intent);
        } else if (ticketDetail.getCouponInfo().getServiceScope() > 1) {
            GoodShopListActivity.startShopList(this, ticketDetail.getCouponInfo().getServiceScope(), String.valueOf(ticketDetail.getCouponInfo().getId()), "20");
        }
    }

    /**
     * Only status "2" (receive) and status "4" (use) act. Any other status, such as sold out or
     * not started, makes the tap do nothing.
     */
    private void onActionClick() {
        if (ticketDetail == null) {
            return;
        }
        if (ticketDetail.getCouponInfo().getReceiveStatus().equals("2")) {//去领取
            // A logged-out user is sent to login instead of starting the receive request.
            if (UserInfoModel.isLogin(TicketDetailActivity.this)) {
                showProgressDialog(R.string.ticket_getting_tip);
                // The progress dialog stays up until recipientTicketSuc or recipientTicketFailed
                // hides it. If the user dismisses it first, onProgressDialogDismiss asks the
                // presenter to cancel.
                ticketPresenter.recipientTicket(ticketDetail.getCouponInfo());
            } else {
                LoginHelper.gotoLogin(TicketDetailActivity.this, false);
            }
        } else if (ticketDetail.getCouponInfo().getReceiveStatus().equals("4")) {//立即使用
            // Passes null as the second argument, followed by the coupon's id, category and
            // new-type flag.
            TicketResultActivity.startTicketResult(TicketDetailActivity.this,
                    null, ticketDetail.getCouponInfo().getId(),
                    ticketDetail.getCouponInfo().getCategory(), ticketDetail.getCouponInfo().getIsNewType());
        }
    }

    @Override
    protected void onProgressDialogDismiss() {
        // Dismissing the receive progress dialog tells the presenter to cancel its pending
        // request.
        ticketPresenter.cancelRequest();
    }

    /**
     * Also called again after a successful receive, to refresh the received count.
     */
    private void showCouponInfo(CouponInfoBean data) {
        ticketName.setText(data.getSubTitle());
        ticketContent.setText(data.getName());
        // The validity line is set only when both dates exist, with the dashes in each formatted
        // date turned into dots. Otherwise the previous text stays.
        if (data.getUsedBeginTime() != null && data.getUsedEndTime() != null) {
            ticketTime.setText(getString(R.string.ticket_detail_time_tip,
                    DateUtils.formatDate(data.getUsedBeginTime()).replace("-", "."),
                    DateUtils.formatDate(data.getUsedEndTime()).replace("-", ".")));
        }
        // Status "3" uses the sold-out wording for the count; every other status uses the received
        // wording.
        if (data.getReceiveStatus().equals("3")) {
            ticketNum.setText(getString(R.string.ticket_empty_tip, data.getReceivedQuantity()));
        } else {
            ticketNum.setText(getString(R.string.ticket_recipient_tip, data.getReceivedQuantity()));

        }
    }

    /**
     * Places one tag per non-empty level name inside a FrameLayout by hand. Tags are anchored
     * top-right and wrap into rows that are limited by the width left beside the vip tip label.
     */
    private void showCardLevels(List<String> cardLevelNames) {
        if (cardLevelNames == null || cardLevelNames.isEmpty()) {
            memberLayout.setVisibility(View.GONE);
        } else {
            int size = cardLevelNames.size();
            memberLayout.setVisibility(View.VISIBLE);
            cardContainer.removeAllViews();
            final TextView vipTip = $(R.id.tv_vip_tip);
            final int horizontalGap = ScreenUtils.dp2px(this, 5);
            final int defaultMarginRight = ScreenUtils.dp2px(this, 42);
            final int defaultLayoutWith = ScreenUtils.getScreenWidth(this);
            final int defaultLayoutHeight = ScreenUtils.dp2px(this, 38);
            // An mHeight of -1 means the row metrics are not computed yet. They are set at the
            // first non-empty name, so an all-empty list adds nothing and leaves the padding
            // unchanged. layoutRow is the current row index, and layoutWidth is the width already
            // used on that row, measured from the right edge.
            int mHeight = -1, heightGap = -1, layoutRow = 0, layoutWidth = 0;
            boolean isFirstOnRow = true;
            // Available row width is the screen width minus a fixed 42dp minus the measured label
            // text. For example, a 1080px screen at 3x density with a 200px label gives 1080 - 126
            // - 200 = 754px.
            int marginRight = (int) (defaultLayoutWith - defaultMarginRight - vipTip.getPaint().measureText(vipTip.getText().toString()));
            for (int i = 0; i < size; i++) {
                String cardName = cardLevelNames.get(i);
                if (TextUtils.isEmpty(cardName)) {
                    continue;
                }
                CardView cardView = new CardView(this, cardName);
                if (mHeight == -1) {
                    mHeight = ScreenUtils.dp2px(this, 16);
                    // A 16dp tag in a 38dp row gives an 11dp gap, so rows are 22dp apart and each
                    // tag is centred vertically in its row. The same gap is added as bottom
                    // padding.
                    heightGap = (int) ((defaultLayoutHeight - mHeight) / 2f);
                    cardContainer.setPadding(0, 0, 0, heightGap);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeight);
                // The width check uses the measured text width plus a fixed 30px.
                int itemWidth = (int) (cardView.getPaint().measureText(cardView.getText().toString()) + 30f);
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                // Row r gets a topMargin of 2*gap*r + gap. With a 33px gap, rows start at 33, 99
                // and 165.
                layoutParams.topMargin = 2 * heightGap * layoutRow + heightGap;
                // Tags grow leftward from the right edge. The first tag on a row sits at
                // rightMargin 0, and each later tag sits after the used width plus a 5dp gap.
                layoutParams.rightMargin = layoutWidth + (isFirstOnRow ? 0 : horizontalGap);

                // Example with marginRight 200, each tag 80 wide and a gap of 5: the first tag
                // goes at 0 (used 80) and the second at 85 (used 165). The third would end at 250,
                // which is over 200, so it moves to the next row at 0 with used width 80.
                if (layoutParams.rightMargin + itemWidth > marginRight) {//换行
                    // A tag wider than a whole row gets a row of its own. layoutRow is increased a
                    // second time so that the following tag starts a fresh row as the first on it.
                    if (itemWidth > marginRight) {//过长
                        layoutRow++;
                        layoutParams.topMargin = 2 * heightGap * layoutRow + heightGap;
                        layoutParams.rightMargin = 0;
                        layoutRow++;
                        isFirstOnRow = true;
                        layoutWidth = 0;
                    } else {
                        layoutRow++;
                        // The wrapped tag already fills the start of the new row, so the next tag
                        // must add the gap.
                        isFirstOnRow = false;
                        layoutParams.topMargin = 2 * heightGap * layoutRow + heightGap;
                        layoutParams.rightMargin = 0;
                        layoutWidth = itemWidth;
                    }
                } else {
                    layoutWidth = layoutParams.rightMargin + itemWidth;
                    isFirstOnRow = false;
                }
                cardContainer.addView(cardView, layoutParams);
            }
        }
    }

    /**
     * When the detail has no shop info, the shop views are left as they are.
     */
    private void showShopInfo(TicketDetailResultData data) {
        if (data.getShopInfo() != null) {
            BaseShopModel shopModel = data.getShopInfo();
            loadImage(shopIcon, shopModel.getShopPicture());
            shopPhoneNumber = shopModel.getShopPhoneNumber();
            shopName.setText(shopModel.getShopName());
            shopFloor.setText(shopModel.getShopFloor() + "-" + shopModel.getShopCode());
            shopType.setText(shopModel.getShopTypeName());
            // Scope 0 shows the all-shops text without an arrow and hides the type, floor and
            // divider.
            if (data.getCouponInfo().getServiceScope() == 0) {//适用门店为:全部
                shopDetailBottomLayout.setVisibility(View.VISIBLE);
                goShopView.setText(getString(R.string.group_discount_all_can_use));
                goShopView.setCompoundDrawables(null, null, null, null);
                shopType.setVisibility(View.GONE);
                shopFloor.setVisibility(View.GONE);
                $(R.id.tv_lines).setVisibility(View.GONE);
            } else {
                // For a specific scope, aligns the shop name with the top of the shop icon.
                RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) shopName.getLayoutParams();
                nameLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.icon_shop);
                shopName.setLayoutParams(nameLayoutParams);
                shopType.setVisibility(View.VISIBLE);
                shopFloor.setVisibility(View.VISIBLE);
                $(R.id.tv_lines).setVisibility(View.VISIBLE);
                // The bounds must be set first, because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, uses the drawable's current bounds.
                Drawable arrowsDrawable = ContextCompat.getDrawable(this, R.mipmap.gpgood_order_right_arrow);
                arrowsDrawable.setBounds(new Rect(0, 0, arrowsDrawable.getMinimumWidth(), arrowsDrawable.getMinimumHeight()));
                goShopView.setCompoundDrawables(null, null, arrowsDrawable, null);
                // Several shops show the shop count and hide the bottom layout. Exactly one shop
                // shows the go-to-shop text with the bottom layout visible.
                if (data.getCouponInfo().getServiceScope() > 1) {
                    goShopView.setText(getString(R.string.group_many_shops_tip,
                            data.getCouponInfo().getServiceScope()));
                    shopDetailBottomLayout.setVisibility(View.GONE);
                } else {
                    goShopView.setText(getString(R.string.group_discount_go_shop));
                    shopDetailBottomLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Reached only from updateActionButton with status "1", so ticketDetail is already set.
     */
    private void startCountdown() {
        CouponInfoBean couponInfo = ticketDetail.getCouponInfo();
        countdownTimes = DateUtils.getCountdown(couponInfo.getReceiveBeginTime(), countdownTimes);
        // A value of 0 at index 0 means no countdown is left. The status becomes "2" and the
        // button is redrawn as receivable, which ends the ticks. Any index-0 value other than 0 or
        // 1 stops ticking and leaves the text unchanged.
        if (countdownTimes[0] == 0) {
            ticketDetail.getCouponInfo().setReceiveStatus("2");
            updateActionButton(ticketDetail);
        } else if (countdownTimes[0] == 1) {
            // With one day or more left, the button shows the start date, with dots turned into
            // dashes, instead of a clock.
            if (countdownTimes[1] >= 1) {//大于1显示日期
                actionButton.setText(DateUtils.formatDottedDate(couponInfo.getReceiveBeginTime()).replace(".", "-") + " " +
                        getString(R.string.start_exchange_tip));
            } else {
                // With under a day left, the button shows zero-padded hours, minutes and seconds;
                // 1h 5m 9s gives 01:05:09.
                actionButton.setText(getString(R.string.ticket_unstart_down_tip) + " " +
                        String.format("%02d:%02d:%02d",
                                countdownTimes[2], countdownTimes[3],
                                countdownTimes[4]));
            }
            // The next tick is posted on the button's own message queue. updateActionButton
            // removes it before any redraw, so at most one tick is pending.
            actionButton.postDelayed(countdownRunnable, 1000);
        }
    }

    /**
     * Called from load, from each tick and from receive. Removing the pending tick first keeps
     * only one countdown chain alive. A status outside "1" to "4" changes only the text colour.
     */
    private void updateActionButton(TicketDetailResultData data) {
        actionButton.removeCallbacks(countdownRunnable);
        String status = data.getCouponInfo().getReceiveStatus();
        actionButton.setTextColor(Color.parseColor("#ffffff"));
        if (status.equals("3")) {//已抢光
            actionButton.setText(R.string.ticket_detail_empty);
            actionButton.setBackgroundColor(Color.parseColor("#cccccc"));
        } else if (status.equals("4")) {//立即使用
            actionButton.setText(R.string.ticket_detail_use_now);
            actionButton.setBackgroundColor(Color.parseColor("#fe8a3d"));
        } else if (status.equals("2")) {//立即领取
            actionButton.setText(R.string.ticket_detail_get_now);
            actionButton.setBackgroundColor(Color.parseColor("#fe8a3d"));
        } else if (status.equals("1")) {//未开始
            actionButton.setText(R.string.ticket_detail_unstart);
            actionButton.setBackgroundResource(R.drawable.btn_normal);
            actionButton.setTextColor(Color.parseColor("#ffffff"));
            startCountdown();
        }
    }

    public void onPhoneNumClick(View v) {
        // Without a number from the shop info, the tap does nothing.
        if (TextUtils.isEmpty(shopPhoneNumber)) {
            return;
        }
        requestPhoneCall(shopPhoneNumber);
    }

    @Override
    public void getTicketDetailSuc(TicketDetailResultData data) {
        hideLoadingView();
        showDetail(data);
    }

    /**
     * Shows the error view and a toast. ticketDetail keeps any earlier value.
     */
    @Override
    public void getTicketDetailFaild(String error) {
        hideLoadingView();
        showErrorView(error, -1);
        showToast(error);
    }

    /**
     * Writes the returned status and quantity into ticketDetail, then redraws the button and the
     * count line.
     */
    @Override
    public void recipientTicketSuc(RecipientTicketResultData data) {
        showToast(R.string.ticket_receipient_suc);
        hideProgressDialog();
        ticketDetail.getCouponInfo().setReceiveStatus(data.getReceiveStatus());
        ticketDetail.getCouponInfo().setReceivedQuantity(data.getReceivedQuantity());
        updateActionButton(ticketDetail);
        showCouponInfo(ticketDetail.getCouponInfo());
        // TicketListFragment subscribes to this event and matches it by coupon id to patch its own
        // list item.
        EventBus.getDefault().post(new TicketReceiveEvent(ticketDetail.getCouponInfo().getId(), data.getReceiveStatus(), data.getReceivedQuantity()));
    }

    @Override
    public void recipientTicketFailed(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    protected String getPageId() {
        return "109002";
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so the runnable cannot touch the button after the activity is
        // destroyed.
        if (actionButton != null) {
            actionButton.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
    }
}
