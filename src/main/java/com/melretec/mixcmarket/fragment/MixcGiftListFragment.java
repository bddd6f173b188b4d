/*
 * Shows one category of gifts as a paged two-column grid inside a nested-scrolling parent.
 * lazyLoad reads the filter arguments, builds the presenter and views, then calls onReload, which
 * clears the list and asks for page 1 through requestGifts. Each page arrives in loadDataComplete,
 * which appends it to giftList, the list handed to the adapter, and advances pageNum for the next
 * onLoadMore. Scroll-state changes drive an ExposureTracker, whose exposure callbacks are reported
 * through EventReporter just as item clicks are. refreshList lets a parent change the order type
 * and exchange state and reload.
 */
package com.melretec.mixcmarket.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.view.CustomChildRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.GiftListAdapter2;
import com.cysalix.mixc.AutoBannerUtils;
import com.cysalix.mixc.EventReporter;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.commonview.nestscroll.NSChildRecycleView;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.activity.MixcExchangeGiftDetailInfoActivity;
import com.melretec.mixcmarket.presenter.MixcNewGiftListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品列表
 */
public class MixcGiftListFragment extends BaseChildListFragment implements CustomChildRecyclerView.LoadingListener, CustomChildRecyclerView.OnItemClickListener, PagedListView2<BaseGiftInfoResultData>,
        View.OnClickListener,AutoScrollBannerView.AutoScrollBannerClickListener, ExposureTracker.ExposureListener{

    /**
     * The same list object is handed to GiftListAdapter2 in setupRecycler; it is only cleared or
     * appended in place, each time followed by notifyDataSetChanged, so it should not be
     * reassigned.
     */
    public List<BaseGiftInfoResultData> giftList = new ArrayList<>();
    public NSChildRecycleView giftRecyclerView;
    public GiftListAdapter2 adapter;
    public LoadingView loadingView;
    public int topSpace;
    public String giftTypeCode = "";
    public String giftOrderType = "";
    public ExposureTracker scrollHelper;
    /**
     * 当前请求的页码
     */
    public int pageNum = 2;


    /**
     * Returns null until setupRecycler creates the tracker; the scroll listener reads it through
     * here only when a scroll event fires, by which time it is set.
     */
    public static ExposureTracker getScrollHelper(MixcGiftListFragment fragment) {
        return fragment.scrollHelper;
    }

    public MixcGiftListFragment() {
    }

    public static final MixcGiftListFragment newInstance() {
        return new MixcGiftListFragment();
    }

    /**
     * A missing key leaves the field's current value, except topSpace, which Bundle.getInt sets to
     * 0 when "giftTopeSpace" is absent. Values stored earlier by refreshList are overwritten when
     * the matching key exists.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            topSpace = getArguments().getInt("giftTopeSpace");
            if (getArguments().containsKey("giftTypeCode")){
                giftTypeCode = getArguments().getString("giftTypeCode");
            }
            if (getArguments().containsKey("giftTypeName")){
                giftTypeName = getArguments().getString("giftTypeName");
            }
            if (getArguments().containsKey("giftOrderType")){
                giftOrderType = getArguments().getString("giftOrderType");
            }
            if (getArguments().containsKey("giftExchangeSelectState")){
                exchangeSelectState = getArguments().getInt("giftExchangeSelectState");
            }
        }
    }

    public void bindViews() {
        giftRecyclerView = (NSChildRecycleView) $(R.id.recycle_gift);
        loadingView = (LoadingView) $(R.id.layout_loading);
        loadingView.setGravity(Gravity.CENTER|Gravity.TOP);
        loadingView.setReloadDataDelegate(this);
    }

    public MixcNewGiftListPresenter presenter;
    public String giftTypeName;
    public int exchangeSelectState;

    @Override
    public void initBaseView(LayoutInflater inflater) {
        super.initBaseView(inflater);
    }

    public final void initPresenter() {
        presenter = new MixcNewGiftListPresenter(this);
        addPresenter(presenter);
    }

    /**
     * Order matters: arguments must be read before onReload so requestGifts sends the right
     * filters, the presenter must exist before any request, and bindViews must run before
     * setupRecycler, which configures giftRecyclerView.
     */
    @Override
    public void lazyLoad() {
        readArguments();
        initPresenter();
        bindViews();
        setupRecycler();
        onReload();
    }

    @Override
    public NSChildRecycleView getChildRecycleView() {
        return giftRecyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mixc_gift_list;
    }

    @Override
    public String getPageId() {
        return "105001";
    }

    @Override
    public String getPageTitle() {
        return BaseCommonLibApplication.getApp().getString(R.string.mixc_market_all);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    public void setupRecycler() {
        adapter = new GiftListAdapter2(getContext(), giftList);
        giftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        giftRecyclerView.setLoadingListener(this);
        giftRecyclerView.setOnItemClickListener(this);
        giftRecyclerView.setAdapter(adapter);
        giftRecyclerView.setHasFixedSize(true);
        giftRecyclerView.setTopSpace(topSpace);
        giftRecyclerView.setNoMoreViewVisibility(View.GONE);
        giftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView has exactly these three scroll states, so exposure is rechecked on
                // every state change: when a drag starts, while a fling settles and when scrolling
                // stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                        getScrollHelper(MixcGiftListFragment.this).checkVisibleItems();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Created after the listener is attached; bind receives this fragment as its listener
        // argument, which is how onItemExposure gets called.
        scrollHelper = new ExposureTracker();
        scrollHelper.bind(giftRecyclerView, this);

    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        giftRecyclerView.setLoadingMoreEnabled(enable);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes giftList directly with no bounds check, so adapter positions must match
        // list indices. The try block covers only the report, so navigation has already happened
        // if reporting throws.
        MixcExchangeGiftDetailInfoActivity.start(getContext(), giftList.get(position).getGiftId());
        try {
            EventReporter.trackGiftEvent("resource_click", position, giftList.get(position).getGiftId(), giftList.get(position).getGiftName(),
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_new_gift_list),
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_gift_page));
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void loadDataEmpty() {
        showEmptyView("", -1);
    }

    @Override
    public void loadDataFail(String message) {
        // The message is not shown, because showErrorView passes an empty string. Load-more is
        // turned off, so a failed page stops further automatic paging.
        showErrorView(message, -1);
        giftRecyclerView.loadMoreComplete();
        giftRecyclerView.setLoadingMoreEnabled(false, false);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    /**
     * pageNum is taken from the presenter, so the presenter's page decides whether the list is
     * replaced; the field's starting 2 is never sent because onReload sets 1 first. Example:
     * presenter reports 1, giftList is cleared, the page is appended and pageNum becomes 2 for the
     * next onLoadMore; a report of 3 only appends and leaves pageNum at 4.
     */
    @Override
    public void loadDataComplete(List<BaseGiftInfoResultData> list) {
        giftRecyclerView.loadMoreComplete();
        pageNum = presenter.getPageNum();
        hideLoadingView();
        if (pageNum == 1) {
            giftList.clear();
        }
        giftList.addAll(list);
        adapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void onLoadMore() {
        requestGifts();
    }

    @Override
    public void onRefresh() {
        // Unlike onReload, the list is not cleared here; old items stay visible until a result for
        // presenter page 1 reaches loadDataComplete.
        pageNum = 1;
        requestGifts();
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        ListDataHelper.onGetFullListData(this, data);
    }

    @Override
    public void onBannerClicked(AutoBannerModel model) {
        handlerBannerOrMsgClick(model);
    }

    @Override
    public void onBannerIndexSelect(AutoBannerModel model, int position) {
        AutoBannerUtils.notifyBannerClick(this, model, position);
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
    public void showEmptyView(String msg, int errorCode) {
        if (loadingView != null) {
            loadingView.setBG(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white));
        }

        loadingView.showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.gift_nodata),  R.mipmap.iv_gift_list_empty);
    }

    @Override
    public void showErrorView(String msg, int errorCode) {
        if (loadingView != null) {
            loadingView.setBG(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white));
            loadingView.showErrorView("", -1);
        }
    }

    @Override
    public void onReload() {
        // Clears the list and the grid at once, then requests page 1. The adapter check covers
        // calls made before setupRecycler has created it.
        this.giftList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        requestGifts();
    }

    public void refreshList(String orderType, int exchangeSelectState) {
        // Does nothing when both values are unchanged. New values are stored even while the
        // adapter is null, so a later lazyLoad requests with them unless its arguments carry the
        // same keys; only once the grid exists does a change show the loading view and reload from
        // page 1.
        if (giftOrderType.equals(orderType) && exchangeSelectState == this.exchangeSelectState) {
            return;
        }
        giftOrderType = orderType;
        this.exchangeSelectState = exchangeSelectState;
        if (adapter == null) {
            return;
        }
        showLoadingView();
        onReload();
    }

    /**
     * 加载礼品数据
     */
    public final void requestGifts() {
        // Sends the current page with all three filters; first load, refresh, load-more and reload
        // all go through here.
        presenter.requestPage(pageNum, giftTypeCode, giftOrderType,exchangeSelectState);
    }

    @Override
    public void onItemExposure(boolean isView, int position) {
        /*礼品的位置,礼品编码,礼品名称*/
        if (isView) {
            // Only visible exposures are reported, and only for positions inside giftList with
            // non-null entries, so stale positions after a clear are skipped.
            if (giftList != null && giftList.size() > position) {
                if (giftList.get(position) != null){
                    EventReporter.trackGiftEvent("exposure_points", position, giftList.get(position).getGiftId(), giftList.get(position).getGiftName(),
                            ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_new_gift_list),
                            ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.market_datastatistics_gift_page));
                }
            }
        }
    }
}
