/*
 * Shows mall events for a chosen day in two steps. EventCalendarLoader first fetches the calendar
 * range, then the base list presenter fetches the events for the selected date. onReload cancels
 * any list request and asks for the calendar. It runs on the first resume, on a later resume once
 * the user has become logged in, and on login or sign-up events. getEventCalendarSuc checks the
 * month counts, stores them in static CalendarConfig, fills the calendar and reloads page 1 of the
 * list. Loading, error and empty states live in a scroll view that is shown in turn with the
 * recycler.
 */
package com.cysalix.mixc.activity.mallevent;

import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.EventCalendarAdapter;
import com.cysalix.mixc.EventCalendarListView;
import com.cysalix.mixc.EventCalendarLoader;
import com.cysalix.mixc.EventCalendarPresenter;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.MallEventSignUpSuccessEvent;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mallevent.eventView.eventCalendar.BaseCalendarView;
import com.cysalix.mixc.activity.mallevent.eventView.eventCalendar.CalendarConfig;
import com.cysalix.mixc.activity.mallevent.eventView.eventCalendar.EventCalendarView;
import com.cysalix.mixc.baserv.BaseRvFragment;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;
import com.cysalix.mixc.restful.resultdata.MallEventCalendarResultData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventCalendarListFragment extends BaseRvFragment<BaseMallEventResultData, EventCalendarAdapter, EventCalendarPresenter> implements EventCalendarListView, BaseCalendarView.DateChoseListener {

    /**
     * Loads only the calendar; the event list goes through the base class's mBaseRvPresenter.
     */
    private EventCalendarLoader presenter;
    private LoadingView loadingView;
    private EventCalendarView calendarView;
    /**
     * Empty until the first calendar load picks the calendar's current date. After that it keeps
     * the chosen date string across reloads and is sent as the list filter.
     */
    private String selectedDate = "";
    private NestedScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_list;
    }

    /**
     * Login state when the views were set up, so onResume can reload once when the user comes back
     * logged in.
     */
    private boolean loginChecked = false;


    @Override
    public void initRecycleView() {
        super.initRecycleView();
    }

    @Override
    protected void initBaseView(LayoutInflater inflater) {
        EventBus.getDefault().a(this);
        super.initBaseView(inflater);
    }

    @Override
    protected void initViews() {
        loginChecked = UserInfoModel.isLogin(MixcApplication.getInstance());
        scrollView = (NestedScrollView) $(R.id.ns_out);
        loadingView = (LoadingView) $(R.id.rv_loading);
        calendarView = (EventCalendarView) $(R.id.calendarOutView);
        mTitleBarLayout.setBottomDriverVisible(true);
        presenter = new EventCalendarLoader(this, this.toString());
        addPresenter(presenter);
        loadingView.setReloadDataDelegate(new LoadingView.IReloadDataDelegate() {
            @Override
            public void onReload() {
                reloadList();
            }
        });
        calendarView.setOnDateChoseListener(this);
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {

        if (presenter != null) {
            // The first resume starts the initial calendar load; the null check covers a resume
            // before initViews has created the loader.
            if (firstResume) {
                firstResume = false;
                onReload();
            } else if (!loginChecked && UserInfoModel.isLogin(MixcApplication.getInstance())) {
                loginChecked = true;
                onReload();
            }
        }
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent loginResultEvent) {
        onReload();
    }

    @Subscribe
    public void onEventMainThread(MallEventSignUpSuccessEvent eventSignEvent) {
        onReload();
    }

    @Override
    protected void onVisible() {

    }


    @Override
    public void onReload() {
        showLoadingView();
        // A list request still in flight is cancelled, so its result cannot arrive for the old
        // date while the calendar reloads.
        mBaseRvPresenter.cancelRequest();
        presenter.loadEventCalendar();
    }

    private void reloadList() {
        showLoading();
        // Callers set mPageNum to 1 beforehand, so this always refetches the first page.
        doRefresh(mPageNum);
    }

    private void showLoading() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showLoadingView();
        mCustomRecyclerView.setVisibility(View.GONE);
    }

    private void showList() {
        scrollView.setVisibility(View.GONE);
        loadingView.hideLoadingView();
        mCustomRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showError(String errorMsg) {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showErrorView(errorMsg, -1);
        mCustomRecyclerView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView("暂无活动", -1);
        mCustomRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected EventCalendarAdapter getAdapter() {
        return new EventCalendarAdapter(MixcApplication.getInstance(), mList);
    }

    @Override
    protected EventCalendarPresenter getPresenter() {
        return new EventCalendarPresenter(this, this.toString());
    }

    /**
     * Read and cleared by doRefresh, so exactly one doRefresh call is dropped.
     */
    private boolean firstRefresh = true;

    @Override
    protected void doRefresh(int mPageNum) {
        // 首次调用跳过，日历数据返回后再加载列表
        if (firstRefresh)
            firstRefresh = false;
        else {
            mBaseRvPresenter.cancelRequest();
            mBaseRvPresenter.loadEventList(mPageNum, selectedDate);
        }
    }

    @Override
    protected void onRvItemClick(int pos, BaseMallEventResultData item) {
        MallEventDetailInfoActivity.gotoMallEventDetailActivity(getContext(), item.getEventId());
    }


    @Override
    public void getEventCalendarSuc(MallEventCalendarResultData data) {
        // The months list must hold the earlier months, the current one and the later ones. For
        // example, 2 before and 3 after needs 6 entries; any other count, or no list, is handled
        // as a failure.
        if (data.getMonths() == null || data.getMonthsBefore() + 1 + data.getMonthsAfter() != data.getMonths().size()) {
            getEventCalendarFailed("数据错误");
            return;
        }

        // These are static fields, so every user of CalendarConfig sees the last range loaded
        // here.
        CalendarConfig.monthsBefore = data.getMonthsBefore();
        CalendarConfig.monthsAfter = data.getMonthsAfter();
        calendarView.setCalendarTime(data, selectedDate);
        hideLoadingView();
        // An already chosen date is kept across reloads; only the first load takes the calendar's
        // current date.
        if (selectedDate.equals("")) {
            selectedDate = calendarView.getCurDateStr();
        }
        mPageNum = 1;
        reloadList();
    }

    @Override
    public void getEventCalendarFailed(String errMsg) {
        showErrorView(errMsg, -1);
    }

    @Override
    public void onDateChose(String ChoseDate) {
        selectedDate = ChoseDate;
        mPageNum = 1;
        reloadList();
    }

    @Override
    public void loadDataComplete(List<BaseMallEventResultData> list) {

        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        hideLoadingView();
        showList();
        // A null list still ends the refresh and shows the list, but leaves the rows unchanged.
        if (list != null) {
            // The presenter's page number decides clearing. Page 1 scrolls to the top and replaces
            // the rows; the next load asks for that number plus one.
            mPageNum = mBaseRvPresenter.getPageNum();
            if (mPageNum == 1) {
                mCustomRecyclerView.scrollToPosition(0);
                mList.clear();
            }

            mList.addAll(list);

            mAdapter.notifyDataSetChanged();

            mPageNum++;
        }

    }

    @Override
    public void loadDataFail(String errorMsg) {
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        showList();
        // Rows already on screen stay and the error is only toasted; with no rows, the error
        // replaces the list.
        if (mList.size() != 0)
            ToastUtils.toast(MixcApplication.getInstance(), errorMsg);
        else
            showError(errorMsg);
    }

    @Override
    public void loadDataEmpty() {
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        // showEmpty runs after showList, so the empty message wins and the recycler ends up
        // hidden.
        showList();
        showEmpty();
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(MixcApplication.getInstance(), R.string.mall_event_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().c(this);
    }

}
