/*
 * A deprecated shop search screen. On start it shows the shops the presenter has cached, decoding
 * each one's discount JSON with Gson; typing a non-blank keyword resets paging and asks the
 * presenter to search, and clearing the text brings the cached list back. Results return through
 * loadDataComplete, loadDataEmpty and loadDataFail, which use pageNum to tell a first page from a
 * load-more. Tapping a result writes its discounts back to a string and saves it as a recent shop,
 * the data loadCachedShops later reads. shopList is shared with the adapter, changed in place and
 * then notified.
 */
package com.melretec.shop.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.CouponTracker;
import com.cysalix.mixc.FeedsLoadCallback;
import com.cysalix.mixc.FullListDataHelper;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.ShopResourceIds;
import com.cysalix.mixc.ShopSearchAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.DisCountInfo;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.shop.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已弃用的商铺搜索页面。
 */
@Deprecated
public class SearchActivity extends BaseActivity implements FeedsLoadCallback<BaseShopModel>,
        CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener {

    private SearchPresenter presenter;
    private CustomRecyclerView recyclerView;
    private LoadingView loadingView;
    private EditText searchEdit;
    private ShopSearchAdapter adapter;
    /**
     * Next page to request; 1 means a fresh search whose results replace the list.
     */
    private int pageNum = 1;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than reassigned.
     */
    private List<BaseShopModel> shopList = new ArrayList<>();
    private RelativeLayout resultLayout;

    /**
     * Converts discount lists to and from the string field stored with cached shops.
     */
    private Gson gson = new Gson();

    @Override
    public int getLayoutId() {
        return ShopResourceIds.ShopLayoutIds.activity_search;
    }

    @Override
    public void initView() {
        // Order matters: the presenter and adapter must exist before loadCachedShops uses them,
        // and the views must be bound before the watcher is attached.
        presenter = new SearchPresenter(this);

        bindViews();

        setupRecyclerView();

        addSearchWatcher();

        loadCachedShops();
    }

    /**
     * 绑定视图控件
     */
    private void bindViews() {
        loadingView = $(ShopResourceIds.ShopViewIds.loading_view);
        loadingView.setReloadDataDelegate(this);
        recyclerView = $(ShopResourceIds.ShopViewIds.recycler_view);

        searchEdit = $(ShopResourceIds.ShopViewIds.et_search);
        // Runs before addSearchWatcher attaches the watcher, so this reset does not trigger a
        // search.
        searchEdit.setText("");

        resultLayout = $(ShopResourceIds.ShopViewIds.rl_result);
    }

    private void addSearchWatcher() {
        searchEdit.addTextChangedListener(new SearchTextWatcher());
    }

    /**
     * 开始搜索
     */
    private void performSearch() {
        // Sends the current text with pageNum, which is 1 for a new keyword or the next page for a
        // load-more.
        presenter.search(searchEdit.getText().toString(), pageNum);
    }

    /**
     * 加载缓存商铺数据
     */
    private void loadCachedShops() {
        shopList.clear();
        // isEmpty is called directly on the result, so getCachedShops must return a list, never
        // null.
        List<BaseShopModel> cachedShopList = presenter.getCachedShops();
        if (!cachedShopList.isEmpty()) {
            for(int index = 0; index < cachedShopList.size(); index++) {
                // Only shops with a stored string are decoded; the others keep whatever discount
                // list they already hold.
                if (cachedShopList.get(index).getDisCountInfoString() != null) {
                    // The anonymous TypeToken keeps the generic type, so Gson builds DisCountInfo
                    // elements rather than plain maps.
                    cachedShopList.get(index).setDisCountInfos(gson.fromJson(cachedShopList.get(index).getDisCountInfoString(),
                            new TypeToken<List<DisCountInfo>>(){}.getType()));
                }
            }
            shopList.addAll(cachedShopList);
        }

        // Notifies even when the cache is empty, so earlier search results disappear from the
        // list.
        adapter.notifyDataSetChanged();
        if (!shopList.isEmpty()) {
            resultLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // 缓存数据不分页，不支持结果列表的加载更多
            setLoadMoreEnable(false);
        }
    }

    /**
     * 配置列表视图
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ShopSearchAdapter(this, shopList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // 搜索结果只支持上拉加载更多，不支持下拉刷新
        recyclerView.setPullRefreshEnabled(false);
        // loadCachedShops turns this off again while cached shops are shown.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动列表时，收起软键盘
                UITools.hideSoftInput(searchEdit);
            }
        });
    }

    @Override
    public void loadDataSuccess(Object resultData) {
        // The helper receives this activity as the callback it reports results to.
        ListDataHelper.handleDataSuccess(this, resultData);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData resultObj) {
        FullListDataHelper.handleFullListData(this, resultObj);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests pageNum, which loadDataComplete has already moved past the last page received.
        performSearch();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable);
    }

    public void onCancelClick(View view) {
        // 隐藏软键盘
        UITools.hideSoftInput(searchEdit);
        onBack();
    }

    /**
     * 清空搜索记录
     */
    public void onDeleteClick(View view) {
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setContent(ShopResourceIds.ShopStringIds.clear_history_confirm);
        promptDialog.showCancelBtn(ShopResourceIds.ShopStringIds.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.cancel();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable ignored) {
                }
            }
        });
        promptDialog.showSureBtn(ShopResourceIds.ShopStringIds.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; then the presenter's history, the in-memory list and
                // the result area are all cleared.
                promptDialog.cancel();
                // 清除缓存
                presenter.clearHistory();
                shopList.clear();
                adapter.notifyDataSetChanged();
                resultLayout.setVisibility(View.GONE);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable ignored) {
                }
            }
        });
        promptDialog.show();
    }

    @Override
    public void onReload() {
        // Retries with the current keyword and pageNum.
        performSearch();
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into shopList, so it must match the adapter's
        // item index.
        BaseShopModel shopModel = shopList.get(position);
        if (shopModel != null) {
            // 序列化商铺优惠信息
            shopModel.setDisCountInfoString(gson.toJson(shopModel.getDisCountInfos()));

            // 缓存最近查看的商铺
            presenter.saveRecentShop(shopModel);
            // 数据统计
            CouponTracker.trackShopClick(shopModel.getShopId());
        }
    }

    @Override
    public String getPageId() {
        return "108001";
    }

    @Override
    public void hideLoadingView() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.hideLoadingView();
    }

    @Override
    public void showErrorView(String message, int type) {
        // Switches to the loading state first, which hides the list, before showing the error.
        showLoadingView();
        loadingView.showErrorView("", -1);
    }

    @Override
    public void showEmptyView(String text, int resId) {
        showLoadingView();
        loadingView.showEmptyView(text, resId);
    }

    @Override
    public void showLoadingView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.showLoadingView();
    }

    @Override
    public void loadDataComplete(List<BaseShopModel> data) {
        // Both completion calls stop whichever spinner is running.
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // pageNum comes from the presenter. For example, if it reports 1, the old list is cleared,
        // the new data fills it, and pageNum becomes 2 for the next load-more.
        pageNum = presenter.getPageNum();
        if (pageNum == 1 && !shopList.isEmpty()) {
            shopList.clear();
        }
        shopList.addAll(data);
        adapter.notifyDataSetChanged();
        ++pageNum;
    }

    @Override
    public void loadDataEmpty() {
        // On page 1 an empty result means nothing matched, so the list is cleared and the empty
        // view is shown; on a later page it only stops the spinners.
        if (pageNum == 1) {
            shopList.clear();
            adapter.notifyDataSetChanged();
            showEmptyView(ResourceUtils.getString(this, ShopResourceIds.ShopStringIds.search_empty), ShopResourceIds.ShopDrawableIds.icon_search_empty);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void loadDataFail(String errorMessage) {
        hideLoadingView();
        // A first-page failure shows the error view, from which onReload retries; a later-page
        // failure keeps the loaded results and shows a toast instead.
        if (pageNum == 1) {
            showErrorView("", -1);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            ToastUtils.toast(this, errorMessage);
        }
    }

    /**
     * 搜索关键词变化监听
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs before every edit, resetting the visibility that onTextChanged then adjusts.
            resultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The text is trimmed, so whitespace-only input counts as empty and shows cached shops
            // instead of searching.
            if (TextUtils.isEmpty(searchEdit.getEditableText().toString().trim())) {
                recyclerView.setVisibility(View.GONE);
                loadCachedShops();
            } else {
                // Every edit that leaves non-blank text starts a new first-page search.
                pageNum = 1;
                performSearch();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
