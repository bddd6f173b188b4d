/*
 * Lists the shops where a ticket or coupon can be used, with paging from the base list activity
 * and requests sent through GoodShopListPresenter. Ticket details come from intent extras, and the
 * category and floor filter options come from SearchPresenter. One shared TypeRecyclerView serves
 * as the drop-down for both filters. typeListShowing records which filter it currently holds, so a
 * pick updates the right code, label and module list. Any filter pick or non-empty search resets
 * to page 1 and reloads, and tapping a shop opens its detail page.
 */
package com.melretec.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShopSuitListAdapter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.view.typeRecyclerView.TypeRecyclerView;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.melretec.shop.presenter.GoodShopListPresenter;
import com.melretec.shop.presenter.SearchPresenter;

import java.util.List;

/**
 * 该页面为卡券适用门店
 */
@Router(path = "/shop/suit")
public class TicketShopSuitListActivity extends BaseRvActivity<BaseShopModel, ShopSuitListAdapter, GoodShopListPresenter> implements TypeRecyclerView.OnTypeClickListener {

    private TextView shopTypeText;      // 分类筛选
    private TextView shopFloorText;     // 楼层筛选
    private ImageView typeArrowIcon;    // 分类
    private ImageView floorArrowIcon;   // 楼层
    private RelativeLayout typeLayout;   // 分类小框
    private RelativeLayout floorLayout;  // 楼层小框
    private RelativeLayout searchLayout;
    private EditText searchEdit;
    private TextView exchangeText;
    private TypeRecyclerView typeRecyclerView;
    private String ticketBizId;
    private String bizType;
    private int shopNum;
    private String couponId;
    private String consumeCode;
    /**
     * Set to true at the start of loadData, before the page id, the title and the filter header
     * visibility are decided from it.
     */
    private boolean isGroupDiscount = false;

    /**
     * True when the shared drop-down holds categories and false when it holds floors. hidePanels
     * leaves it unchanged, so it reflects the list shown last.
     */
    private boolean typeListShowing = false;//类型框是否显示

    private SearchPresenter searchPresenter;
    private List<ModuleModel> typeModels;//类型集合
    private List<ModuleModel> floorModels;//楼层集合

    /**
     * Stays empty until the user picks from the drop-down, and is sent as-is in every page
     * request.
     */
    private String selectedTypeCode = "";//选中的shopCategory
    private String selectedFloorCode = "";//选中的floor

    @Override
    public String getPageId() {
        // Before loadData runs, isGroupDiscount is still false, so the id then depends only on
        // bizType being 20.
        if("20".equals(bizType) || isGroupDiscount) {
            return "109003";
        }
        return "101008";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_shop_list;
    }

    @Override
    public void loadData() {
        setDeFaultBg(R.color.color_f4f5fa, 0);
        isGroupDiscount = true;
        // The shop count defaults to 0 when the extra is absent. It is used only in the non-group
        // title.
        shopNum = getIntent().getIntExtra("SHOP_NUM", 0);
        ticketBizId = getIntent().getStringExtra("BIZID");
        bizType = getIntent().getStringExtra("BIZTYPE");
        couponId = getIntent().getStringExtra("couponId");
        consumeCode = getIntent().getStringExtra("consumeCode");

        shopTypeText = (TextView) $(R.id.tv_shop_all_type);
        shopFloorText = (TextView) $(R.id.tv_shop_all_floor);
        typeArrowIcon = (ImageView) $(R.id.iv_all_type);
        floorArrowIcon = (ImageView) $(R.id.iv_all_floor);

        searchPresenter = new SearchPresenter(this);
        // The filter options are read once here, after the search presenter exists. The drop-down
        // is refilled from these lists each time it opens.
        loadFilterModels();

        if (!isGroupDiscount) {
            initTitleView(getString(R.string.shop_list_title, shopNum), true, false);
        } else {
            initTitleView(getString(R.string.group_discount_shop), true, false);
        }
        initViews();

        UITools.hideSoftInput(exchangeText);
        hideLoadingView();
        mLoadingView = (LoadingView) $(R.id.layout_loading);
        mLoadingView.setBG(ContextCompat.getColor(this, R.color.transparent));
        mLoadingView.setReloadDataDelegate(this);
    }

    @Override
    public ShopSuitListAdapter createAdapter() {
        return new ShopSuitListAdapter(this, list);
    }

    @Override
    public GoodShopListPresenter createPresenter() {
        return new GoodShopListPresenter(this);
    }

    @Override
    public void setLoadMoreEnable(boolean b) {
        customRecyclerView.setLoadingMoreEnabled(b, false);
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.hideLoadingView();
    }

