/*
 * Shows a paged list of mall or member events, driven by MallEventsPresenter through the
 * IBaseListView callbacks. initView reads the event type, builds the recycler view, creates the
 * presenter, shows the loading view, and requests the first page. mPageNum holds the page to
 * request next: refresh resets it to 1 and load-more reuses it. Each successful page is appended
 * to the accumulated list, which the presenter regroups before the adapter shows it.
 */
package com.cysalix.mixc.activity.mallevent.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mallevent.MallEventDetailActivity;
import com.cysalix.mixc.activity.mallevent.adapter.MallEventAdapter;
import com.cysalix.mixc.activity.mallevent.presenter.MallEventsPresenter;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;

import java.util.ArrayList;
import java.util.List;

public class MallEventListFragment extends BaseFragment implements IBaseListView<BaseMallEventResultData>,
        CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener {

    /**
     * Key for the int event type (EVENT_TYPE_MALL or EVENT_TYPE_MEMBER); getInt yields 0 if the
     * key is absent.
     */
    public static final  String EVEVNT_TYPE =  "eventType";
    public static final int EVENT_TYPE_MALL = 1;
    public static final int EVENT_TYPE_MEMBER = 2;

    private CustomRecyclerView mRecyclerView;
    private MallEventAdapter mAdapter;
    private MallEventsPresenter mPresenter;
    private List<BaseMallEventResultData> mMallEventDatas = new ArrayList<>();
    /**
     * Page number sent with the next request; starts at 1, is advanced after each success, and is
     * reset by onRefresh.
     */
    private int mPageNum = 1;
    private int mEventType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_event;
    }

    @Override
    protected void initView() {
        mEventType = getArguments().getInt(EVEVNT_TYPE);
        initRecyclerView();
        initPresenter();
        showLoadingView();
        // Must run after initPresenter, since loadData calls mPresenter.
        loadData();
    }
    private void  initPresenter(){
        mPresenter = new MallEventsPresenter(this);
    }

    private void initRecyclerView(){
        mRecyclerView = $(R.id.rv_event);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MallEventAdapter(getContext(), mMallEventDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setOnItemClickListener(this);
    }

    private void loadData(){
        mPresenter.getMallEvents(mEventType, mPageNum);
    }

    @Override
    public void loadDataComplete(List<BaseMallEventResultData> list) {
        hideLoadingView();
        // The presenter stored the returned page number in setPageInfo before calling back. Page 1
        // clears the list, so a refresh replaces the items instead of appending.
        mPageNum = mPresenter.getPageNum();
        if(mPageNum == 1){
            mMallEventDatas.clear();
        }
        mMallEventDatas.addAll(list);
        //对数据进行分类
        mMallEventDatas = mPresenter.classifyList(mMallEventDatas);
        // For example, after page 1 loads, mPageNum becomes 2, so the next onLoadMore asks for
        // page 2.
        mPageNum ++;
        // Both completions are ended because either a pull-to-refresh or a load-more may have
        // started this request.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mAdapter.setList(mMallEventDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String errorMsg) {
        // A failure on the first page replaces the screen with the error view. Later pages keep
        // the shown list, stop the spinners and toast the message.
        if(mPageNum == 1){
            showErrorView("",-1);
        }else {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
            ToastUtils.toast(getContext(),errorMsg);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        mRecyclerView.setLoadingMoreEnabled(isEnable);
    }

    @Override
    public void loadDataEmpty() {
        if (mPageNum == 1) {
            showEmptyView("", -1);
        } else {
            mRecyclerView.refreshComplete();
            mRecyclerView.loadMoreComplete();
        }
    }




    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadDataComplete clear the old items when the response arrives.
        mPageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadData();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), MallEventDetailActivity.class);
        // position indexes the grouped list given to the adapter, marker items included, and the
        // id is passed as the "eventId" extra.
        intent.putExtra("eventId", mMallEventDatas.get(position).getEventId());
        startActivity(intent);
    }
}
