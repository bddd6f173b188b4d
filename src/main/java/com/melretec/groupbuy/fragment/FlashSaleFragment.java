/*
 * Shows a flash-sale screen: a horizontal strip of time-slot tabs above a pull-to-refresh list of
 * sale sessions, with a loading view shown in place of the content while data is loading, empty or
 * failed. Work starts in lazyLoad, which registers for EventBus events, builds both lists and asks
 * FlashSalePresenter for sessions; the presenter answers through showFlashSaleList, showEmpty or
 * showFailure. A non-empty load refills the shared sessions list, rebuilds the tabs, scrolls to
 * the current slot and queues a delayed refresh. Reminder taps go through
 * FlashSaleNotifyPresenter, whose callbacks and NotifyStateEvent both update the isOpenNofity
 * value of matching items in place.
 */
package com.melretec.groupbuy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.NotifyStateEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.NoSnapSmoothScroller;
import com.cysalix.mixc.FlashSaleCallback;
import com.cysalix.mixc.FlashSaleContract;
import com.cysalix.mixc.FlashSaleAdapter;
import com.cysalix.mixc.DateFormats;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.FlashSaleTabAdapter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.view.TopLayoutManager.TopLayoutManager;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;
import com.melretec.groupbuy.model.FlashSaleTabModel;
import com.melretec.groupbuy.model.FlashSaleTransModel;
import com.melretec.groupbuy.presenter.FlashSaleNotifyPresenter;
import com.melretec.groupbuy.presenter.FlashSalePresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒抢
 */
