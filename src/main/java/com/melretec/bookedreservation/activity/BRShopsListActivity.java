/*
 * Shows a paged list of shops that take reservations, with a floor filter panel and a cuisine
 * filter panel above the list. The base class drives paging through loadPage, which sends the page
 * number plus the currently selected type and floor codes to the presenter. loadData binds the two
 * panels and reads the floor and cuisine module lists from presenter2. The two panels are shown
 * one at a time: showFloorPanel and showCuisinesPanel set cuisinesExpanded, and collapseFilters
 * hides both. Any filter change resets pageNum to 1 and calls onReload so results are fetched
 * again from the first page.
 */
package com.melretec.bookedreservation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.BRShopListAdapter;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.view.typeRecyclerView.TypeRecyclerView;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRShopModel;
import com.melretec.bookedreservation.presenter.BRShopListPresenter;
import com.melretec.bookedreservation.view.CuisinesAndServiceRecyclerView;
import com.melretec.router.annotation.annotation.Router;

import java.util.List;

/**
 * 预订商家列表
 */
@Router(path = "/booked")
public class BRShopsListActivity extends BaseRvActivity<BRShopModel, BRShopListAdapter, BRShopListPresenter>
        implements TypeRecyclerView.OnTypeClickListener,
        CuisinesAndServiceRecyclerView.CuisinesAndServiceClickListener {

    public TypeRecyclerView typeRecyclerView;
    public CuisinesAndServiceRecyclerView cuisinesRecyclerView;
    public TextView typeTextView, floorTextView;
    public ImageView typeArrowImage, floorArrowImage;
    public LoadingView loadingView;
    /**
     * Both lists stay null until initFilterData runs from loadData; the cuisine panel opens only
     * when cuisinesList holds at least one item.
     */
    public List<ModuleModel> floorList, cuisinesList;
    /**
     * Keeps the presenter built in createPresenter under its concrete type so the filter methods
     * can call getFloorModules, getCuisineModules and selectModuleByName.
     */
    public BRShopListPresenter presenter2;

    /**
     * Both codes start empty and are sent unchanged with every page request until a filter
     * callback overwrites them.
     */
    public String selectedFloorCode = "", selectedTypeCode = "";

    // 当前展开的是否为菜系分类列表
    public boolean cuisinesExpanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brshops_list;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.color_f4f5fa, 0);
        initTitleView(ResourceUtils.getString(this, R.string.br_title), true, false);

        // Runs before super.initView so loadingView and the header views are already assigned when
        // the base setup executes.
        initHeaderViews();

        super.initView();
    }

    public final void initHeaderViews() {
        loadingView = (LoadingView) $(R.id.layout_loading);
        loadingView.setBG(getResources().getColor(R.color.transparent));
        // Registers this activity as the reload delegate, so a retry from the loading view calls
        // back into this activity.
        loadingView.setReloadDataDelegate(this);

        typeTextView = (TextView) $(R.id.tv_shop_all_type);
        floorTextView = (TextView) $(R.id.tv_shop_all_floor);
        typeArrowImage = (ImageView) $(R.id.iv_all_type);
        floorArrowImage = (ImageView) $(R.id.iv_all_floor);
    }

    @Override
    public void loadPage(int pageNum) {
        presenter.requestPage(pageNum, selectedTypeCode,selectedFloorCode);
    }

    @Override
    public BRShopListAdapter createAdapter() {
        return new BRShopListAdapter(this, list);
    }

    @Override
    public BRShopListPresenter createPresenter() {
        presenter2 = new BRShopListPresenter(this);
        return presenter2;
    }

    @Override
    public void loadData() {
        // Binds the filter panels and their listeners, then pulls the floor and cuisine lists the
        // panels will display.
        initFilterViews();
        initFilterData();
    }

    @Override
    public void hideLoadingView() {
        loadingView.hideLoadingView();
        // The loading view and the shop list are shown in turn: hiding one makes the other
        // visible.
        customRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
        customRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView(String msg, int resId) {
        // Hides the list first through showLoadingView, then switches the loading view to its
        // empty state; showErrorView below does the same with its error state.
        showLoadingView();
        loadingView.showEmptyView(msg, resId);
    }

    @Override
    public void showErrorView(String msg, int resId) {
        showLoadingView();
        loadingView.showErrorView(msg, resId);
    }

    public final void initFilterData(){
        floorList = presenter2.getFloorModules();
        cuisinesList = presenter2.getCuisineModules();
    }

    public final void initFilterViews() {
        this.typeRecyclerView = (TypeRecyclerView) $(R.id.view_type);
        this.typeRecyclerView.setTypeClickListener(this);

        this.cuisinesRecyclerView = (CuisinesAndServiceRecyclerView) $(R.id.view_cuisines);
        this.cuisinesRecyclerView.setCuisinesAndServiceClickListener(this);
    }

    @Override
    public void onItemSelected(int position, BRShopModel data) {
        RouterNavigator.openShopDetail(data.getShopId());
    }

    /**
     * 点击楼层地点筛选列表
     */
    @Override
    public void onTypeSelected(String code, String title) {
        // When the cuisine panel is marked open, only the type label and the cuisine selection
        // change and selectedTypeCode stays the same; otherwise the floor code, label and
        // selection are updated.
        if (cuisinesExpanded) {
            // 修改当前菜系名称
            typeTextView.setText(title);
            presenter2.selectModuleByName(cuisinesList, title);
        } else {
            this.selectedFloorCode = code;
            // 修改当前楼层名称
            floorTextView.setText(title);
            presenter2.selectModuleByName(floorList, title);
        }
        collapseFilters();
        // Restarts paging at 1 so the reload fetches the first page under the new filter and does
        // not continue the old one.
        this.pageNum = 1;
        onReload();
    }

    /**
     * 点击分类筛选列表
     *
     * @param typeCode 右侧模块编号
     * @param option   右侧模块名称
     */
    @Override
    public void onCuisinesConfirmed(String typeCode, String option) {
        // The cuisine panel reports its choice here; the code is stored and then sent with every
        // later page request.
        this.selectedTypeCode = typeCode;
        this.typeTextView.setText(option);
        collapseFilters();
        this.pageNum = 1;
        onReload();

    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Closes any open filter panel whenever this visibility callback fires.
        collapseFilters();
    }

    @Override
    public String getPageId() {
        return "102201"; // 上报用户行为编号
    }


    /*
     * 点击地点筛选
     */
    public void onFloorTypeClick(View v) {
        // 统计方法
        EventTracker.onClickEvent(getApplicationContext(), "2100003");
        // Works as a toggle. If the floor panel is already visible, a tap closes it; otherwise
        // both panels are closed and the floor panel is opened and filled with floorList.
        if (this.typeRecyclerView.getVisibility() == View.VISIBLE) {
            collapseFilters(); // 收起筛选列表
        } else {
            collapseFilters(); // 先收起所有筛选列表
            showFloorPanel(); // 展开筛选列表
            typeRecyclerView.setList(floorList);
        }
    }

    /**
     * 点击分类筛选
     */
    public void onShopTypeClick(View v) {
        // 统计方法
        EventTracker.onClickEvent(getApplicationContext(), "2100002");
        if (cuisinesRecyclerView.getVisibility() == View.VISIBLE) {
            collapseFilters(); // 收起筛选列表
        } else if (cuisinesList != null && cuisinesList.size() > 0) {
            collapseFilters(); // 先收起所有筛选列表
            showCuisinesPanel(); // 展开筛选列表
            cuisinesRecyclerView.setServiceList(cuisinesList);
        }
    }

    /**
     * Sets the flag to false, highlights the floor header with an up arrow, resets the type header
     * to a down arrow and shows only typeRecyclerView.
     */
    public final void showFloorPanel(){
        this.cuisinesExpanded = false;
        typeTextView.setSelected(false);
        floorTextView.setSelected(true);
        typeArrowImage.setImageResource(R.mipmap.icon_extend_down);
        floorArrowImage.setImageResource(R.mipmap.icon_extend_up);
        typeRecyclerView.setVisibility(View.VISIBLE);
        cuisinesRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Mirror of showFloorPanel: sets the flag to true, highlights the type header and shows only
     * the cuisine panel.
     */
    public final void showCuisinesPanel(){
        this.cuisinesExpanded = true;
        typeTextView.setSelected(true);
        floorTextView.setSelected(false);
        typeArrowImage.setImageResource(R.mipmap.icon_extend_up);
        floorArrowImage.setImageResource(R.mipmap.icon_extend_down);
        typeRecyclerView.setVisibility(View.GONE);
        cuisinesRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both panels and clears both headers' selected state and arrows, so either header can
     * be opened again from a neutral state.
     */
    public final void collapseFilters(){
        cuisinesRecyclerView.setVisibility(View.GONE);
        typeRecyclerView.setVisibility(View.GONE);
        floorArrowImage.setImageResource(R.mipmap.icon_extend_down);
        floorTextView.setSelected(false);
        typeArrowImage.setImageResource(R.mipmap.icon_extend_down);
        typeTextView.setSelected(false);
    }
}
