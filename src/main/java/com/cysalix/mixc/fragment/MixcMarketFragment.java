/*
 * Market home page: a lazily built fragment showing a two-column grid of gifts under a header with
 * a banner, a points counter and two shortcut links. MarketPresenter loads banners and the first
 * gift page, which replaces the grid, and MarketPageLoader appends pages from page 2 on. Banner
 * rotation follows the fragment's visibility, a successful mall switch reloads the data, and the
 * presenter and page loader are released in onDestroy.
 */
package com.cysalix.mixc.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.divider.VerticalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.LoadMoreView;
import com.cysalix.mixc.activity.NativeActivity;
import com.cysalix.mixc.activity.mixcmarket.MixcExchangeGiftDetailInfoActivity;
import com.cysalix.mixc.activity.mixcmarket.MixcMakePointActivity;
import com.cysalix.mixc.activity.usercenter.UserScoreRecordActivity;
import com.cysalix.mixc.MarketGiftAdapter;
import com.cysalix.mixc.MarketPageLoader;
import com.cysalix.mixc.MarketPresenter;
import com.cysalix.mixc.MarketView;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.FragmentFactory;
import com.cysalix.mixc.utils.MallStatusManager;
import com.cysalix.mixc.utils.NumberFormatUtils;
import com.cysalix.mixc.utils.StatisticsUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页
 *
 */
