/*
 * Shows a brand's detail page, identified by the "brandTagId" extra. Brand info is loaded through
 * detailInfoPresenter, which is injected by the binding class. The brand's feeds are paged through
 * a FeedsInfoPresenter into a RefreshFeedsView that has a custom header. pageIndex is shared
 * state: refresh resets it to 1, and each completed load advances it. Scrolling fades in the title
 * bar and drives exposure tracking, which maps adapter positions back into feedsList.
 */
package com.cysalix.mixc.ugc.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.McArrayUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.FeedsTrackingHelper;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListPresenter;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCBrandModel;
import com.cysalix.mixc.ugc.presenter.UGCBrandDetailInfoPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.commonview.feeds.RefreshFeedsView;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.FeedsInfoPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/ugc/brand/detail?brandTagId=%1$s")
public class UGCBrandDetailActivity extends BaseActivity
        implements PagedListView2<FeedsInfoModel>, CustomRecyclerView.LoadingListener,
        PagedListPresenter.PagedListView<UGCBrandModel>, ExposureTracker.ExposureListener {

    private TextView titleView;
    private SimpleDraweeView brandIconView;
    private TextView brandNameView;
    private SimpleDraweeView headImage;
    private RefreshFeedsView feedsView;
    private ConstraintLayout titleBar;
    /**
     * A shared background whose alpha setTitleAlpha changes while the list scrolls.
     */
    private Drawable titleBackground;
    //页码
    private int pageIndex = 1;

    private String brandTagId;

    /**
     * Every item loaded across pages. It is read by exposure tracking and added to the adapter
     * count at destroy time.
     */
    private List<FeedsInfoModel> feedsList;
    private FeedsInfoPresenter feedsPresenter;
    private View headerView;

    /**
     * Assigned and cleared by UGCBrandDetailActivity_PresenterBinding. It has package access so
     * that class can set it.
     */
    @BindPresenter
    UGCBrandDetailInfoPresenter detailInfoPresenter;

    private ExposureTracker exposureHelper;
    private ImageView shareButton;

    /**
     * These four getters return views that exist only after initRecyclerView has run (the three
     * header views come from createHeaderView); before that they return null.
     */
    @Override
    public TextView getBarTitleView() {
        return titleView;
    }

    @Override
    public TextView getHeaderTitleView() {
        return brandNameView;
    }

    @Override
    public SimpleDraweeView getLogoView() {
        return brandIconView;
    }

    @Override
    public SimpleDraweeView getBackgroundView() {
        return headImage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ugcbrand_detail;
    }


    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public void initView() {
        // The list must exist before any presenter callback runs. readBrandTagId may call
        // finish(), but initView still continues; loadFeeds then returns early because the id is
        // empty.
        feedsList = new ArrayList<>();
        readBrandTagId();
        initRecyclerView();
        initTitleBar();
        loadFeeds();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String error) {
        showErrorView(error, -1);
    }

    @Override
    public void loadDataEmpty() {
        // Both loaders are stopped whatever the page. pageIndex is not advanced, so a later
        // load-more asks for the same page again.
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        if (pageIndex == 1) {
            //第一页数据为null
            feedsList.clear();
            //处理emptyViewTypes
            FeedsInfoModel emptyModel = new FeedsInfoModel("EMPTY");
            feedsList.add(emptyModel);
            FeedModel model = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.ugc_brand), pageIndex, feedsList);
            feedsView.onFeedsLoaded(model);
        }
    }

    @Override
    public void loadDataComplete(List<FeedsInfoModel> data) {
        hideLoadingView();
        // The loading view is hidden before the destroyed check, but a destroyed page skips every
        // list update and does not advance pageIndex.
        if (destroyed){
            return;
        }
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        if (data != null && data.size() > 0) {
            if (pageIndex == 1) {
                // Page 1 replaces the old items, which matters after onRefresh. Later pages
                // append. The FeedModel itself carries only this page's items and page number.
                feedsList.clear();
                feedsList.addAll(data);
            } else {
                feedsList.addAll(data);
            }
            FeedModel model = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.ugc_brand), pageIndex, data);
            detailInfoPresenter.getDefaultBrand().setFeedModel(model);
            feedsView.onFeedsLoaded(model);
        }
        // pageIndex advances even when data is null or empty. Example: after page 1 completes it
        // becomes 2, and onLoadMore requests page 2.
        pageIndex++;
    }

    private void loadFeeds() {
        if (destroyed || TextUtils.isEmpty(brandTagId)) {
            return;
        }
        // Each call reloads the brand info and builds a new FeedsInfoPresenter, then requests the
        // current pageIndex.
        detailInfoPresenter.loadBrand(brandTagId);
        feedsPresenter = new FeedsInfoPresenter(this, 4, brandTagId);
        feedsPresenter.requestPage(pageIndex);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData resultData) {
        ListDataHelper.handleFullListData(this, resultData);
    }

    @Override
    public void onReload() {
        showLoadingView();
        loadFeeds();
    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    public void onLoadMore() {
        loadFeeds();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadDataComplete or loadDataEmpty replace the list instead of
        // appending to it.
        pageIndex = 1;
        loadFeeds();
    }

    private void readBrandTagId() {
        // finish() does not stop initView; loadFeeds checks the same emptiness to avoid sending
        // requests.
        brandTagId = getIntent().getStringExtra("brandTagId");
        if (TextUtils.isEmpty(brandTagId)) {
            //缺少brandTagId时关闭页面
            finish();
        }
    }

    private void initTitleBar() {
        // setTitleAlpha calls mutate() on this drawable, so its alpha changes do not spread to
        // other users of the same resource.
        titleBackground = getResources().getDrawable(R.drawable.white);
        titleBar = (ConstraintLayout) $(R.id.layout_title_bar);
    }

    protected View createHeaderView(){
        // Inflated with no parent so it can be added as a list header. It supplies the three views
        // that the header getters return.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_ugc_header, null);
        brandIconView = headerView.findViewById(R.id.iv_brand_icon);
        brandNameView = headerView.findViewById(R.id.tv_brand_name);
        headImage = headerView.findViewById(R.id.iv_head);
        return headerView;
    }

    private void initRecyclerView() {
        FrameLayout statusBarLayout = (FrameLayout) $(R.id.status_bar);
        shareButton = (ImageView) $(R.id.ugc_brand_share);
        StatusBarHeightUtil.setStatusBarHeight(statusBarLayout);
        // The scroll distance over which the title text fades from transparent to opaque.
        final int blockHeight = ScreenUtils.dp2px(100f);
        feedsView = (RefreshFeedsView) $(R.id.lv_feeds_view);
        feedsView.setRefreshListener(this);
        //添加自定义headView
        feedsView.addHeaderView(createHeaderView());
        feedsView.bindAdapter();
        feedsView.setHasFixedSize(true);
        feedsView.setHeaderBgColor(ContextCompat.getColor(BaseCommonLibApplication.getInstance(), R.color.transparent));
        titleView = (TextView) $(R.id.tv_title);
        feedsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    // All three scroll states run the same exposure check, so visible items are
                    // rechecked on every state change.
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                       exposureHelper.checkVisibleItems();
                        break;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes the feeds view uses a StaggeredGridLayoutManager; any other
                // layout manager would throw here.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Holds one first-visible position per span; findMin picks the smallest of them.
                int[] into = layoutManager.findFirstVisibleItemPositions(null);
                if (into == null || into.length < 1){
                    return;
                }
                //最小position为1时，按其滚动距离渐变标题栏
                int min = McArrayUtil.findMin(into);
                // Example: if 100dp is 300px, top 150 gives background alpha 150 and text alpha
                // 0.5. At top 300 and beyond they reach 255 and 1.0. Because the background takes
                // raw pixels, it reaches full alpha at 255px, before the text does.
                if (min == 1){
                    View firstView = layoutManager.findViewByPosition(min);
                    int firstViewHeight = firstView.getHeight();
                    int top = Math.abs(firstView.getTop());
                    // Top 0 fails both later checks, so the values set here are final.
                    if (top == 0){
                        setTitleAlpha(0);
                        titleView.setAlpha(0.0f);
                    }
                    if (top > 0 && top < blockHeight){
                        setTitleAlpha(top);
                        titleView.setAlpha(top * 1.0f / blockHeight);
                        return;
                    }
                    if (top >= blockHeight){
                        setTitleAlpha(255);
                        titleView.setAlpha(1.0f);
                    }
                }
            }
        });

        titleView = (TextView) $(R.id.tv_title);

        exposureHelper = new ExposureTracker();
        // The tracker is bound after the scroll listener that calls it has been attached.
        exposureHelper.bind(feedsView,this);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailInfoPresenter.shareBrand(UGCBrandDetailActivity.this);
            }
        });
    }

    public void setTitleAlpha(int alpha) {
        // Only the upper bound is clamped; callers pass non-negative values.
        alpha = alpha > 255 ? 255 : alpha;
        titleBackground.mutate().setAlpha(alpha);
        titleBar.setBackground(titleBackground);
    }

    private void releaseAdapterCount() {
        if (feedsView == null || feedsView.getAdapter() == null) {
            return;
        }
        // Example: an adapter with 22 items and feedsList with 20 passes 42 to
        // notifyAdapterOnDestroy.
        int count = feedsView.getAdapter().getItemCount();
        if (feedsList != null) {
            count += feedsList.size();
        }
        notifyAdapterOnDestroy(count, feedsView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapterCount();
        feedsView.onDestroy();
    }

    @Override
    public void setLoadMoreEnable(boolean b) {
        feedsView.setLoadingMoreEnabled(b);
    }

    @Override
    public void onItemExposure(boolean available, int position) {
        // The position counts the headers, so the header count is subtracted to index feedsList.
        // Example: with 2 headers, position 5 maps to item 3, which is tracked only when feedsList
        // holds more than 3 items.
        if (available && position - feedsView.getHeadersCount() < feedsList.size()){
            FeedsTrackingHelper.trackFeedCard("exposure_points",
                    position,
                    feedsList.get(position - feedsView.getHeadersCount()),
                    ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.ugc_personal));
        }
    }
}
