/*
 * Renders the user-center page. It is made of a user panel chosen by login and membership state,
 * badges and counters from the user info service, rows whose visibility follows stored preference
 * flags, and a container of function modules. Setup is split in two. initView fetches the user
 * info service and joins the EventBus, while lazyLoad later registers for public refreshes,
 * creates both presenters, looks up views and binds click handlers. refreshViews is the single
 * redraw path and does nothing until lazyLoad has set userContentLayout. Event data loads on
 * resume and visibility are throttled by REFRESH_INTERVAL_MS, while bus events and public
 * refreshes load at once and reset the timer.
 */
package com.melretec.main.activity.usercenter.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.ActivateUserDialog;
import com.cysalix.mixc.DataPresenter;
import com.cysalix.mixc.FunctionModuleListener;
import com.cysalix.mixc.FunctionModuleView;
import com.cysalix.mixc.FunctionPresenter;
import com.cysalix.mixc.GuestPanel;
import com.cysalix.mixc.LoggedInPanel;
import com.cysalix.mixc.MessageReceivedEvent;
import com.cysalix.mixc.NormalUserPanel;
import com.cysalix.mixc.PageNavigator;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ReceiveEvent;
import com.cysalix.mixc.TicketUrls;
import com.cysalix.mixc.UserInfoListener;
import com.cysalix.mixc.UserInfoService;
import com.cysalix.mixc.UserPanel;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FunctionModuleModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.DateUtils;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.PublicRefreshManager;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.main.restful.resultdata.UserMemberConfigRestful;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 *
 */
