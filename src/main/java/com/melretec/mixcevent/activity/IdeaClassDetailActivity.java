/*
 * Shows the detail page of one idea-class event, opened by launch or by the router path with an
 * eventId. initContentViews registers for EventBus, reads the id, leaves at once when it is empty
 * and otherwise creates the presenter and binds views; loadContent asks the presenter for data,
 * which arrives in showIdeaClassDetail or showIdeaClassError. showIdeaClassDetail fills the static
 * fields and then calls refreshStatus, which picks the bottom button's text and state from the
 * event status, login state, sign-up flag, participation type and card check. While the status is
 * "4" a runnable posted on the action button re-runs refreshStatus every second until the sign-up
 * start time passes. Reload events reset the status views and reload through the base class, and
 * onDestroy cancels the countdown and unregisters.
 */
package com.melretec.mixcevent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.IdeaClassDetailView;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ReloadEvent;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.page.BaseInfoDetailActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.FlexCardLevelLayout;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.presenter.IdeaClassDetailPresenter;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;
import com.melretec.router.annotation.annotation.Router;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The router fills the eventId query value, which readEventId reads back as the "eventId" string
 * extra.
 */
@Router(path = "/event/idea/detail?eventId=%1$s")
public class IdeaClassDetailActivity extends BaseInfoDetailActivity implements IdeaClassDetailView
{
    public String eventId;

    public FlexCardLevelLayout cardLevelLayout;

    public View bottomBgView;
    public View statusBgView;
    public TextView statusView;

    public TextView signEndTimeView;
    public TextView ideaNameView;
    public TextView shopNameView;
    public TextView shopSloganView;
    public TextView goShopView;
    public TextView signNumView;
    public TextView signNumTipView;
    public TextView signTipView;
    public TextView lastSignNumView;
    public TextView ideaTimeView;
    public TextView ideaLocView;
    public TextView notSatisfyTipView;
    public TextView moneyTipView;
    public TextView pointTipView;
    public TextView payNumView;
    public TextView actionButton;

    public TextView userPoolTipView;

    public ProgressBar signProgressBar;

    public SimpleDraweeView shopIconView;

    public IdeaClassDetailPresenter presenter;
    /**
     * Last loaded event, null until the presenter answers; most handlers check it before use.
     */
    public IdeaClassDetailResultData eventData;

    /**
     * Reused output array for DateFormats.getRemainingTime. Slot 0 is 0 when the start time has
     * passed and 1 while counting down. Slots 2 to 4 are shown as two-digit fields.
     */
    public long[] countdownBuffer = new long[5];
    /**
     * Array returned by the last getRemainingTime call; slot 0 picks the countdown branch and slot
     * 1 picks between a date text and an hh:mm:ss text.
     */
    public long[] countdownTimes;

