/*
 * Shows the exchangeable gift catalogue as a two-column grid under a header holding a banner, a
 * type filter and a price sort toggle. lazyLoad wires presenters, views, the type popup and the
 * adapter, then onReload starts the first load. The filter (selectedType) and the sort (sortParam)
 * are shared state, and every request reads them. homePresenter loads the first page and the
 * banners through loadHomeData, while giftListPresenter fetches the following pages. Both report
 * back through the view callbacks here. pageNum holds the next page to request and is reset to 2
 * whenever the list starts over.
 */
package com.melretec.mixcmarket.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.AutoBannerUtils;
import com.cysalix.mixc.BannerDataView;
import com.cysalix.mixc.GiftListAdapter2;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ShopTypePopup;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.presenter.MixcExchangeGiftListPresenter;
import com.melretec.mixcmarket.presenter.MixcExchangeHomePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表Fragment
 */

public class MixcGiftFragment extends SimpleLazyLoadFragment implements CustomRecyclerView.LoadingListener, CustomRecyclerView.OnItemClickListener,
        PagedListView2<BaseGiftInfoResultData>, View.OnClickListener, AutoScrollBannerView.AutoScrollBannerClickListener, ShopTypePopup.TypeSelectListener, ShopTypePopup.DismissListener, BannerDataView {//商品列表Fragment
    /**
     * 排序常清，升序
     */
    public static final String SORT_ASC = "aesc";
    /**
     * 排序常清，降序
     */
    public static final String SORT_DESC = "desc";
    /**
     * 排序常清，默认
     */
    public static final String SORT_DEFAULT = "confusion";
    /**
     * The header is inflated without a parent and added to the RecyclerView as a header view in
     * initRecyclerView.
     */
    public View headView;
    public View dividerLine;
    public AutoScrollBannerView bannerView;
    //商品类型选择popup
    public ShopTypePopup giftTypePopup;
    public CustomRecyclerView recyclerView;
    public GiftListAdapter2 adapter;
    //排序状态值
    public String sortState = SORT_DEFAULT;
    //顶部商品类型选择Text
    public TextView allTypeText, priceSortText;
    //商品列表
    public List<BaseGiftInfoResultData> gifts = new ArrayList<>();
    //选择商品类型的箭头ImageView
    public ImageView allTypeArrow, sortUpIcon, sortDownIcon;
    //商品类型列表
    public List<ModuleModel> moduleList = new ArrayList<>();

    public RelativeLayout typeLayout;
    //当前页使用的Presenter
    public MixcExchangeGiftListPresenter giftListPresenter;
    public MixcExchangeHomePresenter homePresenter;

    /**
     * This field is null until initLoadingView runs, so hideLoadingView and the show*View methods
     * can only be used after lazyLoad has started.
     */
    public LoadingView loadingView;//状态页

    //商品类型选中的值
    public String selectedType = "";
    //排序+价格 在switch中用固定字符串拼的值
    public String sortParam = "";
    //页码
    public int pageNum = 2;

    public static final MixcGiftFragment newInstance() {
        return new MixcGiftFragment();
    }

    @Override
    public String getPageId() {
        return "105001";
    }

    @Override
    public String getPageTitle() {
        return BaseCommonLibApplication.getInstance().getString(R.string.mixc_market_all);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mixc_gift;
    }

    @Override
    public void hideLoadingView() {
        loadingView.hideLoadingView();
    }

    @Override
    public void initView() {
        mDefaultBg = R.color.backgroud_color;
        mPageNameResId = R.string.market_datastatistics_gift_list;
        // mDefaultBg and mPageNameResId are set before super.initView, so they are in place when
        // the base class initialisation runs.
        super.initView();
    }

    /**
     * 初始化状态页
     */
    public void initLoadingView() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_gift);
        loadingView = (LoadingView) $(R.id.layout_loading);
        // This fragment handles reload requests from the loading view through onReload.
        loadingView.setReloadDataDelegate(this);
    }

    @Override
    public void onGiftsLoaded(List<BaseGiftInfoResultData> gifts) {
        // A non-empty result replaces the whole list rather than appending to it, so this callback
        // resets the grid to the first batch of gifts.
        if (gifts != null && gifts.size() > 0) {
            this.gifts.clear();
            this.gifts.addAll(gifts);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Load more is switched back on here because onDismiss and setLoadMoreEnable may have
            // turned it off.
            recyclerView.setLoadingMoreEnabled(true);
        } else {
            // A null or empty first batch leaves the previous list untouched and shows the empty
            // view over it.
            loadDataEmpty();
        }
    }

    /**
     * 初始化头部View
     */
    public final void initHeadView() {
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mixc_gift_fragment_head, null);
        bannerView = headView.findViewById(R.id.top_image);
        allTypeText = headView.findViewById(R.id.tv_gift_all_type);
        priceSortText = headView.findViewById(R.id.tv_xg);
        allTypeArrow = headView.findViewById(R.id.iv_gift_all_type);
        typeLayout = (RelativeLayout) headView.findViewById(R.id.layout_gift_type);
        sortUpIcon = headView.findViewById(R.id.iv_xg_hight);
        sortDownIcon = headView.findViewById(R.id.iv_xg_low);
        // dividerLine is the anchor for the type popup in showTypePopup.
        dividerLine = headView.findViewById(R.id.divider_line);
        //标签点击事件
        priceSortText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);

        bannerView.setAutoScrollBannerClickListener(this);
    }

    public final void initTypePopup() {
        giftTypePopup = new ShopTypePopup(getContext());
        // The popup receives the list as it is at this moment. showTypePopup passes moduleList
        // again, in case loadModuleList has replaced the reference since.
        giftTypePopup.setModules(moduleList);
        giftTypePopup.setTypeSelectListener(this);
        giftTypePopup.setDismissListener(this);
    }

    /**
     * 初始化用到的Presenter
     */
    public final void initPresenters() {
        homePresenter = new MixcExchangeHomePresenter(this);
        giftListPresenter = new MixcExchangeGiftListPresenter(this);
        addPresenter(homePresenter);
        addPresenter(giftListPresenter);
    }

    @Override
    public void onTypeSelected(String typeId, String name) {
        // The type id becomes the filter for every later request. The arrow is reset because
        // choosing a type closes the popup.
        selectedType = typeId;
        allTypeText.setText(name);
        allTypeArrow.setRotation(0.0F);
        // The selection is marked by display name, not by id.
        markSelectedType(moduleList, name);
        // onReload clears the grid and restarts paging at page 2 with the new filter.
        onReload();
    }

    /**
     * 初始化RecycleView，Adapter
     */
    public void initRecyclerView() {
        // The adapter and the fragment share the same gifts list, so each change to it needs
        // notifyDataSetChanged.
        adapter = new GiftListAdapter2(getContext(), gifts);
        //添加头View
        recyclerView.addHeaderView(headView);
        //设置两列网格布局
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //设置分割线
        recyclerView.addItemDecoration(new SimpleGridDivider(ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(5.0F), ScreenUtils.dp2px(5.0F), true, false));
        //上拉、下拉的监听
        recyclerView.setLoadingListener(this);
        //商品被点击
        recyclerView.setOnItemClickListener(this);
        //为RecyclerView设置适配器
        recyclerView.setAdapter(adapter);
    }

    /** 加载类别列表 **/
    public final void loadModuleList() {
        // This takes whatever the presenter holds when it is called, and it replaces the empty
        // list created at field initialisation.
        moduleList = giftListPresenter.getModuleList();
    }

    /**
     * Order matters. Presenters come first because every later load uses them. initLoadingView
     * supplies recyclerView. The head view must exist before initRecyclerView adds it. Modules
     * must exist before the popup is built. onReload goes last because it needs the adapter and
     * the loading view.
     */
    @Override
    public void lazyLoad() {
        /** 初始化用到的Presenter **/
        initPresenters();
        /** 初始化状态页 **/
        initLoadingView();
        /** 初始化头部View **/
        initHeadView();
        /** 初始化RecyclerView **/
        initRecyclerView();
        /** 加载类别列表 **/
        loadModuleList();
        /** 初始化商品类别弹窗 **/
        initTypePopup();

        onReload();
    }

    @Override
    public void loadDataComplete(List<BaseGiftInfoResultData> giftInfoModelList) {
        //加载完成，加载更多，刷新初始化
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        //加载的页码初始化
        pageNum = giftListPresenter.getPageNum();
        pageNum += 1;
        //加载状态
        hideLoadingView();
        //添加至集合
        gifts.addAll(giftInfoModelList);
        //刷新适配器
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataEmpty() {
        // An empty message and the icon value -1 are passed on to the loading view's empty state.
        showEmptyView("", -1);
    }

    @Override
    public void loadDataFail(String msg) {
        ToastUtils.toast(getContext(), msg);
        // Both spinners are stopped so that pull-to-refresh and load more can be triggered again
        // after a failure.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    /**
     * 加载更多商品数据
     */
    public final void loadMoreGifts() {
        // Load more reuses the current filter and sort, so both must stay unchanged between pages
        // for the pages to belong together.
        giftListPresenter.requestGiftList(selectedType, sortParam, pageNum);
    }

    @Override
    public void onBannerClicked(AutoBannerModel model) {
        handlerBannerOrMsgClick(model);
    }

    @Override
    public void onBannerIndexSelect(AutoBannerModel bannerModel, int pos) {
        AutoBannerUtils.notifyBannerClick(this, bannerModel, pos);
    }

    /**
     * 头部排序、类型标签被点击
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The sort label and the type layout report different event ids before they act.
        if (viewId == R.id.tv_xg) {//销量
            EventTracker.onClickEvent(getContext(), "2000001");
            // Tapping sort closes the type popup first, then cycles the sort and reloads.
            hideTypePopupAndSort();
        } else if (viewId == R.id.layout_gift_type) {//选择全部商品
            EventTracker.onClickEvent(getContext(), "2000004");
            showTypePopup();
        }
    }

    @Override
    public void onDismiss() {
        allTypeText.setSelected(false);
        allTypeArrow.setRotation(0.0F);
        allTypeArrow.setSelected(false);
        // Load more comes back as the loads left it: on after a first page (pageNum 2), otherwise
        // while the gift list has pages left.
        recyclerView.setLoadingMoreEnabled(pageNum == 2 || giftListPresenter.getPageNum() < giftListPresenter.getPages());
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData baseRestfulListResultData) {
        ListDataHelper.handleFullListData(this, baseRestfulListResultData);
    }

    /**
     * 跳转到商品详情界面
     * @param position 商品位置
     */
    @Override
    public void onItemClick(int position) {
        // The position indexes gifts directly. This assumes the position the list reports already
        // excludes the header view.
        MixcExchangeGiftDetailInfoActivity.start(getContext(), gifts.get(position).getGiftId());
    }

    /**
     * RecycleView加载更多操作
     */
    @Override
    public void onLoadMore() {
        loadMoreGifts();
    }

    /**
     * RecycleView刷新操作
     */
    @Override
    public void onRefresh() {
        // Refresh restarts paging, but it does not clear gifts. The first-page callback
        // onGiftsLoaded replaces the list when data arrives.
        pageNum = 2;
        recyclerView.setLoadingMoreEnabled(true);
        // loadHomeData asks for the first page again with the current filter and sort.
        loadGifts();
    }

    @Override
    public void onReload() {
        // The grid is emptied and the loading view is shown before the request, so stale items
        // never appear under a new filter or sort.
        gifts.clear();
        adapter.notifyDataSetChanged();
        showLoadingView();
        // Page 2 is the first page that load more requests. The first page comes from
        // loadHomeData.
        pageNum = 2;
        loadGifts();
    }

    /**
     * 加载底部商品数据
     */
    public final void loadGifts() {
        homePresenter.loadHomeData(selectedType, sortParam);
    }

    @Override
    public void setLoadMoreEnable(boolean isLoadMoreEnable) {
        // This one-argument call differs from the two-argument form used in showTypePopup and in
        // ExchangeRecordFragment.
        recyclerView.setLoadingMoreEnabled(isLoadMoreEnable);
    }

    @Override
    public void showEmptyView(String s, int i) {
        loadingView.showEmptyView(s, i);
    }

    @Override
    public void showErrorView(String msg, int iconId) {
        loadingView.showErrorView(msg, iconId);
    }

    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
    }

    /**
     * 显示Popup
     */
    public final void showTypePopup() {
        // Load-more is switched off while the popup is open; onDismiss turns it back on as the
        // loads left it.
        recyclerView.setLoadingMoreEnabled(false, false);
        // The popup opens below the header divider. moduleList is handed over again after showing,
        // so it sees the latest list.
        giftTypePopup.showAt(dividerLine);
        giftTypePopup.setModules(moduleList);
        allTypeText.setSelected(true);
        allTypeArrow.setRotation(180.0F);
        allTypeArrow.setSelected(true);
    }

    /**
     * 隐藏Popup，切换价格排序
     */
    public void hideTypePopupAndSort() {
        // The popup is dismissed even if it is not open, so onDismiss can run and restore the
        // arrow and load more.
        giftTypePopup.dismissPopup();
        toggleSortState();
    }

    /**
     * 切换价格排序方式
     */
    public final void toggleSortState() {
        // The sort cycles from default to ascending, then to descending, then back to default. The
        // default state sends an empty sortParam rather than SORT_DEFAULT. For example, tapping
        // three times returns to an empty sortParam with no arrow selected.
        switch (sortState) {
            case SORT_DEFAULT:
                sortState = SORT_ASC;
                priceSortText.setSelected(true);
                sortUpIcon.setSelected(true);
                sortDownIcon.setSelected(false);
                sortParam = SORT_ASC;
                break;
            case SORT_ASC:
                sortState = SORT_DESC;
                priceSortText.setSelected(true);
                sortUpIcon.setSelected(false);
                sortDownIcon.setSelected(true);
                sortParam = SORT_DESC;
                break;
            case SORT_DESC:
                sortState = SORT_DEFAULT;
                priceSortText.setSelected(false);
                sortUpIcon.setSelected(false);
                sortDownIcon.setSelected(false);
                sortParam = "";
                break;
        }
        // Every change of sort reloads from page 2, so the pages already shown never mix two
        // orders.
        onReload();
    }

    /**
     * 遍历给类型列表标记选中值
     * @param moduleList 商品类型列表
     * @param name 选中的类型名
     */
    public final void markSelectedType(List<ModuleModel> moduleList, String name) {
        // Every model whose name equals the chosen name is marked, and all others are cleared. If
        // two types share a name, both are marked. Each model name must be non-null.
        for (ModuleModel model : moduleList) {
            if (model.getName().equals(name)) {
                model.setIsSelect(true);
            } else {
                model.setIsSelect(false);
            }
        }
    }

    @Override
    public void onBannersLoaded(List<AutoBannerModel> banners) {
        // The banner result clears the loading view even when no banners came back.
        hideLoadingView();
        if (banners != null) {
            bannerView.setBanners(banners);
        }
        if (banners != null && banners.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            // The banner keeps a 340:108 aspect ratio. For example, a screen 1080 pixels wide
            // gives 1080 × 108 / 340 = 343.06, which is cut to 343 pixels.
            bannerView.setBannerHeight((int) (ScreenUtils.getScreenW() * 108.0F / 340.0F));
        } else {
            // With no banners, the banner is hidden and takes no space, so the filter row sits at
            // the top of the header.
            bannerView.setVisibility(View.GONE);
        }

        // recyclerView is only assigned in initLoadingView, so banners arriving earlier must not
        // touch it.
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onError(String msg) {
        // The icon value -1 is passed to the loading view's error state.
        showErrorView(msg, -1);
    }
}
