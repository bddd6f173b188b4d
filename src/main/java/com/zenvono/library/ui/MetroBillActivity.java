/*
 * Shows the user's metro trip bills as a paged list. The first page is requested with an empty
 * cursor, and each later page is requested by the scroll listener with the assetsFlowId of the
 * last record shown, ten records per page. The loading and lastPage fields are what that listener
 * reads to decide whether to load more: loading is set before a page request and cleared when it
 * ends, and lastPage turns true once a page comes back short. Tapping a record opens its detail
 * screen.
 */
package com.zenvono.library.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.base.AdapterCallbacks;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;
import com.zenvono.library.ui.record.BillRecordAdapter;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.library.widget.LoadMoreScrollListener;

import java.util.List;

/**
 * 账单列表
 */
public class MetroBillActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private BillRecordAdapter adapter;
    /**
     * Turns true when a page returns fewer than ten records, and back to false whenever a full
     * page arrives.
     */
    private boolean lastPage = false;
    /**
     * Set in onLoadMore and cleared in both callbacks; the first page request leaves it false.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_bill;
    }

    @Override
    public void initData() {

        showLoading();
        // An empty assetsFlowId asks for the first page.
        queryRecords("");
    }

    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);

        setTitleText("上海地铁乘车账单");

        recyclerView = findViewById(R.id.recycler);
        setOnClickListener(R.id.backTv);

        setupRecycler();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backTv) {
            finish();
        }
    }

    private void setupRecycler() {
        adapter = new BillRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new AdapterCallbacks.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                ZenvoNoRecordResponse.ZenvoNoRecordBean item = adapter.getItem(position);
                // Rows with no item or no assetsFlowId are ignored.
                if (item != null && !TextUtils.isEmpty(item.assetsFlowId)) {
                    MetroBillDetailActivity.start(getActivity(), adapter.getItem(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            recyclerView.addOnScrollListener(new LoadMoreScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
                @Override
                public boolean isLastPage() {
                    return lastPage;
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public void onLoadMore() {
                    loading = true;

                    // With ten records followed by a footer row, itemCount is 11, so the record at
                    // index 9 gives the cursor.
                    int itemCount = adapter.getItemCount();
                    // 最后一项不是普通条目时，取倒数第二项作为分页起点
                    if (adapter.getItemViewType(itemCount - 1) == 0) {
                        queryRecords(adapter.getItem(itemCount - 1).assetsFlowId);
                    } else {
                        queryRecords(adapter.getItem(itemCount - 2).assetsFlowId);
                    }
                }
            });
        }
    }

    private void queryRecords(String assetsFlowId) {
        // The page size is passed as the string "10", matching the threshold used below to detect
        // the last page.
        ZenvoNoHelper.getInstance().queryRecordListWithParam(this, assetsFlowId, String.valueOf(10), new IFuncCallback<List<ZenvoNoRecordResponse.ZenvoNoRecordBean>>() {
            @Override
            public void success(List<ZenvoNoRecordResponse.ZenvoNoRecordBean> response) {

                hideLoading();
                loading = false;
                // The old footer is removed before new rows are added, and a new footer is chosen
                // below from the size of this page.
                adapter.removeFooter();

                adapter.addData(response);

                // An empty adapter after adding means there are no records at all; in that case no
                // footer is added and lastPage stays as it was.
                if (adapter.getItemCount() == 0) {
                    ToastUtils.show("暂无记录");
                } else if (response != null && response.size() >= 10) {
                    lastPage = false;
                    adapter.addLoadingFooter();
                } else {
                    lastPage = true;
                    adapter.addEmptyFooter();
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                // On error the footer is dropped and lastPage is left unchanged.
                hideLoading();
                loading = false;
                adapter.removeFooter();
                ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
            }
        });
    }
}
