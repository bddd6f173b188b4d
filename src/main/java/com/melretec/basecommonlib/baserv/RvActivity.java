/*
 * Base activity for a paged list backed by a BaseRvPresenter. initView creates the adapter, then
 * the presenter, wires the CustomRecyclerView, shows the loading view and calls loadData; the
 * first onResume also requests page pageNum. The presenter answers through the IListView callbacks
 * here, which end both indicators, grow or reset list, and choose among list, toast, error view
 * and empty view. pageNum always holds the next page to request: refresh sets it to 1, and each
 * completed page sets it to the presenter's page plus one.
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
import com.melretec.basecommonlib.page.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class RvActivity<M, D extends BaseRestfulListResultData<M>, A extends BaseRecyclerViewAdapter<M>, P extends BaseRvPresenter>
        extends BaseActivity implements IListView<M, D>, CustomRecyclerView.OnItemClickListener, CustomRecyclerView.LoadingListener {
    public A adapter;
    public CustomRecyclerView customRecyclerView;
    public View headerView;
    public P presenter;
    /**
     * Items shown so far; onItemClick indexes into it and loadDataFail uses its size to choose a
     * toast or the error view.
     */
    public List<M> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; onLoadMore and onReload both request it.
     */
    public int pageNum = 1;
    /**
     * Makes onResume request a page only once in the activity's life.
     */
    public boolean firstResume = true;

    /**
     * 创建Adapter
     */
    public abstract A createAdapter();

    /**
     * 创建presenter
     */
    public abstract P createPresenter();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * item点击事件
     */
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
        // The adapter must exist before initRecyclerView sets it, and the presenter before
        // anything calls loadPage.
        initAdapter();
        initPresenter();
        initRecyclerView();
        showLoadingView();
        loadData();
    }

    private void initPresenter() {
        this.presenter = createPresenter();
    }

    public final void initAdapter() {
        this.adapter = createAdapter();
    }

    public void initRecyclerView() {
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        this.customRecyclerView = customRecyclerView;
        customRecyclerView.setHasFixedSize(true);
        this.customRecyclerView.setLayoutManager(createLayoutManager());
        // The header is built and added before setAdapter.
        initHeaderView();
        View view = this.headerView;
        if (view != null) {
            this.customRecyclerView.addHeaderView(view);
        }
        this.customRecyclerView.setAdapter(this.adapter);
        this.customRecyclerView.setOnItemClickListener(this);
        this.customRecyclerView.setLoadingListener(this);
        // Load-more starts on; the presenter's onSuccess turns it off when no pages remain.
        this.customRecyclerView.setLoadingMoreEnabled(true);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public void initHeaderView() {
        this.headerView = createHeaderView();
    }

    public View createHeaderView() {
        return null;
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions outside list, e.g. position 5 when list holds 5 items.
        if (position >= this.list.size() || position < 0) {
            return;
        }
        onItemSelected(position, this.list.get(position));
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
        this.customRecyclerView.setLoadingMoreEnabled(enable);
    }

    public void loadPage(int pageNum) {
        this.presenter.requestPage(pageNum);
    }

    @Override
    public void loadDataComplete(List<M> list) {
        // Both indicators are ended because either a refresh or a load-more may have started this
        // load.
        this.customRecyclerView.loadMoreComplete();
        this.customRecyclerView.refreshComplete();
        hideLoadingView();
        // Example: the presenter reports page 2, so items are appended and pageNum becomes 3; page
        // 1 clears list first, so a refresh replaces the items.
        int pageNum = this.presenter.getPageNum();
        this.pageNum = pageNum;
        if (pageNum == 1) {
            this.list.clear();
        }
        this.list.addAll(list);
        this.adapter.notifyDataSetChanged();
        this.pageNum++;
    }

    @Override
    public void loadDataFail(String errorMsg) {
        this.customRecyclerView.loadMoreComplete();
        this.customRecyclerView.refreshComplete();
        hideLoadingView();
        // With items on screen a failure only shows a toast and keeps the list; with none, the
        // error view takes its place.
        if (this.list.size() != 0) {
            ToastUtils.toast(this, errorMsg);
        } else {
            showErrorView(errorMsg, -1);
        }
    }

    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        // pageNum is 1 only before any page has completed or after a refresh, so a later empty
        // page keeps the items already shown.
        if (this.pageNum == 1) {
            this.list.clear();
            this.adapter.notifyDataSetChanged();
            showEmptyView(getString(R.string.has_no_data), -1);
        }
        this.customRecyclerView.loadMoreComplete();
        this.customRecyclerView.refreshComplete();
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
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
            loadPage(this.pageNum);
        }
    }

    @Override
    public void onDestroy() {
        // Ends both indicators before the activity is destroyed; the view may be null if initView
        // never ran.
        CustomRecyclerView customRecyclerView = this.customRecyclerView;
        if (customRecyclerView != null) {
            customRecyclerView.refreshComplete();
            this.customRecyclerView.loadMoreComplete();
        }
        super.onDestroy();
    }
}
