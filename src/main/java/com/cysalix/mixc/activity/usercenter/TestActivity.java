/*
 * Demo list screen backed by TestPresenter and a pull-to-refresh CustomRecyclerView. dataList is
 * shared with TestAdapter, and every batch arriving in updateListView is appended to it before the
 * adapter is notified. Refresh clears the list and reloads, while load-more only requests again
 * and lets the new results append. The first load is requested from onCreate.
 */
package com.cysalix.mixc.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TestAdapter;
import com.cysalix.mixc.TestPresenter;
import com.cysalix.mixc.TestView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.restful.resultdata.TestResultData;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, TestView {

    private CustomRecyclerView recyclerView;

    private TestAdapter adapter;

    private List<TestResultData> dataList = new ArrayList<>();

    private TestPresenter testPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loadData, and its result comes back through
        // updateListView.
        testPresenter = new TestPresenter(this);
        testPresenter.loadData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_main;
    }

    @Override
    protected void initView() {
        initTitleView("测试", true, false);
        recyclerView = $(R.id.recyclerview);
        adapter = new TestAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(this).createDividerByColorId(R.color.colorAccent, 1, false));
    }

    @Override
    public void updateListView(List<TestResultData> list) {
        // This ends the refresh indicator for both refresh and load-more results.
        recyclerView.refreshComplete();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Clearing first makes a refresh replace the rows instead of duplicating them.
        dataList.clear();
        adapter.notifyDataSetChanged();
        testPresenter.loadData();
    }

    @Override
    public void onLoadMore() {
        testPresenter.loadData();
    }


}
