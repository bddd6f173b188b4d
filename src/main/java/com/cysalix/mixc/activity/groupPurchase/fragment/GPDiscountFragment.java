/*
 * Lazily shows a two-column, paged grid of group-purchase goods that can be filtered by one type
 * and sorted by price. Three fields form the query state sent with every goods request: pageNum,
 * selectedTypeCode (null until a type is picked) and sortType. Tapping the type bar opens a
 * TypeRecyclerView filled from TypeTabPresenter. Picking a type, or tapping price to step the
 * sort, resets to page 1 and reloads. GoodListPresenter answers through loadDataComplete,
 * loadDataEmpty or loadDataFail, and the LoadingView overlay takes the grid's place for the
 * loading, empty and error states.
 */
package com.cysalix.mixc.activity.groupPurchase.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.divider.VerticalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.GoodGridAdapter;
import com.cysalix.mixc.GoodListPresenter;
import com.cysalix.mixc.ListDataView;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TabLayoutView;
import com.cysalix.mixc.TypeTabPresenter;
import com.cysalix.mixc.activity.groupPurchase.GPGoodDetailInfoActivity;
import com.cysalix.mixc.fragment.SimpleLazyLoadFragment;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.view.typeRecyclerView.TypeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购优惠
 */
public class GPDiscountFragment extends SimpleLazyLoadFragment implements View.OnClickListener, CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener, ListDataView<GroupPurchaseGoodModel>, TypeRecyclerView.TypeClickListener, TabLayoutView {
    private CustomRecyclerView recyclerView;
    private GoodGridAdapter adapter;
    private GoodListPresenter presenter;
    private RelativeLayout typeLayout;
    private TextView typeText;
    private ImageView typeArrow;
    private TextView priceText;
    private ImageView priceUpIcon;
    private ImageView priceDownIcon;
    private LoadingView loadingView;
    private TypeRecyclerView typeRecyclerView;
    private TypeTabPresenter tabPresenter;

