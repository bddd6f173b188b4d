/*
 * Shows a paged list of exchange records fetched through a Retrofit API, with pull-to-refresh and
 * load-more. onCreate builds the views, wires the listeners, then requests page 1. Refresh resets
 * the page to 1 and load-more advances it before calling loadData. loadData's callback replaces
 * the list for page 1, appends for later pages, and sets hasMore from the size of the returned
 * page. The page, hasMore and firstLoad fields are shared between the listeners and the callback,
 * and a failed load-more steps page back so the same page is asked for again.
 */
package com.zenvono.myapplication;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Callback;
import androidx.annotation.Nullable;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import retrofit2.Response;
import retrofit2.Call;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.myapplication.adapter.ExchangeRecordAdapter;
import com.zenvono.myapplication.api.MetroApi;
import com.zenvono.myapplication.dialog.LoadingDialog;
import com.zenvono.myapplication.model.BaseResponse;
import com.zenvono.myapplication.model.ExchangeRecord;
import com.zenvono.myapplication.model.PageResponse;
import com.zenvono.myapplication.network.RetrofitClient;

import java.util.List;

public class ExchangeRecordActivity extends AppCompatActivity {

    /**
     * Sent as the page size of every request, and also the threshold that decides whether another
     * page may exist.
     */
    public static final int PAGE_SIZE = 10;
    public ImageView backIv;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ExchangeRecordAdapter adapter;
    public LoadingDialog loadingDialog;
    public MetroApi api;

    /**
     * One-based number of the page last requested; onLoadMore raises it before the request and
     * showLoadError lowers it again after a failed load-more.
     */
    public int page = 1;
    public boolean hasMore = true;
    /**
     * Makes the loading dialog appear only for the very first request, not for later refreshes or
     * load-more calls.
     */
    public boolean firstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.zenvono_white));
        StatusBarUtils.setLightMode(this, true);
        // Must be created before initData runs, because loadData calls it straight away.
        api = RetrofitClient.getInstance().create(MetroApi.class);
        initView();
        initListener();
        initData();
    }

    public final void initView() {
        backIv = findViewById(R.id.backTv);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new ExchangeRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view appears whenever the adapter holds no records, such as after a failed
        // first page.
        adapter.setEmptyView(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog(this);
    }

    public final void initListener() {
        backIv.setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    public final void initData() {
        loadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Resetting hasMore lets load-more work again after an earlier load reached the last page.
        hasMore = true;
        loadData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // When no more pages exist, no request is made and the layout only shows its no-more-data
        // state.
        if (hasMore) {
            page++;
            loadData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public final void loadData() {
        if (firstLoad) {
            loadingDialog.show();
            firstLoad = false;
        }
        api.getExchangeRecords(page, PAGE_SIZE).enqueue(new Callback<BaseResponse<PageResponse<ExchangeRecord>>>() {
            @Override
            public void onResponse(Call<BaseResponse<PageResponse<ExchangeRecord>>> call, Response<BaseResponse<PageResponse<ExchangeRecord>>> response) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    BaseResponse<PageResponse<ExchangeRecord>> resp = response.body();
                    if (resp.getCode() == 200 && resp.getData() != null) {
                        List<ExchangeRecord> records = resp.getData().getRecords();
                        // Page 1 comes from the first load or a refresh, so the list is replaced
                        // rather than appended to.
                        if (page == 1) {
                            adapter.setNewInstance(records);
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.addData(records);
                            refreshLayout.finishLoadMore();
                        }
                        // A page shorter than PAGE_SIZE is the last one
                        hasMore = records.size() >= PAGE_SIZE;
                        // With PAGE_SIZE 10, a page of 7 records sets hasMore false, so later
                        // load-more gestures make no request.
                        if (!hasMore) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.setEmptyView(R.layout.layout_empty);
                        return;
                    }
                }
                // Reached when the HTTP call failed, the body is null, the code is not 200 or the
                // data is null.
                showLoadError();
            }

            @Override
            public void onFailure(Call<BaseResponse<PageResponse<ExchangeRecord>>> call, Throwable t) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                showLoadError();
            }

            private void showLoadError() {
                if (page == 1) {
                    // Clearing the list on a failed first page lets the empty view show, and the
                    // refresh is marked as failed.
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(R.layout.layout_empty);
                    refreshLayout.finishRefresh(false);
                } else {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
                ToastUtils.show("加载失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matters because onDestroy can run before initView has created the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
