/*
 * Shows a paged list of shops narrowed by three filter codes (shop type, floor, category), whose
 * options are picked from one shared drop-down list. initView binds the views, pulls the three
 * option lists from SearchPresenter, shows the loading view and requests the first page. The
 * presenter answers through loadDataComplete, loadDataEmpty and loadDataFail, which stop the
 * list's loading indicators and either replace or extend shopList. loadDataComplete also takes the
 * page number from the presenter and advances pageNum, so the next load-more asks for the
 * following page. selectedTab records which filter the drop-down is showing, so onTypeClick knows
 * which code a pick sets; every pick goes back to page 1 and reloads.
 */
package com.melretec.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.ClickEventTracker;
import com.cysalix.mixc.CouponTracker;
import com.cysalix.mixc.FeedsLoadCallback;
import com.cysalix.mixc.FullListDataHelper;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.ShopListAdapter;
import com.cysalix.mixc.ShopResourceIds;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.typeRecyclerView.TypeRecyclerView;
import com.melretec.shop.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ShopsActivity extends BaseActivity implements View.OnClickListener, CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, TypeRecyclerView.OnTypeClickListener, FeedsLoadCallback<BaseShopModel> {

    public ImageView shopCategoryArrow;
    /**
     * Values held in selectedTab; onTypeClick compares against them to decide which filter code,
     * label and option list a pick updates.
     */
    public static final int TAB_SHOP_TYPE = 1;
    public static final int TAB_FLOOR_TYPE = 2;
    public static final int TAB_SHOP_CATEGORY = 3;
    /**
     * Page the next requestShopList asks for: set to 1 by onRefresh and onTypeClick, and after
     * each successful load set to the presenter's page plus one.
     */
    public int pageNum = 1;

    /**
     * Handed to ShopListAdapter at construction and, in this class, only changed in place with
     * clear and addAll, never reassigned.
     */
    public List<BaseShopModel> shopList = new ArrayList<>();

    /**
     * Filter codes sent with every request; they start empty and change only in onTypeClick, so
     * each pick keeps the other two filters as they were.
     */
    public String shopTypeCode = "";
    public String floorTypeCode = "";
    public String shopCategoryCode = "";

    public ShopListAdapter adapter;

    public FrameLayout searchLayout;

    public CustomRecyclerView recyclerView;
    public ImageView backButton;

    public RelativeLayout shopCategoryLayout;

    public TextView shopTypeText;
    public TextView floorTypeText;
    public TextView shopCategoryText;

    public LoadingView loadingView;
    public TypeRecyclerView typeRecyclerView;

    public ImageView shopTypeArrow;
    public ImageView floorTypeArrow;

    /**
     * Option lists filled by loadModuleLists; only the category list is null-checked, in
     * updateCategoryVisibility.
     */
    public List<ModuleModel> floorTypeList;
    public List<ModuleModel> shopTypeList;

    public List<ModuleModel> shopCategoryList;

    public int selectedTab = TAB_SHOP_TYPE;

    public SearchPresenter presenter;

    @Override
    public String getPageId() {
        return "106001";
    }

    @Override
    public int getLayoutId() {
        return ShopResourceIds.ShopLayoutIds.activity_shops;
    }

    /**
     * Order matters: bindViews must run before initRecyclerView and updateCategoryVisibility,
     * which use the bound views, and the presenter must exist before loadModuleLists, whose
     * category list updateCategoryVisibility then reads.
     */
    @Override
    public void initView() {
        titleResId = ShopResourceIds.ShopStringIds.shops_title;
        presenter = new SearchPresenter(this);
        bindViews();
        initRecyclerView();
        loadModuleLists();
        updateCategoryVisibility();
        initTypeRecyclerView();
        showLoadingView();
        requestShopList();
    }

    public void bindViews() {
        recyclerView = $(ShopResourceIds.ShopViewIds.shop_recycler_view);
        loadingView = $(ShopResourceIds.ShopViewIds.loading_view);
        loadingView.setBG(getResources().getColor(ShopResourceIds.ShopColorIds.loading_bg));
        backButton = $(ShopResourceIds.ShopViewIds.iv_back);
        shopTypeText = $(ShopResourceIds.ShopViewIds.tv_shop_type);
        floorTypeText = $(ShopResourceIds.ShopViewIds.tv_floor_type);
        shopCategoryLayout = $(ShopResourceIds.ShopViewIds.layout_shop_category);
        shopCategoryText = $(ShopResourceIds.ShopViewIds.tv_shop_category);
        shopCategoryArrow = $(ShopResourceIds.ShopViewIds.iv_shop_category_arrow);
        shopTypeArrow = $(ShopResourceIds.ShopViewIds.iv_shop_type_arrow);
        floorTypeArrow = $(ShopResourceIds.ShopViewIds.iv_floor_type_arrow);
        backButton.setOnClickListener(this);
        searchLayout = $(ShopResourceIds.ShopViewIds.layout_search);
        searchLayout.setOnClickListener(this);
        // Makes this activity the loading view's reload delegate; onReload below shows loading
        // again and re-requests the current page.
        loadingView.setReloadDataDelegate(this);
    }

    public void initRecyclerView() {
        adapter = new ShopListAdapter(this, shopList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        // Pull-to-refresh is off; load-more starts on and is later switched by setLoadMoreEnable
        // when the presenter reports whether more pages exist.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
    }

    public final void loadModuleLists() {
        shopTypeList = presenter.getShopTypeList();
        floorTypeList = presenter.getFloorTypeList();
        shopCategoryList = presenter.getShopCategoryList();
    }

    public final void initTypeRecyclerView() {
        typeRecyclerView = $(ShopResourceIds.ShopViewIds.type_recycler_view);
        typeRecyclerView.setTypeClickListener(this);
    }

    /**
     * Sends the floor, shop type and category codes with pageNum; the result comes back later
     * through one of the load callbacks.
     */
    public void requestShopList() {
        presenter.loadShopList(floorTypeCode, shopTypeCode, shopCategoryCode, pageNum);
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        pageNum = 1;
        // Which rows are cleared is decided afterwards in loadDataComplete from
        // presenter.getPageNum(), not from this field.
        requestShopList();
    }

    /**
     * Uses pageNum as already advanced by the last loadDataComplete, so it asks for the next page.
     */
    @Override
    public void onLoadMore() {
        //上拉加载
        requestShopList();
    }

    @Override
    public void onItemClick(int position) {
        // Both calls index shopList by the clicked position: the first logs a click event carrying
        // the shop id, the second opens that shop's detail.
        ClickEventTracker.onClickEvent(this, "600001", "id", shopList.get(position).getShopId());
        CouponTracker.jumpToShopDetail(shopList.get(position).getShopId());
    }

    @Override
    public void onTypeDismiss(int i) {
        resetFilterViews();
    }
    /**
     * Closes the drop-down and returns all three tabs to unselected text and normal arrow; used
     * both when the drop-down is dismissed and when a tab click toggles it shut.
     */
    public final void resetFilterViews() {
        typeRecyclerView.setVisibility(View.GONE);
        floorTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        floorTypeText.setSelected(false);
        shopTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        shopTypeText.setSelected(false);
        shopCategoryArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        shopCategoryText.setSelected(false);
    }


    @Override
    public void hideLoadingView() {
        loadingView.hideLoadingView();
    }

    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
    }

    @Override
    public void showErrorView(String errorDescription, int reloadImage) {
        showLoadingView();
        loadingView.showErrorView("", -1);
    }

    @Override
    public void showEmptyView(String emptyDescription, int picId) {
        showLoadingView();
        loadingView.showEmptyView(emptyDescription, picId);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ListDataHelper.loadDataSuccess(this, object);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        FullListDataHelper.onGetFullListData(this, data);
    }

    /**
     * Example: the presenter reports page 1 with 10 shops, so the list is cleared, filled with
     * those 10, scrolled to the top, and pageNum becomes 2. A later report of page 2 appends its
     * shops and pageNum becomes 3. Both indicator stops run because either a refresh or a
     * load-more may be in progress.
     */
    @Override
    public void loadDataComplete(List<BaseShopModel> shopModels) {
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        pageNum = presenter.getPageNum();
        if (pageNum == 1) {
            shopList.clear();
        }
        shopList.addAll(shopModels);
        adapter.notifyDataSetChanged();
        if (pageNum == 1) {
            recyclerView.scrollToPosition(0);
        }
        pageNum++;
    }

    /**
     * Checks the local pageNum, which a successful page has already advanced: an empty first
     * request clears the list and shows the empty view, while an empty result after page 1
     * succeeded (pageNum 2) only stops the indicators and keeps the shops already shown.
     */
    @Override
    public void loadDataEmpty() {
        if (pageNum == 1) {
            shopList.clear();
            adapter.notifyDataSetChanged();
            showEmptyView(ResourceUtils.getString(this, ShopResourceIds.ShopStringIds.shops_empty_tip), ShopResourceIds.ShopDrawableIds.icon_empty_shops);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    }

    /**
     * A failed first page clears the list and shows the error view; a failed later page keeps the
     * shown shops and toasts the reason.
     */
    @Override
    public void loadDataFail(String reason) {
        hideLoadingView();
        if (pageNum == 1) {
            shopList.clear();
            adapter.notifyDataSetChanged();
            showErrorView("", -1);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            ToastUtils.toast(this, reason);
        }
    }

    /**
     * Re-requests whatever pageNum holds; onTypeClick sets it to 1 before calling this.
     */
    @Override
    public void onReload() {
        // 点击重新加载
        showLoadingView();
        requestShopList();
    }

    /**
     * The category tab is shown only with two or more options; a null list, or one with 0 or 1
     * entries, hides it.
     */
    public final void updateCategoryVisibility() {
        if (shopCategoryList != null && shopCategoryList.size() > 1) {
            shopCategoryLayout.setVisibility(View.VISIBLE);
        } else {
            shopCategoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The tracking call is wrapped so any Throwable it raises is dropped instead of escaping the
     * click handler.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ShopResourceIds.ShopViewIds.iv_back) {
            onBack();
        } else if (view.getId() == ShopResourceIds.ShopViewIds.layout_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable t) {
        }
    }

    /**
     * Acts as a toggle: if the drop-down is already open, for any tab, this click only closes it;
     * otherwise it selects this tab and fills the drop-down with shop types.
     */
    public void onShopTypeClick(View view) {
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            resetFilterViews();
        } else {
            selectShopTypeTab();
            typeRecyclerView.setList(shopTypeList);
        }
    }

    public void onFloorTypeClick(View view) {
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            resetFilterViews();
        } else {
            selectFloorTypeTab();
            typeRecyclerView.setList(floorTypeList);
        }
    }

    public void onShopCategoryClick(View view) {
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            resetFilterViews();
        } else {
            selectShopCategoryTab();
            typeRecyclerView.setList(shopCategoryList);
        }
    }

    /**
     * Sets selectedTab before the drop-down is shown so a later pick is routed to shopTypeCode;
     * the other two select methods do the same for their own tab.
     */
    public final void selectShopTypeTab() {
        selectedTab = TAB_SHOP_TYPE;
        shopTypeText.setSelected(true);
        floorTypeText.setSelected(false);
        shopCategoryText.setSelected(false);
        shopCategoryArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        shopTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_selected);
        floorTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        typeRecyclerView.setVisibility(View.VISIBLE);
    }

    public final void selectFloorTypeTab() {
        selectedTab = TAB_FLOOR_TYPE;
        shopTypeText.setSelected(false);
        floorTypeText.setSelected(true);
        shopTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        floorTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_selected);
        shopCategoryText.setSelected(false);
        shopCategoryArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        typeRecyclerView.setVisibility(View.VISIBLE);
    }

    public final void selectShopCategoryTab() {
        selectedTab = TAB_SHOP_CATEGORY;
        shopTypeText.setSelected(false);
        floorTypeText.setSelected(false);
        shopCategoryText.setSelected(true);
        shopCategoryArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_selected);
        shopTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        floorTypeArrow.setImageResource(ShopResourceIds.ShopDrawableIds.icon_arrow_normal);
        typeRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Updates only the code and label of the tab open when the pick was made, passes the chosen
     * name with that tab's list to the presenter, closes the drop-down, then restarts from page 1
     * through onReload.
     */
    @Override
    public void onTypeClick(String code, String name) {
        if (selectedTab == TAB_SHOP_TYPE) {
            shopTypeCode = code;
            shopTypeText.setText(name);
            presenter.setSelectedType(shopTypeList, name);
        } else if (selectedTab == TAB_FLOOR_TYPE) {
            floorTypeCode = code;
            floorTypeText.setText(name);
            presenter.setSelectedType(floorTypeList, name);
        } else if (selectedTab == TAB_SHOP_CATEGORY) {
            shopCategoryCode = code;
            shopCategoryText.setText(name);
            presenter.setSelectedType(shopCategoryList, name);
        }
        resetFilterViews();
        pageNum = 1;
        onReload();
    }

    @Override
    public void setLoadMoreEnable(boolean canLoadMore) {
        recyclerView.setLoadingMoreEnabled(canLoadMore, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
