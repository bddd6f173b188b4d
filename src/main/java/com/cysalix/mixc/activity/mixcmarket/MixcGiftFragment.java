/*
 * Shows gifts as a two-column grid below a header that holds a banner, a type filter that opens a
 * popup, and a three-step sort toggle. loadHomeData passes typeCode and sortParam to
 * MarketHomePresenter, and first-page results arrive in loadFirstPageGiftSaleDataSuccess. Later
 * pages are requested from GiftListPresenter at pageIndex and arrive in loadDataComplete. Both
 * paths write into the gifts list that the adapter reads: a first page replaces its contents, and
 * a later page appends to them. Changing the type or the sort, or reloading, clears the list and
 * starts again from page one. Load more is switched off while the type popup is open.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.divider.VerticalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.GiftAdapter;
import com.cysalix.mixc.GiftCategoryCallback;
import com.cysalix.mixc.GiftListPresenter;
import com.cysalix.mixc.GiftListView;
import com.cysalix.mixc.GiftTypePopup;
import com.cysalix.mixc.MarketHomePresenter;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.fragment.SimpleLazyLoadFragment;
import com.cysalix.mixc.model.ModuleModel;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters and as the listener for the grid, the banner, the header
 * clicks and the popup, so every callback lands on this one instance and shares its fields.
 */
