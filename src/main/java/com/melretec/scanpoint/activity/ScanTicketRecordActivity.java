/*
 * Paged list of ticket records with pull-to-refresh and load-more. initView creates
 * TicketRecordPresenter, wires the RecyclerView, and requests the first page. The presenter
 * reports back through the ListDataView callbacks. pageNum is the shared state: refresh resets it
 * to 1, and each successful load syncs it from the presenter and then advances it. On page 1, an
 * error or empty result replaces the screen with a full error or empty view; on later pages the
 * existing rows stay and only the loading indicators stop.
 */
package com.melretec.scanpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ScanPointR;
import com.cysalix.mixc.TicketRecordAdapter;
import com.cysalix.mixc.TicketRecordPresenter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.ListDataHelper;
import com.melretec.basecommonlib.view.ListDataView;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.model.PointTicketModel;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/ticketRecord")
public class ScanTicketRecordActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, ListDataView<PointTicketModel> {
    private TicketRecordAdapter adapter;
    private CustomRecyclerView recyclerView;
    private TicketRecordPresenter presenter;
    /**
     * The adapter holds this same list, so callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<PointTicketModel> ticketList = new ArrayList();
    /**
     * One-based number of the page to request next.
     */
    private int pageNum = 1;

    @Override
    protected String getPageId() {
        return "101204";
    }

    @Override
    protected int getLayoutId() {
        return ScanPointR.layout.activity_scan_ticket_record;
    }

    @Override
    protected void initView() {
        // The presenter and adapter must exist before requestData, because the callbacks touch
        // both.
        this.presenter = new TicketRecordPresenter(this);
        initTitle();
        findRecyclerView();
        setupRecyclerView();
        showLoadingView();
        requestData();
    }

    private void initTitle() {
        initTitleView(ResourceUtils.getString(this, ScanPointR.string.scan_ticket_record_title), true, false);
    }

    private void findRecyclerView() {
        this.recyclerView = (CustomRecyclerView) $(ScanPointR.id.crv_ticket_record);
    }

    private void requestData() {
        this.presenter.requestTicketRecords(this.pageNum);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        TicketRecordAdapter ticketRecordAdapter = new TicketRecordAdapter(this, this.ticketList);
        this.adapter = ticketRecordAdapter;
        this.recyclerView.setAdapter(ticketRecordAdapter);
        this.recyclerView.setPullRefreshEnabled(true);
        this.recyclerView.setLoadingMoreEnabled(true);
        this.recyclerView.setLoadingListener(this);
    }

    @Override
    public void loadDataComplete(List<PointTicketModel> list) {
        hideLoadingView();
        this.recyclerView.loadMoreComplete();
        this.recyclerView.refreshComplete();
        // The page number reported by the presenter wins over the local value. For example, after
        // a refresh it reports 1, the list is cleared, the rows are appended and pageNum becomes
        // 2.
        this.pageNum = this.presenter.getPageNum();
        if (this.pageNum == 1) {
            this.ticketList.clear();
        }
        this.ticketList.addAll(list);
        this.adapter.notifyDataSetChanged();
        // The next onLoadMore asks for the page after the one just shown.
        this.pageNum++;
    }

    @Override
    public void loadDataFail(String str) {
        // Only a failure on the first page replaces the screen. A failed load-more shows a toast
        // and keeps the rows already loaded.
        if (this.pageNum == 1) {
            showErrorView("", -1);
            return;
        }
        ToastUtils.toast(this, str);
        this.recyclerView.refreshComplete();
        this.recyclerView.loadMoreComplete();
    }

    @Override
    public void setLoadMoreEnable(boolean z) {
        this.recyclerView.setLoadingMoreEnabled(z);
    }

    @Override
    public void loadDataEmpty() {
        // An empty first page shows the empty view; an empty later page just stops the refresh and
        // load-more indicators.
        if (this.pageNum == 1) {
            showEmptyView(getString(ScanPointR.string.ticket_record_empty), ScanPointR.mipmap.ticket_record_empty);
            return;
        }
        this.recyclerView.refreshComplete();
        this.recyclerView.loadMoreComplete();
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData baseRestfulListResultData) {
        ListDataHelper.handleFullListData(this, baseRestfulListResultData);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ScanTicketRecordActivity.class));
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadDataComplete clear the old rows before adding the fresh ones.
        this.pageNum = 1;
        requestData();
    }

    @Override
    public void onReload() {
        // Retries the page that pageNum currently points at.
        requestData();
    }

    @Override
    public void onLoadMore() {
        // pageNum was already advanced after the last success, so this fetches the following page.
        requestData();
    }
}
