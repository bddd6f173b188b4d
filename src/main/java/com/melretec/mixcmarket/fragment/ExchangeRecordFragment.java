/*
 * Lists the user's exchange records for one exchange state, with pull-to-refresh, load more,
 * opening a record's detail and deleting a record. initView reads the state argument, builds both
 * presenters and the list, then requests the page in pageNum. orderPresenter returns pages through
 * the loadData* callbacks, which use pageNum to tell a first load from a later page.
 * deletePresenter reports back through onDeleteSuccess and onDeleteFail. selectedRecord holds the
 * record being deleted between the request and its reply.
 */
package com.melretec.mixcmarket.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.DeleteOrderFailView;
import com.cysalix.mixc.DeleteOrderSuccessView;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ExchangeRecordAdapter2;
import com.cysalix.mixc.ExchangeRecordViewHolder;
import com.cysalix.mixc.ListDataHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.activity.MixcExchangeDetailActivity;
import com.melretec.mixcmarket.presenter.MixcExchangeDeleteOrderPresenter;
import com.melretec.mixcmarket.presenter.MixcExchangeGiftOrdersPresenter;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordFragment extends BaseFragment implements CustomRecyclerView.LoadingListener, DeleteOrderFailView, ExchangeRecordViewHolder.ExchangeActionListener, DeleteOrderSuccessView
        , CustomRecyclerView.OnItemClickListener {
    public List<ExchangeInfoResultData> records = new ArrayList<>();

    public MixcExchangeDeleteOrderPresenter deletePresenter;

    public CustomRecyclerView recyclerView;
    public ExchangeRecordAdapter2 recordAdapter;

    public MixcExchangeGiftOrdersPresenter orderPresenter;

    public int pageNum = 1;

    /**
     * 兑换状态
     */
    public int exchangeState;

    public ExchangeInfoResultData selectedRecord;

    @Override
    public String getPageId() {
        // State 4 has its own page id, and every other state shares the second id.
        return exchangeState == 4 ? "104402" : "104401";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_record_list;
    }

    /**
     * 初始化页面
     */
    @Override
    public void initView() {
        // If the "exchangeState" key is absent, the state defaults to 4. getArguments() must not
        // be null, so the fragment has to be created with an arguments bundle.
        exchangeState = getArguments().getInt("exchangeState", 4);
         /* 初始化用到的Presenter **/
        initPresenters();
        /* 初始化RecyclerView **/
        initRecyclerView();
        // The loading view is shown before the first request. loadDataComplete hides it, and an
        // empty or failed first page replaces it.
        showLoadingView();
        loadData();
    }

    /**
     * 初始化用到的Presenter
     */
    public final void initPresenters() {
        orderPresenter = new MixcExchangeGiftOrdersPresenter(this);
        deletePresenter = new MixcExchangeDeleteOrderPresenter(this);
    }

    @Override
    public void onQrCodeClick(ExchangeInfoResultData model) {
        Intent intent = new Intent(getContext(), MixcExchangeDetailActivity.class);
        // The detail page receives the exchange code under "couponNo", the same key that
        // onItemClick uses.
        intent.putExtra("couponNo", model.getExchangeCode());
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(ExchangeInfoResultData model) {
        // The record is kept so that onDeleteSuccess can remove it. A second delete before the
        // first reply overwrites it, and then only the later record is removed.
        this.selectedRecord = model;
        showProgressDialog(R.string.exchange_record_deleteing);
        deletePresenter.deleteCouponOrder(selectedRecord.getExchangeCode());
    }

    public final void initRecyclerView() {
        //RecycleView所在的控件
        recyclerView = (CustomRecyclerView) $(R.id.fragmentExchangeRecordRecycleView);
        //用于连接RecycleView和后台数据列表的适配器
        recordAdapter = new ExchangeRecordAdapter2(getActivity(), records, this);
        //为RecyclerView设置适配器
        recyclerView.setAdapter(recordAdapter);
        //设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //上拉、下拉的监听
        recyclerView.setLoadingListener(this);
        //RecycleView被点击
        recyclerView.setOnItemClickListener(this);
        //设置分割线
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(getActivity())
                .createDividerByColorId(R.color.backgroud_color, ScreenUtils.dp2px(getActivity(), 10.0F), false));
    }

    /**
     * 加载当前页的订单数据
     */
    public final void loadData() {
        orderPresenter.requestGiftOrders(pageNum, exchangeState);
    }

    /**
     * 订单数据加载完成
     * @param list 本页订单列表
     */
    @Override
    public void loadDataComplete(List<ExchangeInfoResultData> list) {
        //结束上拉下拉view
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();

        // The presenter's page number drives the reset. For example, if it reports page 1, records
        // are cleared, the new list is added and pageNum becomes 2 for the next load more.
        pageNum = orderPresenter.getPageNum();
        if (pageNum == 1) {
            records.clear();
        }
        hideLoadingView();

        pageNum += 1;
        //更新Item
        records.addAll(list);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataEmpty() {
        // The empty view is only shown while the page is still active.
        if (!isFinish) {
            // Only an empty first page shows the empty view. An empty later page just stops the
            // spinners.
            if (pageNum == 1) {
                showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.exchange_record_nodata),
                        R.mipmap.icon_dhwk);
            } else {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void loadDataFail(String msg) {
        // A failure on the first page replaces the list with the error view. On a later page, the
        // user gets a toast and keeps the records already loaded.
        if (pageNum == 1) {
            showErrorView(msg, -1);
        } else {
            ToastUtils.toast(getContext(), msg);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void onDeleteFail(String err) {
        hideProgressDialog();
        // An empty error message falls back to the default delete-failed text.
        ToastUtils.toast(getContext(), TextUtils.isEmpty(err) ? ResourceUtils.getString(getContext(), R.string.exchange_record_delete_fail) : err);
    }

    @Override
    public void onDeleteSuccess() {
        hideProgressDialog();
        ToastUtils.toast(getContext(), R.string.exchange_record_delete_success);
        // The record is removed by equality with the stored object, and no new request is made.
        records.remove(selectedRecord);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData baseRestfulListResultData) {
        ListDataHelper.handleFullListData(this, baseRestfulListResultData);
    }

    /**
     * 兑换详情点击
     * @param position 第几个
     */
    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), MixcExchangeDetailActivity.class);
        // The position indexes records directly, so it must match the adapter's order.
        intent.putExtra("couponNo", records.get(position).getExchangeCode());
        startActivity(intent);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1. loadDataComplete clears the old records when that page
        // arrives.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onReload() {
        // Reload keeps the current pageNum, so it retries the page that was last requested.
        showLoadingView();
        loadData();
    }

    /**
     * 设置加载更多
     * @param isLoadMoreEnable 是否可以加载更多
     */
    @Override
    public void setLoadMoreEnable(boolean isLoadMoreEnable) {
        // The second argument true is passed with every change made through this callback.
        recyclerView.setLoadingMoreEnabled(isLoadMoreEnable, true);
    }
}