    @Override
    public void showEmptyView(String msg, int icon) {
        // The loading view is shown first, so the shared LoadingView is visible before the empty
        // state replaces its spinner.
        showLoadingView();
        mLoadingView.showEmptyView(msg, icon);
    }

    @Override
    public void showErrorView(String msg, int icon) {
        showLoadingView();
        mLoadingView.showErrorView("", -1);
    }

    @Override
    public void showLoadingView() {
        mLoadingView.showLoadingView();
    }

    @Override
    public void loadPage(int pageNum) {
        // Every page request carries the current floor and category codes and the live search
        // text. Later pages therefore use whatever filters and text are set at the moment they
        // load.
        presenter.requestPage(pageNum, ticketBizId, bizType, selectedFloorCode, selectedTypeCode, searchEdit.getText().toString(), couponId, consumeCode, isGroupDiscount);
    }

    @Override
    public void onItemSelected(int position, BaseShopModel model) {
        RouterNavigator.openShopDetail(model.getShopId());
    }

    private void initViews() {
        typeRecyclerView = (TypeRecyclerView) $(R.id.view_type);
        typeRecyclerView.setTypeClickListener(this);

        typeLayout = (RelativeLayout) $(R.id.layout_shop_type);
        floorLayout = (RelativeLayout) $(R.id.layout_shop_all_floor);
        searchLayout = (RelativeLayout) $(R.id.rl_search_head);
        searchEdit = (EditText) $(R.id.et_input);
        exchangeText = (TextView) $(R.id.tv_exchange);

        if (!isGroupDiscount) {
            //设置头部是否显示
            typeLayout.setVisibility(View.GONE);
            floorLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
        }
    }

    private void loadFilterModels() {
        typeModels = searchPresenter.getCategoryModules();
        floorModels = searchPresenter.getFloorModules();
    }
    /**
     * 搜索按钮,名字搜索
     */
    public void onSearchClick(View view) {
        // Empty search text does nothing. Text made only of spaces is not empty and still starts a
        // search.
        if (searchEdit.getText().toString().equals("")) {
            return;
        }
        // Paging restarts at 1 before the reload, so results for the new text start from the first
        // page.
        pageNum = 1;
        onReload();
    }

    public void onFloorTypeClick(View view) {
        // Whichever list is open, a tap on the floor tab closes it. Only a closed drop-down opens
        // the floor list.
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            hidePanels();
        } else {
            showFloorPanel();
            typeRecyclerView.setList(floorModels);
        }
    }

    @Override
    public void onTypeSelected(String code, String name) {
        // The flag set by the last show call decides whether the pick is a category or a floor.
        // The other filter keeps its earlier value.
        if (typeListShowing) {
            selectedTypeCode = code;
            shopTypeText.setText(name);
            searchPresenter.selectModuleByName(typeModels, name);
        } else {
            selectedFloorCode = code;
            shopFloorText.setText(name);
            searchPresenter.selectModuleByName(floorModels, name);
        }
        hidePanels();

        // Each pick restarts paging at page 1 and reloads with the new filter.
        pageNum = 1;
        onReload();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Any visibility change reported by the drop-down resets both tabs' highlight and arrows.
        hidePanels();
    }

    private void hidePanels() {

        typeRecyclerView.setVisibility(View.GONE);
        floorArrowIcon.setImageResource(R.mipmap.triangle_down);
        shopFloorText.setSelected(false);

        typeArrowIcon.setImageResource(R.mipmap.triangle_down);
        shopTypeText.setSelected(false);
    }

    /**
     * 显示楼层面板
     */
    private void showFloorPanel() {
        // Highlights only the floor tab and gives it the up arrow. The caller sets the list
        // contents afterwards.
        typeListShowing = false;
        shopTypeText.setSelected(false);
        shopFloorText.setSelected(true);
        typeArrowIcon.setImageResource(R.mipmap.triangle_down);
        floorArrowIcon.setImageResource(R.mipmap.icon_extend_up);
        typeRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示分类面板
     */
    private void showTypePanel() {
        typeListShowing = true;
        shopTypeText.setSelected(true);
        shopFloorText.setSelected(false);
        typeArrowIcon.setImageResource(R.mipmap.icon_extend_up);
        floorArrowIcon.setImageResource(R.mipmap.triangle_down);
        typeRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 分类面板点击
     */
    public void onShopTypeClick(View view) {
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            hidePanels();
        } else {
            showTypePanel();
            typeRecyclerView.setList(typeModels);
        }

    }
}
