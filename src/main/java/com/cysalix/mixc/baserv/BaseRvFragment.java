/*
 * Fragment form of the paged list base, with the same adapter, presenter and CustomRecyclerView
 * wiring, but setup waits for lazyLoad from SimpleLazyLoadFragment and initView is left empty.
 * lazyLoad shows the loading view, builds the adapter, presenter and list, lets the subclass set
 * up its views, adds an optional header and then requests page mPageNum at once. Results come back
 * through loadDataComplete, loadDataFail and loadDataEmpty. These stop both spinners and update
 * mList, which backs the adapter, and mPageNum, the next page to ask for.
 */
package com.cysalix.mixc.baserv;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.BaseRvView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.fragment.SimpleLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvFragment<M, A extends BaseRecyclerViewAdapter<M>, P extends RvPresenter>
        extends SimpleLazyLoadFragment
        implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener,
        BaseRvView<M> {

    protected CustomRecyclerView mCustomRecyclerView;
    protected P mBaseRvPresenter;

    protected List<M> mList = new ArrayList<>();
    protected A mAdapter;

    protected int mPageNum = 1;

    protected View mHeadView;

    protected boolean mFirstTimeLoad = true;

    /**
     * 默认布局是列表
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_defualt_rv;
    }

    @Override
    protected void lazyLoad() {
        // Order matters: initRecycleView needs mAdapter, and initHeadView needs
        // mCustomRecyclerView, so the header is added after the adapter is set.
        showLoadingView();
        initAdapter();
        initPresenter();
        initRecycleView();
        initViews();
        initHeadView();

        //初始化数据
        doRefresh(mPageNum);
    }

    protected abstract P getPresenter();

    /**
     * 给子类机会初始化view和head view
     */
    protected abstract void initViews();

    @Override
    protected void initView() {}

    private void initPresenter() {
        mBaseRvPresenter = getPresenter();
    }

    private void initAdapter() {
        mAdapter = getAdapter();
    }

    protected abstract A getAdapter();

    protected void initHeadView() {
        mHeadView = getHeadView();
        if (mHeadView != null) {
            mCustomRecyclerView.addHeaderView(mHeadView);
        }
    }

    public void initRecycleView() {
        mCustomRecyclerView = $(R.id.recycle_mixc_home);

        mCustomRecyclerView.setBackgroundResource(R.color.white);
        // The layout is fixed to a vertical linear list, and load-more is not switched on here;
        // onRefresh turns it on through setLoadMoreEnable(true).
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mCustomRecyclerView.setAdapter(mAdapter);
        mCustomRecyclerView.setOnItemClickListener(this);
        mCustomRecyclerView.setLoadingListener(this);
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

        // Page 1 from the presenter clears old items; e.g. a reported page 3 appends to them and
        // leaves mPageNum at 4.
        mPageNum = mBaseRvPresenter.getPageNum();

        if (mPageNum == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mPageNum++;
    }

    /**
     * 动态开启上拉加载功能
     */
    @Override
    public void setLoadMoreEnable(boolean able) {
        // Skipped while the list has not been created yet; the two-argument overload of the view
        // is called with false.
        if (null != mCustomRecyclerView) {
            mCustomRecyclerView.setLoadingMoreEnabled(able, false);
        }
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
            ToastUtils.toast(this.getContext(), errorMsg);
        } else {
            showErrorView(errorMsg, -1);
        }
    }

    @Override
    public void loadDataEmpty() {
        mCustomRecyclerView.loadMoreComplete();
        mCustomRecyclerView.refreshComplete();
        hideLoadingView();

        // Shown with an empty message when the request began at page 1 or nothing is held.
        if (mPageNum == 1 || mList.isEmpty()) {
            showEmptyView("", -1);
        }
    }

    /**
     * 什么都不做，只刷新
     */
    @Override
    public void onLoadMore() {
        // Requests the page that loadDataComplete last advanced mPageNum to.
        doRefresh(mPageNum);
    }

    /**
     * Api 请求过程
     * @param mPageNum 要加载的页码
     */
    protected void doRefresh(int mPageNum) {
        // The parameter shadows the field of the same name, and the field is not changed here.
        mBaseRvPresenter.loadData(mPageNum);
    }

    @Override
    public void onDetach() {
        // Stops both spinners before the fragment leaves its activity, when the list was ever
        // created.
        if (null != mCustomRecyclerView) {
            mCustomRecyclerView.refreshComplete();
            mCustomRecyclerView.loadMoreComplete();
        }
        super.onDetach();
    }

}