public class MixcMarketFragment extends SimpleLazyLoadFragment implements View.OnClickListener, CustomRecyclerView.LoadingListener
        , CustomRecyclerView.OnItemClickListener, AutoScrollBannerView.AutoScrollBannerClickListener, LoadMoreView<MixcMarketHomeGiftModel>, MarketView,MallStatusManager.MallStatusListener {

    /**
     * Set in lazyLoad before the header is inflated, which needs it.
     */
    private Context context;
    private View headerView;
    private CustomRecyclerView recyclerView;
    private MarketGiftAdapter giftAdapter;
    protected AutoScrollBannerView mBanners;
    private FrameLayout recommendLayout;
    private TextView makeCoinView;
    private TextView displayCountView;
    private TextView allGoodView;
    private MarketPresenter marketPresenter;
    /**
     * Grid items shared with giftAdapter; the first page replaces them and later pages are
     * appended.
     */
    private List<MixcMarketHomeGiftModel> gifts = new ArrayList<>();
    private MarketPageLoader pageLoader;
    /**
     * Next page for load more: page 1 comes with the home data, so it starts and resets at 2.
     */
    private int pageNum = 2;
    /**
     * Set once banners have loaded; after that a home data failure shows a toast instead of the
     * full error view.
     */
    private boolean hasBanners = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mixc_market;
    }

    @Override
    protected boolean reduceLayout() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        MallStatusManager.getInstance().addListener(this);
        context = getContext();
        // Order matters: presenters exist before any load, and the header is inflated before
        // initRecyclerView adds it to the list.
        initPresenters();
        findRecyclerView();
        initHeaderView();
        loadInitialData();
        initRecyclerView();
        initListeners();
        loadHomeData();
    }

    @Override
    protected void initView() {
    }

    private void initPresenters() {
        marketPresenter = new MarketPresenter(this);
        pageLoader = new MarketPageLoader(this);
    }

    private void loadInitialData() {
        marketPresenter.loadInitialData();
    }

    private void loadHomeData() {
        marketPresenter.loadHomeData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanners != null) {
            mBanners.stopSwitch();
        }
    }

    private void findRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.rcv_market);
    }

    private void initRecyclerView() {
        recyclerView.addHeaderView(headerView);
        giftAdapter = new MarketGiftAdapter(context, gifts);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Two dividers of size 10 in the background colour separate grid cells both ways.
        recyclerView.addItemDecoration(VerticalDividerFactory.newInstance(MixcApplication.getInstance()).createDividerByColorId(R.color.backgroud_color, 10, true));
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(MixcApplication.getInstance()).createDividerByColorId(R.color.backgroud_color, 10, true));
        recyclerView.setAdapter(giftAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_mixc_market_header, null);
        // The header is inflated without a parent, so its root's XML layout params are not
        // applied; full width and wrap-content height are set here instead.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBanners = (AutoScrollBannerView) headerView.findViewById(R.id.top_image);
        mBanners.setAutoScrollBannerClickListener(this);
        recommendLayout = (FrameLayout) headerView.findViewById(R.id.layout_recommend);
        headerView.findViewById(R.id.view_divider).setVisibility(View.GONE);
        makeCoinView = (TextView) headerView.findViewById(R.id.tv_make_coin);
        displayCountView = (TextView) headerView.findViewById(R.id.tv_display_count);
        allGoodView = (TextView) headerView.findViewById(R.id.tv_all_good);
    }

    @Override
    public void onBannerClicked(AutoBannerModel autoBannerModel) {
        sendBannerReport("MM1000",autoBannerModel);
        handlerBannerOrMsgClick(autoBannerModel);
    }

    @Override
    public void loadBannerDataSuccess(List<AutoBannerModel> banners) {
        // The loading view goes away on banner success; a null list keeps hasBanners and the
        // banner content as they were, and refresh is completed either way.
        hideLoadingView();
        if (banners != null) {
            hasBanners = true;
            mBanners.setBanners(banners);
        }
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }

    }

    @Override
    public void loadFirstPageGiftSaleDataSuccess(List<MixcMarketHomeGiftModel> data) {
        // A null page keeps the current gifts; a non-null one, even empty, replaces them.
        if (data != null) {
            gifts.clear();
            gifts.addAll(data);
            if (giftAdapter != null) {
                giftAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadRecommendsGiftSuccess(List<MixcMarketHomeGiftModel> data) {
        recommendLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadMixcMarketHomeDataFail(String errMsg) {

        // Before any banner has loaded the page shows the full error view, from which onReload
        // retries; afterwards the content stays and only a toast appears.
        if (!hasBanners) {
            showErrorView(errMsg, -1);
        } else {
            ToastUtils.toast(getContext(), errMsg);
        }
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadHomeData();
    }

    @Override
    public void loadDataComplete(List<MixcMarketHomeGiftModel> data) {
        recyclerView.loadMoreComplete();
        // Example: the loader reports page 3 done, so the next load more requests page 4.
        pageNum = pageLoader.getPageNum();
        pageNum++;
        gifts.addAll(data);
        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFail(String errMsg) {
        ToastUtils.toast(getContext(), errMsg);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setLoadMoreEnable(boolean enabled) {
        recyclerView.setLoadingMoreEnabled(enabled, ResourceUtils.getString(MixcApplication.getInstance(), R.string.mixc_market_no_more_data));
    }

    @Override
    public void loadDataEmpty() {

    }

    @Override
    public void onRefresh() {
        // Paging resets to 2 before the reload, since the first gift page arrives with the home
        // data and replaces the list.
        setLoadMoreEnable(true);
        pageNum = 2;
        loadHomeData();
    }

    @Override
    public void onLoadMore() {
        pageLoader.loadPage(pageNum);
    }

    @Override
    public void onItemClick(int position) {
        StatisticsUtils2.onEventWithParam(context, "MM3000", "giftName", gifts.get(position).getGiftName());
        MixcExchangeGiftDetailInfoActivity.gotoGiftDetailActivity(getActivity(), gifts.get(position).getGiftId());
        StatisticsUtils.reportWithParam(getContext(), "300004","id",gifts.get(position).getGiftId());
    }

    private void initListeners() {
        makeCoinView.setOnClickListener(this);
        displayCountView.setOnClickListener(this);
        allGoodView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_display_count:
                StatisticsUtils.report(getContext(),"300003");
                StatisticsUtils2.onEvent(context, "MM2000");
                // Logged-in users go straight to the score record; others go through LoginHelper
                // with UserScoreRecordActivity as the target.
                if (UserInfoModel.isLogin(getContext())) {
                    startActivity(new Intent(context, UserScoreRecordActivity.class));
                } else {
                    LoginHelper.gotoLogin(getContext(), UserScoreRecordActivity.class, null);
                }
                break;
            case R.id.tv_all_good:
                StatisticsUtils.report(getContext(),"300001");
                StatisticsUtils2.onEvent(context, "MM2001");
                NativeActivity.gotoNativeActivity(getContext(), FragmentFactory.ALL_GOOD_PAGE);
                break;
            case R.id.tv_make_coin:
                StatisticsUtils2.onEvent(context, "MM2002");
                startActivity(new Intent(context, MixcMakePointActivity.class));
                StatisticsUtils.report(getContext(),"300002");
                break;
            default:
                break;
        }
    }

    @Override
    public void onSwitchMallStatus(int status, String errorMsg) {
        // Only status 1 reloads: the presenter is told about the mall change before onRefresh
        // reloads the data.
        if(status==1){
            marketPresenter.onMallChanged();
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops mall switches reaching this fragment after it is gone;
        // pageLoader and marketPresenter are null if lazyLoad never ran.
        MallStatusManager.getInstance().removeListener(this);
        if (pageLoader != null) {
            pageLoader.release();
        }
        if(marketPresenter!=null){
            marketPresenter.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes banner rotation and redraws the points; becoming hidden stops
        // rotation.
        if (isVisibleToUser) {
            refreshBannerAndPoint();
        } else {
            if (mBanners != null) {
                mBanners.stopSwitch();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called from here and from setUserVisibleHint, so the points text is current both on
        // resume and on a tab switch.
        refreshBannerAndPoint();

    }

    private void refreshBannerAndPoint() {
        if (mBanners != null) {
            // onResume alone does not restart rotation on a page whose visible hint is false.
            if (getUserVisibleHint()) {
                mBanners.startSwitch();
            } else {
                mBanners.stopSwitch();
            }
        }
        if (displayCountView != null) {
            // Points come from UserInfoModel.getUserPoint, formatted by NumberFormatUtils into the
            // mixc_point string.
            displayCountView.setText(getString(R.string.mixc_point, NumberFormatUtils.format(UserInfoModel.getUserPoint())));
        }
    }

    @Override
    protected String getPageId() {
        return "103000";
    }
}
