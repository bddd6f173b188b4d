/*
 * Shows one mall event's detail and drives its bottom sign-up button. The event id from the
 * launching intent goes to the presenter, and a loaded detail is stored in eventData, which most
 * later steps read. Each load then fills text, banners and card-limit views, and updateSignUpState
 * runs a first-match chain of checks to pick the button's label and whether it can be clicked.
 * Before sign-up opens, a one-second refreshRunnable tick re-runs that chain. Two EventBus
 * handlers keep the screen current: a sign-up message patches eventData in place, and a
 * list-refresh message reloads the page.
 */
package com.melretec.mixcevent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MallEventDetailView;
import com.cysalix.mixc.MallEventSignUpEvent;
import com.cysalix.mixc.UrlConstants;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.page.BaseInfoDetailActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.presenter.MallEventDetailPresenter;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.so.model.SharePosterRawMaterialModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 商场活动详情页面
 */
@Router(path = "/eventDetail?eventId=%1$s")
public class MallEventDetailInfoActivity extends BaseInfoDetailActivity
        implements MallEventDetailView {

    /**
     * Records a click under tracker id 700002 with the event id, then opens this screen with the
     * id stored under the same extra key that readIntentExtras reads back.
     */
    public static void startEventDetail(Context context, String eventId) {
        EventTracker.onClickEvent(context, "700002", "id", eventId);
        Intent intent = new Intent(context, MallEventDetailInfoActivity.class);
        intent.putExtra(EXTRA_KEY_EVENT_ID, eventId);
        context.startActivity(intent);
    }

    /**
     * startEventDetail and readIntentExtras both use this key, so both must keep the same value.
     */
    private static final String EXTRA_KEY_EVENT_ID = "eventId";

    /**
     * Values for cardState, which showCardLevelTip sets and bindEventData resets to 0; while it
     * holds either one, handleSignUpAction opens the member-card web page instead of signing up.
     */
    public static final int CARD_STATE_EVENT_NOT_SATISFY = 0x1;
    public static final int CARD_STATE_SESSION_NOT_SATISFY = 0x2;

    public TextView statusText;
    public View statusView;
    public ImageView backToTopView;

    public TextView detailNameView;
    public View detailLayout;

    public MallEventDetailResultData eventData;
    public MallEventDetailPresenter presenter;
    public TextView cashCouponView;
    public TextView acornView;
    public TextView validityView;
    public TextView eventTimeEndView;
    public TextView exchangeAddressView;
    public TextView stateTipView, curLevelLastView;
    public TextView giftStateView;
    public int cardState = 0;
    public FrameLayout bottomLayout2;

    /**
     * Filled by DateFormats.getRemainingTime in startCountdown. Index 0 picks the branch, index 1
     * chooses between a date text and a clock text, and indexes 2 to 4 fill the two-digit clock.
     */
    public long[] countdownParts;

    /**
     * Five-slot array passed to getRemainingTime on every countdown tick.
     */
    public long[] timeBuffer = new long[5];

    public String eventId;

    public TextView loveNumberView;
    public TextView downTipView;
    /**
     * Set by a successful list-refresh event and cleared by checkPendingRefresh, which also runs
     * from onResume.
     */
    public boolean needRefresh = false;

    @Override
    public void initContentViews() {
          // The presenter is created before anything else because loadContent calls it with the
          // eventId that readIntentExtras sets next.
          presenter = new MallEventDetailPresenter(this);
        readIntentExtras();
        bindViews();
    }


    @Override
    public void loadContent() {
        // The presenter was built with this screen as its view, so results come back through
        // onEventDataLoaded or onEventDataLoadFailed.
        presenter.loadEventDetail(eventId);
    }

    @Override
    public String getPageId() {
        return "107003";
    }

    @Override
    public boolean isDarkTitle() {
        return true;
    }

    @Override
    public boolean isFavoriteEnabled() {
        return true;
    }

    @Override
    public int getDefaultFavoriteState() {
        // Before any detail has loaded, the screen reports the item as not a favorite (0).
        return eventData == null ? 0 : eventData.getIsFavorite();
    }

    @Override
    public void onCollectionStatusChanged(int state) {
        // Writes into eventData so that the next bindEventData and onCollectionClick read the new
        // state.
        eventData.setIsFavorite(state);
    }

    /**
     * 请求详情失败
     */
    @Override
    public void onEventDataLoadFailed(int type, String msg) {
        // The tip bar is cleared first so that a card or point tip from an earlier load does not
        // stay above the failure view.
        hideStateTip();
        switch (type) {
            // Codes 20900 and 20901 both show the default view and differ only in its third
            // argument; any other code shows the error view.
            case 20900:
                showDefaultView(msg, -1, false);
                break;
            case 20901:
                showDefaultView(msg, -1, true);
                break;
            default:
                showErrorView(msg, -1);
                break;
        }
    }

    /**
     * 显示用户卡等级不满足活动或场次的提示
     *
     * @param type
     *            {@link #CARD_STATE_EVENT_NOT_SATISFY} 或 {@link #CARD_STATE_SESSION_NOT_SATISFY}
     */
    public final void showCardLevelTip(int type) {
        // Stored so that a later tap on the bottom button goes to the member-card page.
        cardState = type;
        stateTipView.setVisibility(View.VISIBLE);

        stateTipView.setBackgroundColor(Color.parseColor("#19cdab6a"));

        // Any type other than the session value, 0 included, shows the event-level message.
        if (CARD_STATE_SESSION_NOT_SATISFY == type) {
            stateTipView.setText(R.string.mallevent_activity_card_not_satisfy_session);
        } else {
            stateTipView.setText(R.string.mallevent_activity_card_not_satisfy_event);
        }
    }

    /**
     * Does nothing unless a refresh is pending. The flag is cleared before reloading, so a later
     * onResume does not reload a second time. True calls the base onReload; false calls
     * loadContent.
     */
    public final void checkPendingRefresh(boolean reloadContent) {
        if (needRefresh) {
            needRefresh = false;
            if (reloadContent) {
                onReload();
            } else {
                loadContent();
            }
        }
    }


    /**
     * 跳转到报名页面
     */
    public void goToSignUp() {
        // Needs a loaded eventData, which is handed whole to the sign-up screen under the "model"
        // extra.
        EventTracker.onClickEvent(this, "700005", "id", eventData.getEventId());

        Intent intent = new Intent(this, MallEventSignActivity.class);
        intent.putExtra("model", eventData);
        startActivity(intent);
    }

    public final void updateDescriptionVisibility(InfoDetailModel imageTextDescription) {
        // The description block shows only when a description exists and its text is non-empty.
        if (imageTextDescription == null || TextUtils.isEmpty(imageTextDescription.getText())) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order and the first match wins. For example, with can-sign-up "1", status "2",
     * a future end time, a logged-in user, a sign-up flag other than IS_SIGN_ENABLE, event type 0,
     * participation type 1, card satisfied "1" and 2 sign-ups left, it ends in
     * showSignUpStatusByTime.
     */
    public final void updateSignUpState(MallEventDetailResultData body) {
        checkStatusTip(body);

        String status = body.getStatus();

        // Any pending tick is cancelled before the state is decided again, so at most one
        // refreshRunnable is queued; startCountdown queues a new one only while still counting.
        giftStateView.removeCallbacks(refreshRunnable);

        // startCountdown hides the button, so each pass shows it again before deciding.
        giftStateView.setVisibility(View.VISIBLE);

        hideDownTip();


        // Any value other than exactly "1", null included, hides the whole bottom bar.
        if (!"1".equals(body.getIsCanSignUp())) {
            //不能报名
            hideBottomLayout();
            return;
        }


        if ("5".equals(status)) {
            // 活动已经下线
            showBottomButton(R.string.mall_event_out, false);
            return;
        }

        // A negative time-until value means the event end time has already passed.
        if (DateFormats.getMillisUntil(body.getEndTime()) < 0) {
            // 活动已过期
            showBottomButton(R.string.event_state_expire, false);
            return;
        }



        if (UserInfoModel.isLogin(this)) {
            //登录 判断当前报名状态
            if (body.getIsSignUp() != BaseMallEventResultData.IS_SIGN_ENABLE) {
                if ("3".equals(status)) {
                    //活动报名结束
                    loveNumberView.setText(getString(R.string.surplus_event, "0"));
                    showBottomButton(R.string.event_state_loot_all, false);
                } else if (body.getEventType() == 7) {
                    String hrt_cobranded_card_user_flag = body.getHrtCobrandedCardUserFlag();
                    // Only the exact flag "Y" gets the plain sign-up label. Otherwise the button
                    // stays enabled with another label, and handleSignUpAction sends that tap to
                    // the card URL instead.
                    if ((!TextUtils.isEmpty(hrt_cobranded_card_user_flag)) && hrt_cobranded_card_user_flag.equals("Y")) {
                        showBottomButton(R.string.mallevent_activity_sign_up, true);
                    } else {
                        showBottomButton(R.string.mallevent_activity_hrt_event, true);
                    }

                } else if (body.getParticipationType() == 2) {
                    //是否在人群中
                    if (body.isUserPoolMatch()) {
                        showBottomButton(R.string.mallevent_activity_sign_up, true);
                    } else {
                        showBottomButton(R.string.mallevent_activity_card_not_in_user_pool, false);
                    }

                } else {
                    //判断是否满足活动限制的卡种等级
                    if ("1".equals(eventData.getIsCardSatisfy())) {
                        //符合活动限制卡种的等级
                        curLevelLastView.setVisibility(View.VISIBLE);
                        curLevelLastView.setText(getString(R.string.mallevent_activity_cur_card_level_not_satisfy, body.getUserLeftCount()));


                        // A positive count left goes on to the time-window checks; 0 or less gives
                        // a disabled session-limit button.
                        if (eventData.getUserLeftCount() > 0) {
                            //当前的场次还有次数
                            showSignUpStatusByTime(body);
                        } else {
                            showBottomButton(R.string.mallevent_activity_card_not_satisfy_session, false);
                        }

                    } else {
                        //不符合活动限制的卡种等级
                        showBottomButton(R.string.mallevent_activity_card_not_satisfy_event, false);
                    }
                }
            } else {
                //用户已经报名
                showBottomButton(R.string.event_state_signup, false);
            }
        } else {
            // A logged-out user skips the sign-up and card checks; an enabled button then leads to
            // the login route in onBottomBtnClick.
            if ("3".equals(status)) {
                //活动报名结束
                loveNumberView.setText(getString(R.string.surplus_event, "0"));
                showBottomButton(R.string.event_state_loot_all, false);
            } else {
                //未登录 判断报名开始时间
                showSignUpStatusByTime(body);
            }
        }
    }

    public final void hideBottomLayout() {
        bottomLayout2.setVisibility(View.GONE);
    }

    public void hideDownTip() {
        downTipView.setVisibility(View.GONE);
    }

    public void hideStateTip() {
        stateTipView.setVisibility(View.GONE);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public void hideStatusView() {
        // INVISIBLE keeps the space these views take in the layout, unlike GONE.
        statusView.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
    }

    public final void readIntentExtras() {
        eventId = getIntent().getStringExtra(EXTRA_KEY_EVENT_ID);
        // An empty id calls onBack, but the method still goes on to set the title and bizId.
        if (TextUtils.isEmpty(eventId)) {
            onBack();
        }
        titleRes = R.string.event_datastatistics_event_detail;
        bizId = eventId;
    }

    public final void bindViews() {
        curLevelLastView = $(R.id.tv_cur_level_last);
        statusView = $(R.id.view_status);
        statusText = $(R.id.tv_status);


          // topBannerView, cardContainer, cardTextView and memberPriceView are not declared here
          // and are inherited from BaseInfoDetailActivity.
          topBannerView = $(R.id.top_image);

        cashCouponView = $(R.id.cash_coupon_tv);

        acornView = $(R.id.acorn_tv);

        validityView = (TextView) $(R.id.tv_term_of_validity);

        exchangeAddressView = (TextView) $(R.id.tv_exchange_address);
        stateTipView = $(R.id.tv_state_tip);
        giftStateView = $(R.id.tv_gift_state);

        bottomLayout2 = $(R.id.layout_bottom);
        // The bottom bar stays hidden until updateSignUpState decides what it shows.
        bottomLayout2.setVisibility(View.GONE);
        backToTopView = $(R.id.Linear_back_to_top);
        loveNumberView = (TextView) $(R.id.tv_love_number);

        eventTimeEndView = $(R.id.tv_event_time_end);


          // Banner taps come back to onBannerClicked.
          topBannerView.setAutoScrollBannerClickListener(this);
        cardContainer = $(R.id.layout_member);
        cardTextView = $(R.id.sdcv_card);
        detailNameView = $(R.id.tv_detail_name);
        detailNameView.setText(R.string.mallevent_activity_detail);

        memberPriceView = $(R.id.view_member_price);
        downTipView = $(R.id.tv_down_tip);
        // With no unit given, TextView treats 18 as scaled pixels.
        statusText.setTextSize(18);

          detailLayout = $(R.id.layout_detail);

        topBannerView.setPageIndexType(AutoScrollBannerView.TYPE_DIGIT_INDEX);

    }



    @Override
    public void onEventDataLoaded(MallEventDetailResultData data) {
        // Assigned before binding, because bindEventData and updateSignUpState read eventData
        // directly as well as their argument.
        eventData = data;
        hideLoadingView();
        updateDescriptionVisibility(data.getImageTextDescription());
        setBanners(data.getEventPictures());
        bindEventData(data);
        updateCardLimitViews();
    }

    /**
     * For event type 7, the flag "Y" goes to sign-up and anything else opens the card URL from the
     * detail. For other types, card state 1 or 2 opens MEMBER_CARD_URL formatted with true; state
     * 0 goes to sign-up.
     */
    public final void handleSignUpAction() {
        if (eventData.getEventType() == 7) {
            String hrt_cobranded_card_user_flag = eventData.getHrtCobrandedCardUserFlag();
            if ((!TextUtils.isEmpty(hrt_cobranded_card_user_flag)) && hrt_cobranded_card_user_flag.equals("Y")) {
                goToSignUp();
            } else {
                //跳转到卡url
                String hrt_cobranded_card_url = eventData.getHrtCobrandedCardUrl();
                PublicMethod.onCustomClick(this, hrt_cobranded_card_url);
            }
        } else {
            if (cardState == CARD_STATE_EVENT_NOT_SATISFY || cardState == CARD_STATE_SESSION_NOT_SATISFY) {
                WebViewActivity.start(this, String.format(UrlConstants.MEMBER_CARD_URL, true));
            } else {
                goToSignUp();
            }
        }
    }

    @Override
    public void onBannerClicked(AutoBannerModel model) {
        // The tapped banner's id picks which picture the preview opens at.
        openImagePreview(eventData.getEventPictures(), model.getBannerId());
    }

    /**
     * A logged-out user is sent to the login route with request code 10000. A logged-in user with
     * done-button action "1" sees the prompt toast instead of any sign-up handling.
     */
    public void onBottomBtnClick(View view) {
        if (UserInfoModel.isLogin(this)) {
            if (eventData != null) {
                if ("1".equals(eventData.getDoneBtnAction())) {
                    showToast(eventData.getPrompt());
                } else {
                    handleSignUpAction();
                }
            } else {
                handleSignUpAction();
            }
        } else {
            ARouter.newInstance().build("/user/login").setRequestCode(10000).navigation(this);
        }
    }


    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onCollectionClick(View view) {
        if (eventData != null) {
            EventTracker.onClickEvent(this, "700003", "id", eventData.getEventId());

            // Passes the event id, the current favorite state and the subject;
            // onCollectionStatusChanged later writes the new state back.
            toggleCollection(10, eventData.getEventId(), eventData.getIsFavorite(), eventData.getEventSubject());
        }

    }

    @Override
    public void onDestroy() {
        // Drops any queued tick so that refreshRunnable does not run after the screen is
        // destroyed.
        giftStateView.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }


    /**
     * With no thread mode given, EventBus delivers this on the posting thread, unlike the
     * list-refresh handler, which asks for MAIN.
     */
    @Subscribe
    public void onEventMainThread(MallEventSignUpEvent event) {
        // Only the screen of the event signed up for, once its detail has loaded, takes it.
        if (eventData == null || !TextUtils.equals(eventData.getEventId(), event.getEventId())) {
            return;
        }
        eventData.setStatus(event.getStatus());
        eventData.setIsSignUp(event.getIsSignUp());
        // Each sign-up for this event from the sign-up screen counts as one more sign-up, so the
        // remaining count shown by bindEventData drops by one.
        int signUpCount = eventData.getSignUpCount() + 1;
        eventData.setSignUpCount(signUpCount);

        // With a total of 50 and the signed-up count going from 10 to 11, the remaining text
        // changes from 40 to 39.
        bindEventData(eventData);
        updateSignUpState(eventData);
    }

    /**
     * 分享成功后回调
     *
     * @param share_media 分享到的平台
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        super.onResult(share_media);
        // After a successful share, the presenter is told the platform's name along with the
        // current event.
        presenter.shareEvent(share_media.toString(), eventData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs any refresh left pending by a list-refresh event, using loadContent.
        checkPendingRefresh(false);
    }

    @Override
    public void onShareClick(View view) {
        if (eventData != null) {
            EventTracker.onClickEvent(this, "700004", "id", eventData.getEventId());

            String shareIconUrl = "";
            // The icon is the first picture's large URL, or an empty string when there are no
            // pictures.
            if (eventData.getEventPictures() != null && eventData.getEventPictures().size() > 0) {
                shareIconUrl = ((ImageModel) eventData.getEventPictures().get(0)).getBigPictureUrl();
            }
            // The share URL is filled with the event id and the stored mallNo, with a fixed
            // fallback, and then joined with the native detail route.
            String shareLinkUrl = PublicMethod.addNativeUrl(
                            String.format(UrlConstants.EVENT_SHARE_URL, eventData.getEventId(), BasePrefs.getString(this, "mallNo", "0205A101")), getString(R.string.native_event_detail, eventData.getEventId()));

            // 设置分享海报的素材
            SharePosterRawMaterialModel model = new SharePosterRawMaterialModel();
            model.setGenerateType(1);
            model.setImageUrl(eventData.getEventCoverUrl());
            model.setTitle(eventData.getEventSubject());
            model.setDuration(eventData.getEventTime());
            // The poster's QR code carries the same link that is shared.
            model.setQrCodeUrl(shareLinkUrl);
            model.setLocation(eventData.getEventPlace());

            shareContent(shareLinkUrl, ResourceUtils.getString(this, R.string.share_event_content), shareIconUrl, eventData.getEventSubject(), model, null);
        }
    }

    /**
     * 开始分享
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    public void showStatusText(int resId) {
        statusView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(resId);
    }

    /**
     * enable sets both whether the button can be clicked and its background: the selector when
     * enabled, the line color when disabled.
     */
    public void showBottomButton(int resId, boolean enable) {
        bottomLayout2.setVisibility(View.VISIBLE);
        giftStateView.setText(ResourceUtils.getString(this, resId));
        giftStateView.setClickable(enable);

        if (enable) {
            giftStateView.setBackgroundResource(R.drawable.button_selector_normal);
        } else {
            giftStateView.setBackgroundResource(R.color.line);
        }
    }


    /**
     * The button is hidden while counting. When part 0 is 0, status becomes "1" and the chain runs
     * again. When it is 1, part 1 of at least 1 shows the begin date with dots turned into dashes;
     * otherwise parts {1,0,2,5,9} show the tip followed by "02:05:09". A tick is then queued for
     * 1000 ms later. Any other part 0 value queues nothing.
     */
    public final void startCountdown() {
        bottomLayout2.setVisibility(View.VISIBLE);
        giftStateView.setVisibility(View.GONE);
        countdownParts = DateFormats.getRemainingTime(eventData.getSignUpBeginTime(), timeBuffer);
        if (countdownParts[0] == 0) {
            eventData.setStatus("1");
            updateSignUpState(eventData);
        } else if (countdownParts[0] == 1) {
            if (countdownParts[1] >= 1) {
                showDownTip(DateFormats.formatSmartDateMinute(eventData.getSignUpBeginTime()).replace(".", "-") + " " + getString(R.string.event_sign_up_tip));
            } else {
                showDownTip(getString(R.string.event_sign_up_down_tip).concat(String.format("%02d:%02d:%02d", countdownParts[2], countdownParts[3], countdownParts[4])));
            }

            giftStateView.postDelayed(refreshRunnable, 1000);
        }

        if (UserInfoModel.isLogin(this)) {
            // 判断用户的橡果数
            if (userInfoService.getUserPoint() < eventData.getUserNeedPoint()) {
                showPointTip(getString(R.string.insufficient_number_of_current_oaks));
            }
        }
    }

    public void showPointTip(String text) {

        stateTipView.setVisibility(View.VISIBLE);
        stateTipView.setText(text);
    }

    @Override
    public int getBottomLayoutResId() {
        return R.layout.view_event_bottom;
    }

    public void showDownTip(String text) {

        downTipView.setVisibility(View.VISIBLE);
        downTipView.setText(text);
    }

    /**
     * Posted on giftStateView. Each run re-decides the whole button, first cancelling itself, and
     * queues again only through startCountdown.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateSignUpState(eventData);
        }
    };


    @Override
    public int getContentLayoutResId() {
        return R.layout.view_event_content;
    }


    /**
     * Times are checked in order: before sign-up begins, a countdown; before sign-up ends, an
     * enabled sign-up; after the event begins, "processing"; otherwise "wait". For example, with
     * sign-up begin and end both past and the event begin still ahead, the result is "wait".
     */
    public final void showSignUpStatusByTime(MallEventDetailResultData body) {
        if (DateFormats.getMillisUntil(body.getSignUpBeginTime()) > 0) {
            //当前时间小于开抢时间
            startCountdown();
        } else if (DateFormats.getMillisUntil(body.getSignUpEndTime()) > 0) {
            //当前报名还没有结束
            hideStateTip();
            showBottomButton(R.string.mallevent_activity_sign_up, true);
        } else if (DateFormats.getMillisUntil(body.getBeginTime()) < 0) {
            //活动已开始
            hideStateTip();
            showBottomButton(R.string.mallevent_activity_processing, false);
        } else {
            //当前等待中
            hideStateTip();
            showBottomButton(R.string.mallevent_activity_wait, false);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.mallevent_activity_detail;
    }

    public final void updateCardLimitViews() {
        // Type 7 and participation type 2 each show a fixed text; any other event lists the
        // allowed card levels. The member price row is updated in every case.
        if (eventData.getEventType() == 7) {
            cardTextView.setVisibility(View.VISIBLE);
            cardTextView.setText("仅限悦享通联名卡开卡会员参与");
        } else if (eventData.getParticipationType() == 2) {
            cardTextView.setVisibility(View.VISIBLE);
            cardTextView.setText(R.string.mallevent_activity_user_pool_tip);
        } else {
            updateCardLayout(eventData.getCardNameLevels(), R.string.mallevent_activity_card_level_limit_tip);
        }
        updateMemberPrice(eventData.getMemeberPriceCardNames(), eventData.getMemeberPrice(), 1);

        // tv_point1 is hidden only when neither the card row nor the member price row ended up
        // visible.
        if (cardContainer.getVisibility() != View.VISIBLE && memberPriceView.getVisibility() != View.VISIBLE) {
            $(R.id.tv_point1).setVisibility(View.GONE);
        }
    }

    @Override
    public String getBizId() {
        // Null until a detail has loaded.
        return eventData == null ? null : eventData.getEventId();
    }

    public final void updateShareVisibility(MallEventDetailResultData body) {
        // Share is hidden only when the show type is exactly "0"; a null detail or any other value
        // shows it.
        setShareVisible(body == null || !"0".equals(body.getShowShareType()));
    }

    @Override
    public String getBizType() {
        return "7";
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent event) {
        // Only successful refreshes count. The flag is set and checked right away with a full
        // reload, so it is already cleared by the next onResume.
        if (event.success) {
            needRefresh = true;
            checkPendingRefresh(true);
        }
    }

    /**
     * 判断活动状态
     */
    public final void checkStatusTip(MallEventDetailResultData body) {
        // The status text is shown only for events that can be signed up for. Status "5" wins over
        // an expired end time. When neither applies, the views keep whatever they already show.
        if (body == null) {
            hideStatusView();
            return;
        }
        if (!"1".equals(body.getIsCanSignUp())) {
            hideStatusView();
            return;
        }

        String status = body.getStatus();
        if ("5".equals(status)) {
            showStatusText(R.string.mall_event_out);
        } else if (DateFormats.getMillisUntil(body.getEndTime()) < 0) {
            showStatusText(R.string.mall_event_overdue);
        }

    }

    /**
     * 创建轮播图的布局参数
     */
    @Override
    public RelativeLayout.LayoutParams createBannerLayoutParams() {
        // getLayoutParams returns the banner's own params object, so a caller's changes to it
        // apply to the banner.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBannerView
                .getLayoutParams();
        ScreenUtils.getScreenW(this);
        return layoutParams;

    }

    public final void bindEventData(MallEventDetailResultData body) {

        // Card state and the remaining-level text are reset on every bind, so values from an
        // earlier detail do not carry over.
        cardState = 0;
        curLevelLastView.setVisibility(View.INVISIBLE);

        cashCouponView.setText(body.getEventSubject());

        String pointStr = BaseCommonLibApplication.getApp().getString(com.melretec.basecommonlib.R.string.mixc_point, String.valueOf(body.getValue()));


        acornView.setText(pointStr);

        //有效期，活动时间
        String startTime = DateUtil.formatYear(body.getBeginTime());
        String endTime = DateUtil.formatYear(body.getEndTime());

        validityView.setText(startTime);
        eventTimeEndView.setText(endTime);

        exchangeAddressView.setText(body.getEventPlace());

        // Remaining equals total minus signed-up, for example 100 minus 37 gives "63"; status "3"
        // then overrides this with 0 in updateSignUpState.
        loveNumberView.setText(getString(R.string.surplus_event, String.valueOf(body.getTotalCount() - body.getSignUpCount())));


        updateShareVisibility(body);

        // The favorite icon reads eventData; an empty icon is white or black depending on whether
        // the title bar is transparent.
        if (eventData.getIsFavorite() == 1) {
            favoriteIcon.setImageResource(R.mipmap.icon_collection_full_pink);
        } else {
            favoriteIcon.setImageResource(isTransparentTitle ? R.mipmap.icon_collection_empty_white : R.mipmap.icon_collection_empty_black);
        }

        // Only when can-sign-up is "1" does a value of 0 replace the point text with a free label,
        // chosen by offlinePay, before the button is decided. Otherwise the point and remaining
        // views are hidden and only the status view is updated.
        if (!TextUtils.isEmpty(body.getIsCanSignUp()) && body.getIsCanSignUp().equals("1")) {
            if (body.getValue() == 0) {
                acornView.setText(body.getOfflinePay() == 0 ? R.string.mall_event_free_tip : R.string.mall_event_free_tip2);
            }
            updateSignUpState(body);
        } else {
            acornView.setVisibility(View.GONE);
            loveNumberView.setVisibility(View.GONE);
            checkStatusTip(body);
        }
    }

    @Override
    public HtmlTextLayout.OnHtmlImageClickListener getClickListener() {
        // Images tapped in the rich-text description are handled by this screen.
        return this;
    }

    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return htmlTextLayout;
    }
}