@Router(path = "/flashsalelist")
public class FlashSaleFragment extends SimpleLazyLoadFragment implements
        FlashSaleContract.FlashSaleListView, FlashSaleContract.FlashSaleView, FlashSaleCallback, CountdownView.OnCountdownEndListener, CustomRecyclerView
                .LoadingListener {
    /*** 秒抢列表 */
    private CustomRecyclerView flashSaleRecyclerView;
    private FlashSaleAdapter flashSaleAdapter;
    /*** 列表滑动控制类 */
    private LinearLayoutManager flashSaleLayoutManager;

    private RecyclerView tabRecyclerView;
    /**
     * Passed to tabAdapter at construction, so onTabClick and refreshTabs change this same list
     * and then notify the adapter rather than assigning a new list.
     */
    private List<FlashSaleTabModel> tabs = new ArrayList<>();
    private FlashSaleTabAdapter tabAdapter;
    private LinearLayoutManager tabLayoutManager;

    private RelativeLayout contentLayout;

    /**
     * The item whose button was tapped last; startCountdownFromBeginDate reads its sale begin date
     * before the notify request is sent.
     */
    private FlashSaleOriginalModel pendingModel;

    /**
     * Assigned by FlashSaleFragment_PresenterBinding, which also adds it as a lifecycle observer.
     */
    @BindPresenter
    FlashSalePresenter presenter;
    @BindPresenter
    FlashSaleNotifyPresenter notifyPresenter;

    /**
     * Passed to flashSaleAdapter, so showFlashSaleList clears and refills it in place;
     * updateNotifyState edits its items directly.
     */
    private List<FlashSaleTransModel> sessions = new ArrayList<>();
    /**
     * Static, so one handler is shared by every instance of this fragment; onDestroy removes
     * refreshTask from it so a queued reload does not outlive the page.
     */
    private static Handler handler = new Handler();

    /**
     * Queued by scheduleRefresh with the first reminder time as its delay, so the list reloads
     * when that time is reached.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            presenter.refreshData();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flash_sale;
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.flash_sale_title);
    }

    @Override
    public void lazyLoad() {
        // EventBus registration happens here, so the @Subscribe handlers receive events only after
        // lazyLoad has run; onDestroy unregisters.
        mPageNameResId = R.string.groupbuy_datastatistics_flashSale_list;
        EventBus.getDefault().register(this);
        // Order matters: views are looked up first because the tab and list setup and
        // showLoadingView all use them, and the loading view hides the content until a presenter
        // callback arrives.
        initViews();
        initTabRecyclerView();
        initRecyclerView();
        showLoadingView();
        loadFlashSaleData();
    }

    private void initViews() {
        tabRecyclerView = (RecyclerView) $(R.id.rv_tab);
        flashSaleRecyclerView = (CustomRecyclerView) $(R.id.rv_flash_sale);
        mLoadingView = (LoadingView) $(R.id.flash_loading_view);
        contentLayout = (RelativeLayout) $(R.id.rl_flash_content);

        // A reload from the loading view comes back to onReload, which repeats loadFlashSaleData.
        mLoadingView.setReloadDataDelegate(this);
    }

    private void initTabRecyclerView() {
        tabAdapter = new FlashSaleTabAdapter(getContext(), tabs);
        tabLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        tabRecyclerView.setHasFixedSize(true);
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        tabRecyclerView.setAdapter(tabAdapter);

        // Selection is made exclusive by clearing every tab before marking the tapped one; the tab
        // is then centred and the list scrolls to the first session with the same start time.
        tabAdapter.setOnTabClickListener(new FlashSaleTabAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {

                for (FlashSaleTabModel tab : tabs) {
                    tab.setSelected(false);
                }

                tabs.get(position).setSelected(true);
                tabAdapter.notifyDataSetChanged();

                centerTabAt(position);
                scrollToStartTime(tabs.get(position).getStartTime());
            }
        });
    }

    private void initRecyclerView() {
        flashSaleLayoutManager = new TopLayoutManager(getContext());
        flashSaleRecyclerView.setLayoutManager(flashSaleLayoutManager);
        // Pulling down calls onRefresh through setLoadingListener; loading more is turned off,
        // which is why onLoadMore is empty.
        flashSaleRecyclerView.setPullRefreshEnabled(true);
        flashSaleRecyclerView.setLoadingMoreEnabled(false, false);

        flashSaleAdapter = new FlashSaleAdapter(getContext(), sessions, this);
        flashSaleRecyclerView.setAdapter(flashSaleAdapter);
        flashSaleRecyclerView.setLoadingListener(this);
    }

    private void loadFlashSaleData() {
        presenter.loadFlashSales();
    }

    @Override
    public void showLoadingView() {
        mLoadingView.showLoadingView();
        // Each view-state method sets contentLayout opposite to the loading view, so only one of
        // them is visible at a time.
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView(String tip, int imgResId) {
        mLoadingView.showEmptyView(tip, imgResId);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(String tip, int imgResId) {
        mLoadingView.showErrorView(tip, imgResId);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.hideLoadingView();
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        loadFlashSaleData();
    }

    @Override
    public void loadDataSuccess(Object message) {
        ViewHelper.showData(this, message);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void onReload() {
        loadFlashSaleData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showFlashSaleList(List<FlashSaleTransModel> sessions) {
        // Callbacks arriving once isFinish is set are dropped so no views are touched on a
        // finishing page.
        if (isFinish) {
            return;
        }
        hideLoadingView();
        // refreshComplete is called on every outcome (list, empty, failure) so a pull-to-refresh
        // started by onRefresh always ends.
        flashSaleRecyclerView.refreshComplete();
        // An empty result shows the empty view and returns early, leaving the previous sessions,
        // tabs and queued refresh as they were.
        if(0 == sessions.size()){
            String emptyTip = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.flash_sale_empty_tip);
            showEmptyView(emptyTip, R.mipmap.flash_sale_empty);
            return;
        }
        this.sessions.clear();
        this.sessions.addAll(sessions);
        flashSaleAdapter.notifyDataSetChanged();

        // Tabs are rebuilt only after sessions are filled, because scrollToStartTime in
        // refreshTabs searches sessions for the selected start time.
        refreshTabs();
        scheduleRefresh();
    }

    @Override
    public void showEmpty() {
        if (isFinish) {
            return;
        }
        flashSaleRecyclerView.refreshComplete();
        String emptyTip = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.flash_sale_empty_tip);
        showEmptyView(emptyTip, R.mipmap.flash_sale_empty);
    }


    @Override
    public void showFailure(String msg) {
        if (isFinish) {
            return;
        }
        flashSaleRecyclerView.refreshComplete();
        // Passes an empty tip and -1 as the image id, leaving the loading view to decide what to
        // show for them.
        showErrorView("", -1);
    }

    @Override
    public void showSuccessMessage(String gbId) {
        hideProgressDialog();
        // State 1 marks the reminder as set and 2 as cancelled; the NotifyStateEvent handler uses
        // the same codes.
        updateNotifyState(gbId, 1);
    }

    @Override
    public void showNotifyCancelled(String gbId) {
        hideProgressDialog();
        updateNotifyState(gbId, 2);
    }

    @Override
    public void showErrorMessage(String message) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), message);
    }

    @Override
    public void showEmptyState(String message) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), message);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onBuyClick(FlashSaleOriginalModel item) {
        RouterNavigator.openGroupBuyDetail(item.getGbId(), 1);
    }

    @Override
    public void onDetailClick(FlashSaleOriginalModel item) {
        // Saved before the login check so startCountdownFromBeginDate can read it on the logged-in
        // path.
        pendingModel = item;
        // 已登录，调接口，否则去登录
        if (UserInfoModel.isLogin(getContext())) {
            // The progress dialog is closed by whichever notify callback arrives: success,
            // cancelled, error, empty state or hideLoading.
            showProgressDialog("");
            startCountdownFromBeginDate();
            notifyPresenter.cancelNotify(item.getGbId());
        } else {
            // A successful login posts EventListRefreshEvent, which reloads the list.
            ARouter.newInstance().build("/user/login")
                    .setRequestCode(10000)
                    .navigation(getContext());
        }
    }

    @Override
    public void onRemindClick(FlashSaleOriginalModel item) {
        pendingModel = item;
        if (UserInfoModel.isLogin(getContext())) {
            showProgressDialog("");
            startCountdownFromBeginDate();
            notifyPresenter.onNotifyClick(item.getGbId());
        } else {
            // Request code 10000 matches onActivityResult, which reloads the list only when the
            // login returns RESULT_OK.
            ARouter.newInstance().build("/user/login")
                    .setRequestCode(10000)
                    .navigation(getContext());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled result is ignored and the list is left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                loadFlashSaleData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyStateEvent event) {
        if (event != null) {
            String gbId = event.getGbId();

            // Type 11 maps to state 2 and type 12 to state 1; any other type changes no item, but
            // the adapter is still notified.
            if (event.getType() == 11) {
                // 取消提醒
                updateNotifyState(gbId, 2);
            } else if (event.getType() == 12) {
                // 设置提醒
                updateNotifyState(gbId, 1);
            }

            flashSaleAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent event) {
        // Only refresh events with success set trigger a reload; a null or failed event is
        // ignored.
        if (event != null && event.success) {
            loadFlashSaleData();
        }
    }

    @Override
    public CountdownView.OnCountdownEndListener getCountdownCallback() {
        // Countdown views given this listener call onEnd when they finish, which asks the
        // presenter to refresh the data.
        return this;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        presenter.refreshData();
    }

    /**
     * Scans every session for items whose gbId matches; state 1 sets isOpenNofity to 1 and any
     * other value sets 2. The inner break stops at the first match within a session, but the outer
     * loop continues, so the same gbId in sessions 0 and 2 is updated in both with two adapter
     * notifications. gbId must not be null, since equals is called on it.
     */
    private void updateNotifyState(String gbId, int state) {
        for (int i = 0; i < sessions.size(); i++) {
            FlashSaleTransModel session = sessions.get(i);
            List<FlashSaleOriginalModel> originalModels = session.getOriginalModels();
            if (null == originalModels || originalModels.size() <= 0) {
                continue;
            }
            for (int j = 0; j < originalModels.size(); j++) {
                FlashSaleOriginalModel model = originalModels.get(j);
                if (gbId.equals(model.getGbId())) {
                    if (state == 1) {
                        model.setIsOpenNofity(1);
                    } else {
                        model.setIsOpenNofity(2);
                    }
                    flashSaleAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void refreshTabs() {
        List<FlashSaleTabModel> tabs = presenter.getTabModels();
        int index = presenter.findCurrentTabIndex();

        // The tab strip is shown only when the presenter yields at least two tabs; null or a
        // single tab hides it and leaves this.tabs unchanged.
        if (null != tabs && tabs.size() > 1) {
            this.tabs.clear();
            this.tabs.addAll(tabs);

            // An index of -1 means no tab is current, so the previous selection stays and the list
            // is not scrolled.
            if (index != -1) {
                for (int i = 0; i < this.tabs.size(); i++) {
                    this.tabs.get(i).setSelected(false);
                }
                this.tabs.get(index).setSelected(true);
                scrollToStartTime(this.tabs.get(index).getStartTime());
            }

            tabAdapter.notifyDataSetChanged();
            tabRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tabRecyclerView.setVisibility(View.GONE);
        }
    }

    private void scheduleRefresh() {
        // Only the first reminder time is used, as a delay in milliseconds: for a first value of
        // 60000 the reload runs one minute later. Removing the task first keeps at most one reload
        // queued.
        List<Long> reminderTimes = presenter.getReminderTimes();
        if (null != reminderTimes && reminderTimes.size() > 0) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, reminderTimes.get(0));
        }
    }

    private void scrollToStartTime(String startTime) {
        // Falls back to 0 when no session has this start time, so the list scrolls to its start;
        // startTime must not be null.
        int scrollIndex = 0;

        for (int i = 0; i < sessions.size(); i++) {
            if (startTime.equals(sessions.get(i).getStartTime())) {
                scrollIndex = i;
                break;
            }
        }
        final int index = scrollIndex;
        // Posted rather than run at once, so the scroll starts in a later message, after the
        // current one (which may have just notified the adapter) finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                smoothScrollToPosition(flashSaleRecyclerView, index);
            }
        });
    }

    private void smoothScrollToPosition(RecyclerView mRecyclerView, int position) {
        RecyclerView.SmoothScroller smoothScroller = new NoSnapSmoothScroller(BaseCommonLibApplication.getInstance());
        // The target is one past the session index: session 2 scrolls to layout position 3.
        smoothScroller.setTargetPosition(position + 1);
        flashSaleLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Turns the adapter index into a child index by subtracting the first visible position, then
     * scrolls by the child's left edge minus half the screen width. With a left edge of 600 on a
     * 1080-wide screen the strip scrolls 60, putting the tab's left edge, not its middle, at the
     * screen centre.
     */
    private void centerTabAt(int index) {
        int position = tabLayoutManager.findFirstVisibleItemPosition();
        View view = tabRecyclerView.getChildAt(index - position);

        int start = view.getLeft();
        int center = ScreenUtils.getScreenW() / 2;
        tabRecyclerView.scrollBy(start - center, 0);
    }

    private void startCountdownFromBeginDate(){
        // Skipped when there is no pending item or its begin date is empty; otherwise the notify
        // presenter gets the value DateFormats.getMillisUntil returns for that date.
        if (null != pendingModel && !TextUtils.isEmpty(pendingModel.getSaleBeginDate())) {
            notifyPresenter.setStartTime(DateFormats.getMillisUntil(pendingModel.getSaleBeginDate()));
        }
    }
}
