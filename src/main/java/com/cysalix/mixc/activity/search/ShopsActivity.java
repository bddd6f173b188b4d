/*
 * Pages through the mall's shops filtered by floor and by shop type, using one drop-down list view
 * for both filters. The SearchModel presenter loads a page for the current floorCode, typeCode and
 * pageNum and reports back through the ListDataView callbacks. Page 1 replaces the list and later
 * pages append to it. typeMode records which filter the drop-down is showing, so a pick updates
 * the matching code and header label and reloads from page 1. Empty or failed first pages show a
 * full-screen state in LoadingView, while later pages only end the load-more spinner.
 */
package com.cysalix.mixc.activity.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.SearchResultAdapter;
import com.cysalix.mixc.SearchModel;
import com.cysalix.mixc.ListDataView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.BaseShopModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.view.typeRecyclerView.TypeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopsActivity extends BaseActivity implements View.OnClickListener,
        CustomRecyclerView.LoadingListener,
        CustomRecyclerView.OnItemClickListener,
        ListDataView<BaseShopModel>,
        TypeRecyclerView.TypeClickListener {

    private CustomRecyclerView shopListView;
    private LoadingView loadingView;
    private TypeRecyclerView typeListView;
    private TextView typeText;
    private TextView floorText;
    private ImageView backButton;
    private FrameLayout searchLayout;
    private SearchResultAdapter shopAdapter;
    /**
     * Next page number to request. It starts at 1, is reset to 1 by refresh or a filter pick, and
     * after each successful load becomes the presenter's page plus one.
     */
    private int pageNum = 1;
    private SearchModel presenter;
    private List<BaseShopModel> shops = new ArrayList<>();
    private List<ModuleModel> typeModules;
    private List<ModuleModel> floorModules;
    /**
     * Both filter codes start empty and are replaced only by picks in onTypeClick.
     */
    private String floorCode = "";
    private String typeCode = "";
    /**
     * True while the drop-down lists shop types and false while it lists floors; onTypeClick reads
     * it to decide which filter a pick belongs to.
     */
    private boolean typeMode = false;
    private ImageView typeArrow;
    private ImageView floorArrow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_shop;
    }

    @Override
    protected void initView() {
        presenter = new SearchModel(this);
        // initBaseView must come first because it looks up shopListView, which initRecycleView
        // configures. loadFilterData fills both module lists before the drop-down can be opened.
        initBaseView();
        initRecycleView();
        loadFilterData();
        initTypeView();
        showLoadingView();
        loadData();

    }

    private void initTypeView() {
        typeListView = (TypeRecyclerView) $(R.id.view_type);
        typeListView.setTypeClickListener(this);
    }

    public void initBaseView() {
        shopListView = (CustomRecyclerView) $(R.id.recycle_shop_list);
        loadingView = (LoadingView) $(R.id.layout_loading);
        loadingView.setBG(getResources().getColor(R.color.transparent));
        backButton = (ImageView) $(R.id.iv_left_back);
        typeText = (TextView) $(R.id.tv_shop_all_type);
        floorText = (TextView) $(R.id.tv_shop_all_floor);
        typeArrow = (ImageView) $(R.id.iv_all_type);
        floorArrow = (ImageView) $(R.id.iv_all_floor);
        backButton.setOnClickListener(this);
        searchLayout = (FrameLayout) $(R.id.layout_search);
        searchLayout.setOnClickListener(this);
        loadingView.setReloadDataDelegate(this);
    }

    /**
     * If the drop-down is already open for either filter, a tap here closes it rather than
     * switching it to shop types.
     */
    public void onShopTypeClick(View typeView) {
        if (typeListView.getVisibility() == View.VISIBLE) {
            hideTypeList();
        } else {
            showTypeList();
            // The drop-down is made visible and typeMode is set before the type modules are loaded
            // into it.
            typeListView.setList(typeModules);
        }
    }

    /**
     * Mirrors onShopTypeClick: an open drop-down, even one showing types, is closed instead of
     * switched to floors.
     */
    public void onFloorTypeClick(View typeView) {
        if (typeListView.getVisibility() == View.VISIBLE) {
            hideTypeList();
        } else {
            showFloorList();
            typeListView.setList(floorModules);
        }

    }

    private void showTypeList() {
        typeMode = true;
        typeText.setSelected(true);
        floorText.setSelected(false);
        typeArrow.setImageResource(R.mipmap.triangle_up_select);
        floorArrow.setImageResource(R.mipmap.triangle_down);
        typeListView.setVisibility(View.VISIBLE);
    }

    private void showFloorList() {
        typeMode = false;
        typeText.setSelected(false);
        floorText.setSelected(true);
        typeArrow.setImageResource(R.mipmap.triangle_down);
        floorArrow.setImageResource(R.mipmap.triangle_up_select);
        typeListView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets both headers and both arrows, because either filter may have been the open one.
     */
    private void hideTypeList() {
        typeListView.setVisibility(View.GONE);
        floorArrow.setImageResource(R.mipmap.triangle_down);
        floorText.setSelected(false);
        typeArrow.setImageResource(R.mipmap.triangle_down);
        typeText.setSelected(false);
    }

    private void loadFilterData() {
        typeModules = presenter.getShopTypeList();
        floorModules = presenter.getFloorList();
    }

    public void initRecycleView() {
        shopAdapter = new SearchResultAdapter(this, shops);
        shopListView.setLayoutManager(new LinearLayoutManager(this));
        shopListView.setLoadingListener(this);
        shopListView.setOnItemClickListener(this);
        // Pull-to-refresh is off, so onRefresh is not triggered by a pull gesture; paging happens
        // through load-more only.
        shopListView.setPullRefreshEnabled(false);
        shopListView.setAdapter(shopAdapter);
        shopListView.setLoadingMoreEnabled(true);
    }

    public void loadData() {
        presenter.loadShops(floorCode, typeCode, pageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                onBack();
                break;
            case R.id.layout_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    public void loadDataComplete(List<BaseShopModel> result) {
        hideLoadingView();
        shopListView.loadMoreComplete();
        shopListView.refreshComplete();
        // The page number is taken from the presenter, not the local counter, so the
        // clear-or-append choice follows the page that actually loaded.
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            shops.clear();
        }
        shops.addAll(result);
        shopAdapter.notifyDataSetChanged();
        if (pageNum == 1) {
            shopListView.scrollToPosition(0);
        }
        pageNum++;
    }

    @Override
    public void loadDataFail(String error) {
        hideLoadingView();
        // The local counter decides the case: 1 means a fresh or filtered load failed and the
        // whole list is replaced by the error view; later pages keep their rows and only show a
        // toast.
        if (pageNum == 1) {
            shops.clear();
            shopAdapter.notifyDataSetChanged();
            showErrorView("", -1);
        } else {
            shopListView.loadMoreComplete();
            shopListView.refreshComplete();
            ToastUtils.toast(this, error);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        shopListView.setLoadingMoreEnabled(enable, false);
    }

    @Override
    public void loadDataEmpty() {
        // On page 1 an empty result clears the list and shows the no-content view. On later pages
        // it only stops the load-more spinner.
        if (pageNum == 1) {
            shops.clear();
            shopAdapter.notifyDataSetChanged();
            showEmptyView(ResourceUtils.getString(this,R.string.search_no_content), R.mipmap.search_no_content);
        } else {
            shopListView.loadMoreComplete();
            shopListView.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes shops directly, both for the statistics event and for the shop id
        // passed to the detail screen.
        StatisticsUtils.onEvent(this, "600001", "id", shops.get(position).getShopId());
        Intent intent = new Intent();
        intent.setClass(this, ShopDetailActivity.class);
        intent.putExtra("shopId", shops.get(position).getShopId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTypeClick(String code, String showName) {
        // typeMode, set when the drop-down was opened, decides whether the pick replaces the type
        // code and label or the floor code and label.
        if (typeMode) {
            this.typeCode = code;
            typeText.setText(showName);
            // The presenter receives the module list and the picked display name, not the code.
            presenter.selectModule(typeModules, showName);
        } else {
            this.floorCode = code;
            floorText.setText(showName);
            presenter.selectModule(floorModules, showName);
        }
        hideTypeList();
        // A new filter always restarts paging at page 1, so loadDataComplete replaces the list
        // instead of appending.
        pageNum = 1;
        onReload();
    }

    @Override
    public void typeRecyclerViewVisible(int visibility) {
        // The visibility argument is not used; any such notification closes the drop-down and
        // resets both headers.
        hideTypeList();
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadData();
    }

    @Override
    protected void showLoadingView() {
        loadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        loadingView.hideLoadingView();
    }

    @Override
    protected void showEmptyView(String emtpyTip, int emptyDrawableResorceId) {
        // The loading container is shown first so that the empty state drawn inside LoadingView is
        // visible.
        showLoadingView();
        loadingView.showEmptyView(emtpyTip, emptyDrawableResorceId);
    }

    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        showLoadingView();
        loadingView.showErrorView("", -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        return "106001";
    }
}
