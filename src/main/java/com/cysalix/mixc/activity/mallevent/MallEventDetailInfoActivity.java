/*
 * Shows one mall event's detail page and decides what its sign-up button offers. The event id
 * comes from either the query of a VIEW intent or an intent extra. The presenter loads the event,
 * and the result fills the banner, dates, place, remaining places and favourite icon.
 * updateSignUpState sets the bottom button and top status tip from the status code, login state
 * and the user's points. While sign-up has not opened, a one-second runnable on giftStateView
 * reruns it to drive a countdown. The page registers on EventBus at setup and unregisters in
 * onDestroy. In between, each MallEventStatusEvent patches the cached eventDetail and redraws it.
 */
package com.cysalix.mixc.activity.mallevent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.mixc.MallEventDetailPresenter;
import com.cysalix.mixc.MallEventDetailView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.MallEventStatusEvent;
import com.cysalix.mixc.activity.BaseInfoDetailActivity;
import com.cysalix.mixc.model.ImageModel;
import com.cysalix.mixc.model.InfoDetailModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.MallEventDetailResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.cysalix.mixc.view.htmlHelper.HtmlTextLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MallEventDetailInfoActivity extends BaseInfoDetailActivity implements MallEventDetailView {

	private MallEventDetailPresenter presenter;
	/**
	 * Null until getEvnetDetailSuccessful stores the loaded event; the click handlers and the
	 * refresh runnable read this field.
	 */
	private MallEventDetailResultData eventDetail;

	private String eventId;

	private TextView cashCouponView;
	private TextView acornView;
	private TextView validityView;
	private TextView eventEndTimeView;
	private TextView exchangeAddressView;
	private View statusView;
	private TextView statusTextView;
	private ImageView backToTopView;
	private TextView stateTipView;
	private TextView giftStateView;
	private TextView loveNumberView;
	private FrameLayout bottomLayout;
	private TextView detailNameView;
	private TextView downTipView;
	private View detailLayout;
	/**
	 * Result of DateUtils.computeCountdown. Index 0 picks the branch in initTopImage: 0 means
	 * sign-up time reached, 1 means still ahead. Index 1 is compared with one day, and indexes 2
	 * to 4 are printed as HH:MM:SS.
	 */
	private long[] countdown;
	/**
	 * Five-slot buffer handed to computeCountdown on every tick, one slot per index read from
	 * countdown.
	 */
	long[] timeValues = new long[5];

	@Override
	public int getContentViewResourceId() {
		return R.layout.view_event_content;
	}

	@Override
	protected int getBottomViewResourceId() {
		return R.layout.view_event_bottom;
	}

	@Override
	public void initBaseView() {
		// Paired with the unregister in onDestroy; without it onEventMainThread never receives the
		// status sent after a sign-up.
		EventBus.getDefault().register(this);
		presenter = new MallEventDetailPresenter(this);
		// Runs before the views are bound, so the event id is known first; an empty id triggers
		// onBack, though inflateContentViews still runs.
		initTitleViews();
		inflateContentViews();
	}

	private void inflateContentViews() {
		statusView = $(R.id.view_status);
		statusTextView = $(R.id.tv_status);
		mTopImage = $(R.id.top_image);
		cashCouponView = $(R.id.cash_coupon_tv);
		acornView = $(R.id.acorn_tv);
		validityView = $(R.id.tv_term_of_validity);
		exchangeAddressView = $(R.id.tv_exchange_address);
		stateTipView = $(R.id.tv_state_tip);
		giftStateView = $(R.id.tv_gift_state);
		bottomLayout = $(R.id.layout_bottom);
		// The bottom bar stays hidden until setBottomBtnState or initTopImage shows it, so nothing
		// appears before data arrives or when sign-up is not allowed.
		bottomLayout.setVisibility(View.GONE);
		backToTopView = $(R.id.Linear_back_to_top);
		loveNumberView = $(R.id.tv_love_number);
		eventEndTimeView = $(R.id.tv_event_time_end);
		mTopImage.setAutoScrollBannerClickListener(this);
		mCardLayout = $(R.id.layout_member);
		mCardView = $(R.id.sdcv_card);
		detailNameView = $(R.id.tv_detail_name);
		detailNameView.setText(R.string.mallevent_activity_detail);
		mMemberPriceView = $(R.id.view_member_price);
		downTipView = $(R.id.tv_down_tip);
		statusTextView.setTextSize(18);
		reSetTopStatusLayoutParams($(R.id.iv_status));
		detailLayout = $(R.id.layout_detail);
	}

	private void initTitleViews() {
		Intent intent = getIntent();
		String action = intent.getAction();
		// A VIEW intent carries the id as the eventId query parameter. Any other action, including
		// none, reads the "eventId" extra that gotoMallEventDetailActivity sets.
		if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
			Uri data = intent.getData();
			if (data != null) {
				eventId = data.getQueryParameter("eventId");
			}
		} else {
			eventId = intent.getStringExtra("eventId");
		}
		// With no id from either source there is nothing to load, so the page backs out.
		if (TextUtils.isEmpty(eventId))
			onBack();
	}

	@Override
	public void updateCollectionStatus(int status) {
		// Keeps the cached favourite flag in step so the next onCollectionClick sends the new
		// state to collectionAction.
		eventDetail.setIsFavorite(status);
	}

	@Override
	protected boolean isActionNeedOvalBg() {
		return true;
	}

	@Override
	protected RelativeLayout.LayoutParams getTopImageLayout() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopImage.getLayoutParams();
		// Replaces the banner height with the event-specific dimension before the base class
		// applies these params.
		layoutParams.height = ResourceUtils.getDimension(this, R.dimen.banner_height_event);
		return layoutParams;
	}

	@Override
	protected boolean hasCollectionIcon() {
		return true;
	}

	/**
	 * 收藏
	 */
	@Override
	public void onCollectionClick(View v) {
		// Clicks before the detail has loaded do nothing.
		if (eventDetail != null) {
			StatisticsUtils2.onEvent(this, "SLXQ2000");
			// 打点
			StatisticsUtils.onEvent(this, "700003", "id", eventDetail.getEventId());
			int status = eventDetail.getIsFavorite();
			collectionAction(10, eventDetail.getEventId(), status);
		}
	}

	/**
	 * 分享
	 */
	@Override
	public void onShareClick(View v) {
		if (eventDetail != null) {
			// 打点
			StatisticsUtils.onEvent(this, "700004", "id", eventDetail.getEventId());
			StatisticsUtils2.onEvent(this, "SLXQ3000");
			// The share image is empty when the event has no pictures; otherwise it is the first
			// picture's big URL.
			String shareImage = "";
			if (eventDetail.getEventPictures() != null && eventDetail.getEventPictures().size() > 0)
				shareImage = ((ImageModel) eventDetail.getEventPictures().get(0)).getBigPictureUrl();

			// The share link is formatted from the event id and the stored mall number, falling
			// back to the built-in default when the preference is unset.
			share(String.format(UrlConstants.SHARE_EVENT, eventDetail.getEventId(),
					PreferenceUtils.getString(this, "mallNo", "1102A001")), ResourceUtils.getString(this,
					R.string.share_event_content), shareImage, eventDetail.getEventSubject());
		}
	}

	@Override
	protected void loadData() {
		// The presenter replies through getEvnetDetailSuccessful or getEventDetailFail.
		presenter.loadEventDetail(eventId);
	}

	@Override
	public void getEvnetDetailSuccessful(MallEventDetailResultData resultData) {
		// Cached first because updateEventInfo and initHtmlTextLayout read the eventDetail field
		// rather than only the parameter.
		eventDetail = resultData;
		hideLoadingView();
		updateDetailVisibility(resultData.getImageTextDescription());
		initBannerData(resultData.getEventPictures());
		updateEventInfo(resultData);
		initHtmlTextLayout();
	}

	private void initHtmlTextLayout() {
		updateCardLayout(eventDetail.getCardNameLevels(), R.string.mallevent_activity_card_level_limit_tip);
		updateMemberPriceView(eventDetail.getMemeberPriceCardNames(), eventDetail.getMemeberPrice(), 1);
		// Must run after both updates above: tv_point1 is hidden only when neither the card-level
		// layout nor the member price ended up visible.
		if (mCardLayout.getVisibility() != View.VISIBLE && mMemberPriceView.getVisibility() != View.VISIBLE) {
			$(R.id.tv_point1).setVisibility(View.GONE);
		}
	}

	private void updateDetailVisibility(InfoDetailModel description) {
		// A null description or empty text hides the whole detail block.
		if (description != null && !TextUtils.isEmpty(description.getText())) {
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			detailLayout.setVisibility(View.GONE);
		}
	}

	private void updateEventInfo(MallEventDetailResultData data) {
		cashCouponView.setText(data.getEventSubject());
		acornView.setText(PublicMethod.getValueString(data.getType(), data.getValue()));
		String beginTime = DateUtils.formatDate(data.getBeginTime());
		String endTime = DateUtils.formatDate(data.getEndTime());

		validityView.setText(beginTime);
		eventEndTimeView.setText(endTime);
		exchangeAddressView.setText(data.getEventPlace());

		// Remaining places are total minus signed up, e.g. 50 total and 12 signed up shows "38".
		loveNumberView.setText(getString(R.string.surplus_event,
				String.valueOf(data.getTotalCount() - data.getSignUpCount())));

		// A favourite flag of 1 shows the filled heart. Any other value uses the outline icon that
		// suits the title bar colour.
		if (eventDetail.getIsFavorite() == 1) {
			mCollectionHeart.setImageResource(R.mipmap.icon_collected);
		} else {
			mCollectionHeart
					.setImageResource(isBlackTitle ? R.mipmap.icon_unfavorite : R.mipmap.icon_favorite);
		}

		// Only events whose isCanSignUp is "1" get a sign-up state. Otherwise the price and
		// remaining count are hidden and the bottom bar keeps its state, hidden on first load. A
		// value of 0 replaces the price text with "free".
		if (!TextUtils.isEmpty(data.getIsCanSignUp()) && data.getIsCanSignUp().equals("1")) {
			if (data.getValue() == 0)
				acornView.setText(R.string.free);
			updateSignUpState(data);
		} else {
			acornView.setVisibility(View.GONE);
			loveNumberView.setVisibility(View.GONE);
		}
	}

	private void updateSignUpState(MallEventDetailResultData data) {
		String status = data.getStatus();
		// Clears any pending tick first so repeated calls from the runnable, the event bus or a
		// reload never stack timers. The countdown tip is hidden here and initTopImage shows it
		// again when still needed.
		giftStateView.removeCallbacks(refreshRunnable);
		giftStateView.setVisibility(View.VISIBLE);
		hideDownTip();
		if (status.equals("4")) { // 预约开始时间未开始
			initTopImage();
		} else if (UserInfoModel.isLogin(this)) {
			if (status.equals("2")) { // 结束
				setBottomBtnState(R.string.event_state_expire, false);
				setTopStateTip(R.string.event_state_expire);
			} else if (data.getIsSignUp().equals("1")) { // 已参加
				setBottomBtnState(R.string.event_state_signup, false);
			} else if (status.equals("3")) { // 已抽完
				loveNumberView.setText(getString(R.string.event_state_loot_all_tip,
						String.valueOf(data.getSignUpCount())));
				setBottomBtnState(R.string.event_state_loot_all, false);
				setTopStateTip(R.string.event_state_loot_all);
			} else if (mUserInfoModel.getPoint() >= eventDetail.getUserNeedPoint()
					|| eventDetail.getValue() == 0) {
				hideStateTipString();
				setBottomBtnState(R.string.mallevent_activity_sign_up, true);
			} else {
				setStateTipString(getString(R.string.insufficient_number_of_current_oaks));
				setBottomBtnState(R.string.state_add_mixc, true);
			}
		} else {
			if (status.equals("2")) { // 结束
				setBottomBtnState(R.string.event_state_expire, false);
				setTopStateTip(R.string.event_state_expire);
			} else if (status.equals("3")) { // 已抽完
				loveNumberView.setText(getString(R.string.event_state_loot_all_tip,
						String.valueOf(data.getSignUpCount())));
				setBottomBtnState(R.string.event_state_loot_all, false);
				setTopStateTip(R.string.event_state_loot_all);
			} else
				setBottomBtnState(R.string.mallevent_activity_sign_up, true);
		}
	}

	/**
	 * Calls updateSignUpState, which for status "4" goes back into initTopImage and posts this
	 * runnable again, making a one-second tick.
	 */
	private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			updateSignUpState(eventDetail);
		}
	};

	/**
	 * Shows the bar but hides the button until sign-up opens.
	 */
	private void initTopImage() {
		bottomLayout.setVisibility(View.VISIBLE);
		giftStateView.setVisibility(View.GONE);
		countdown = DateUtils.computeCountdown(eventDetail.getSignUpBeginTime(), timeValues);
		// Once the opening time is reached, the status is set to "1" locally and the state
		// recomputed, so the normal button branches take over and the ticking stops.
		if (countdown[0] == 0) {
			eventDetail.setStatus("1");
			updateSignUpState(eventDetail);
		} else if (countdown[0] == 1) {
			if (countdown[1] >= 1) { // 距离报名大于1天
				// Days away shows the opening date with dots turned into dashes. Under a day shows
				// a clock, e.g. countdown {1,0,2,5,9} gives "02:05:09".
				setTvDownTip(DateUtils.formatDotDate(eventDetail.getSignUpBeginTime()).replace(".", "-") + " "
						+ getString(R.string.event_sign_up_tip));
			} else {
				setTvDownTip(getString(R.string.event_sign_up_down_tip)
						+ " "
						+ String.format("%02d:%02d:%02d", countdown[2], countdown[3], countdown[4]));
			}
			// Posted only while countdown[0] is 1; any other value posts nothing and the tick
			// ends.
			giftStateView.postDelayed(refreshRunnable, 1000);
		}
		// A logged-in user short on points is warned even before sign-up opens.
		if (UserInfoModel.isLogin(this) && mUserInfoModel.getPoint() < eventDetail.getUserNeedPoint()) {
			setStateTipString(getString(R.string.insufficient_number_of_current_oaks));
		}
	}

	public void setTvDownTip(String str) {
		downTipView.setVisibility(View.VISIBLE);
		downTipView.setText(str);
	}

	public void hideDownTip() {
		downTipView.setVisibility(View.GONE);
	}

	@Override
	public void onBannerClicked(AutoBannerModel model) {
		onBannerClicked(eventDetail.getEventPictures(), model.getBannerId());
	}

	public void setStateTipString(String content) {
		stateTipView.setVisibility(View.VISIBLE);
		stateTipView.setText(content);
	}

	public void hideStateTipString() {
		stateTipView.setVisibility(View.GONE);
	}

	/**
	 * Always reveals the bottom bar. The flag sets both clickability and background: the button
	 * selector when active, the flat line colour when not.
	 */
	public void setBottomBtnState(int strResId, boolean flag) {
		bottomLayout.setVisibility(View.VISIBLE);
		giftStateView.setText(ResourceUtils.getString(this, strResId));
		giftStateView.setClickable(flag);
		if (flag) {
			giftStateView.setBackgroundResource(R.drawable.button_selector_normal);
		} else {
			giftStateView.setBackgroundResource(R.color.line);
		}
	}

	public void setTopStateTip(int stateRes) {
		statusView.setVisibility(View.VISIBLE);
		statusTextView.setVisibility(View.VISIBLE);
		statusTextView.setText(stateRes);
	}

	@Override
	public void getEventDetailFail(String errorMsg) {
		hideStateTipString();
		showErrorView(errorMsg, -1);
	}

	@Override
	protected int isFavorite() {
		// Reports 0 (not favourited) until the detail has loaded.
		return eventDetail == null ? 0 : eventDetail.getIsFavorite();
	}

	/**
	 * Reached only while the button is clickable. Logged out goes to login; enough points or a
	 * free event opens MallEventSignActivity with the whole detail as the "model" extra; otherwise
	 * gotoExchangeMixc.
	 */
	public void onBottomBtnClick(View v) {
		StatisticsUtils2.onEvent(this, "SLXQ4000");
		if (UserInfoModel.isLogin(this)) {
			int userPoint = eventDetail.getUserNeedPoint();
			if (mUserInfoModel.getPoint() >= userPoint || eventDetail.getValue() == 0) {
				// 打点
				StatisticsUtils.onEvent(this, "700005", "id", eventDetail.getEventId());
				Intent intent = new Intent(this, MallEventSignActivity.class);
				intent.putExtra("model", eventDetail);
				startActivity(intent);
			} else {
				gotoExchangeMixc();
			}
		} else {
			LoginHelper.login(this);
		}
	}

	@Override
	public HtmlTextLayout getHtmlTextLayout() {
		return mHtmlTextLayout;
	}

	@Override
	public HtmlTextLayout.OnHtmlImageViewClickListener getOnHtmlImageViewCLickListener() {
		return this;
	}

	/**
	 * Static launcher that logs the view and sets the "eventId" extra that initTitleViews reads.
	 */
	public static void gotoMallEventDetailActivity(Context context, String eid) {
		// 打点
		StatisticsUtils.onEvent(context, "700002", "id", eid);
		Intent intent = new Intent(context, MallEventDetailInfoActivity.class);
		intent.putExtra("eventId", eid);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending tick so the runnable cannot fire after the page is gone.
		giftStateView.removeCallbacks(refreshRunnable);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getDetailTitleResourceId() {
		return R.string.mallevent_activity_detail;
	}

	@Subscribe
	public void onEventMainThread(MallEventStatusEvent event) {
		eventDetail.setStatus(event.getStatus());
		eventDetail.setIsSignUp(event.getIsSignUp());
		int signUpCount = eventDetail.getSignUpCount() + 1;
		eventDetail.setSignUpCount(signUpCount);
		updateEventInfo(eventDetail);
		updateSignUpState(eventDetail);
	}

	@Override
	protected String getPageId() {
		return "107003";
	}
}
