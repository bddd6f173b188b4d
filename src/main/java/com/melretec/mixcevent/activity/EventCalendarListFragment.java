/*
 * An abstract paged list of mall events whose subclasses choose, through getEventType, which
 * events it shows. loadPage passes the requested page and that type to the presenter, and each
 * loaded page goes through presenter.updateShowStatus before the base class handles it. Tapping an
 * item opens the event detail and sends a resource_click tracking record. The fragment joins
 * EventBus in initData and leaves it in onDestroy; either list event resets pageNum to 1 and
 * reloads.
 */
package com.melretec.mixcevent.activity;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CalendarEventListAdapter;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.EventListReloadEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.StatisticsHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.presenter.CalendarEventListPresenter;

import java.util.HashMap;
import java.util.List;

public abstract class EventCalendarListFragment extends BaseRvFragment<BaseMallEventResultData, CalendarEventListAdapter, CalendarEventListPresenter> {

    public static final String EVENT_TYPE_FIRST = "1";
    public static final String EVENT_TYPE_THIRD = "3";

    /**
     * Sent with every page request in loadPage to select which events the presenter fetches.
     */
    public abstract String getEventType();

    @Override
    public CalendarEventListPresenter createPresenter() {
        return new CalendarEventListPresenter(this, toString());
    }

    @Override
    public void loadPage(int i) {
        presenter.onDetach();
        presenter.requestPage(i, getEventType());
    }

    @Override
    public void onItemSelected(int position, BaseMallEventResultData data) {
        // The detail opens before tracking runs; both use the item's event id, and tracking
        // receives the zero-based position.
        MallEventDetailInfoActivity.startEventDetail(getContext(), data.getEventId());
        trackEventClick(position, data);
    }

    /**
     * Builds and sends one resource_click record; the subject-based names are added only when the
     * subject is non-empty.
     */
    public final void trackEventClick(int position, BaseMallEventResultData data) {
        HashMap<String, Object> trackData = new HashMap<>();
        trackData.put("resource_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        if (!TextUtils.isEmpty(data.getEventSubject())) {
            trackData.put("resource_content_name", data.getEventSubject());
            trackData.put("activity_name", data.getEventSubject());
        }
        trackData.put("resource_ID", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_discovery_list));
        trackData.put("resource_location", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_discovery_list));

        // page_name is set only when the hosting activity's class name exactly equals the home
        // activity's, so the same list inside any other activity omits it.
        if (getActivity() != null && !TextUtils.isEmpty(getActivity().getClass().getName()) && getActivity().getClass().getName().equals("com.melretec.main.activity.HomeActivity")) {
            trackData.put("page_name", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_discovery));
        }
        trackData.put("activity_id", data.getEventId());
        // The pre-increment makes the rank one-based: position 0 is sent as rank 1. Only the local
        // copy changes.
        trackData.put("resource_rank", ++position);
        StatisticsHelper.trackEventMap("resource_click", trackData);
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.mall_event_title);
    }

    @Override
    public void loadDataComplete(List<BaseMallEventResultData> list) {
        // The presenter sees each loaded page before super.loadDataComplete handles it.
        presenter.updateShowStatus(list);
        super.loadDataComplete(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if initData registered this fragment, so a fragment that never loaded
        // data doesn't fail here.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // Resetting pageNum first makes onReload start again at page 1 rather than at the next
        // page.
        pageNum = 1;
        onReload();
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void showEmptyView(String emptyViewTip, int emptyIconId, boolean isNecessaryValidate) {
        // The tip and icon passed in are ignored, so every caller gets the no-event text and
        // drawable; only isNecessaryValidate is passed through.
        super.showEmptyView(ResourceUtils.getString(R.string.event_event_list_without_event), R.drawable.event_list_has_no_data, isNecessaryValidate);
    }

    @Override
    public void initData() {
        // Guarded so that repeated initData calls register this fragment only once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public CalendarEventListAdapter createAdapter() {
        return new CalendarEventListAdapter(BaseCommonLibApplication.getInstance(), items);
    }

    @Subscribe
    public void onEventMainThread(EventListReloadEvent event) {
        // Handled the same way as the refresh event: back to page 1, then reload.
        pageNum = 1;
        onReload();
    }
}
