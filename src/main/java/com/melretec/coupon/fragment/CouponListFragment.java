/*
 * Shows one tab's coupon list, fetched through CouponListPresenter for the tag passed in the
 * fragment arguments, and keeps it current through EventBus. initData reads the tag and registers
 * for events, and onDestroy unregisters. Each loaded result replaces all items, and refresh events
 * reload the list. Count-change and countdown-end callbacks edit the matching item in place before
 * redrawing. An item tap either shows a toast or opens the coupon detail, and both paths send a
 * resource_click event.
 */
package com.melretec.coupon.fragment;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CouponCountChangeEvent;
import com.cysalix.mixc.CouponListAdapter;
import com.cysalix.mixc.CouponListItemHolder;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.TicketRefreshEvent;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.model.BaseTicketModel;
import com.melretec.coupon.R;
import com.melretec.coupon.model.HomepageCouponListItemModel;
import com.melretec.coupon.presenter.CouponListPresenter;

import java.util.HashMap;
import java.util.List;

public class CouponListFragment extends BaseRvFragment<HomepageCouponListItemModel, CouponListAdapter, CouponListPresenter> implements
        CouponListItemHolder.CountdownEndListener {

    public CouponListFragment.CouponListListener listener;
    /**
     * Stays "" until initData reads the arguments. Bundle.getString returns null if the key is
     * missing.
     */
    public String tag = "";
    public CouponListAdapter couponListAdapter;

    /**
     * CouponCenterFragment builds pages through this constructor and passes the tag through the
     * arguments.
     */
    public CouponListFragment() {
    }

    public CouponListFragment(CouponListFragment.CouponListListener listener) {
        this.listener = listener;
    }

    @Override
    public CouponListPresenter createPresenter() {
        return new CouponListPresenter(this);
    }

    /**
     * A null model is ignored. Business type 1 shows a toast of the biz URL built from the biz id.
     * Every other type opens coupon detail with "list" as the source and sends click event 900003
     * with the item id.
     */
    @Override
    public void onItemSelected(int position, HomepageCouponListItemModel model) {
        if (model == null) {
            return;
        }
        if (model.getBizType() == 1) {
            ToastHelper.show(String.format(UrlConstants.COUPON_BIZ_URL_FORMAT, model.getBizId()));
        } else {
            RouterNavigator.openCouponDetail(model.getCouponId(), model.getBizId(),
                    "list", String.valueOf(model.getCouponType()), model.getEventId());
            EventTracker.onClickEvent(getContext(), "900003", "id", model.getId());
        }
        trackItemClick(position, model);
    }

    /**
     * resource_rank is one-based, so the first row is sent as 1; both coupon name keys are left
     * out when the name is empty.
     */
    public final void trackItemClick(int position, HomepageCouponListItemModel model) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("resource_type",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        if (!TextUtils.isEmpty(model.getCouponName())) {
            eventMap.put("resource_content_name", model.getCouponName());
            eventMap.put("coupon_name", model.getCouponName());
        }
        eventMap.put("resource_ID"
                , BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_discovery_list));
        eventMap.put("resource_location"
                , BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_discovery_list));

        eventMap.put("$title"
                , BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_discovery));
        eventMap.put("coupon_id", model.getEventId());
        eventMap.put("resource_rank", position + 1);
        EventTracker.trackEventMap("resource_click", eventMap);
    }

    @Override
    public void onEmpty(int pagerIndex) {

    }

    @Override
    public void loadPage(int pageIndex) {
        // The tag read in initData selects which coupons the presenter requests.
        presenter.requestPage(pageIndex, tag);
    }

    /**
     * Only the first item with the same coupon id is changed: both status fields get 3 and the
     * whole list redraws. No match leaves the list untouched.
     */
    @Override
    public void onCountdownEnd(HomepageCouponListItemModel model) {
        for (HomepageCouponListItemModel item : items) {
            if (item.getCouponId().equals(model.getCouponId())) {
                item.couponSaleStatus = 3;
                item.couponGroupStatus = 3;
                couponListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(EventListRefreshEvent event) {
        // Both refresh event types do the same thing: a full reload of the list.
        if (event != null) {
            onReload();
        }
    }

    /**
     * Matches on the item id rather than the coupon id, sets the unused count of the first match,
     * and redraws only when a match was found.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(CouponCountChangeEvent event) {
        if (event == null) {
            return;
        }
        BaseTicketModel needModel = null;
        for (int i = 0, length = items.size(); i < length; i++) {
            BaseTicketModel item = items.get(i);
            if (item.getId().equals(event.id)) {
                needModel = item;
                break;
            }
        }
        if (needModel != null) {
            needModel.setUnusedCount(event.unusedCount);
            couponListAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(TicketRefreshEvent event) {
        if (event != null) {
            onReload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        mPageNameResId = R.string.coupon_datastatistics_coupon_list;
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }
        EventBus.getDefault().register(this);
        recyclerView.setLoadingMoreEnabled(false, true);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_f5f5f5));
    }

    @Override
    public void loadDataComplete(List<HomepageCouponListItemModel> models) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        hideLoadingView();
        // Clearing before adding makes each result replace the whole list rather than extend it.
        items.clear();
        items.addAll(models);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.ticket_list_empty),
                R.mipmap.ticket_empty_tip);
    }

    @Override
    public CouponListAdapter createAdapter() {
        // Created once and reused, so the event handlers' couponListAdapter is the adapter the list
        // uses.
        if (couponListAdapter == null) {
            couponListAdapter = new CouponListAdapter(getContext(), items, this);
        }
        return couponListAdapter;
    }

    /**
     * Implemented by CouponCenterFragment: hideTabs hides its tab strip, and loadTags shows the
     * strip and requests the tags again.
     */
    public interface CouponListListener {
        void hideTabs();

        void loadTags();
    }

}