    /**
     * Re-runs refreshStatus, which calls startSignCountdown again while the status is still "4",
     * so each run schedules the next and forms a one-second loop.
     */
    public Runnable countdownRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            refreshStatus();
        }
    };

    public static void launch(Context context, String eventId)
    {
        Intent intent = new Intent(context, IdeaClassDetailActivity.class);
        intent.putExtra("eventId", eventId);
        context.startActivity(intent);
    }

    @Override
    public void initContentViews()
    {
        // Registered before the early return below; onDestroy unregisters in every case.
        EventBus.getDefault().register(this);

        readEventId();

        if(TextUtils.isEmpty(eventId))
        {
            // Leaves without a presenter or bound views, so loadContent does nothing and onDestroy
            // skips the button cleanup.
            onBack();
            return;
        }

        presenter = new IdeaClassDetailPresenter(this);

        bindViews();

        // Hidden until data arrives; showIdeaClassDetail makes it visible again and onReload hides
        // it.
        bottomLayout.setVisibility(View.GONE);

    }

    @Override
    public int getTitleResId() {
        return R.string.idea_class_detail;
    }

    @Override
    public int getContentLayoutResId()
    {
        return R.layout.layout_idea_detail_content;
    }

    @Override
    public int getBottomLayoutResId()
    {
        return R.layout.layout_idea_detail_bottom;
    }

    @Override
    public void hideShareIcon() {
        shareIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDarkTitle() {
        return true;
    }

    @Override
    public int getDefaultFavoriteState() {
        // Reports 0 until data is loaded, then the event's own favorite flag.
        return eventData == null ? 0 : eventData.getIsFavorite();
    }

    @Override
    public RelativeLayout.LayoutParams createBannerLayoutParams() {
        return null;
    }

    @Override
    public void loadContent()
    {
        if(presenter != null)
        {
            presenter.loadDetail(eventId);
        }
    }

    @Override
    public void showIdeaClassDetail(IdeaClassDetailResultData data)
    {
        eventData = data;
        // The loading view is hidden only on success; errors go through showErrorView instead.
        bottomLayout.setVisibility(View.VISIBLE);
        hideLoadingView();

        setBanners(data.getEventPictures());

        if(data.getShopInfo() != null)
        {
            loadImage(shopIconView, data.getShopInfo().getShopPicture());
            shopSloganView.setText(data.getShopInfo().getShopSlogan());
            shopSloganView.setVisibility(TextUtils.isEmpty(data.getShopInfo().getShopSlogan()) ? View.GONE : View.VISIBLE);
            shopNameView.setText(data.getShopInfo().getShopName());
            // Hidden rather than gone when there is no shop id, matching the guard in onGoShop.
            goShopView.setVisibility(TextUtils.isEmpty(data.getShopInfo().getShopId()) ? View.INVISIBLE : View.VISIBLE);
        }
        else
        {
            goShopView.setVisibility(View.INVISIBLE);
        }

        signNumView.setText(getString(R.string.idea_class_detail_signed_num, data.getSignUpCount()));
        signNumTipView.setText(getString(R.string.idea_class_detail_signed_num_tip, data.getTotalCount()));
        // Progress runs from 0 to the total seat count, so 15 signed of 20 fills three quarters of
        // the bar.
        signProgressBar.setMax(data.getTotalCount());
        signProgressBar.setProgress(data.getSignUpCount());

        signEndTimeView.setText(DateUtil.formatDotDateString(data.getSignUpEndTime()));
        // Remaining seats are total minus signed, for example 20 - 15 gives 5.
        lastSignNumView.setText(getString(R.string.idea_class_detail_lst_sign_num, data.getTotalCount() - data.getSignUpCount()));

        ideaTimeView.setText(DateFormats.formatDotDateMinuteString(data.getBeginTime()).concat(" - ").concat(DateFormats.formatDotDateMinuteString(data.getEndTime())));
        ideaLocView.setText(data.getEventPlace());
        // Participation type 2 swaps the card-level list for the user-pool tip; refreshStatus has
        // a matching type 2 branch for the button.
        if (eventData.getParticipationType() == 2)
        {
            userPoolTipView.setVisibility(View.VISIBLE);
            cardLevelLayout.setVisibility(View.GONE);
            userPoolTipView.setText(R.string.mallevent_activity_user_pool_tip);
        }
        else
        {
            cardLevelLayout.setVisibility(View.VISIBLE);
            userPoolTipView.setVisibility(View.GONE);
            cardLevelLayout.setCardLevel(data.getCardNameLevels());
        }

        ideaNameView.setText(data.getEventSubject());

        // Runs last because it reads eventData and the views filled above.
        refreshStatus();
    }



    @Override
    public void onCollectionStatusChanged(int isCollection)
    {
        // Keeps the local favorite flag in step so the next onCollectionClick sends the current
        // state.
        eventData.setIsFavorite(isCollection);
    }

    @Override
    public void showIdeaClassError(String errorMessage)
    {
        showErrorView(errorMessage, -1);
    }

    public final void readEventId()
    {
        eventId = getIntent().getStringExtra("eventId");
    }

    /**
     * Picks the status overlay, the tip lines and the bottom button from the loaded event; does
     * nothing before data is loaded.
     */
    public final void refreshStatus()
    {
        if(eventData == null)
        {
            return;
        }

        // Tips, button state and background are reset first, so each branch below changes only
        // what differs and repeated countdown calls start from the same state.
        notSatisfyTipView.setVisibility(View.GONE);

        String eventStatus = eventData.getEventStatus();
        signTipView.setVisibility(View.GONE);
        moneyTipView.setVisibility(View.GONE);
        pointTipView.setVisibility(View.VISIBLE);
        // The payment line always shows the event's points, formatted as money.
        payNumView.setText(PublicMethod.getMoneyFormatString(String.valueOf(eventData.getPoint())));

        actionButton.setEnabled(false);
        actionButton.setAlpha(0.5f);
        bottomBgView.setBackgroundResource(R.color.color_fd6759);

        // Status "4" is the only case that enables the button and starts the countdown, whose text
        // replaces the button label.
        if("4".equals(eventStatus))
        {
            actionButton.setEnabled(true);
            actionButton.setAlpha(1);
            startSignCountdown();
        }
        else if ("5".equals(eventStatus))
        {
            //已结束
            showStatusText(R.string.idea_class_detail_action_out);
            actionButton.setText(R.string.idea_class_detail_action_out);
            bottomBgView.setBackgroundResource(R.color.color_d2d2d2);
        }
        else if ("2".equals(eventStatus))
        {
            //报名截至
            showStatusText(R.string.idea_class_detail_action_expired);
            actionButton.setText(R.string.idea_class_detail_action_expired);
            bottomBgView.setBackgroundResource(R.color.color_d2d2d2);
        }
        else
        {
            //已经登录
            if(userInfoService.isLogin())
            {
                //已经报名
                if (BaseMallEventResultData.IS_SIGN_ENABLE == eventData.getIsSignUp())
                {
                    actionButton.setText(R.string.idea_class_detail_action_signed);
                }
                else if ("3".equals(eventStatus))
                {
                    //已满员
                    actionButton.setText(R.string.idea_class_detail_action_full);
                }
                else
                {
                    // Participation type 2 decides only on the user-pool match and returns early,
                    // skipping the card checks below; setActionButton also sets the click state.
                    if (eventData.getParticipationType() == 2)
                    {
                        if (eventData.isUserPoolMatch())
                        {
                            // 符合转态设置标签提示
                            setActionButton(R.string.mallevent_activity_sign_up, true);
                        }
                        else
                        {
                            // 不符合转态设置标签提示
                            setActionButton(R.string.mallevent_activity_card_not_in_user_pool, false);
                        }

                        return;
                    }

                    // When the card check value is "1" the tip shows the user's left count, and
                    // the button is enabled only while that count is above 0.
                    if("1".equals(eventData.getIsCardSatisfy()))
                    {
                        notSatisfyTipView.setVisibility(View.VISIBLE);
                        notSatisfyTipView.setText(getString(R.string.mallevent_activity_cur_card_level_not_satisfy, eventData.getUserLeftCount()));
                        actionButton.setText(R.string.idea_class_detail_action_going);

                        if(eventData.getUserLeftCount() <= 0)
                        {
                            signTipView.setVisibility(View.VISIBLE);
                            actionButton.setText(R.string.idea_class_detail_action_going);
                            signTipView.setText(R.string.idea_class_detail_card_level_less_tip2);
                        }
                        else
                        {
                            actionButton.setEnabled(true);
                            actionButton.setAlpha(1);
                        }

                    }
                    else
                    {
                        // Any other card check value leaves the button disabled and shows the
                        // card-level tip.
                        signTipView.setVisibility(View.VISIBLE);
                        actionButton.setText(R.string.idea_class_detail_action_going);
                        signTipView.setText(R.string.idea_class_detail_card_level_less_tip);
                    }

                }
            }
            else
            {
                // Logged-out users get an enabled button unless the class is full, so a tap
                // reaches onSignAction, which opens login.
                if("3".equals(eventStatus))
                {
                    //已满员
                    actionButton.setText(R.string.idea_class_detail_action_full);
                }
                else
                {
                    actionButton.setText(R.string.idea_class_detail_action_going);
                    actionButton.setEnabled(true);
                    actionButton.setAlpha(1);
                }

            }
        }
    }

    public final void bindViews()
    {
        cardLevelLayout = (FlexCardLevelLayout) $(R.id.fcl_card_level);
        ideaNameView = (TextView) $(R.id.tv_idea_name);
        shopNameView = (TextView) $(R.id.tv_shop_name);
        shopSloganView = (TextView) $(R.id.tv_shop_slogan);
        goShopView = (TextView) $(R.id.tv_go_shop);
        signNumView = (TextView) $(R.id.tv_sign_num);
        signNumTipView = (TextView) $(R.id.tv_sign_num_tip);
        signEndTimeView = (TextView) $(R.id.tv_sign_end_time);
        lastSignNumView = (TextView) $(R.id.tv_last_sign_num);
        ideaTimeView = (TextView) $(R.id.tv_idea_time);
        ideaLocView = (TextView) $(R.id.tv_idea_loc);
        notSatisfyTipView = (TextView) $(R.id.tv_not_satify_tip);
        signProgressBar = (ProgressBar) $(R.id.pb_sign);
        statusBgView = $(R.id.view_status);
        statusView = (TextView) $(R.id.tv_status);
        shopIconView = (SimpleDraweeView) $(R.id.img_shop_icon);

        topBannerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Banner height is two thirds of the screen width, for example 1080 gives 720, cast down
        // to an int.
        topBannerView.setBannerHeight((int) (ScreenUtils.getScreenW() * 2.0f / 3));
        topBannerView.setPageIndexType(AutoScrollBannerView.TYPE_DIGIT_INDEX);

        moneyTipView = (TextView) $(R.id.tv_money_tip);
        pointTipView = (TextView) $(R.id.tv_point_tip);
        payNumView = (TextView) $(R.id.tv_pay_num);
        actionButton = (TextView) $(R.id.tv_action);
        signTipView = (TextView) $(R.id.tv_sign_tip);
        bottomBgView = $(R.id.bg_bottom);

        userPoolTipView = (TextView) $(R.id.tv_user_pool);
    }

    public final void startSignCountdown()
    {
        // The same countdownBuffer is passed each second, so no new array is made per tick.
        countdownTimes = DateFormats.getRemainingTime(eventData.getSignUpBeginTime(), countdownBuffer);

        // Once the start time has passed, status "1" is written to both status fields, so
        // refreshStatus falls through to the login-based branch and the countdown stops posting.
        if(countdownTimes[0] == 0)
        {
            //指定的时间已过
            eventData.setStatus("1");
            eventData.setEventStatus("1");
            refreshStatus();
        }
        else if(countdownTimes[0] == 1)
        {
            //倒计时
            if(countdownTimes[1] >= 1)
            {
                showActionText(DateFormats.formatSmartDateMinute(eventData.getSignUpBeginTime()).replace(".", "-")
                        .concat(" ").concat(getString(R.string.idea_class_detail_sign_up_tip)));
            }
            else
            {
                String tip = getString(R.string.idea_class_detail_sign_up_down_tip).concat(String.format(" %02d:%02d:%02d",
                        countdownTimes[2], countdownTimes[3], countdownTimes[4]));
                showActionText(tip);
            }

            // Posted on the action button so onDestroy can cancel it with removeCallbacks on the
            // same view.
            actionButton.postDelayed(countdownRunnable,1000);
        }
    }

    /**
     * Sets text, enabled and clickable together, and dims the button to half opacity when
     * disabled, matching the default look set in refreshStatus.
     */
    public void setActionButton(int resId,boolean enabled) {
        actionButton.setText(ResourceUtils.getString(this,resId));
        actionButton.setEnabled(enabled);
        actionButton.setClickable(enabled);
        if (enabled) {
            actionButton.setAlpha(1);
        }else actionButton.setAlpha(0.5f);
    }

    public void showActionText(String text)
    {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(text);
    }

    /**
     * Shows the status overlay; onReload is what hides it again.
     */
    public void showStatusText(int resId)
    {
        statusBgView.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(resId);
    }

    public final void signUp()
    {
        // Compares the sign-up end time with the server time kept by the application rather than
        // the device clock; an empty end time is treated as already passed.
        if(TextUtils.isEmpty(eventData.getSignUpEndTime()) ||
                DateUtil.parseToMillisOrZero(eventData.getSignUpEndTime()) <=
                        BaseCommonLibApplication.getApp().getCurServiceTime())
        {
            showToast(R.string.idea_class_detail_sign_up_end_time_tip);
        }
        else
        {
            // Sign-up itself continues in IdeaEventSignActivity with the whole loaded event.
            IdeaEventSignActivity.start(this, eventData);
        }
    }

    public void onGoShop(View view)
    {
        if(eventData != null && eventData.getShopInfo() != null && !TextUtils.isEmpty(eventData.getShopInfo().getShopId()))
        {
            RouterNavigator.openShopDetail(eventData.getShopInfo().getShopId());
        }
    }

    @Override
    public void onReload() {
        // Clears every view that refreshStatus or showIdeaClassDetail may have shown, so the
        // reloaded data starts from a hidden state.
        notSatisfyTipView.setVisibility(View.GONE);
        statusBgView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        super.onReload();
    }

    public void onSignAction(View view)
    {
        // Taps do nothing while the status is "4", that is, while the sign-up countdown runs.
        if(!"4".equals(eventData.getEventStatus()))
        {
            IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
            if(userInfoService.isLogin())
            {
                // A done-button action of "1" shows the server's prompt as a toast instead of
                // signing up.
                if("1".equals(eventData.getDoneBtnAction()))
                {
                    showToast(eventData.getPrompt());
                }
                else
                {
                    signUp();
                }
            }
            else
            {
                RouterNavigator.openLogin();
            }
        }
    }

    @Override
    public void onDestroy() {
        // views are not bound when the page closes early without an event id
        if (actionButton != null) {
            actionButton.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both list-refresh and reload events reload this page from the presenter.
     */
    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event)
    {
        onReload();
    }

    @Subscribe
    public void onEventMainThread(ReloadEvent event)
    {
        onReload();
    }

    @Override
    public void onBannerClicked(AutoBannerModel autoBannerModel) {
        // Opens a preview of all event pictures, starting at the clicked banner.
        openImagePreview(eventData.getEventPictures(), autoBannerModel.getBannerId());
    }

    @Override
    public void onCollectionClick(View v) {
        if (eventData != null) {
            // Sends the current favorite flag; the new state comes back through
            // onCollectionStatusChanged.
            toggleCollection(20, eventData.getEventId(),
                    eventData.getIsFavorite(), eventData.getEventSubject());
        }

    }

    @Override
    public void onShareClick(View v) {
        if(eventData != null)
        {
            // The share link is built from the event id and the stored mall number, which falls
            // back to a fixed default when none is saved.
            String shareUrl = String.format(UrlConstants.IDEA_CLASS_SHARE_URL,
                    eventData.getEventId(), BasePrefs.getString(this, "mallNo", "0205A101"));

            // The first picture's large image is shared, or an empty string when the event has no
            // pictures.
            String shareImgUrl = eventData.getEventPictures() != null && eventData.getEventPictures().size() > 0 ? eventData.getEventPictures().get(0).getBigPictureUrl() : "";

            // Adds the in-app link for this event to the share link.
            shareUrl = PublicMethod.addNativeUrl(shareUrl, getResources().getString(R.string.native_gift_detail, eventData.getEventId()));

            shareContent(shareUrl, ResourceUtils.getString(this, R.string.share_idea_class_content),
                    shareImgUrl, eventData.getEventSubject(), null, null);

        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public String getBizId() {
        return "";
    }

    @Override
    public String getBizType() {
        return "";
    }

    @Override
    public boolean isFavoriteEnabled() {
        return true;
    }

    @Override
    public HtmlTextLayout.OnHtmlImageClickListener getClickListener() {
        return this;
    }

    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return htmlTextLayout;
    }
}
