/*
 * Shows a calendar above a paged list of mall events for the chosen date. Loading always starts
 * from the calendar: onReload asks calendarPresenter for calendar data, then onCalendarData checks
 * it, configures the calendar view, picks a date and calls reloadPage. The list presenter then
 * answers through loadDataComplete, loadDataEmpty or loadDataFail. Tapping a date (onDateChose)
 * restarts the list at page 1. EventBus refresh or reload events, the first resume, and a later
 * resume after the user logs in all rerun the whole calendar-then-list sequence, while the
 * show*State helpers switch between the loading overlay inside scrollView and the list.
 */
package com.melretec.mixcevent.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.CalendarConfig;
import com.cysalix.mixc.CalendarEventListAdapter;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventCalendarListView;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.LoadingViewUtils;
import com.cysalix.mixc.EventListReloadEvent;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.eventView.eventCalendar.BaseCalendarView;
import com.melretec.mixcevent.eventView.eventCalendar.EventCalendarView;
import com.melretec.mixcevent.presenter.CalendarEventListPresenter;
import com.melretec.mixcevent.presenter.EventCalendarPresenter;
import com.melretec.mixcevent.restful.resultdata.MallEventCalendarResultData;

import java.util.List;

public class OldVersionEventCalendarListFragment extends BaseRvFragment<BaseMallEventResultData, CalendarEventListAdapter, CalendarEventListPresenter> implements EventCalendarListView, BaseCalendarView.OnDateChoseListener {

    /**
     * Created in initView, so it stays null until then; onResume checks it before starting any
     * load.
     */
    public EventCalendarPresenter   calendarPresenter;
    public NestedScrollView         scrollView;
    public LoadingView              loadingView;
    public EventCalendarView        calendarView;
    /**
     * Date sent with every page request; empty means none chosen yet, and onCalendarData then
     * fills in the calendar's current date.
     */
    public String                   selectedDate    = "";
    /**
     * Login state from the last check; once it is true, resumes stop checking.
     */
    public boolean                  loggedIn        = false;
    public boolean                  firstResume     = true;
    /**
     * Makes the first loadPage call return without sending a request.
     */
    public boolean                  skipFirstLoad   = true;


    @Override
    public CalendarEventListPresenter createPresenter() {
        return new CalendarEventListPresenter(this, toString());
    }

    @Override
    public CalendarEventListAdapter createAdapter() {
        return new CalendarEventListAdapter(BaseCommonLibApplication.getAppContext(), items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_list_old_version;
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.mall_event_title);
    }

    @Override
    public void initBaseView(LayoutInflater inflater) {
        // Registered before the base view setup and unregistered in onDestroyView, so the two
        // subscriber methods get events only while the view exists.
        EventBus.getDefault().register(this);
        super.initBaseView(inflater);
    }

    @Override
    public void showError(String error) {
        showErrorView(error, -1);
    }

    @Override
    public void loadPage(int pageNum) {
        if (skipFirstLoad) {
            //跳过首次加载，等日历数据返回后再请求
            skipFirstLoad = false;
            return;
        }
        // Each request first calls onDetach on the list presenter, then asks for the page with the
        // current date.
        presenter.onDetach();
        presenter.requestPage(pageNum, selectedDate);
    }


