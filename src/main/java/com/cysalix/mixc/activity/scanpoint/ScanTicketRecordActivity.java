/*
 * Lists scanned ticket records page by page, with pull-to-refresh and load-more. Each load asks
 * PointTicketPresenter for pageNum, and results come back through the DataListView callbacks. The
 * page number the presenter reports decides whether the list is replaced (page 1) or appended to,
 * and pageNum then moves one ahead for the next load-more. Refresh resets pageNum to 1, while
 * reload and load-more reuse its current value.
 */
package com.cysalix.mixc.activity.scanpoint;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.DataListView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.PointTicketAdapter;
import com.cysalix.mixc.PointTicketPresenter;
import com.cysalix.mixc.model.PointTicketModel;

import java.util.ArrayList;
import java.util.List;

public class ScanTicketRecordActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, DataListView<PointTicketModel> {
    private CustomRecyclerView recyclerView;
    private PointTicketAdapter adapter;
    private PointTicketPresenter presenter;
    private List<PointTicketModel> tickets = new ArrayList<PointTicketModel>();
    /**
     * The next page to request. After each successful load it is one past the page just shown.
     */
    private int pageNum = 1;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_ticket_record;
    }

    @Override
    protected void initView() {
        presenter = new PointTicketPresenter(this);
        initTitle();
        findViews();
        setupRecyclerView();
        // The loading view stays up until a callback arrives; loadDataComplete hides it.
        showLoadingView();
        loadData();
    }

    private void initTitle() {
        initTitleView(ResourceUtils.getString(this, R.string.scan_ticket_record_title), true, false);
    }

    private void findViews() {
        recyclerView = (CustomRecyclerView) $(R.id.crv_ticket_record);
    }

    private void loadData(){
        presenter.loadTickets(pageNum);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PointTicketAdapter(this, tickets);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setLoadingListener(this);
    }

    @Override
    public void loadDataComplete(List<PointTicketModel> list) {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // The page the presenter reports is taken instead of the local counter. For example, after
        // a refresh the presenter reports 1, so the list is cleared, refilled, and pageNum becomes
        // 2.
        pageNum = presenter.getPageNum();
        if (pageNum == 1){
            tickets.clear();
        }
        tickets.addAll(list);
        adapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void loadDataFail(String msg) {
        // pageNum is 1 only before any page has loaded or right after a refresh, so only then does
        // the full error view replace the screen. Later failures show a toast and stop both
        // spinners.
        if (pageNum == 1) {
            showErrorView("", -1);
        } else {
            ToastUtils.toast(this, msg);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // The presenter decides whether more pages remain; turning this off stops further
        // onLoadMore calls from the list.
        recyclerView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void loadDataEmpty() {
        // An empty first page shows the placeholder image and text; an empty later page only stops
        // the spinners.
        if (pageNum == 1) {
            showEmptyView(getString(R.string.ticket_record_empty), R.mipmap.ticket_record_empty);
        } else {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    public static void gotoScanTicketRecordActivity(Context context){
        context.startActivity(new Intent(context,ScanTicketRecordActivity.class));
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onReload() {
        // Retries the current pageNum, which a failed load leaves unchanged.
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    protected String getPageId() {
        return "101204";
    }
}
