/*
 * Renders the user-center tab and loads it lazily. lazyLoad registers the mall-status listener,
 * creates the presenter, looks up views, binds clicks and renders once. Rendering reads login
 * state, card state and stored user info, then picks one of three header panels and sets the
 * ongoing-event count, the message badge and the electronic-card row. A reload through the
 * presenter happens on resume or on becoming visible, at most once per two minutes. A successful
 * login or mall status 1 forces a reload, and the getUserInfoSuccessful callback renders again.
 * EventBus registration in initView is undone in onDestroy, along with listener removal and
 * presenter release.
 */
package com.cysalix.mixc.activity.usercenter.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.collection.CollectionActivity;
import com.cysalix.mixc.activity.electronicCard.ElectronicCardHomeActivity;
import com.cysalix.mixc.activity.invitation.InvitationActivity;
import com.cysalix.mixc.activity.mallevent.MyEventListActivity;
import com.cysalix.mixc.activity.message.MessageTypeListActivity;
import com.cysalix.mixc.activity.mixcmarket.MixcExchangeRecordActivity;
import com.cysalix.mixc.activity.usercenter.CreateCardActivity;
import com.cysalix.mixc.activity.usercenter.UserSettingActivity;
import com.cysalix.mixc.activity.usercenter.UserVipUnBindCardActivity;
import com.cysalix.mixc.activity.usercenter.VipPrivilegeWebViewActivity;
import com.cysalix.mixc.UserCenterPresenter;
import com.cysalix.mixc.CenterPanel;
import com.cysalix.mixc.UserInfoCallback;
import com.cysalix.mixc.BoundCardPanel;
import com.cysalix.mixc.UnboundCardPanel;
import com.cysalix.mixc.GuestPanel;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.fragment.SimpleLazyLoadFragment;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.MallStatusManager;
import com.cysalix.mixc.utils.MallStatusManager.MallStatusListener;
import com.cysalix.mixc.view.dialog.NewGiftDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 一句话功能简述 <P>该类型需要进行懒加载 重写lazyLoad 方法进行具体执行需要加载的处理 </P>
 */
