/*
 * Abstract paged list fragment for ticket point records. Its presenter loads pages filtered by
 * yearMonth and earnPointType, and subclasses supply the list adapter. initData reads
 * earnPointType from the arguments and starts yearMonth at the current month. setYearMonth resets
 * to page 1 and fetches again once the presenter exists.
 */
package com.melretec.scanpoint.activity;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.DateFormats;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.model.PointTicketModel;
import com.melretec.scanpoint.presenter.PointTicketRecordPresenter;

public abstract class BaseScanTicketRecordFragment<T extends BaseRecyclerViewAdapter<PointTicketModel>>
        extends BaseRvFragment<PointTicketModel, T, PointTicketRecordPresenter> {
    public PointTicketRecordPresenter presenter;

    public String yearMonth;
    public int earnPointType;

    public int getLoadingViewBgRes() {
        return R.color.transparent;
    }

    @Override
    public PointTicketRecordPresenter createPresenter() {
        // Kept in a field so loadPage and setYearMonth can call the same presenter the base class
        // uses.
        presenter = new PointTicketRecordPresenter(this);
        return presenter;
    }

    @Override
    public void loadPage(int pageIndex) {
        presenter.requestPage(pageIndex, yearMonth, earnPointType);
    }

    public T createRecyclerAdapter() {
        // Stores the subclass adapter in the inherited adapter field before returning it cast to
        // T.
        adapter = createAdapter();
        return (T) adapter;
    }

    @Override
    public void onItemSelected(int adapterPosition, PointTicketModel item) {

    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
        // The month and page 1 are stored even before the presenter exists; the request is sent
        // only when it does.
        this.pageNum = 1;
        if (presenter != null) {
            // Old rows are cleared and the list refreshed before the request, so rows from the
            // previous month are not shown while loading.
            this.items.clear();
            adapter.notifyDataSetChanged();
            showLoadingView();
            presenter.requestPage(this.pageNum, this.yearMonth, earnPointType);
        }
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        LoadingView mLoadingView = this.mLoadingView;
        if (mLoadingView != null) {
            mLoadingView.setBG(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.backgroud_color));
        }
        // Type 1 gets the no-earn empty message, and any other value gets the have-earn message.
        if (earnPointType == 1) {//无积分纪录页
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.integral_no_earn_point_empty), R.mipmap.ic_ticket_record_empty);
        } else {//有积分纪录页
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.integral_have_earn_point_empty), R.mipmap.ic_ticket_record_empty);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        CustomRecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(enable);
        }
    }

    @Override
    public void initData() {
        this.mDefaultBg = getBackgroundColorRes();
        setLoadingViewBG(getLoadingViewBgRes());

        // Arguments must be set before this runs; a missing key reads as 0.
        earnPointType = getArguments().getInt("earnPointType");

        this.recyclerView.setBackgroundColor(
                ResourceUtils.getColor(getContext(), getBackgroundColorRes()));
        // Overwrites any yearMonth stored earlier, so each list starts on the current month.
        yearMonth = DateFormats.getCurrentMonth();
    }

    public int getBackgroundColorRes() {
        return R.color.backgroud_color;
    }

    public abstract T createAdapter();
}
