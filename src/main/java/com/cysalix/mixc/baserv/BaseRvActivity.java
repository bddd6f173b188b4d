/*
 * Provides a paged list screen in which subclasses supply the adapter, presenter, optional header
 * and item-click handling, while this base class wires a CustomRecyclerView and turns presenter
 * callbacks into list updates. initView builds the adapter, presenter and list in that order, and
 * the first onResume then asks the presenter for page mPageNum. The presenter answers through
 * loadDataComplete, loadDataFail or loadDataEmpty, and each of these stops the refresh and
 * load-more spinners and hides the loading view. mList is the data shown by the adapter, and
 * mPageNum holds the next page to request.
 */
package com.cysalix.mixc.baserv;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.BaseRvView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvActivity<M, A extends BaseRecyclerViewAdapter<M>, P extends RvPresenter> extends
        BaseActivity implements CustomRecyclerView.LoadingListener,
        CustomRecyclerView.OnItemClickListener,
        BaseRvView<M> {
    protected CustomRecyclerView mCustomRecyclerView;
    protected P mBaseRvPresenter;

    protected List<M> mList = new ArrayList<>();
    protected A mAdapter;

    /**
     * Starts at 1; after each successful load it becomes the presenter's page plus one.
     */
    protected int mPageNum = 1;      //记录上次加载的数据

    protected View mHeadView;

    /**
     * Cleared on the first onResume, so coming back to this screen later does not reload it.
     */
    protected boolean mFirstTimeLoad = true;        //第一次加载数据，用户判断是否需要刷新数据

    @Override
    protected int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    protected void initView() {
        // The adapter and presenter are created before initRecycleView, because that method hands
        // mAdapter to the list.
        initAdapter();
        initPresenter();
        initRecycleView();
        showLoadingView();
        initViews();
    }

    protected abstract P getPresenter();

    /**
     * 给子类机会初始化view和head view
     */
    protected abstract void initViews();

    @Override
    protected void onResume() {
        super.onResume();
        if (mFirstTimeLoad) {
            mFirstTimeLoad = false;
            doRefresh(mPageNum);
        }
    }

    private void initPresenter() {
        mBaseRvPresenter = getPresenter();
    }

    private void initAdapter() {
        mAdapter = getAdapter();
    }

    protected abstract A getAdapter();

    protected void initHeadView() {
        mHeadView = getHeadView();
    }

    public void initRecycleView() {
        mCustomRecyclerView = $(R.id.recycle_mixc_home);

        mCustomRecyclerView.setLayoutManager(getLayoutManager());

        initHeadView();
        // The header is optional, since getHeadView returns null unless it is overridden.
        if (mHeadView != null) {
            mCustomRecyclerView.addHeaderView(mHeadView);
        }
        mCustomRecyclerView.setAdapter(mAdapter);
        mCustomRecyclerView.setOnItemClickListener(this);
        mCustomRecyclerView.setLoadingListener(this);
        mCustomRecyclerView.setLoadingMoreEnabled(true);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 返回head view
     */
    protected View getHeadView() {
        return null;
    }

    /**
     * 初始化数据，这是异常处理可点击重新加载的回调函数
     */
    @Override
    public void onReload() {
        showLoadingView();
        doRefresh(mPageNum);
    }

    @Override
    public void onRefresh() {
        setLoadMoreEnable(true);
        // Pull-to-refresh restarts from page 1 and turns load-more back on, in case
        // setLoadMoreEnable switched it off.
        mPageNum = 1;
        doRefresh(mPageNum);
    }

    /**
     * 加载数据结束
     */
    @Override
    public void loadDataComplete(List<M> list) {
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();

        hideLoadingView();

        // A null list leaves the items and page unchanged, but the spinners have already been
        // stopped.
        if (null != list) {
            // The presenter's page decides whether old items are dropped; e.g. it reports 1, mList
            // is cleared and refilled, and mPageNum becomes 2 for the next onLoadMore.
            mPageNum = mBaseRvPresenter.getPageNum();
            //到第一页，清除上次的数据
            if (mPageNum == 1) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            mPageNum ++;
        }

    }

    /**
     * 动态开启上拉加载功能
     */
    @Override
    public void setLoadMoreEnable(boolean able) {
        mCustomRecyclerView.setLoadingMoreEnabled(able);
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside mList are ignored.
        if (position < mList.size() && position >= 0) {
            onRvItemClick(position, mList.get(position));
        }
    }

    /**
     *
     * @param position ： 在 list 中的位置
     * @param t : list 中的数据
     */
    protected abstract void onRvItemClick(int position, M t);

    @Override
    public void loadDataFail(String errorMsg) {
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        hideLoadingView();
        //加载不成功，如果list中的数据为空，才显示错误页面
        if (mList.size() != 0) {
            ToastUtils.toast(this, errorMsg);
        } else {
            showErrorView(errorMsg, -1);
        }
    }

    @Override
    public void loadDataEmpty() {
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        hideLoadingView();

        // The empty view appears when the request started from page 1 or nothing is held; an empty
        // later page keeps the current items on screen.
        if (mPageNum == 1 || mList.isEmpty()) {
            showEmptyView(getString(R.string.has_no_data), -1);
        }
    }

    /**
     * 什么都不做，只刷新
     */
    @Override
    public void onLoadMore() {
        // Asks for mPageNum, which loadDataComplete has already moved past the last loaded page.
        doRefresh(mPageNum);
    }

    /**
     * Api 请求过程
     * 对外开设的刷新
     */
    protected void doRefresh(int pageNum) {
        // Every load in this class goes through here, so subclasses can override it to change how
        // a page is requested.
        mBaseRvPresenter.loadData(pageNum);
    }

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before initRecycleView assigned the list; otherwise
        // the spinners are stopped before teardown.
        if (null != mCustomRecyclerView) {
            mCustomRecyclerView.refreshComplete();
            mCustomRecyclerView.loadMoreComplete();
        }
        super.onDestroy();
    }
}
