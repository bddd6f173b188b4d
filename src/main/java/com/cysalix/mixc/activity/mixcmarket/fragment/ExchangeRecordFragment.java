/*
 * Shows a paged list of exchange records filtered by an exchangeState argument, with
 * pull-to-refresh, load-more, opening a record's detail and deleting a record. initView wires two
 * presenters and the recycler view, then requests the first page. The list presenter answers
 * through loadDataComplete, loadDataFail or loadDataEmpty, and the delete presenter answers
 * through deleteOrderSuccess or deleteOrderFail. The records list is shared with the adapter, so
 * each change to it is followed by notifyDataSetChanged. pageNum always holds the page the next
 * request will ask for.
 */
package com.cysalix.mixc.activity.mixcmarket.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.ExchangeDeletePresenter;
import com.cysalix.mixc.ExchangeListPresenter;
import com.cysalix.mixc.ExchangeRecordActions;
import com.cysalix.mixc.ExchangeRecordAdapter;
import com.cysalix.mixc.ExchangeRecordContract;
import com.cysalix.mixc.ExchangeRecordReload;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mixcmarket.MixcExchangeDetailActivity;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录页面
 */
public class ExchangeRecordFragment extends BaseFragment implements CustomRecyclerView.LoadingListener,
        CustomRecyclerView.OnItemClickListener, ExchangeRecordContract.ExchangeRecordView,ExchangeRecordActions, ExchangeRecordReload {
    /**
     * Read from the fragment arguments in initView, defaulting to 4; it is sent with every list
     * request and also picks the page id.
     */
    private int exchangeState;
    private ExchangeListPresenter listPresenter;
    private ExchangeDeletePresenter deletePresenter;
    private CustomRecyclerView recyclerView;
    private ExchangeRecordAdapter adapter;
    /**
     * Same list instance the adapter renders; it is cleared only when page 1 arrives, and is
     * otherwise appended to or trimmed by a deletion.
     */
    private List<ExchangeInfoResultData> records = new ArrayList<>();
    /**
     * Page the next request asks for; starts at 1, is reset to 1 by onRefresh, and becomes the
     * loaded page plus one after each successful load.
     */
    private int pageNum = 1;
    /**
     * Held so deleteOrderSuccess knows which record to drop from the list once the server
     * confirms.
     */
    private ExchangeInfoResultData selectedModel;

    @Override
    protected String getPageId() {
        return exchangeState == 4 ? "104402" : "104401";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_record_list;
    }

    @Override
    protected void initView() {
        // Arguments must be set before the view is built, since getArguments() is used without a
        // null check.
        exchangeState = getArguments().getInt("exchangeState", 4);
        initPresenters();
        initRecyclerView();
        showLoadingView();
        requestRecords();
    }

    private void initPresenters() {
        this.listPresenter = new ExchangeListPresenter(this);
        this.deletePresenter = new ExchangeDeletePresenter(this);
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.fragmentExchangeRecordRecycleView);
        adapter = new ExchangeRecordAdapter(getActivity(),records,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(getActivity()).createDividerByColorId(
                R.color.backgroud_color, UITools.dip2px(getActivity(), 10), false));
    }

    @Override
    public void loadDataComplete(List<ExchangeInfoResultData> entities) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // Takes the page number from the presenter, so the fragment follows the page that was
        // actually loaded: after a refresh it reports 1, the list is cleared and pageNum becomes
        // 2, so the next onLoadMore asks for page 2.
        pageNum = listPresenter.getPageNum();
        if(pageNum == 1){
            records.clear();
        }
        pageNum++;
        hideLoadingView();
        records.addAll(entities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String errMsg) {
        // A failure while pageNum is 1 (first load or a pull-to-refresh) replaces the page with
        // the error view; once a page has loaded, pageNum is at least 2, so a later failure only
        // toasts and stops the indicators.
        if (pageNum == 1) {
            showErrorView(errMsg, -1);
        } else {
            ToastUtils.toast(getContext(), errMsg);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean canLoad) {
        recyclerView.setLoadingMoreEnabled(canLoad, true);
    }

    @Override
    public void loadDataEmpty() {
        if (!isFinish) {
            // An empty first page shows the empty-state view; an empty later page only stops the
            // refresh and load-more indicators.
            if (pageNum == 1) {
                showEmptyView(ResourceUtils.getString(MixcApplication.getInstance(), R.string.exchange_record_nodata), R.mipmap.icon_dhwk);
            } else {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        }
    }

    private void requestRecords() {
        listPresenter.loadExchangeRecords(pageNum,exchangeState);
    }

    @Override
    public void showQRCode(ExchangeInfoResultData entity) {
        Intent intent = new Intent(getContext(), MixcExchangeDetailActivity.class);
        intent.putExtra("couponNo", entity.getExchangeCode());
        startActivity(intent);
    }

    @Override
    public void deleteRecord(ExchangeInfoResultData entity) {
        selectedModel = entity;
        showProgressDialog(R.string.exchange_record_deleteing);
        // The request only carries the exchange code; the stored record itself is what
        // deleteOrderSuccess removes.
        deletePresenter.deleteExchangeRecord(selectedModel.getExchangeCode());
    }

    @Override
    public void deleteOrderSuccess() {
        hideProgressDialog();
        ToastUtils.toast(getContext(), R.string.exchange_record_delete_success);
        // List.remove(Object) drops the first element equal to the stored record; if none matches,
        // the list is left unchanged.
        records.remove(selectedModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteOrderFail(String errorMsg) {
        hideProgressDialog();
        // An empty or null server message falls back to the default delete-failed text.
        ToastUtils.toast(getContext(), TextUtils.isEmpty(errorMsg) ? ResourceUtils.getString(getContext(), R.string.exchange_record_delete_fail) : errorMsg);
    }

    @Override
    public void onReload() {
        showLoadingView();
        requestRecords();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadDataComplete clear the old records before adding the fresh
        // first page.
        pageNum = 1;
        requestRecords();
    }

    @Override
    public void onLoadMore() {
        requestRecords();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), MixcExchangeDetailActivity.class);
        intent.putExtra("couponNo", records.get(position).getExchangeCode());
        startActivity(intent);
    }

}
