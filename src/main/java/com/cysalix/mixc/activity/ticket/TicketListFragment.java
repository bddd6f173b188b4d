/*
 * Shows the free-coupon list in a lazily loaded fragment. On lazyLoad it registers for EventBus
 * events, builds the recycler view and has TicketListPresenter fill ticketList, which the adapter
 * renders directly. After each successful load, a one-second Handler loop refreshes the visible
 * rows until onDestroy stops it. Adapter callbacks send receive and use actions to the presenter
 * or to other screens. The fragment's toString() serves as a tag, so only logins started here
 * trigger a reload, and TicketReceiveEvent posts patch the matching item in place.
 */
package com.cysalix.mixc.activity.ticket;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TicketListAdapter2;
import com.cysalix.mixc.TicketListPresenter;
import com.cysalix.mixc.TicketReceiveEvent;
import com.cysalix.mixc.activity.ticket.view.TicketListView;
import com.cysalix.mixc.fragment.SimpleLazyLoadFragment;
import com.cysalix.mixc.model.TicketModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TicketListFragment extends SimpleLazyLoadFragment implements
        CustomRecyclerView.OnItemClickListener, TicketListView, TicketListAdapter2.OnTicketActionListener {

    protected CustomRecyclerView mCustomRecyclerView;
    private TicketListAdapter2 adapter;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<TicketModel> ticketList = new ArrayList<>();
    private TicketListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private Handler handler;
    /**
     * Redraws the visible rows each second and re-posts itself while handler is non-null.
     * onDestroy nulls handler, which ends the loop.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            mCustomRecyclerView.notifyVisibleChanged(layoutManager, 1);
            if (handler != null) {
                handler.postDelayed(refreshRunnable, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        EventBus.getDefault().register(this);
        handler = new Handler();
        initViews();
        loadData2();
    }

    private void initViews() {
        adapter = new TicketListAdapter2(getContext(), ticketList, this);
        // The fragment's toString() is the tag given to the presenter. The same string is used for
        // login and matched in the LoginResultEvent handler.
        presenter = new TicketListPresenter(this, toString());
        mCustomRecyclerView = $(R.id.recycle_mixc_home);
        mCustomRecyclerView.setBackgroundResource(R.color.color_f4f4f4);
        layoutManager = new LinearLayoutManager(getContext());
        mCustomRecyclerView.setLayoutManager(layoutManager);
        mCustomRecyclerView.setOnItemClickListener(this);
        mCustomRecyclerView.setLoadingMoreEnabled(false, true);
        mCustomRecyclerView.setPullRefreshEnabled(false);
        mCustomRecyclerView.setAdapter(adapter);
        addPresenter(presenter);
    }

    @Override
    public void onReload() {
        loadData2();
    }

    private void loadData2() {
        showLoadingView();
        presenter.loadTickets();
    }

    @Override
    public void loadDataComplete(List<TicketModel> datas) {
        hideLoadingView();
        ticketList.clear();
        ticketList.addAll(datas);
        adapter.notifyDataSetChanged();
        if (handler != null) {
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    @Override
    public void loadDataFail(String msg) {
        hideLoadingView();
        // With items already on screen, a failure only toasts and keeps the old list. With nothing
        // loaded, it shows the error view instead.
        if (ticketList.size() != 0) {
            ToastUtils.toast(getContext(), msg);
        } else {
            showErrorView(msg, -1);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean isLoadMore) {
        mCustomRecyclerView.setLoadingMoreEnabled(false, false);
    }

    @Override
    public void loadDataEmpty() {
        showEmptyView(getString(R.string.ticket_list_empty), R.mipmap.ticket_empty_tip);
    }

    @Subscribe
    public void onEventMainThread(final TicketReceiveEvent event) {
        TicketModel item = null;
        for (int i = 0, size = ticketList.size(); i < size; i++) {
            TicketModel current = ticketList.get(i);
            if (current.getId().equals(event.couponId)) {
                item = current;
                break;
            }
        }
        if (item != null) {
            item.setReceiveStatus(event.receiveStatus);
            item.setReceivedQuantity(event.receivedQuantity);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent event) {
        // Only a successful login whose tag equals this fragment's toString(), as passed in
        // onRecipientAction, reloads the list.
        if (event != null &&
                !TextUtils.isEmpty(event.tag) &&
                event.tag.equals(toString()) &&
                event.success) {
            onReload();
        }
    }

    @Override
    public void recipientTicketSuc(TicketModel model) {
        showToast(R.string.ticket_receipient_suc);
        adapter.notifyDataSetChanged();
        hideProgressDialog();
    }

    @Override
    public void recipientTicketFailed(String error) {
        showToast(error);
        hideProgressDialog();
    }

    @Override
    public void onRecipientAction(TicketModel model) {
        // A logged-out user goes to login with this fragment's tag, so a successful login reloads
        // the list through the event above.
        if (UserInfoModel.isLogin(getContext())) {
            StatisticsUtils.onEvent(getContext(), "900001", "id", model.getId());
            showProgressDialog(R.string.ticket_getting_tip);
            presenter.recipientTicket(model);
        } else {
            LoginHelper.gotoLoginWithTag(getContext(), toString(), true);
        }
    }

    @Override
    public void onUseAction(TicketModel model) {
        StatisticsUtils.onEvent(getContext(), "900002", "id", model.getId());
        // A count limit of exactly 1 opens the result screen for this coupon. Any other limit
        // opens the user's ticket list with 0.
        if (model.getCountLimit() == 1) {
            TicketResultActivity.startTicketResult(getContext(),
                    null, model.getId(), model.getCategory(), model.getIsNewType());
        } else {
            MyTicketListActivity.startMyTicketList(getContext(), 0);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes ticketList directly, the same list the adapter shows.
        TicketDetailActivity.startTicketDetail(getContext(), ticketList.get(position).getId(), ticketList.get(position).getCategory());
        StatisticsUtils.onEvent(getContext(), "900003", "id", ticketList.get(position).getId());
    }

    @Override
    public void onDestroy() {
        // Removes the pending refresh and nulls handler, so a tick already running cannot re-post
        // itself. The fragment is then unregistered from EventBus.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        return "109001";
    }

    @Override
    public String getPageTitle() {
        return MixcApplication.getInstance().getString(R.string.free_ticket);
    }
}
