/*
 * Shop search screen that shows either the saved click history or paged search results in one
 * list, both held in shopList and drawn by a single adapter. Each non-blank edit of the search box
 * resets to page 1 and asks SearchModel for results. The model answers through the ListDataView
 * callbacks (loadDataComplete, loadDataEmpty, loadDataFail, setLoadMoreEnable), and scrolling to
 * the end requests the next page for the same text. Clearing the box swaps the list back to
 * history. Tapping a shop stores it in history with its discount list flattened to a JSON string,
 * then opens ShopDetailActivity; loadHistory parses that string back.
 */
package com.cysalix.mixc.activity.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ListDataView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.SearchResultAdapter;
import com.cysalix.mixc.SearchModel;
import com.cysalix.mixc.GenericType;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.DisCountInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * description :商铺搜索<br>
 */

public class SearchActivity extends BaseActivity implements CustomRecyclerView.LoadingListener,CustomRecyclerView.OnItemClickListener, ListDataView<BaseShopModel> {

    /**
     * Page to request next. It is set to 1 for a fresh query and advanced in loadDataComplete, so
     * the callbacks also use it to tell whether a reply belongs to the first page.
     */
    private int                  pageNum     = 1;

    private EditText             searchEdit;

    private CustomRecyclerView   recyclerView;

    private RelativeLayout       historyHead;

    /**
     * Backing list shared with searchAdapter. It holds history entries or search results, not
     * both, so each path that switches mode clears it first.
     */
    private List<BaseShopModel>  shopList    = new ArrayList<BaseShopModel>();

    private SearchResultAdapter  searchAdapter;

    private LoadingView loadingView;

    private SearchModel searchModel;

    /**
     * Converts each shop's discount list to and from the string form kept in history.
     */
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // The model is created before the views so the callbacks it triggers have one. loadHistory
        // runs last because it needs the adapter and views set up by the calls above it.
        searchModel = new SearchModel(this);
        initViews();
        initRecyclerView();
        initListeners();
        loadHistory();
    }

    private void searchShops() {
        // Sends the box text untrimmed; the blank check only happens in the text watcher.
        searchModel.search(searchEdit.getText().toString(), pageNum);
    }

    @Override
    protected String getPageId() {
        return "108001";
    }

    private void initViews() {
        loadingView = $(R.id.layout_loading);
        loadingView.setReloadDataDelegate(this);
        recyclerView = $(R.id.rv_history);
        searchEdit = $(R.id.et_search);
        searchEdit.setText("");
        historyHead = $(R.id.layout_history_head);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchAdapter = new SearchResultAdapter(this, shopList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(searchAdapter);

        // Only appending pages is offered, which is why onRefresh is left empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change of scroll state closes the keyboard so it does not cover the results.
                UITools.hideSoftInput(searchEdit);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    private void initListeners() {
        searchEdit.addTextChangedListener(new SearchTextWatcher());
    }

    /**
     * Asks for confirmation first. Only the confirm button wipes the stored history, empties the
     * list and hides the history header.
     */
    public void onDeleteClick(View view) {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.search_delete_all);
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                searchModel.clearHistory();
                shopList.clear();
                searchAdapter.notifyDataSetChanged();
                historyHead.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    public void onCancelClick(View view) {
        UITools.hideSoftInput(searchEdit);
        onBack();
    }

    /**
     * Rebuilds the list from stored history. Entries whose discount string is null keep whatever
     * discount list they already carry. When history is empty the list stays empty, and header and
     * list visibility are left as the caller set them. History is one fixed set, so paging is
     * turned off while it shows.
     */
    private void loadHistory() {
        shopList.clear();
        List<BaseShopModel> methodResult = searchModel.getHistory();
        if (!methodResult.isEmpty()) {
            for (int i = 0; i < methodResult.size(); i++) {
                if (methodResult.get(i).getDisCountInfoString() != null) {
                    methodResult.get(i).setDisCountInfos((List<DisCountInfo>) gson.fromJson(methodResult.get(i).getDisCountInfoString(), new GenericType<List<DisCountInfo>>() {
                    }.getType()));
                }
            }
            shopList.addAll(methodResult);
        }
        searchAdapter.notifyDataSetChanged();
        if (!shopList.isEmpty()) {
            historyHead.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            setLoadMoreEnable(false);
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before every edit, so the history header disappears as soon as typing starts.
            historyHead.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text counts as empty: "  " shows history instead of searching.
            if (TextUtils.isEmpty(searchEdit.getEditableText().toString().trim())) {
                recyclerView.setVisibility(View.GONE);
                loadHistory();
            } else {
                // Each keystroke that leaves text starts a new query from page 1.
                pageNum = 1;
                searchShops();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void showLoadingView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.hideLoadingView();
    }

    @Override
    protected void showEmptyView(String emptyTip, int emptyDrawableResorceId) {
        // Hides the list through showLoadingView before switching the loading view, so the empty
        // state is not drawn over stale rows.
        showLoadingView();
        loadingView.showEmptyView(emptyTip, emptyDrawableResorceId);
    }

    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        showLoadingView();
        loadingView.showErrorView("", -1);
    }

    @Override
    public void loadDataComplete(List<BaseShopModel> data) {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // Trace: a new query returns 10 shops while the model reports page 1, so the list is
        // replaced by those 10 and pageNum becomes 2. The next onLoadMore then asks for page 2,
        // and those rows are appended.
        pageNum = searchModel.getPageNum();
        if (pageNum == 1) {
            if (!shopList.isEmpty()) {
                shopList.clear();
            }
        }
        shopList.addAll(data);
        searchAdapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void loadDataFail(String errorMsg) {
        hideLoadingView();
        // A failure on the first page replaces the screen with the error view. On later pages the
        // loaded rows stay, the loading footer stops and the message appears as a toast.
        if (pageNum == 1) {
            showErrorView("", -1);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            ToastUtils.toast(this, errorMsg);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void loadDataEmpty() {
        // No data on page 1 means the query matched nothing, so old rows are dropped and the empty
        // view shows. On later pages it only ends the loading footer.
        if (pageNum == 1) {
            shopList.clear();
            searchAdapter.notifyDataSetChanged();
            showEmptyView(ResourceUtils.getString(this, R.string.search_no_content),
                    R.mipmap.search_no);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        searchShops();
    }

    @Override
    public void onReload() {
        // Retrying repeats the search with the current text and the current pageNum.
        searchShops();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes shopList directly, so it has to match the rows the adapter draws.
        BaseShopModel shopModel = shopList.get(position);
        if (shopModel != null) {
            // The discount list is stored as JSON because history keeps it as a string;
            // loadHistory reverses this on the next load.
            shopModel.setDisCountInfoString(gson.toJson(shopModel.getDisCountInfos()));
            searchModel.saveHistory(shopModel);
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("shopId", shopModel.getShopId());
            startActivity(intent);
        }
    }
}
