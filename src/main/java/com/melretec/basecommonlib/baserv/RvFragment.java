/*
 * Lazily loaded fragment form of the paged list: nothing is set up until lazyLoad, which shows the
 * loading view, creates the adapter and the presenter (registered through addPresenter), wires the
 * recycler view, calls initData, adds any header, and requests page pageNum. Page bookkeeping
 * matches RvActivity: pageNum is the next page to request, reset to 1 on refresh and set to the
 * presenter's page plus one after each completed page, with items growing or being cleared for
 * page 1. Unlike the activity, the header is added after the adapter, setLoadMoreEnable tolerates
 * a missing view, and the empty view also shows when no items are present.
 */
package com.melretec.basecommonlib.baserv;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class RvFragment<M, D extends BaseRestfulListResultData<M>, A extends BaseRecyclerViewAdapter<M>, P extends BaseRvPresenter>
        extends SimpleLazyLoadFragment implements IListView<M, D>, CustomRecyclerView.OnItemClickListener, CustomRecyclerView.LoadingListener {
    public A adapter;
    public CustomRecyclerView recyclerView;
    public View headerView;
    public P presenter;
    /**
     * Items shown so far; onItemClick indexes into it and loadDataFail and loadDataEmpty check
     * whether it is empty.
     */
    public List<M> items = new ArrayList<>();
    public int pageNum = 1;

    public abstract A createAdapter();

    public abstract P createPresenter();

    public abstract void initData();

    public abstract void onItemSelected(int position, M item);

    @Override
    public void onGetFullListData(D fullListData) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    public void initView() {
    }

    private void initAdapter() {
        this.adapter = createAdapter();
    }

    private void initPresenter() {
        this.presenter = createPresenter();
        addPresenter(this.presenter);
    }

    @Override
    public void lazyLoad() {
        // The adapter must exist before initRecyclerView sets it, and the presenter before
        // initData and loadPage; the header is added after setAdapter.
        showLoadingView();
        initAdapter();
        initPresenter();
        initRecyclerView();
        initData();
        initHeaderView();
        loadPage(this.pageNum);
    }

    public void initRecyclerView() {
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        this.recyclerView = customRecyclerView;
        customRecyclerView.setLayoutManager(createLayoutManager());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnItemClickListener(this);
        this.recyclerView.setLoadingListener(this);
        this.recyclerView.setHasFixedSize(true);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public void initHeaderView() {
        View createHeaderView = createHeaderView();
        this.headerView = createHeaderView;
        if (createHeaderView != null) {
            this.recyclerView.addHeaderView(createHeaderView);
        }
    }

    public View createHeaderView() {
        return null;
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions outside items, e.g. position 5 when 5 items are held.
        if (position >= this.items.size() || position < 0) {
            return;
        }
        onItemSelected(position, this.items.get(position));
    }

    @Override
    public void onRefresh() {
        // Switched back on because the last page reached earlier may have turned it off.
        setLoadMoreEnable(true);
        this.pageNum = 1;
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // pageNum already points one past the last loaded page.
        loadPage(this.pageNum);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // recyclerView is null until lazyLoad runs initRecyclerView, so a call before then does
        // nothing.
        CustomRecyclerView customRecyclerView = this.recyclerView;
        if (customRecyclerView != null) {
            customRecyclerView.setLoadingMoreEnabled(enable, false);
        }
    }

    public void loadPage(int pageNum) {
        this.presenter.requestPage(pageNum);
    }

    @Override
    public void loadDataComplete(List<M> list) {
        this.recyclerView.loadMoreComplete();
        this.recyclerView.refreshComplete();
        hideLoadingView();
        // Example: the presenter reports page 1 after a refresh, so items is cleared, refilled and
        // pageNum becomes 2.
        int pageNum = this.presenter.getPageNum();
        this.pageNum = pageNum;
        if (pageNum == 1) {
            this.items.clear();
        }
        this.items.addAll(list);
        this.adapter.notifyDataSetChanged();
        this.pageNum++;
    }

    @Override
    public void loadDataFail(String errorMsg) {
        this.recyclerView.loadMoreComplete();
        this.recyclerView.refreshComplete();
        hideLoadingView();
        // With items on screen a failure only shows a toast; with none, the error view takes its
        // place.
        if (this.items.size() != 0) {
            ToastUtils.toast(getContext(), errorMsg);
        } else {
            showErrorView(errorMsg, -1);
        }
    }

    @Override
    public void loadDataEmpty() {
        // Ends the refresh and load-more indicators. The empty view, with an empty message, is shown
        // only for the first page or when no items are showing.
        this.recyclerView.loadMoreComplete();
        this.recyclerView.refreshComplete();
        hideLoadingView();
        if (this.pageNum == 1 || this.items.isEmpty()) {
            showEmptyView("", -1, false);
        }
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onReload() {
        showLoadingView();
        // Retries the same page that was last requested.
        loadPage(this.pageNum);
    }

    @Override
    public void onDetach() {
        // Ends both indicators on detach; recyclerView is null if lazyLoad never ran.
        CustomRecyclerView customRecyclerView = this.recyclerView;
        if (customRecyclerView != null) {
            customRecyclerView.refreshComplete();
            this.recyclerView.loadMoreComplete();
        }
        super.onDetach();
    }
}