public class UserCenterFragment extends SimpleLazyLoadFragment implements View.OnClickListener, UserInfoCallback, MallStatusListener {
    /**
     * 刷新间隔避免频繁刷新数据 默认用户页面信息刷新间隔为2分钟
     */
    private static final long REFRESH_INTERVAL_MS = 1000 * 60 * 2;
    /**
     * This stays null until lazyLoad runs initViews, and refreshUi uses it to tell whether the
     * views exist yet.
     */
    private FrameLayout contentLayout;
    /**
     * 正在进行的活动数量
     */
    private TextView eventingCountView;
    /**
     * 未登录时显示的面板
     **/
    private GuestPanel guestPanel;
    /**
     * 菜单布局 中下部信息
     **/
    private RelativeLayout myVipLayout, exchangeManagerLayout, signUpEventLayout, collectionLayout;
    private RelativeLayout invitedLayout;// 邀请好友
    /**
     * 设置布局
     **/
    private RelativeLayout settingLayout;
    /**
     * 消息更新小圆点
     **/
    private TextView newMsgView;
    /**
     * 绑定卡之后的样式
     **/
    private BoundCardPanel boundCardPanel;
    /**
     * 已登录但未绑定卡时的面板
     **/
    private UnboundCardPanel unboundCardPanel;
    /**
     * 当前显示的面板
     **/
    private CenterPanel currentPanel;
    /**
     * 用户中心 控制器
     **/
    private UserCenterPresenter presenter;
    private RelativeLayout eventOrderLayout, electronicCardLayout;
    /**
     * The time the last reload was requested. It starts at zero, so the first check after login
     * always passes.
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

    @Override
    protected void lazyLoad() {
        MallStatusManager.getInstance().addListener(this);
        // The presenter stays null until lazy load, and refreshPage and the login handler check
        // for that before reloading.
        presenter = new UserCenterPresenter(this);
        // This must run before bindClickListeners, which sets listeners on the fields assigned
        // here.
        initViews();
        bindClickListeners();
        refreshUi();
    }

    @Override
    protected void initView() {
        // Registration happens here rather than in lazyLoad, so events can arrive before the views
        // exist. The handlers guard on presenter, and refreshUi guards on contentLayout.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        contentLayout = (FrameLayout) $(R.id.layout_user_content);

        exchangeManagerLayout = (RelativeLayout) $(R.id.layout_usercent_exchange_manager);
        signUpEventLayout = (RelativeLayout) $(R.id.layout_usercent_sign_up_event);
        collectionLayout = (RelativeLayout) $(R.id.layout_usercent_collection);
        settingLayout = (RelativeLayout) $(R.id.layout_usercent_setting);
        invitedLayout = (RelativeLayout) $(R.id.layout_usercent_invited);
        myVipLayout = (RelativeLayout) $(R.id.layout_usercent_my_vip);
        eventingCountView = (TextView) $(R.id.tv_ing_event_count);
        eventOrderLayout = (RelativeLayout) $(R.id.layout_usercent_event_order);
        electronicCardLayout = (RelativeLayout) $(R.id.layout_usercent_electronic_card);
        newMsgView = (TextView) $(R.id.iv_new_msg);
        // The badge starts hidden, and updateBubbleCount shows it only for a positive count.
        newMsgView.setVisibility(View.GONE);
        // The three panels are built once and swapped into contentLayout by updateContentPanel.
        guestPanel = new GuestPanel(getContext());
        boundCardPanel = new BoundCardPanel(getContext());
        unboundCardPanel = new UnboundCardPanel(getContext());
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
    }

    @Override
    public void onClick(View v) {
        // Each handled case returns. A click on any other id does nothing.
        switch (v.getId()) {
            case R.id.layout_usercent_electronic_card: {// 电子卡
                // A logged-out user goes to login. A logged-in user without a card goes to card
                // creation, and one with a card goes to the electronic card home.
                if (UserInfoModel.isLogin(getContext())) {
                    if (UserInfoModel.isBindingCard(getContext())) {
                        startActivity(new Intent(getContext(), ElectronicCardHomeActivity.class));
                    } else {
                        // 去创建实体卡界面吧~~
                        startActivity(new Intent(getContext(), CreateCardActivity.class));
                    }
                } else {
                    LoginHelper.gotoLogin(getContext(), false);
                }
                return;
            }

            case R.id.layout_usercent_exchange_manager: {// 兑换券管理界面
                Intent intent = new Intent(getContext(), MixcExchangeRecordActivity.class);
                // The helper handles login here. The electronic-card, event-order and my-vip rows
                // check isLogin themselves because they choose between different screens.
                LoginHelper.startActivityNeedLogin(getContext(), intent, MixcExchangeRecordActivity.class, null);
                return;
            }
            case R.id.layout_usercent_sign_up_event: {// 我的活动界面:已报名活动
                LoginHelper.startActivityNeedLogin(getContext(), new Intent(getContext(), MyEventListActivity.class), MyEventListActivity.class, null);
                return;
            }
            case R.id.layout_usercent_event_order: {// 活动订单
                if (UserInfoModel.isLogin(getContext())) {
                    WebViewActivity.gotoWebViewActivity(getContext(), UrlConstants.EVENT_ORDER_URL);
                } else {
                    // 跳转登陆界面
                    LoginHelper.gotoLogin(getContext(), false);
                }
                return;
            }
            case R.id.layout_usercent_my_vip: {// 我的会员界面
                // 判断用户是否登录并且已绑定实体卡
                if (UserInfoModel.isLogin(getContext())) {
                    if (UserInfoModel.isBindingCard(getContext())) {
                        // 跳转我的优惠界面
                        VipPrivilegeWebViewActivity.gotoVipPrivilegeWebViewActivity(getContext(), String.format(UrlConstants.VIP_PRIVILEGE_URL, true));
                    } else {
                        // 跳转会员中心未绑卡界面
                        startActivity(new Intent(getContext(), UserVipUnBindCardActivity.class));
                    }
                } else {
                    LoginHelper.gotoLogin(getContext(), false);
                }
                return;
            }
            case R.id.layout_usercent_collection: {// 我的收藏
                Intent intent = new Intent(getContext(), CollectionActivity.class);
                LoginHelper.startActivityNeedLogin(getContext(), intent, CollectionActivity.class, null);
                return;
            }
            case R.id.layout_usercent_message: {// 泡泡消息list
                LoginHelper.startActivityNeedLogin(getContext(), new Intent(getContext(), MessageTypeListActivity.class), MessageTypeListActivity.class, null);
                return;
            }
            case R.id.layout_usercent_invited: {// 邀请好友
                LoginHelper.startActivityNeedLogin(getContext(), new Intent(getContext(), InvitationActivity.class), InvitationActivity.class, null);
                return;
            }
            case R.id.layout_usercent_setting: {// 点击应用设置
                // A statistics event is recorded before settings opens, and settings needs no
                // login.
                StatisticsUtils.onEvent(getContext(), "4700001");
                startActivity(new Intent(getContext(), UserSettingActivity.class));
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both resume and becoming visible call refreshPage, so both may run close together. The
        // interval check keeps that to one reload.
        refreshPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshPage();
        }
    }

    private void refreshPage() {
        // A reload needs a login, more than 120000 ms since the last request and an existing
        // presenter. For example, a resume 90 s after a load skips the reload, while one at 121 s
        // reloads. The UI is rendered from stored info in either case.
        if (UserInfoModel.isLogin(getContext()) && (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) && presenter != null) {
            refreshData();
        }
        refreshUi();
        // 检测用户是否是首次登陆
        if (MixcApplication.getInstance().isNeedShowGiftWindow()) {
            new NewGiftDialog(getContext()).show();// 弹出显示窗口
            // The flag is cleared right after showing, so the gift dialog appears once until the
            // flag is set again.
            MixcApplication.getInstance().setNeedShowGiftWindow(false);// 标记为已显示
        }
    }

    private void refreshData() {
        presenter.loadUserInfo();
        // The timestamp is taken when the request starts, not when it succeeds, so the next two
        // minutes of resumes skip reloading either way.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void getUserInfoSuccessful() {
        // This is the presenter's callback after a load. refreshUi reads login state and stored
        // info again.
        refreshUi();
    }

    private void refreshUi() {
        // This does nothing before lazy load, when the views have not been looked up.
        if (contentLayout != null) {
            updateEventingCount();
            updateContentPanel();
            updateBubbleCount();
            final View divider = $(R.id.view_electronic_divider);
            // A stored value of 0, or no value at all, hides the row and its divider. Any other
            // value shows both.
            int hasElectronicCard = PreferenceUtils.getInt(getContext(), "hasElectronicCard", 0);
            if (hasElectronicCard == 0) {
                electronicCardLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                electronicCardLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateBubbleCount() {
        UserInfoModel model = UserInfoModel.getUserInfoModelFromPrefs(getContext());
        // The badge shows the count as stored for 1 to 99 and "99" above that. For example, "7"
        // shows "7" and "150" shows "99". An empty count, one that fails to parse, or one of zero
        // or less hides it.
        if (!TextUtils.isEmpty(model.getBubblesCount())) {
            try {
                int count = Integer.parseInt(model.getBubblesCount());
                if (count <= 0) {
                    newMsgView.setVisibility(View.GONE);
                } else {
                    newMsgView.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        newMsgView.setText("99");
                    } else {
                        newMsgView.setText(model.getBubblesCount());
                    }
                }
            } catch (Exception e) {
                newMsgView.setVisibility(View.GONE);
            }
        } else {
            newMsgView.setVisibility(View.GONE);
        }
        // This runs last, so a logged-out user never sees the badge, whatever count is stored.
        if (!UserInfoModel.isLogin(getContext())) {
            newMsgView.setVisibility(View.GONE);
        }
    }

    private void updateContentPanel() {
        // Clearing first leaves only one panel shown and detaches a panel view added on an earlier
        // pass before it may be added again.
        contentLayout.removeAllViews();
        if (UserInfoModel.isLogin(getContext())) {
            if (UserInfoModel.isBindingCard(getContext())) {
                contentLayout.addView(boundCardPanel.getContentView());
                currentPanel = boundCardPanel;
            } else {
                contentLayout.addView(unboundCardPanel.getContentView());
                currentPanel = unboundCardPanel;
            }
        } else {
            contentLayout.addView(guestPanel.getContentView());
            currentPanel = guestPanel;
        }
        // Every branch above assigns currentPanel, so the panel chosen here is always refreshed.
        if (currentPanel != null) {
            currentPanel.refresh();
        }
    }

    private void updateEventingCount() {
        if (UserInfoModel.isLogin(getContext())) {
            UserInfoModel model = UserInfoModel.getUserInfoModelFromPrefs(getContext());
            try {
                // A count that is missing or not numeric throws, and the catch hides the view. For
                // example, "3" is shown through the center_ing_event_count string, and "0" hides
                // it.
                int agingNo = Integer.parseInt(model.getEventingCount());
                if (agingNo > 0) {
                    eventingCountView.setVisibility(View.VISIBLE);
                    eventingCountView.setText(getString(R.string.center_ing_event_count, String.valueOf(agingNo)));
                } else {
                    eventingCountView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                eventingCountView.setVisibility(View.GONE);
            }
        } else {
            eventingCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes lazyLoad's listener and initView's EventBus registration. The presenter is
        // released only if lazy load created it.
        MallStatusManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 收到新消息时，泡泡数量加一并刷新界面
     *
     * @param messageEvent 新消息事件
     */
    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent) {
        if (messageEvent != null) {
            try {
                // The stored "bubblesCount" string is read with "0" as the default, incremented,
                // stored back, and the UI is rendered again. For example, "4" becomes "5". A value
                // that fails to parse leaves storage unchanged and skips the refresh.
                int bubblesCount = Integer.parseInt(PreferenceUtils.getString(MixcApplication.getInstance(), "bubblesCount", "0"));
                bubblesCount++;
                PreferenceUtils.putString(MixcApplication.getInstance(), "bubblesCount", String.valueOf(bubblesCount));
                refreshUi();
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * 监听登录事件来重新刷新用户信息
     *
     * @param loginResultEvent 登录结果事件
     */
    @Subscribe
    public void onEventMainThread(LoginResultEvent loginResultEvent) {
        // A successful login reloads at once when the presenter exists, ignoring the refresh
        // interval, and restarts the interval.
        if (loginResultEvent != null && loginResultEvent.success && presenter != null) {
            // refreshData also resets lastRefreshTime, so an onResume soon after does not reload
            // again.
            refreshData();
        }
    }

    @Override
    public void onSwitchMallStatus(int status, String error) {
        // Mall status 1 reloads user info for a logged-in user, ignoring the interval and
        // restarting it. The getActivity check skips the reload while the fragment has no host
        // activity. The UI updates later through getUserInfoSuccessful.
        if (status == 1 && presenter != null && getActivity() != null) {
            if (UserInfoModel.isLogin(getActivity())) {
                presenter.loadUserInfo();
                lastRefreshTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    protected String getPageId() {
        return "104000";
    }
}
