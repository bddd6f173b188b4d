/*
 * Shows the coupons that can be received, loaded as one full list with no paging once the fragment
 * first becomes visible. lazyLoad registers for EventBus, creates the polling Handler, wires the
 * RecyclerView and asks TicketListPresenter for data. The presenter answers through
 * loadDataComplete, loadDataFail or loadDataEmpty. After a successful load, a Runnable calls
 * notifyVisibleChanged on the visible rows every second. EventBus events either patch one matching
 * coupon in place or trigger a full reload, and onDestroy stops the polling and unregisters.
 */
package com.melretec.ticket.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AppResources.ColorRes;
import com.cysalix.mixc.AppResources.IconRes;
import com.cysalix.mixc.AppResources.IdRes;
import com.cysalix.mixc.AppResources.LayoutRes;
import com.cysalix.mixc.AppResources.StringRes;
import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.ReceiveEvent;
import com.cysalix.mixc.ReceiveTicketEvent;
import com.cysalix.mixc.TicketListAdapter;
import com.cysalix.mixc.TicketListPresenter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.TicketModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.basecommonlib.view.ListDataHelper;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.activity.TicketDetailActivity;
import com.melretec.ticket.view.TicketListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 可领取的优惠券列表fragment
 */
@Router(path = "/coupon")
public class TicketListFragment extends SimpleLazyLoadFragment implements CustomRecyclerView.OnItemClickListener,
        TicketListAdapter.OnTicketActionListener, TicketListView {


    protected CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TicketListAdapter adapter;
    private TicketListPresenter presenter;
    /**
     * Shared with the adapter by reference, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private List<TicketModel> ticketList = new ArrayList<>();
    /**
     * Null before lazyLoad and after onDestroy; refreshRunnable checks it before rescheduling, so
     * nulling it ends the loop.
     */
    private Handler handler;//用于定时刷新列表状态显示

    /**
     * 获取当前布局
     *
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        return LayoutRes.layout_defualt_rv;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        mDefaultBg = ColorRes.backgroud_color;
    }

    /**
     * 懒加载数据
     */
    @Override
    protected void lazyLoad() {
        // Registering here rather than in initView means events are only received once the first
        // lazy load has run.
        EventBus.getDefault().register(this); //注册EventBus
        handler = new Handler();
        initRecyclerView();
        showLoadingView();
        requestData();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        adapter = new TicketListAdapter(getContext(), ticketList, this);
        presenter = new TicketListPresenter(this, this.toString());
        recyclerView = (CustomRecyclerView) $(IdRes.recycle_mixc_home);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLoadingMoreEnabled(false, true);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh reloads the whole list without showing the loading view; onLoadMore
        // stays empty because loading more is switched off.
        recyclerView.setLoadingListener(new CustomRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        addPresenter(presenter);
    }

    /**
     * 加载页显示时，点击执行刷新
     */
    @Override
    public void onReload() {
        showLoadingView();
        requestData();
    }

    /**
     * 请求服务器数据
     */
    private void requestData() {
        presenter.loadData();
    }

    /**
     * 加载优惠券列表成功
     *
     * @param list 结果
     */
    @Override
    public void loadDataComplete(List<TicketModel> list) {
        recyclerView.refreshComplete();
        hideLoadingView();
        // Clearing and refilling keeps the same list object the adapter was built with; list must
        // be non-null or addAll throws.
        ticketList.clear();
        ticketList.addAll(list);
        adapter.notifyDataSetChanged();
        if (handler != null) {
            // Starts the one-second polling; refreshRunnable then reschedules itself until handler
            // is nulled in onDestroy.
            handler.postDelayed(refreshRunnable, 1000 * 1);//1s 轮询
        }
    }

    /**
     * 加载信息失败
     *
     * @param info 错误信息
     */
    @Override
    public void loadDataFail(String info) {
        recyclerView.refreshComplete();
        hideLoadingView();
        // With rows already on screen the error is only a toast and the old data stays; with none,
        // the full error view replaces the list.
        if (ticketList.size() != 0) {
            ToastUtils.toast(getContext(), info);
        } else {
            showErrorView(info, -1);
        }
    }

    /**
     * 始终禁用加载更多
     */
    @Override
    public void setLoadMoreEnable(boolean beEnable) {
        // The argument is ignored: both flags are always false, so the presenter cannot turn
        // load-more back on.
        recyclerView.setLoadingMoreEnabled(false, false);
    }

    /**
     * 如果加载列表信息，数据为空，显示正在空页面
     */
    @Override
    public void loadDataEmpty() {
        recyclerView.refreshComplete();
        showEmptyView(getString(StringRes.ticket_list_empty), IconRes.ticket_empty_tip);

    }

    /**
     * 接收到领取优惠券的event，并更新数据
     *
     * @param event 优惠券信息
     */
    @Subscribe
    public void onEventMainThread(ReceiveTicketEvent event) {
        //查找合适的优惠券
        TicketModel bean = null;
        // Linear search that stops at the first coupon whose non-null id equals event.couponId; a
        // null couponId in the event never matches.
        for (int i = 0, count = ticketList.size(); i < count; i++) {
            TicketModel item = ticketList.get(i);
            if (item.getId() != null && item.getId().equals(event.couponId)) {
                bean = item;
                break;
            }
        }
        //修改优惠券数据
        if (bean != null) {
            bean.setReceiveStatus(event.receiveStatus);
            bean.setReceivedQuantity(event.receivedQuantity);
            bean.setUnusedCount(event.unusedCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收到其他界面传递过来的EventBus
     *
     * @param event 对应的操作
     */
    @Subscribe
    public void onEventMainThread(ReceiveEvent event) {
        // Any non-null ReceiveEvent triggers a full reload with the loading view, whatever it
        // carries.
        if (event != null) {
            onReload();
        }
    }

    @Override
    public void onRecipientSuccess(TicketModel ticketModel) {
        showToast(StringRes.ticket_receipient_suc);
        adapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    @Override
    public void onRecipientError(String message) {
        showToast(message);
        hideProgressDialog();
    }

    /**
     * 打开优惠券详情
     *
     * @param coupon 优惠券
     */
    @Override
    public void openDetail(TicketModel coupon) {
        TicketDetailActivity.start(this.getContext(), coupon.getId(), coupon.getCategory(),
                coupon.getType(), coupon.getEventId());
    }

    /**
     * 处理优惠券领取操作
     *
     * @param coupon 优惠券
     */
    @Override
    public void receiveTicket(TicketModel coupon) {
        // A coupon with fromType 2 opens the coupon list instead of its own detail and logs no
        // click statistic.
        if (2 != coupon.getFromType()) {
            StatisticsUtils.onClickEvent(this.getContext(), "900002",
                    "id", coupon.getId());
            CouponNavigator.openCouponDetail(coupon.getId(), coupon.getCategory(),
                    coupon.getIsNewType());
        } else {
            CouponNavigator.openCouponList();//打开优惠券列表
        }
    }

    /**
     * 列表项点击，打开优惠券详情
     *
     * @param position 对应位置
     */
    @Override
    public void onItemClick(int position) {
        // position indexes ticketList directly, so it must be a valid index into that list.
        TicketDetailActivity.start(this.getContext(), ticketList.get(position).getId(),
                ticketList.get(position).getCategory(), ticketList.get(position).getType(),
                ticketList.get(position).getEventId());
        //统计数据
        StatisticsUtils.onClickEvent(getContext(), "900003", "id",
                ticketList.get(position).getId());
    }

    /**
     * 当前View销毁时执行
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing pending callbacks and then nulling handler covers both a queued run and one
            // already executing, since run only reschedules while handler is non-null.
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
        EventBus.getDefault().unregister(this);//解绑EventBus
        super.onDestroy();
    }

    /**
     * 轮询更新
     */
    private Runnable refreshRunnable = new Runnable() {
        // refreshRunnable is a field initialised at construction, so it exists before anything
        // posts it; each run updates the visible rows and reposts itself after 1000 ms while
        // handler is non-null.
        @Override
        public void run() {
            recyclerView.notifyVisibleChanged(layoutManager, 1);
            //不停的轮询，每1s更新一次数据
            if (handler != null) {
                handler.postDelayed(refreshRunnable, 1000 * 1);//1s 轮询
            }
        }
    };

    /**
     * 获取pageId
     */
    @Override
    protected String getPageId() {
        return "109001";
    }

    /**
     * 获取页面名称
     *
     * @return 名称
     */
    @Override
    public String getPageTitle() {
        // Reads the string through the application instance, so it does not need the fragment to
        // be attached.
        return BaseCommonLibApplication.getInstance().getString(StringRes.free_ticket);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        ListDataHelper.bindListData(this, data);
    }
}