public class MixcGiftFragment extends SimpleLazyLoadFragment implements View.OnClickListener , CustomRecyclerView.LoadingListener,
        CustomRecyclerView.OnItemClickListener, AutoScrollBannerView.AutoScrollBannerClickListener, GiftListView<BaseGiftInfoResultData>, GiftCategoryCallback, GiftTypePopup.OnTypeClickListener, GiftTypePopup.OnDismissListener {
    private GiftListPresenter listPresenter;
    private MarketHomePresenter homePresenter;
    private GiftAdapter adapter;
    private RelativeLayout typeLayout;
    private TextView typeText;
    private TextView sortText;
    private ImageView typeArrow;
    private ImageView sortArrowUp;
    private ImageView sortArrowDown;
    private CustomRecyclerView recyclerView;
    private LoadingView loadingView;
    private AutoScrollBannerView bannerView;
    private GiftTypePopup typePopup;
    private View headView;
    /**
     * Current step of the sort cycle; switchSortOrder handles only the three SORT_ constants.
     */
    private String sortState = SORT_DEFAULT;
    // 页面数据列表
    private List<BaseGiftInfoResultData> gifts = new ArrayList<>();
    private List<ModuleModel> modules = new ArrayList<>();
    /**
     * Category filter sent with every request; it stays empty until a type is picked in the popup.
     */
    private String typeCode = "";
    /**
     * Sort value sent to the presenters: empty in the default step, otherwise equal to sortState.
     */
    private String sortParam = "";
    private View dividerLine;
    /**
     * Next page number for GiftListPresenter. It starts at 2 and is reset to 2 on reload and
     * refresh, because page one comes through the home load. After each later page it becomes the
     * presenter's page number plus one; for example, once page 3 has loaded, the next request asks
     * for page 4.
     */
    private int pageIndex = 2;

    /**
     * This value is never sent; in the default step switchSortOrder sends an empty sortParam
     * instead.
     */
    private static final String SORT_DEFAULT = "confusion";
    private static final String SORT_ASC = "aesc";
    private static final String SORT_DESC = "desc";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mixc_gift;
    }

    public static final MixcGiftFragment  newInstance(){
        MixcGiftFragment f  = new MixcGiftFragment();
        return f;
    }

    /********************LifeCycle Methods Start********************/
    @Override
    protected void lazyLoad() {
        // The order matters. The presenters must exist before loadModules reads from
        // listPresenter, and the header must be inflated before initRecycleView adds it. The popup
        // takes modules only after loadModules has replaced the list, and onReload then starts the
        // first request.
        mDefaultBg = R.color.backgroud_color;
        initPresenters();
        initBaseView();
        initHeadView();
        initRecycleView();
        loadModules();

        initPopup();
        onReload();
    }

    private void initPresenters() {
        homePresenter = new MarketHomePresenter(this);
        listPresenter = new GiftListPresenter(this);
        addPresenter(homePresenter);
        addPresenter(listPresenter);
    }

    private void initPopup() {
        typePopup = new GiftTypePopup(getContext());
        typePopup.setModules(modules);
        typePopup.setOnDismissListener((GiftTypePopup.OnDismissListener)this);
        typePopup.setOnTypeClickListener((GiftTypePopup.OnTypeClickListener)this);
    }

    private void initHeadView() {

        // Inflated with a null parent because it is added to the recycler as a header view, not to
        // a layout here.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mixc_gift_fragment_head, null);
        bannerView = (AutoScrollBannerView) headView.findViewById(R.id.top_image);
        typeText = (TextView) headView.findViewById(R.id.tv_gift_all_type);
        sortText = (TextView) headView.findViewById(R.id.tv_xg);
        typeArrow = (ImageView) headView.findViewById(R.id.iv_gift_all_type);
        typeLayout = (RelativeLayout) headView.findViewById(R.id.layout_gift_type);
        sortArrowUp = (ImageView) headView.findViewById(R.id.iv_xg_hight);
        sortArrowDown = (ImageView) headView.findViewById(R.id.iv_xg_low);
        dividerLine = headView.findViewById(R.id.divider_line);
        sortText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        bannerView.setAutoScrollBannerClickListener(this);
    }

    public void initBaseView(){
        recyclerView = (CustomRecyclerView) $(R.id.recycle_gift);
        loadingView = (LoadingView) $(R.id.layout_loading);
        loadingView.setReloadDataDelegate(this);
    }

    private void loadModules() {
        // Replaces the field's initial empty list with the presenter's list, so initPopup has to
        // run after this call, as it does in lazyLoad.
        modules = listPresenter.getModules();
    }

    public void initRecycleView() {
        // gifts is handed to the adapter and afterwards only changed in place (clear and addAll),
        // never reassigned.
        adapter = new GiftAdapter(getContext(), gifts);
        recyclerView.addHeaderView(headView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two dividers, one vertical and one horizontal, each 2dp wide in the page background
        // colour, separate the grid cells.
        recyclerView.addItemDecoration(VerticalDividerFactory.newInstance(MixcApplication.getInstance())
            .createDividerByColorId(R.color.backgroud_color, UITools.dip2px(MixcApplication.getInstance(), 2), true));
        recyclerView.addItemDecoration(HorizontalDividerFactory
            .newInstance(MixcApplication.getInstance()).createDividerByColorId(R.color.backgroud_color,
                UITools.dip2px(MixcApplication.getInstance(), 2), false));
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging and re-enables load more, but keeps the current items on
        // screen until a new first page replaces them.
        pageIndex = 2;
        recyclerView.setLoadingMoreEnabled(true);
        loadHomeData();
    }

    @Override
    public void onLoadMore() {
        // Requests page pageIndex with the current filters; loadDataComplete appends the result.
        loadMoreGifts();
    }

    @Override
    public void onItemClick(int position) {
        // position is used directly as an index into gifts, so a position outside the list makes
        // get throw.
        MixcExchangeGiftDetailInfoActivity.gotoGiftDetailActivity(getContext(), gifts.get(position).getGiftId());
    }
    /********************LifeCycle Methods End********************/


    /********************UI Methods Start********************/

    private void toggleTypePopup() {
        // Load more is switched off while the popup is open. It is turned back on when the popup
        // closes (onDismiss, as the loads left it), when a new first page arrives or on
        // pull-to-refresh.
        recyclerView.setLoadingMoreEnabled(false, false);
        typePopup.showBelow(dividerLine);
        // modules is passed again on every opening, so the popup shows the selection flags last
        // set by setModuleSelected.
        typePopup.setModules(modules);
        typeText.setSelected(true);
        // The arrow is turned 180 degrees while the popup is open; onTypeClick and onDismiss turn
        // it back to 0.
        typeArrow.setRotation(180f);
    }

    public void onSortClick() {
        // Closes the type popup, if it is open, before the sort changes and the list reloads.
        typePopup.dismissPopup();
        switchSortOrder();
    }

    private void switchSortOrder() {
        // Cycles default → ascending → descending → default, one step per tap, and updates the
        // label and both arrows. For example, a tap in SORT_ASC selects only the down arrow and
        // sends SORT_DESC. A sortState matching no case changes nothing but still reloads.
        switch (sortState) {
            case SORT_DEFAULT:
                sortState = SORT_ASC;
                sortText.setSelected(true);
                sortArrowUp.setSelected(true);
                sortArrowDown.setSelected(false);
                sortParam = SORT_ASC;
                break;
            case SORT_ASC:
                sortState = SORT_DESC;
                sortText.setSelected(true);
                sortArrowUp.setSelected(false);
                sortArrowDown.setSelected(true);
                sortParam = SORT_DESC;
                break;
            case SORT_DESC:
                sortState = SORT_DEFAULT;
                sortText.setSelected(false);
                sortArrowUp.setSelected(false);
                sortArrowDown.setSelected(false);
                sortParam = "";
                break;
        }
        // Every sort change drops the loaded pages and starts again from page one.
        onReload();
    }

    @Override
    public void onTypeClick(String typeCode, String typeName) {
        // The code is stored for requests, but the popup list is marked by name below, so two
        // modules sharing a name would both be selected.
        this.typeCode = typeCode;
        typeText.setText(typeName);
        typeArrow.setRotation(0f);
        setModuleSelected(modules, typeName);
        onReload();
    }

    /**
     * Selects each module whose name equals typeName and clears all others; if nothing matches, no
     * module stays selected.
     */
    private void setModuleSelected(List<ModuleModel> lists, String typeName) {
        for (ModuleModel model : lists) {
            if (model.getName().equals(typeName)) {
                model.setIsSelect(true);
            } else {
                model.setIsSelect(false);
            }
        }
    }

    @Override
    public void loadDataComplete(List<BaseGiftInfoResultData> datas) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // The page number comes from the presenter instead of adding one to the index that was
        // requested.
        pageIndex = listPresenter.getPageNum();
        pageIndex ++;
        hideLoadingView();
        gifts.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFail(String errorMsg) {
        // Only the spinners stop; gifts and pageIndex stay as they were, so the next load more
        // asks for the same page again.
        ToastUtils.toast(getContext(), errorMsg);
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnabled) {
        recyclerView.setLoadingMoreEnabled(loadMoreEnabled);
    }

    @Override
    public void loadDataEmpty() {
        // The empty tip and the -1 icon are passed straight through to the loading view.
        showEmptyView("", -1);
    }
    @Override
    public void onReload() {
        // The list is cleared before the loading view appears, so items from the old filter or
        // sort never sit beside new ones.
        gifts.clear();
        adapter.notifyDataSetChanged();
        showLoadingView();
        pageIndex = 2;
        loadHomeData();
    }

    private void loadMoreGifts() {
        listPresenter.loadGiftList(typeCode, sortParam, pageIndex);
    }

    private void loadHomeData() {
        homePresenter.loadHomeData(typeCode, sortParam);
    }
    /********************UI Methods End********************/


    /********************UI State Methods Start********************/
    @Override
    protected void showLoadingView() {
        loadingView.showLoadingView();
    }

    @Override
    protected void hideLoadingView() {
        loadingView.hideLoadingView();
    }

    @Override
    protected void showEmptyView(String emptyTip, int emptyDrawableResorceId) {
        loadingView.showEmptyView(emptyTip, emptyDrawableResorceId);
    }
    @Override
    protected void showErrorView(String tipString, int tipIcon) {
        loadingView.showErrorView(tipString, tipIcon);
    }

    /********************UI State Methods End********************/

    /********************Click Callback Methods Start********************/

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_gift_type:
                toggleTypePopup();
                break;
            case R.id.tv_xg:
                onSortClick();
                break;
        }
    }


    @Override
    public void onBannerClicked(AutoBannerModel model) {
        sendBannerReport("MM1000", model);
        handlerBannerOrMsgClick(model);
    }

    @Override
    public void onDismiss() {
        // Example: after pages up to 3 of 5 have loaded, pageIndex is 4 and load more comes back
        // on; with only a 12-item first page, pageIndex stays 2 and load more stays off.
        typeText.setSelected(false);
        typeArrow.setRotation(0f);
        // Load more comes back as the loads left it: a first page (pageIndex 2) of 16 or more, or
        // a later page short of the last.
        recyclerView.setLoadingMoreEnabled(pageIndex == 2 ? gifts.size() >= 16 : listPresenter.getPageNum() < listPresenter.getPages());
    }

    /********************Click Callback Methods End********************/


    /********************Net Callback Methods Start********************/
    @Override
    public void loadBannerDataSuccess(List<AutoBannerModel> datas) {
        // Hides the loading view and ends pull-to-refresh even when no banners came back; the list
        // has its own callback.
        hideLoadingView();
        if(datas != null) {
            bannerView.setBanners(datas);
        }
        if(recyclerView != null){
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void loadFirstPageGiftSaleDataSuccess(List<BaseGiftInfoResultData> datas) {
        // A non-empty first page replaces the list. A null or empty one shows the empty view and
        // leaves gifts as it was; onReload has already cleared it, but pull-to-refresh has not.
        if (datas != null && datas.size() > 0) {
            gifts.clear();
            gifts.addAll(datas);
            if(adapter != null) {
            adapter.notifyDataSetChanged();
            }
            // Load more is on only for 16 or more items: 16 items enable it, 15 disable it.
            if (datas.size() >= 16) {
                recyclerView.setLoadingMoreEnabled(true);
            } else {
                recyclerView.setLoadingMoreEnabled(false);
            }
        } else {
            loadDataEmpty();
        }
    }

    @Override
    public void loadMixcMarketHomeDataFail(String errorMsg) {
        // A failed home load covers the page with the error view and shows the message with no
        // icon.
        showErrorView(errorMsg, -1);
    }

    @Override
    protected String getPageId() {
        return "105001";
    }

    @Override
    public String getPageTitle() {
        return MixcApplication.getInstance().getString(R.string.mixc_market_all);
    }


}