public class UserCenterFragment extends SimpleLazyLoadFragment implements View.OnClickListener, UserInfoListener,
        FunctionModuleListener, PublicRefreshManager.RefreshListener {

	/**
	 * Minimum gap between event data loads started by refreshUserState. Event-driven loads bypass
	 * it but still reset lastRefreshTime.
	 */
	private static final long REFRESH_INTERVAL_MS = 10000L;

	private FrameLayout userContentLayout;
	private LinearLayout moduleContainer;

	private RelativeLayout exchangeManagerLayout;
	private RelativeLayout signUpEventLayout;
	private RelativeLayout collectionLayout;
	private RelativeLayout invitedLayout;
	private RelativeLayout cooperationLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout eventScoreLayout;
	private View eventScoreDivider;
	private RelativeLayout electronicCardLayout;
	private ActivateUserDialog activateUserDialog;
	private RelativeLayout myVipLayout;
	private RelativeLayout eventOrderLayout;
	private RelativeLayout bookOrderLayout;
	private RelativeLayout orderLayout;
	private RelativeLayout opinionLayout;

	private TextView ingEventCountText;
	private TextView pointText;
	private TextView eventEndTimeText;

	private TextView newMsgBadge;
	private ImageView redPoint;

	private UserInfoService userInfoService;
	/**
	 * Created only in lazyLoad, which is why refreshUserState, the event handlers, onRefresh and
	 * onDestroy check it for null first.
	 */
	private DataPresenter dataPresenter;

	/**
	 * The panel whose view currently sits in userContentLayout; updateUserPanel replaces it on
	 * every redraw.
	 */
	private UserPanel currentPanel;
	private LoggedInPanel loggedInPanel;
	private GuestPanel guestPanel;
	private NormalUserPanel normalUserPanel;
	/**
	 * Last value passed to setUserVisibleHint; the activation dialog is only offered while it is
	 * true.
	 */
	private boolean isUserVisible;
	private FunctionPresenter functionPresenter;
	/**
	 * Time of the last event data request. It starts at 0, so the first logged-in check always
	 * passes the throttle.
	 */
	private long lastRefreshTime;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_center;
	}

	@Override
	protected boolean reduceLayout() {
		return true;
	}

	/**
	 * Runs the deferred setup. Presenters, views and listeners must exist before refreshViews
	 * draws anything, so the redraw comes last.
	 */
	@Override
	protected void lazyLoad() {
		PublicRefreshManager.getInstance().register(this);
		dataPresenter = new DataPresenter(this);
		functionPresenter = new FunctionPresenter(this);

		initViews();

		StatusBarHeightUtil.setStatusBarHeight($(R.id.status_bar));
		bindClickListeners();
		refreshViews();
	}

	/**
	 * Runs before lazyLoad. userInfoService is looked up by its registered name here because
	 * refreshUserState and every update method read it.
	 */
	@Override
	protected void initView() {
		this.mDefaultBg = R.color.white;
		userInfoService = (UserInfoService) ARouter.newInstance().findServiceByName("userInfo");
		EventBus.getDefault().register(this);
	}

	private void initViews() {
		userContentLayout = (FrameLayout) $(R.id.layout_user_content);
		moduleContainer = (LinearLayout) $(R.id.ll_mine_module_container);
		exchangeManagerLayout = (RelativeLayout) $(R.id.layout_usercent_exchange_manager);
		eventScoreLayout = (RelativeLayout) $(R.id.layout_usercent_event_score);
		eventScoreDivider = $(R.id.view_event_score_divider);
		signUpEventLayout = (RelativeLayout) $(R.id.layout_usercent_sign_up_event);
		collectionLayout = (RelativeLayout) $(R.id.layout_usercent_collection);
		settingLayout = (RelativeLayout) $(R.id.layout_usercent_setting);
		invitedLayout = (RelativeLayout) $(R.id.layout_usercent_invited);
		cooperationLayout = (RelativeLayout) $(R.id.layout_usercent_cooperation);
		myVipLayout = (RelativeLayout) $(R.id.layout_usercent_my_vip);
		ingEventCountText = (TextView) $(R.id.tv_ing_event_count);
		pointText = (TextView) $(R.id.tv_point);
		eventEndTimeText = (TextView) $(R.id.tv_event_endValidTime);
		eventOrderLayout = (RelativeLayout) $(R.id.layout_usercent_event_order);
		electronicCardLayout = (RelativeLayout) $(R.id.layout_usercent_electronic_card);
		bookOrderLayout = (RelativeLayout) $(R.id.layout_usercent_book_order);
		orderLayout = (RelativeLayout) $(R.id.layout_usercenter_order);
		opinionLayout = (RelativeLayout) $(R.id.layout_usercent_opinion);
		redPoint = (ImageView) $(R.id.iv_red_point);
		newMsgBadge = (TextView) $(R.id.iv_new_msg);
		// Starts hidden; only updateMessageBadge shows it, and only for a positive count while
		// logged in.
		newMsgBadge.setVisibility(View.GONE);

		// All three panels are created up front so updateUserPanel can swap their views without
		// rebuilding them.
		guestPanel = new GuestPanel(getContext());
		loggedInPanel = new LoggedInPanel(getContext());
		normalUserPanel = new NormalUserPanel(getContext());
	}

	private void bindClickListeners() {
		$(R.id.layout_usercent_message).setOnClickListener(this);
		exchangeManagerLayout.setOnClickListener(this);
		signUpEventLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		invitedLayout.setOnClickListener(this);
		myVipLayout.setOnClickListener(this);
		eventOrderLayout.setOnClickListener(this);
		electronicCardLayout.setOnClickListener(this);
		bookOrderLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		eventScoreLayout.setOnClickListener(this);
		cooperationLayout.setOnClickListener(this);
		opinionLayout.setOnClickListener(this);
	}

	/**
	 * Maps each row to a route. Most routes carry the interceptor named login, and the electronic
	 * card route also carries createCard. Settings and business cooperation carry none, and the
	 * order row opens its web page directly without any interceptor.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.layout_usercent_message) {// 消息
			ARouter.newInstance().build("/msg/home")
					.setInterceptorNames("login")
					.navigation(getContext());

		} else if (viewId == R.id.layout_usercent_exchange_manager) {// 兑换管理
			ARouter.newInstance().build("/gift/exchangeRecord")
					.setInterceptorNames("login")
					.navigation(getContext());

		} else if (viewId == R.id.layout_usercent_invited) {//我的邀请
			ARouter.newInstance().build("/user/invitation")
					.setInterceptorNames("login")
					.navigation();

		} else if (viewId == R.id.layout_usercent_cooperation) {// 商务合作
			ARouter.newInstance().build("/user/businessCooperation")
					.navigation();

		} else if (viewId == R.id.layout_usercent_setting) {// 设置
			ARouter.newInstance().build("/user/setting")
					.navigation();

		} else if (viewId == R.id.layout_usercent_collection) {// 收藏
			ARouter.newInstance().build("/collection/home")
					.setInterceptorNames("login")
					.navigation();

		} else if (viewId == R.id.layout_usercent_sign_up_event) {// 报名的活动
			ARouter.newInstance().build("/event/ideaEvent")
					.setInterceptorNames("login")
					.navigation();

		} else if (viewId == R.id.layout_usercent_my_vip) {// 我的点评
			ARouter.newInstance().build("/comment/mine")
					.setInterceptorNames("login")
					.navigation();

		} else if (viewId == R.id.layout_usercent_event_order) {// 我的活动订单
			StatisticsUtils.onClickEvent(getContext(), "5600001");
			// The event order row logs its click statistic first, then goes through PageNavigator
			// with the same login interceptor.
			PageNavigator.navigate(TicketUrls.EVENT_ORDER_URL, getContext(), new String[]{"login"});

		} else if (viewId == R.id.layout_usercent_electronic_card) {// 我的电子卡卷
			ARouter.newInstance().build("/electronic/home")
					.setInterceptorNames("login", "createCard")
					.navigation(getContext());

		} else if (viewId == R.id.layout_usercent_opinion) {// 意见反馈

			StatisticsUtils.onClickEvent(getContext(), "4700005");

			// The feedback row opens the shared web view route with the feedback URL and the title
			// bar turned off.
			ARouter.newInstance().build("/webView/activity")
					.withString("webUrl", TicketUrls.OPINION_URL)
					.withBoolean("needTitle", false)
					.setInterceptorNames("login")
					.navigation();

		} else if (viewId == R.id.layout_usercent_book_order) {//场馆预约
			ARouter.newInstance().build("/book/orders")
					.setInterceptorNames("login")
					.navigation(getContext());

		} else if (viewId == R.id.layout_usercenter_order) {
			WebViewActivity.launch(getContext(), TicketUrls.ORDER_URL);

		} else if (viewId == R.id.layout_usercent_event_score) {
			ARouter.newInstance().build("/user/eventPoint")
					.setInterceptorNames("login")
					.navigation(getContext());

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume re-checks login state, may load event data, redraws, and may show the
		// activation dialog.
		refreshUserState();
	}

	@Override
	public void setUserVisibleHint(boolean isUserVisible) {
		super.setUserVisibleHint(isUserVisible);
		// Stores visibility before calling refreshUserState so the dialog check sees the new
		// value. Becoming visible also reloads the function modules.
		this.isUserVisible = isUserVisible;
		if (isUserVisible) {
			refreshUserState();
			loadFunctionModules();
		}
	}

	private void loadFunctionModules() {
		functionPresenter.load(3);
	}

	/**
	 * 刷新用户相关状态
	 */
	private void refreshUserState() {

		// Loads event data only when logged in, more than 10s after the previous request, and
		// after lazyLoad has created the presenter. For example, after a request at t=0, a resume
		// at t=6s skips the load and a resume at t=11s repeats it.
		if (userInfoService.isLogin() && System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS && dataPresenter != null) {
			requestEventData();
		}

		// Redraws regardless of the throttle, so a login change shows immediately.
		refreshViews();


		// The activation dialog appears at most once. It needs a login, visibility and a stored
		// hasActivateUserDialog above zero, and hasActivateUserDialogNative is saved as true right
		// after showing, so later checks fail.
		if (this.userInfoService.isLogin() && isUserVisible) {
			boolean hasShown = SharePrefUtils.getBoolean(getContext(), "hasActivateUserDialogNative", false);
			int hasActivateUserDialog = SharePrefUtils.getInteger(BaseCommonLibApplication.getInstance(), "hasActivateUserDialog", 0);
			if (!hasShown && hasActivateUserDialog > 0) {
				activateUserDialog = new ActivateUserDialog(getContext());
				activateUserDialog.show();
				SharePrefUtils.saveBoolean(getContext(), "hasActivateUserDialogNative", true);
			}
		}
	}

	/**
	 * Stamps the time after starting the load, so throttled and event-driven requests share one
	 * clock.
	 */
	private void requestEventData() {
		dataPresenter.load();
		lastRefreshTime = System.currentTimeMillis();
	}

	@Override
	public void onUserInfoChanged() {
		// The user info listener callback only redraws; it does not load data.
		refreshViews();
	}

	private void refreshViews() {

		// Every view used below is looked up in lazyLoad, so nothing is drawn before that has run.
		if (userContentLayout != null) {
			updateIngEventCount();
			updateUserPanel();
			updateMessageBadge();
			updateRedPoint();

			View electronicDividerView = $(R.id.view_electronic_divider);

			// The electronic card and booked-reservation rows, each with its divider, show only
			// when their stored flag is nonzero.
			if (SharePrefUtils.getInteger(BaseCommonLibApplication.getInstance(), "hasElectronicCard", 0) == 0) {
				electronicCardLayout.setVisibility(View.GONE);
				electronicDividerView.setVisibility(View.GONE);
			} else {
				electronicCardLayout.setVisibility(View.VISIBLE);
				electronicDividerView.setVisibility(View.VISIBLE);
			}

			View view = $(R.id.view_divider_booked);
			if (SharePrefUtils.getInteger(BaseCommonLibApplication.getInstance(), "hasBookedReservation", 0) == 0) {
				view.setVisibility(View.GONE);
				bookOrderLayout.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				bookOrderLayout.setVisibility(View.VISIBLE);
			}

			// The event score row needs both a login and a positive stored activityPoint;
			// otherwise the row and its divider are hidden.
			if (!userInfoService.isLogin() || SharePrefUtils.getInteger(BaseCommonLibApplication.getInstance(), "activityPoint", 0) <= 0) {
				eventScoreLayout.setVisibility(View.GONE);
				eventScoreDivider.setVisibility(View.GONE);
			} else {
				eventScoreLayout.setVisibility(View.VISIBLE);
				eventScoreDivider.setVisibility(View.VISIBLE);
				pointText.setText(PublicMethod.getMoneyFormatString(String.valueOf(SharePrefUtils.getInteger(BaseCommonLibApplication.getInstance(), "activityPoint", 0))));
				String expiratedDate = SharePrefUtils.getString(BaseCommonLibApplication.getInstance(), "expirateDate", "");
				long currentTime = System.currentTimeMillis();
				if (!TextUtils.isEmpty(expiratedDate)) {
					long expiratedTime = DateUtils.stringToMillis(expiratedDate);
					// Days left as a float, so 36 hours gives 1.5 and shows event_over_due_2. More
					// than 3 days, or a date already passed, hides the notice. More than 2 up to 3
					// days shows event_over_due_3, and 0 up to 1 day shows event_over_due_1.
					float expiratedDay = (float) (expiratedTime - currentTime) / (1000f * 60f * 60f * 24f);

					//过期时间大于3天时不提醒
					if (expiratedDay > 3 || expiratedDay < 0) {
						eventEndTimeText.setVisibility(View.GONE);
					} else {
						// Negative values were excluded above, so the last branch covers every
						// remaining value from 0 up to 1.
						if (expiratedDay > 2) {
							//活动积分到期时间大于2天时
							eventEndTimeText.setVisibility(View.VISIBLE);
							eventEndTimeText.setText(ResourceUtils.getString(getContext(), R.string.event_over_due_3));
						} else if (expiratedDay > 1) {
							//活动积分到期时间大于一天时
							eventEndTimeText.setVisibility(View.VISIBLE);
							eventEndTimeText.setText(ResourceUtils.getString(getContext(), R.string.event_over_due_2));
						} else if (expiratedDay >= 0) {
							//活动积分到期时间不足一天时
							eventEndTimeText.setVisibility(View.VISIBLE);
							eventEndTimeText.setText(ResourceUtils.getString(getContext(), R.string.event_over_due_1));
						}
					}
				} else {
					// With no stored expiry date, no expiry notice is shown.
					eventEndTimeText.setVisibility(View.GONE);
				}
			}
		}
	}

	private void updateRedPoint() {
		redPoint.setVisibility(userInfoService.hasRedPoint() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Hides the badge for empty, non-numeric or non-positive counts. Counts above 99 show 99, and
	 * other counts show the stored text as is. The final login check hides the badge when logged
	 * out whatever the count, so 150 new messages shows 99 only while logged in.
	 */
	private void updateMessageBadge() {
		if (!TextUtils.isEmpty(userInfoService.getNewMsgCount())) {
			try {
				int newMsgCount = Integer.parseInt(userInfoService.getNewMsgCount());
				if (newMsgCount <= 0) {
					newMsgBadge.setVisibility(View.GONE);
				} else {
					newMsgBadge.setVisibility(View.VISIBLE);
					if (newMsgCount > 99) {
						newMsgBadge.setText("99");
					} else {
						newMsgBadge.setText(userInfoService.getNewMsgCount());
					}
				}
			} catch (Exception e) {
				newMsgBadge.setVisibility(View.GONE);
			}
		} else {
			newMsgBadge.setVisibility(View.GONE);
		}

		if (!userInfoService.isLogin()) {
			newMsgBadge.setVisibility(View.GONE);
		}
	}

	private void updateUserPanel() {
		// Removes the previous panel's view before adding a new one. Members get the logged-in
		// panel, other logged-in users the normal panel, and guests the guest panel. The chosen
		// panel then loads its own content on every redraw.
		userContentLayout.removeAllViews();

		if (userInfoService.isLogin()) {
			if (userInfoService.isMember()) {
				userContentLayout.addView(loggedInPanel.getView());
				currentPanel = loggedInPanel;
			} else {
				userContentLayout.addView(normalUserPanel.getView());
				currentPanel = normalUserPanel;
			}

		} else {
			userContentLayout.addView(guestPanel.getView());
			currentPanel = guestPanel;
		}

		if (currentPanel != null) {
			currentPanel.load();
		}
	}

	/**
	 * Shows the ongoing-event count only for logged-in users with a parsable positive value; parse
	 * failures hide it like a zero.
	 */
	private void updateIngEventCount() {
		if (userInfoService.isLogin()) {

			try {
				int ingEventCount = Integer.parseInt(userInfoService.getIngEventCount());

				if (ingEventCount > 0) {
					ingEventCountText.setVisibility(View.VISIBLE);
					ingEventCountText.setText(getString(R.string.center_ing_event_count, String.valueOf(ingEventCount)));
				} else {
					ingEventCountText.setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				ingEventCountText.setVisibility(View.GONE);
			}
		} else {
			ingEventCountText.setVisibility(View.GONE);
		}
	}

	/**
	 * Undoes the bus registrations made in initView and lazyLoad, detaches the data presenter if
	 * lazyLoad created one, and releases a dialog that was shown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		PublicRefreshManager.getInstance().unregister(this);
		EventBus.getDefault().unregister(this);
		if (dataPresenter != null) {
			dataPresenter.detach();
		}

		if (activateUserDialog != null) {
			activateUserDialog.release();
		}
	}

	/**
	 * Counts each received message by incrementing the stored bubblesCount string and redrawing. A
	 * stored value that is not a number makes the parse throw, so both the count and the views
	 * stay unchanged.
	 */
	@Subscribe
	public void onEventMainThread(MessageReceivedEvent messageEvent) {
		if (messageEvent != null) {
			try {
				int msgCount = Integer.parseInt(SharePrefUtils.getString(BaseCommonLibApplication.getInstance(), "bubblesCount", "0"));
				SharePrefUtils.saveString(BaseCommonLibApplication.getInstance(), "bubblesCount", String.valueOf(msgCount + 1));
				refreshViews();
			} catch (Exception ex) {
			}
		}
	}

	@Subscribe
	public void onEventMainThread(ReceiveEvent receiveEvent) {
		// Requests member config with the host activity as the callback, so the host must
		// implement UserMemberConfigCallback. With no attached activity, that request is skipped.
		// Event data reloads only when the event sets needRefresh, ignoring the throttle.
		UserMemberConfigRestful.UserMemberConfigCallback receiver = (UserMemberConfigRestful.UserMemberConfigCallback) getActivity();
		if (receiver != null) {
			UserMemberConfigRestful.newInstance().getMemberConfig(receiver);
		}
		if (receiveEvent != null && receiveEvent.needRefresh && dataPresenter != null) {
			requestEventData();
		}
	}

	@Override
	public void onRefresh(int actionId, String extros) {//公共刷新接口
		// Responds only to action id 1, and only while logged in with an attached activity and a
		// created presenter. Other ids and the extros text are ignored.
		if (actionId == 1 && dataPresenter != null && getActivity() != null && userInfoService.isLogin()) {
			dataPresenter.load();
			this.lastRefreshTime = System.currentTimeMillis();
			UserMemberConfigRestful.UserMemberConfigCallback receiver = (UserMemberConfigRestful.UserMemberConfigCallback) getActivity();
			if (receiver != null) {
				UserMemberConfigRestful.newInstance().getMemberConfig(receiver);
			}
			requestEventData();
		}
	}

	@Override
	protected String getPageId() {
		return "104000";
	}

	@Override
	public void onFunctionModulesLoaded(List<FunctionModuleModel> moduleModels) {
		if (moduleModels != null && moduleModels.size() > 0) {
			moduleContainer.setVisibility(View.VISIBLE);
			moduleContainer.removeAllViews();
			View moduleView;
			FunctionModuleView functionModuleView;
			for (int i = 0; i < moduleModels.size(); i++) {
				functionModuleView = new FunctionModuleView(getContext(), moduleModels.get(i));
				moduleView = functionModuleView.createView();
				if (moduleView != null) {
					moduleContainer.addView(moduleView);
				}
			}
		} else {
			moduleContainer.setVisibility(View.GONE);
		}
	}
}
