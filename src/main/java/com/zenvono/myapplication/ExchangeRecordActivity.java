package com.zenvono.myapplication;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.Callback3;
import com.cysalix.mixc.Nullable3;
import com.cysalix.mixc.RefreshLayoutApi;
import com.cysalix.mixc.Response2;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
     * Also the threshold for the last page: with 10, a page of 7 records sets hasMore to false.
     */
    public static final int PAGE_SIZE = 10;
    public ImageView backIv;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ExchangeRecordAdapter adapter;
    public LoadingDialog loadingDialog;
    public MetroApi api;

    public int page = 1;
    public boolean hasMore = true;
    public boolean firstLoad = true;

    @Override
    public void onCreate(@Nullable3 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        StatusBarUtil.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.zenvono_white));
        StatusBarUtil.setLightMode(this, true);
        // Must be created before initData, because loadData uses it right away.
        api = RetrofitClient.getInstance().create(MetroApi.class);
        initView();
        initListener();
        initData();
    }

    public final void initView() {
        backIv = findViewById(R.id.backTv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new ExchangeRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog(this);
    }

    public final void initListener() {
        backIv.setOnClickListener(v -> finish());
        refreshLayout.S(refreshLayout1 -> onRefresh(refreshLayout1));
        refreshLayout.q(refreshLayout1 -> onLoadMore(refreshLayout1));
    }

    public final void initData() {
        loadData();
    }

    private void onRefresh(RefreshLayoutApi refreshLayout) {
        page = 1;
        // Resets the end-of-list flag so load-more works again after an earlier page came back
        // short.
        hasMore = true;
        loadData();
    }

    private void onLoadMore(RefreshLayoutApi refreshLayout) {
        if (hasMore) {
            page++;
            loadData();
        } else {
            refreshLayout.c0();
        }
    }

    public final void loadData() {
        // The blocking dialog appears only for the very first request; refresh and load-more rely
        // on the refresh layout's own indicators.
        if (firstLoad) {
            loadingDialog.show();
            firstLoad = false;
        }
        api.getExchangeRecords(page, PAGE_SIZE).enqueue(new Callback3<BaseResponse<PageResponse<ExchangeRecord>>>() {
            @Override
            public void onResponse(RestfulCall<BaseResponse<PageResponse<ExchangeRecord>>> call, Response2<BaseResponse<PageResponse<ExchangeRecord>>> response) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    BaseResponse<PageResponse<ExchangeRecord>> resp = response.body();
                    // An HTTP success is not enough: the body must also carry code 200 and
                    // non-null data, or it is handled like a network failure.
                    if (resp.getCode() == 200 && resp.getData() != null) {
                        List<ExchangeRecord> records = resp.getData().getRecords();
                        // Page 1 replaces the whole list (first load or pull-to-refresh); any
                        // later page is appended to what is already shown.
                        if (page == 1) {
                            adapter.setNewInstance(records);
                            refreshLayout.r();
                        } else {
                            adapter.addData(records);
                            refreshLayout.Q();
                        }
                        // A page shorter than PAGE_SIZE is the last one
                        hasMore = records.size() >= PAGE_SIZE;
                        if (!hasMore) {
                            refreshLayout.c0();
                        }
                        adapter.setEmptyView(R.layout.layout_empty);
                        return;
                    }
                }
                showLoadError();
            }

            @Override
            public void onFailure(RestfulCall<BaseResponse<PageResponse<ExchangeRecord>>> call, Throwable t) {
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                showLoadError();
            }

            private void showLoadError() {
                if (page == 1) {
                    adapter.setNewInstance(null);
                    adapter.setEmptyView(R.layout.layout_empty);
                    refreshLayout.U(false);
                } else {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again instead of skipping the one that failed.
                    page--;
                    refreshLayout.p(false);
                }
                ToastUtils.show("加载失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
