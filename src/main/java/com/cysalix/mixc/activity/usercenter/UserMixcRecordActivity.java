/*
 * Lists the user's record entries page by page under a header that shows the total, income,
 * expenditure and an expiry notice, all filled in by UserMixcRecordPresenter through the
 * UserMixcRecordView callbacks. initView creates the presenter, sets up the list with its header
 * and adapter, shows the loading view and requests page 1. The records list is shared with the
 * adapter, so each page is appended to it in place and the adapter is told to redraw. Paging runs
 * on pageNum: loadRecords asks for that page, and loadDataComplete sets pageNum to one past the
 * page the presenter reports.
 */
package com.cysalix.mixc.activity.usercenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserMixcRecordAdapter;
import com.cysalix.mixc.UserMixcRecordPresenter;
import com.cysalix.mixc.UserMixcRecordView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.restful.resultdata.UserMixcRecordResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.StatisticsUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 象果记录Activity
 */
public class UserMixcRecordActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, UserMixcRecordView {

    private View headView;
    private TextView countView;
    private TextView incomeView;
    private TextView expenditureView;
    private CustomRecyclerView recyclerView;
    private UserMixcRecordAdapter adapter;
    private UserMixcRecordPresenter presenter;
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1 and only loadDataComplete
     * advances it.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private List<UserMixcRecordResultData.Mixc> records = new ArrayList<UserMixcRecordResultData.Mixc>();
    private LoadingView loadingView;
    private TextView clearMixcView;
    private TextView clearTipView;
    private TextView clearTextView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coin;
    }

    @Override
    protected void initView() {
        presenter = new UserMixcRecordPresenter(this);
        // findRecyclerView must come before initRecyclerView, which inflates headView, and
        // initHeadViews then searches inside that header.
        findRecyclerView();
        initRecyclerView();
        initHeadViews();
        showLoadingView();
        loadRecords();
    }

    public void onCoinExplainClick(View view) {
        StatisticsUtils2.onEvent(this, "KYXG2000");
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.COIN_EXPLAIN_URL);
    }


    public void onBackClick(View view) {
        onBack();
    }

    private void findRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.crv_user_coin);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The header is inflated without a parent, so explicit layout params give it full width
        // and its own content height.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_user_coin_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        clearTipView = (TextView) headView.findViewById(R.id.tv_clear_mixc_tip);
        loadingView = (LoadingView) headView.findViewById(R.id.view_loading);
        clearTextView = (TextView) headView.findViewById(R.id.tv_will_clear_text);
        clearMixcView = (TextView) headView.findViewById(R.id.tv_will_clear_mixc);
        // The header's loading view starts hidden; only loadDataEmpty shows it, for the empty
        // state.
        loadingView.setVisibility(View.GONE);
        recyclerView.addHeaderView(headView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(this);
        adapter = new UserMixcRecordAdapter(this, records);
        recyclerView.setAdapter(adapter);
    }

    private void initHeadViews() {
        countView = (TextView) headView.findViewById(R.id.tv_count);
        incomeView = (TextView) headView.findViewById(R.id.tv_income);
        expenditureView = (TextView) headView.findViewById(R.id.tv_expenditure);
    }

    public void onClearMixcInfoDetailClick(View view) {
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.MIXC_CLEAR_INFO_URL);
    }

    @Override
    public void loadDataComplete(List<UserMixcRecordResultData.Mixc> records) {
        hideLoadingView();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The presenter's page number wins over the local one. If it reports 1 the list is cleared
        // first, so a refresh replaces rather than appends; if it reports 3 the page is appended
        // and pageNum becomes 4.
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            this.records.clear();
        }
        this.records.addAll(records);
        adapter.notifyDataSetChanged();
        pageNum++;
    }


    @Override
    public void loadDataFail(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void loadDataEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView("暂无象果记录", R.mipmap.icon_no_mixc_record);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        loadRecords();
    }

    /**
     * Retry path: shows the loading view and requests the current pageNum again.
     */
    @Override
    public void onReload() {
        showLoadingView();
        loadRecords();
    }

    private void loadRecords() {
        presenter.getMixcRecords(pageNum);
    }

    @Override
    public void updateMixcCoinView(String total) {
        // Either header callback may arrive first, so this one and updateAllIncomeView each end
        // the loading and list indicators; updateTodayCostView does not.
        hideLoadingView();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        countView.setText(total);
    }

    @Override
    public void updateAllIncomeView(String income) {
        hideLoadingView();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        incomeView.setText(income);
    }

    @Override
    public void updateTodayCostView(String expenses) {
        expenditureView.setText(expenses);
    }

    @Override
    public void updateClearMixcCoinView(String expireDate, String total) {
        // The expiry notice and amount show only while the server timestamp from MixcApplication
        // is before the fixed cutoff parsed here. After it, the tip is removed from the layout and
        // the two amount views are hidden but keep their space. The texts are set in both cases.
        Date date = DateUtils.parseDateTime("2016-12-31 23:59:59");
        if (MixcApplication.getInstance().getServiceTimeStamp() < date.getTime()) {
            clearTipView.setVisibility(View.VISIBLE);
            clearMixcView.setVisibility(View.VISIBLE);
            clearTextView.setVisibility(View.VISIBLE);
        } else {
            clearTipView.setVisibility(View.GONE);
            clearMixcView.setVisibility(View.INVISIBLE);
            clearTextView.setVisibility(View.INVISIBLE);
        }
        clearMixcView.setText(total);
        // expireDate is reformatted by DateUtils.formatDate before it fills the mixc_clear_text
        // string.
        clearTipView.setText(getString(R.string.mixc_clear_text, DateUtils.formatDate(expireDate)));
    }
}