    private List<GroupPurchaseGoodModel> goodList = new ArrayList<>();
    private List<ModuleModel> moduleList = new ArrayList<>();
    private int pageNum = 1;
    private String selectedTypeCode;
    /**
     * Must stay one of the three SORT_ constants below, since toggleSortType switches on it and a
     * null would throw.
     */
    private String sortType = "";
    private static final String SORT_ASC = "asc";//正序
    private static final String SORT_DESC = "desc";//逆序
    private static final String SORT_NONE = "";//不排序

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gp_discount_layout;
    }

    @Override
    protected void lazyLoad() {
        // Order matters here. Views are bound before initViews attaches listeners to them, and
        // both must exist before the tab data and the first page are requested, since the
        // callbacks write to them.
        initPresenters();
        bindViews();
        initViews();
        loadTabData();
        onReload();
    }

    private void initPresenters() {
        presenter = new GoodListPresenter(this);
        tabPresenter = new TypeTabPresenter(this);
        addPresenter(presenter);
    }

    private void loadTabData() {
        tabPresenter.requestTypeList();
    }

    private void initViews() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_gp);
        adapter = new GoodGridAdapter(getActivity(), goodList);
        // Two columns, with 2dp dividers, converted to pixels, drawn in both directions.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(VerticalDividerFactory.newInstance(MixcApplication.getInstance()).
                createDividerByColorId(R.color.backgroud_color, UITools.dip2px(MixcApplication.getInstance(), 2.0F), true));
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(MixcApplication.getInstance()).
                createDividerByColorId(R.color.backgroud_color, UITools.dip2px(MixcApplication.getInstance(), 2.0F), false));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        priceText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        loadingView.setReloadDataDelegate(this);
    }

    private void bindViews() {
        typeLayout = (RelativeLayout) $(R.id.layout_gp_type);
        typeText = (TextView) $(R.id.tv_gp_type);
        typeArrow = (ImageView) $(R.id.iv_gp_type);
        priceText = (TextView) $(R.id.tv_price);
        priceUpIcon = (ImageView) $(R.id.iv_price_hight);
        priceDownIcon = (ImageView) $(R.id.iv_price_low);
        loadingView = (LoadingView) $(R.id.layout_loading);
        typeRecyclerView = (TypeRecyclerView) $(R.id.view_type);
    }

    private void requestGoods() {
        // Sends the current page, type code and sort; the sort is empty when no price order is
        // chosen.
        presenter.requestGoodList(pageNum, selectedTypeCode, sortType);
    }

    @Override
    public void onReload() {
        showLoadingView();
        pageNum = 1;
        requestGoods();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        requestGoods();
    }

    @Override
    protected void showLoadingView() {
        // The grid is hidden whenever the overlay shows. showEmptyView and showErrorView go
        // through here, so their message replaces the grid rather than covering it.
        recyclerView.setVisibility(View.GONE);
        loadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.hideLoadingView();
    }

    @Override
    public void onLoadMore() {
        // Asks for pageNum as left by the last completed page, which is already one past it.
        requestGoods();
    }

    @Override
    public void onItemClick(int position) {
        // position indexes goodList, which the adapter was built over.
        GPGoodDetailInfoActivity.gotoGoodDetailInfoActivity(getContext(), goodList.get(position).getGbid());
    }

    @Override
    public void loadDataFail(String failString) {
        // On the first page, the error view replaces the grid. A later page keeps the loaded
        // goods, stops both spinners and shows the message as a toast.
        if (pageNum == 1) {
            showErrorView(failString, -1);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            ToastUtils.toast(getContext(), failString);
        }
    }

    @Override
    protected void showEmptyView(String emptyTipString, int emptyTipIcon) {
        showLoadingView();
        loadingView.showEmptyView(emptyTipString ,emptyTipIcon);
    }

    @Override
    protected void showErrorView(String confirmTipString, int confirmTipIcon) {
        showLoadingView();
        loadingView.showErrorView(confirmTipString, confirmTipIcon);
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        recyclerView.setLoadingMoreEnabled(isEnable);
    }

    @Override
    public void loadDataComplete(List<GroupPurchaseGoodModel> list) {
        // Skips all view work once isFinish is set. pageNum is taken from the presenter, and the
        // list is replaced only for page 1; then pageNum moves one past it. For example, a
        // reported page 3 appends and leaves pageNum at 4.
        if (!isFinish) {
            hideLoadingView();
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            pageNum = presenter.getPageNum();
            if (pageNum == 1) {
                goodList.clear();
            }
            goodList.addAll(list);
            adapter.notifyDataSetChanged();
            pageNum++;
        }
    }

    @Override
    public void loadDataEmpty() {
        // An empty first page shows the empty view; an empty later page ends the spinners and
        // shows a toast.
        if (pageNum == 1) {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.gplist_discount_null),R.mipmap.list_zwsc);
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            ToastUtils.toast(getContext(), R.string.gplist_discount_null);
        }
    }


    @Override
    protected String getPageId() {
        return "101002";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_gp_type:
                toggleTypeList();
                break;
            case R.id.tv_price:
                onPriceClick();
                break;
            default:
                break;
        }
    }

    /**
     * 显示价格的状态
     */
    private void onPriceClick() {
        // While the type list is open, a price tap only closes it and resets the type bar; the
        // sort changes on the next tap.
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            typeRecyclerView.setVisibility(View.GONE);
            typeRecyclerViewVisible(typeRecyclerView.getVisibility());
        } else {
            toggleSortType();

        }
    }

    /**
     * 切换排序方式
     */
    private void toggleSortType() {
        // Cycles none, ascending, descending, then back to none, marking the price text and the
        // matching arrow selected. The constants are compile-time strings, so they can be case
        // labels. Every step reloads from page 1.
        switch (sortType) {
            case SORT_NONE:
                sortType = SORT_ASC;
                priceText.setSelected(true);
                priceUpIcon.setSelected(true);
                priceDownIcon.setSelected(false);
                break;
            case SORT_ASC:
                sortType = SORT_DESC;
                priceText.setSelected(true);
                priceUpIcon.setSelected(false);
                priceDownIcon.setSelected(true);
                break;
            case SORT_DESC:
                sortType = SORT_NONE;
                priceText.setSelected(false);
                priceUpIcon.setSelected(false);
                priceDownIcon.setSelected(false);
                break;
        }
        onReload();
    }

    /**
     * 切换类型列表
     */
    private void toggleTypeList() {
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            typeRecyclerView.setVisibility(View.GONE);
            typeArrow.setRotation(0);
        } else {
            typeRecyclerView.setVisibility(View.VISIBLE);
            typeArrow.setRotation(180);
        }
        // Feeds in moduleList each time so the selection marks set by markSelectedModule show.
        // typeRecyclerViewVisible then syncs the type text and arrow with the new visibility.
        typeRecyclerView.setList(moduleList);
        typeRecyclerViewVisible(typeRecyclerView.getVisibility());
    }

    /**
     * 禁用分类选择，显示“全部分类”
     */
    @Override
    public void hideTabLayout() {
        // With both the text and the bar disabled, they no longer receive clicks, so the type list
        // cannot be opened from onClick.
        typeText.setEnabled(false);
        typeLayout.setEnabled(false);
        typeText.setText(ResourceUtils.getString(MixcApplication.getInstance(), R.string.gift_all_type));
    }

    /**
     * 更新tab布局
     */
    @Override
    public void updateTabLayout(List<ModuleModel> list) {
        // Keeps its own copy of the types in moduleList, which toggleTypeList and onTypeClick work
        // on, and sets this fragment as the click listener.
        typeLayout.setEnabled(true);
        moduleList.clear();
        moduleList.addAll(list);
        typeRecyclerView.setList(list);
        typeRecyclerView.setTypeClickListener(this);
    }

    /**
     * 选择的类型
     *
     * @param typeCode 模块code
     * @param typeName 模块名称
     */
    @Override
    public void onTypeClick(String typeCode, String typeName) {
        // Choosing a type resets paging to page 1 and turns the arrow back before reloading.
        selectedTypeCode = typeCode;
        pageNum = 1;
        typeText.setText(typeName);
        typeArrow.setRotation(0);
        markSelectedModule(moduleList, typeName);
        onReload();
    }

    /**
     * 将选择的类型选中
     */
    private void markSelectedModule(List<ModuleModel> showList, String typeName) {
        for (ModuleModel model:showList){
            // Matches by name, not code, so every module sharing the chosen name is marked and all
            // others are unmarked.
            if (model.getName().equals(typeName) ) {
                model.setIsSelect(true);
            }else{
                model.setIsSelect(false);
            }
        }
    }

    @Override
    public void typeRecyclerViewVisible(int visible) {
        // Any value other than View.VISIBLE, such as GONE or INVISIBLE, counts as closed.
        if (visible == View.VISIBLE) {
            typeText.setSelected(true);
            typeArrow.setRotation(180);
        } else {
            typeText.setSelected(false);
            typeArrow.setRotation(0);
        }
    }

    @Override
    public String getPageTitle() {
        return MixcApplication.getInstance().getString(R.string.gplist_group_purchase_discount);
    }
}