    @Override
    public void loadDataComplete(List<BaseMallEventResultData> items) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        hideLoadingView();
        showListState();
        // A null result still ends the refresh and load-more indicators and shows the list, but
        // leaves the items unchanged.
        if (items == null) {
            return;
        }
        //如果是第1页则清空当前集合数据
        int pageNum;
        // The page number comes from the presenter, not this.pageNum. On page 1 the list scrolls
        // to the top and old items are dropped, so a new date or reload replaces the list instead
        // of appending to it. Example: presenter on page 1 returns 10 items, so the list holds
        // those 10 and pageNum becomes 2 for the next load-more.
        if ((pageNum = presenter.getPageNum()) == 1) {
            recyclerView.scrollToPosition(0);
            this.items.clear();
        }
        //添加数据
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        //增加页码
        this.pageNum = pageNum + 1;
    }

    @Override
    public void loadDataEmpty() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        showListState();
        showEmptyState();
    }

    @Override
    public void loadDataFail(String errorMsg) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        showListState();
        // When items are already shown, the failure appears as a toast so they stay visible; with
        // an empty list, the error view replaces the list.
        if (items.size() != 0) {
            ToastUtils.toast(BaseCommonLibApplication.getAppContext(), errorMsg);
        } else {
            showErrorState(errorMsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent eventListRefreshEvent) {
        // Reloads both the calendar and the list.
        onReload();
    }

    @Override
    public void initData() {
        // nothing before the first page: the calendar's answer (onResume, onReload) starts the list
    }

    @Override
    public void onItemSelected(int select, BaseMallEventResultData item) {
        Context context = getContext();
        // 进入详情
        MallEventDetailInfoActivity.startEventDetail(context, item.getEventId());
    }

    @Override
    public void onReload() {
        // Shows the loading view and fetches the calendar again; the list is requested only after
        // onCalendarData accepts the data.
        showLoadingView();
        // 重新获取日历数据
        presenter.onDetach();
        calendarPresenter.loadCalendar();
    }

    @Override
    public void onResume() {
        // calendarPresenter is null before initView, so no load starts then.
        if (calendarPresenter != null) {
            // The first resume starts the initial load. Later resumes reload only when the user
            // was logged out at the last check and is logged in now.
            if (firstResume) {
                firstResume = false;
                onReload();
            } else {
                // 之前未登录时检查用户是否已登录
                if (!loggedIn) {
                    boolean nowLogin = UserInfoModel.isLogin(BaseCommonLibApplication.getAppContext());
                    if (nowLogin) {
                        // 已登录则刷新
                        loggedIn = true;
                        onReload();
                    }
                }
            }
        }

        super.onResume();
    }

    /**
     * The month count must equal the months before, plus the current month, plus the months after.
     * For example, 3 before and 2 after need exactly 6 months; otherwise an error is shown and
     * neither calendar nor list is updated.
     */
    @Override
    public void onCalendarData(MallEventCalendarResultData calendarData) {
        // 检查获取到的月份是否合法
        if (calendarData.getMonths() == null || (1 + calendarData.getMonthsBefore() + calendarData.getMonthsAfter() != calendarData.getMonths().size())) {
            // 数据错误
            showError("数据错误");
            return;
        }
        // update calendar config
        CalendarConfig.monthsBefore = calendarData.getMonthsBefore();
        // Both offsets are stored in static CalendarConfig fields, which every reader of that
        // class sees, before the calendar view receives the data.
        CalendarConfig.monthsAfter = calendarData.getMonthsAfter();
        calendarView.setCalendarData(calendarData, selectedDate);
        hideLoadingView();
        // 未选择日期时默认取当前日期
        if (selectedDate.equals("")) {
            // A date the user already chose is kept across calendar reloads.
            selectedDate = calendarView.getCurDateStr();
        }
        // 重新加载活动列表
        pageNum = 1;
        // Restarts at page 1, so loadDataComplete clears the old list.
        reloadPage();
    }

    @Subscribe
    public void onEventMainThread(EventListReloadEvent event) {
        onReload();
    }

    @Override
    public void onDateChose(String date) {
        // Called by calendarView, which registers this fragment in initView, when a date is
        // tapped; the list restarts at page 1 for that date.
        selectedDate = date;
        pageNum = 1;
        reloadPage();
    }

    /**
     * Shows the loading overlay before the request; the load callbacks switch back with
     * showListState.
     */
    public final void reloadPage() {
        showLoadingState();
        loadPage(pageNum);
    }

    /**
     * Each state helper toggles scrollView and recyclerView in opposite directions, so only the
     * overlay or only the list is visible.
     */
    public final void showLoadingState() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showLoadingView();
        recyclerView.setVisibility(View.GONE);
    }

    public final void showErrorState(String msg) {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showErrorView(msg, -1);
        recyclerView.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView("暂无活动", -1);
        recyclerView.setVisibility(View.GONE);
    }

    public final void showListState() {
        scrollView.setVisibility(View.GONE);
        loadingView.hideLoadingView();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // Pull-down refresh is off; reloads come from the calendar, the events and the loading
        // view's retry.
        recyclerView.setPullDownEnable(false);
    }

    /**
     * The login state read first is what onResume compares against to reload after a login.
     */
    @Override
    public void initView() {
        // 检查用户是否已登录
        loggedIn = UserInfoModel.isLogin(BaseCommonLibApplication.getAppContext());

        // 初始化控件
        scrollView = (NestedScrollView) $(R.id.ns_out);
        loadingView = (LoadingView) $(R.id.rv_loading);
        calendarView = (EventCalendarView) $(R.id.calendarOutView);

        // 日历数据Presenter
        calendarPresenter = new EventCalendarPresenter(this, toString());
        // Passed to addPresenter in addition to the list presenter from createPresenter.
        addPresenter(calendarPresenter);

        // The loading view's retry reloads only the list for the current date, not the calendar.
        loadingView.setReloadDataDelegate(new LoadingView.IReloadDataDelegate() {
            @Override
            public void onLoadViewLogin() {
                LoadingViewUtils.setReloadDelegate(this);
            }

            @Override
            public void onReload() {
                OldVersionEventCalendarListFragment.this.reloadPage();
            }
        });
        calendarView.setOnDateChoseListener(this);
    }
}
