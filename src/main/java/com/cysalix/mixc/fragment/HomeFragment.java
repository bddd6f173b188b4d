/*
 * Home screen of the app: a lazily built fragment whose header rows and event list share one
 * CustomRecyclerView fed by HomeAdapter. Once the real layout is attached, lazyLoad wires the mall
 * bar and the list, then HomePresenter loads the home page data, which also carries the first page
 * of events, and HomeEventPresenter appends later pages from page 2 on. Mall switches reach it
 * through MallStatusManager, whether started from a location prompt here or from the mall list
 * screen, and each success clears the events and reloads. Item, icon, recommend and banner clicks
 * open their pages and send analytics events.
 */
package com.cysalix.mixc.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.MallManager;
import com.cysalix.mixc.LoadMoreView;
import com.cysalix.mixc.activity.mallevent.MallEventDetailInfoActivity;
import com.cysalix.mixc.activity.malls.MallListActivity;
import com.cysalix.mixc.activity.newgift.NewGiftHomeActivity;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.HomeAdapter;
import com.cysalix.mixc.HomePresenter;
import com.cysalix.mixc.HomeEventPresenter;
import com.cysalix.mixc.HomeView;
import com.cysalix.mixc.HomeClickListener;
import com.cysalix.mixc.fragment.homeview.HomeMallView;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.model.HomeEventModel;
import com.cysalix.mixc.model.HomeIconModel;
import com.cysalix.mixc.model.HomeRecommendModel;
import com.cysalix.mixc.model.MallModel;
import com.cysalix.mixc.model.MessageModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.HomePageResultData;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.LocationManager;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.MallStatusManager;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends SimpleLazyLoadFragment implements View.OnClickListener, CustomRecyclerView.LoadingListener
        , CustomRecyclerView.OnItemClickListener, LoadMoreView<HomeEventModel>, HomeView , HomeClickListener, LocationManager.LocationListener,
        MallStatusManager.MallStatusListener {
    private CustomRecyclerView recyclerView;
    private HomeAdapter adapter;
    private HomeMallView mallView;
    private HomePresenter homePresenter;
    private HomeEventPresenter eventPresenter;
    private MallManager mallManager;
    /**
     * Backing list shared with HomeAdapter; getHomeDataSuc replaces its contents, loadDataComplete
     * appends to it, and a successful mall switch clears it.
     */
    private List<HomeEventModel> eventList = new ArrayList<>();
    private HomePageResultData homeData;
    /**
     * Set true only after the user confirms the location switch dialog, so onSwitchMallStatus
     * hides the progress dialog and reports the outcome only for switches started there; the mall
     * name click resets it.
     */
    private boolean switchingMall = false; // 是否正在切换商场
    /**
     * Mall picked in the switch dialog; passed to mallManager.onMallSwitched once the switch
     * succeeds.
     */
    private MallModel currentMall;

    private SimpleDraweeView newGiftView;

    /**
     * URL of the last icon or recommend click, kept so onCameraGranted can open it after the
     * camera request.
     */
    private String clickUrl;
    /**
     * Next event page to request on load more. Page 1 arrives with the home data, so it starts and
     * resets at 2; loadDataComplete then sets it to the presenter's page plus one.
     */
    private int pageNum = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean reduceLayout() {
        return true;
    }

    @Override
    protected void initView() {
        loadData();
    }

    @Override
    protected void lazyLoad() {
        EventBus.a().a(this);
        MallStatusManager.getInstance().addListener(this);
        // The views and adapter are created before initData, because the presenter callbacks such
        // as getHomeDataSuc use recyclerView and adapter directly.
        initMallView();
        initRecyclerView();
        initData();
        startLocation();
    }

    private void startLocation() {
        // On a call where the stored isFirstLocation flag reads true, the flag is cleared and no
        // location is started; when it reads false, the shared LocationManager starts with this
        // fragment as listener, which leads to onLocationSuccess.
        if (PreferenceUtils.getBoolean(getContext(), "isFirstLocation")) {
            PreferenceUtils.putBoolean(getContext(), "isFirstLocation", false);
        } else {
            LocationManager locationManager = LocationManager.getInstance(MixcApplication.getInstance());
            locationManager.setListener(this);
            locationManager.start();
        }
    }

    private void initData() {
        mallManager = new MallManager();
        homePresenter = new HomePresenter(this);
        eventPresenter = new HomeEventPresenter(this);
        // The new gift entry is refreshed first, then the initial data, then the home page data
        // whose success callback fills the list.
        homePresenter.refreshNewGift();
        loadInitialData();
        loadHomeData();
    }

    private void loadInitialData() {
        homePresenter.loadInitialData();
    }

    private void loadHomeData() {
        homePresenter.loadHomeData();
    }

    private void initMallView() {
        mallView = (HomeMallView) $(R.id.home_mall_view);
        newGiftView = (SimpleDraweeView) $(R.id.iv_new_gift);
        newGiftView.setOnClickListener(this);
        mallView.setMallName();
        mallView.setMallNameClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking from the mall list is not a switch started by the dialog, so the flag is
                // cleared and onSwitchMallStatus will neither hide a progress dialog nor call
                // onMallSwitched.
                switchingMall = false;
                MallListActivity.gotoMallListActivity(getActivity(), true);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        adapter = new HomeAdapter(getContext(), eventList,this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingListener(this);
        recyclerView.setHeaderBg(R.color.white);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null until lazyLoad has run, so visibility changes before that are not
        // forwarded.
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.onFragmentVisible();
            }
        } else {
            if (adapter != null) {
                adapter.onFragmentInvisible();
            }
        }
    }

    /**
     * 切换商场结果
     */
    @Override
    public void onSwitchMallStatus(int status, String errorMsg) {
        // Status 1 takes the refresh path: the mall name is redrawn, old events are dropped and
        // onRefresh reloads with paging reset to 2. Switches started elsewhere also refresh but
        // skip the progress and onMallSwitched steps.
        if (status == 1) {
            mallView.setMallName();
            eventList.clear();
            onRefresh();
            if (switchingMall) {
                switchingMall = false;
                hideProgressDialog();
                mallManager.onMallSwitched(currentMall);
            }
        } else {
            // Any other status only shows the failure toast, and only for a switch started from
            // the dialog.
            if (switchingMall) {
                switchingMall = false;
                hideProgressDialog();
                ToastUtils.toast(getActivity(), R.string.switch_mall_fail);
            }
        }
    }

    @Override
    public void onLocationSuccess(final AreaModel area) {
        // The context check keeps the dialog from being built once the fragment has no context,
        // since PromptDialog is created from getContext().
        if (area != null && mallManager.needSwitchMall(area)&&getContext()!=null) {
            showSwitchMallDialog(area);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // homePresenter is null until lazyLoad has run, so an early resume does nothing here;
        // afterwards the new gift image is refreshed and its animation, stopped in onPause,
        // restarts.
        if (homePresenter != null) {
            homePresenter.refreshNewGift();
            if (newGiftView != null && newGiftView.getController() != null
                    && newGiftView.getController().getAnimatable() != null) {
                newGiftView.getController().getAnimatable().start();
            }
        }
        if(adapter!=null){
            adapter.onFragmentResume();
        }

        clearMessagesIfLoggedOut();
    }

    private void clearMessagesIfLoggedOut() {
        // Logged-in users keep their messages. For a logged-out user, messages held in homeData
        // are cleared; adapter needs no null check because homeData is only set in getHomeDataSuc,
        // which itself uses the adapter.
        if (UserInfoModel.isLogin(getContext())) {
            return;
        }
        if (homeData != null && homeData.getMessageList() != null && homeData.getMessageList().size() > 0) {
            homeData.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // 前12项不是活动列表
        if (position > 11) {
            // Example: position 14 maps to eventList index 2; the bounds check drops positions
            // past the end of the list.
            int eventPosition = position - 12;
            if (eventPosition < eventList.size() && eventPosition >= 0) {
                StatisticsUtils2.onEventWithParam(getActivity(), "SY6000","eventSubject",eventList.get(eventPosition).getEventSubject());
                MallEventDetailInfoActivity.gotoMallEventDetailActivity(getActivity(),eventList.get(eventPosition).getEventId());
                StatisticsUtils.reportWithParam(getContext(), "100005","id",eventList.get(eventPosition).getEventId());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Load more is re-enabled and paging reset before the reload, because getHomeDataSuc
        // replaces the event list with the first page.
        setLoadMoreEnable(true);
        pageNum = 2;
        loadHomeData();
    }

    @Override
    public void onLoadMore() {
        // Requests pageNum; the result comes back through loadDataComplete, loadDataEmpty or
        // loadDataFail.
        eventPresenter.loadEvents(pageNum);
    }

    /**
     * 切换商场提示框
     */
    private void showSwitchMallDialog(final AreaModel area) {

        final PromptDialog dialog = new PromptDialog(getContext());
        // The area name fills both placeholders of the switch_mall_text string.
        dialog.setContent(getResources().getString(R.string.switch_mall_text, area.getName(), area.getName()));
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no mall matches the area code the user is sent to the mall list instead;
                // otherwise the switch runs under a progress dialog that onSwitchMallStatus
                // closes.
                currentMall = mallManager.getMallByAreaCode(area.getCode());
                if (currentMall == null) {
                    MallListActivity.gotoMallListActivity(getActivity(), true);
                } else {
                    switchingMall = true;
                    showProgressDialog(R.string.switch_mall_ing);
                    mallManager.switchMall(currentMall);
                }
                dialog.dismiss();
            }
        });
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected String getPageId() {
        return "101000";
    }

    @Override
    public HomePageResultData getData() {
        return homeData;
    }

    @Override
    public void onDynamicIconViewClick(HomeIconModel homeIconModel) {
        // Icons without a URL are ignored, so handleIconClick can call contains on iconUrl without
        // a null check.
        if(homeIconModel!=null&&!TextUtils.isEmpty(homeIconModel.getIconUrl())){
            handleIconClick(homeIconModel.getIconName(),homeIconModel.getIconUrl());
        }
    }

    @Override
    public void onRecommendClick(HomeRecommendModel homeRecommendModel) {
        if(homeRecommendModel!=null&&!TextUtils.isEmpty(homeRecommendModel.getIconUrl())){
            handleIconClick(homeRecommendModel.getIconName(),homeRecommendModel.getIconUrl());
        }
    }

    @Override
    public void onFlashCountDownEnd() {
        // When the flash countdown ends the home page data is reloaded so that section gets fresh
        // content.
        loadHomeData();
    }

    private void handleIconClick(String iconName, String iconUrl) {
        clickUrl = iconUrl;
        // URLs containing autoPoint go through requestCamera first, and the page is then opened in
        // onCameraGranted using clickUrl; any other URL opens at once.
        if (iconUrl.contains("autoPoint")) {
            requestCamera();
        } else {
            PublicMethod.onCustomClick(getContext(), iconUrl);
        }
        // Both analytics calls name the click by icon name, falling back to the URL when the name
        // is empty.
        StatisticsUtils2.onEventWithParam(getActivity(), "SY7000", "eventSubject", TextUtils.isEmpty(iconName) ? iconUrl : iconName);
        StatisticsUtils.reportWithParam(getContext(), "100002", "name", !TextUtils.isEmpty(iconName) ? iconName : iconUrl);
    }

    @Override
    public void onCameraGranted(int permissionCode) {
        PublicMethod.onCustomClick(getContext(), clickUrl);
    }

    @Override
    public void getHomeDataSuc(HomePageResultData data) {
        homeData = data;
        // A response without events leaves the current list as it is; otherwise the list is
        // replaced by the first page.
        if (homeData.getEvents() != null) {
            eventList.clear();
            eventList.addAll(homeData.getEvents());
        }
        recyclerView.refreshComplete();
        // After a refresh the list jumps back to the top before the adapter receives the new data.
        recyclerView.scrollToPosition(0);
        adapter.setHomeData(homeData);
    }

    @Override
    public void getHomeDataFailed(String errMsg) {
        showToast(errMsg);
        recyclerView.refreshComplete();
    }


    @Override
    public SimpleDraweeView getNewGiftImageView() {
        return newGiftView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_new_gift:
                startActivity(new Intent(getActivity(), NewGiftHomeActivity.class));
                break;
        }
    }

    @Override
    public void loadDataComplete(List<HomeEventModel> data) {
        recyclerView.loadMoreComplete();
        // Example: the presenter reports page 2 as loaded, so the next load more asks for page 3.
        pageNum = eventPresenter.getPageNum();
        pageNum++;
        eventList.addAll(data);
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFail(String errMsg) {
        showToast(errMsg);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {
        recyclerView.setLoadingMoreEnabled(enabled);
    }

    @Override
    public void loadDataEmpty() {
        // No rows to add: the loading footer is stopped and the list redrawn.
        recyclerView.loadMoreComplete();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBannerClicked(AutoBannerModel autoBannerModel) {
        sendBannerReport("SY2000",autoBannerModel);
        handlerBannerOrMsgClick(autoBannerModel);
        // The report name is the banner title, or its URL when the title is empty.
        StatisticsUtils.reportWithParam(getContext(), "100001","name",!TextUtils.isEmpty(autoBannerModel.getTitle()) ?autoBannerModel.getTitle():autoBannerModel.getUrl());
    }
    @Override
    public void onPause() {
        super.onPause();
        if(adapter!=null){
            adapter.onFragmentPause();
        }
        // Stops the new gift animation while paused; onResume starts it again.
        if (newGiftView != null && newGiftView.getController() != null
                && newGiftView.getController().getAnimatable() != null) {
            newGiftView.getController().getAnimatable().stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adapter!=null){
            adapter.onFragmentDestroyView();
        }
        EventBus.a().c(this);
        // The location singleton outlives the view that lazyLoad set it up for; its listener is
        // dropped so it no longer holds this fragment.
        LocationManager.getInstance(MixcApplication.getInstance()).setListener(null);
    }

    @Subscribe
    public void onEventMainThread(CouponStatusEvent couponStatusEvent) {
        // Only notify types 1, 7 and 8 trigger a full refresh of the home data; other types and
        // null events are ignored.
        if (couponStatusEvent != null) {
            MessageModel messageModel = couponStatusEvent.getMessage();
            if (messageModel.getNotifyType() == 1
                    || messageModel.getNotifyType() == 7
                    || messageModel.getNotifyType() == 8) {
                onRefresh();
            }
        }
    }

}
