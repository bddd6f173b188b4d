/*
 * Shows a paged list of mall coupons filtered by one ticket state string read from the fragment
 * arguments. The base list fragment asks for the adapter and presenter, then calls loadData with a
 * page number. This class forwards that page, together with the state, to MallTicketPresenter.
 * Tapping a row opens the use-instructions screen for that coupon.
 */
package com.melretec.ticket.fragment;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.mixc.AppResources.ColorRes;
import com.cysalix.mixc.AppResources.IconRes;
import com.cysalix.mixc.MallTicketAdapter;
import com.cysalix.mixc.MallTicketPresenter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.basecommonlib.utils.DensityUtils;
import com.melretec.ticket.activity.TicketUseIntroduceActivity;
import com.melretec.ticket.model.MallTicketModel;

public class MallTicketListFragment extends BaseRvFragment {
    public final static String TICKET_STATE_KEY = "ticket_state";
    /**
     * Defaults to "0", the same string as MallTicketModel.STATUS_UNUSE, when no argument supplies
     * another value; it is handed to the adapter and to each page request.
     */
    private String ticketState = "0";

    @Override
    protected void onItemClick(int position, Object itemData) {
        showUseIntroduce(position, (MallTicketModel) itemData);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        return createAdapter();
    }

    @Override
    protected BaseRvPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // getArguments() can be null when the fragment was created without a bundle; a bundle
        // without the key also falls back to "0".
        if (getArguments() != null) {
            ticketState = getArguments().getString(TICKET_STATE_KEY, "0");
        }
        recyclerView.setPadding(0, DensityUtils.dpToPx(18.0F), 0, 0);
        getLoadingView().setBackgroundResource(ColorRes.transparent);

    }

    protected MallTicketAdapter createAdapter() {
        return new MallTicketAdapter(getContext(), dataList, ticketState);
    }

    protected MallTicketPresenter createPresenter() {
        return new MallTicketPresenter(this);
    }


    /**
     * Refreshes are dropped while the inherited presenter is still null, so super.onRefresh never
     * runs without one.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            super.onRefresh();
        }
    }

    /**
     * The stubId passed in is replaced, so every empty state shows the ticket icon.
     */
    @Override
    public void showEmptyView(String info, int stubId) {
        super.showEmptyView(info, IconRes.ticket_empty_tip);
    }

    @Override
    protected void loadData(int page) {
        ((MallTicketPresenter) presenter).loadTickets(page, ticketState);
    }

    protected void showUseIntroduce(int position, MallTicketModel bean) {
        TicketUseIntroduceActivity.start(getContext(), bean.getUseInstructions(),bean.getSubTitle());
    }
}
