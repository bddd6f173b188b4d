/*
 * Shows one shop's detail page: a list of detail rows from ShopListAdapter sits above a paged feed
 * of FeedsInfoModel items inside one RefreshFeedsView. ShopDetailPresenter reports the shop record
 * through onShopDetailLoaded and the rows through onShopListLoaded. FeedsInfoPresenter reports
 * feed pages through loadDataComplete or loadDataEmpty. Both paths share shopDetailList,
 * feedsList, headerAdded and pageIndex, so the feed's start position depends on how many detail
 * rows are in the list. Scrolling adds up into scrollOffset, which fades in the title bar and
 * swaps its button icons. The favorite, share and buy-order actions all read the last loaded
 * shopDetail.
 */
package com.melretec.shop.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.ClickEventTracker;
import com.cysalix.mixc.ShopDetailView;
import com.cysalix.mixc.FeatureSwitch;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.ShopResourceIds.ShopColorIds;
import com.cysalix.mixc.ShopResourceIds.ShopDrawableIds;
import com.cysalix.mixc.ShopResourceIds.ShopImageIds;
import com.cysalix.mixc.ShopResourceIds.ShopLayoutIds;
import com.cysalix.mixc.ShopResourceIds.ShopStringIds;
import com.cysalix.mixc.ShopResourceIds.ShopViewIds;
import com.cysalix.mixc.ShopListAdapter;
import com.cysalix.mixc.ExposureTracker;
import com.cysalix.mixc.ClickModelConverter;
import com.cysalix.mixc.CommonStringIds;
import com.cysalix.mixc.ShopShareHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.PageContentView;
import com.cysalix.mixc.UrlRouter;
import com.cysalix.mixc.FullListDataHelper;
import com.cysalix.mixc.CouponTracker;
import com.cysalix.mixc.ShopShareTracker;
import com.cysalix.mixc.ListScrollHelper;
import com.cysalix.mixc.FeedsLoadCallback;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.collection.CollectionActionPresenter;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.feeds.RefreshFeedsView;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.FeedsInfoPresenter;
import com.melretec.shop.model.ShopCouponModel;
import com.melretec.shop.presenter.ShopDetailPresenter;
import com.melretec.shop.restful.resultdata.ShopDetailResultData;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener, PageContentView, ShopDetailView,
        ShopListAdapter.ShopListListener, UMShareListener, FeedsLoadCallback<FeedsInfoModel>,
        CustomRecyclerView.OnItemClickListener, CustomRecyclerView.LoadingListener, ListScrollHelper.ListScrollListener {

    public CollectionActionPresenter collectionPresenter;
    public LoadingView loadingView;
    public RelativeLayout contentLayout;
    public TextView buyOrderButton;

    public String shopId;
    public String targetMallCode;
    public String mallCode;
    public RefreshFeedsView feedsView;
    public ShopListAdapter shopListAdapter;
    /**
     * Last shop record from onShopDetailLoaded, or null until it arrives; favorite, share, share
     * tracking and buy-order all read it.
     */
    public ShopDetailResultData shopDetail;
    public ShopDetailPresenter shopDetailPresenter;
    public FeedsInfoPresenter feedsPresenter;
    public List<FeedsInfoModel> feedsList;
    /**
     * Single extra row appended after the detail rows once the first feed page has data; created
     * once by getPlaceholderShopDetail and reused.
     */
    public ShopDetailResultData placeholderShopDetail;
    /**
     * True once feed page 1 returned items, so onShopListLoaded knows to re-append the placeholder
     * after replacing the detail rows.
     */
    public boolean headerAdded = false;
    /**
     * Rows handed to ShopListAdapter; its size is also the wrap-view count that offsets feed
     * positions in onItemClick and onItemExposed.
     */
    public List<ShopDetailResultData> shopDetailList = new ArrayList<>();
    /**
     * Next feed page to request, starting at 1; loadDataComplete increments it after every
     * response, empty ones included.
     */
    public int pageIndex = 1;

    public View headerView;
    public ImageView favoriteButton;
    public ImageView shareButton;
    public ImageView backButton;
    public int titleBarHeight;
    public Drawable headerBackground;

    /**
     * Sum of every vertical scroll delta in pixels since the list was created; it drives icon
     * choice and title bar alpha.
     */
    public int scrollOffset;
    public ListScrollHelper scrollHelper;

    /**
     * 返回按钮图片
     */
    public int toolbarBackgroundRes = ShopDrawableIds.ic_back_top;
    /**
     * 收藏按钮图片
     */
    public int favoriteBackgroundRes = ShopDrawableIds.ic_favorite_top;
    /**
     * 分享按钮图片
     */
    public int shareBackgroundRes = ShopDrawableIds.ic_share_top;

    @Override
    public int getLayoutId() {
        return ShopLayoutIds.activity_shop_detail;
    }

    @Override
    public boolean useNewLoadingAnim() {
        return true;
    }

    @Override
    public void onShopIdReceived(String shopId) {
        if (!TextUtils.isEmpty(shopId))
            updatePageParam(shopId);
    }

    /**
     * 点击优惠券模块回调
     *
     * @param model 优惠券模块data对象
     */
    @Override
    public void onCouponClick(ShopCouponModel model) {
        CouponTracker.trackCouponClick(model.getCouponId(),
                model.getEventId(),
                model.getBizId(),
                model.getCouponType(),
                model.getUsePosition());
    }

    @Override
    public void initView() {

        feedsList = new ArrayList<>();

        // Presenters must exist before parseIntent, which calls setInCurrentMall and setShopId on
        // them.
        initPresenters();
        parseIntent();
        // initViews runs before initFeedsList because the scroll listener reads headerView, and
        // showLoadingView below needs loadingView.
        initViews();
        initFeedsList();

        showLoadingView();

        // The shop detail itself is not requested here; onResume asks for it, so the first request
        // happens when the page first resumes.
        if (FeatureSwitch.isEnabled("appReversion20220530")) {
            requestFeedsPage();
        } else {
            // 开关关闭时不加载商品流
            setLoadMoreEnable(false);
            feedsView.setFootViewVisible(false);

        }
    }

    public final void initPresenters() {
        shopDetailPresenter = new ShopDetailPresenter(this);
        collectionPresenter = new CollectionActionPresenter(this);
        // The second argument is passed through as given.
        feedsPresenter = new FeedsInfoPresenter(this, 5);
    }

    public final void requestFeedsPage() {
        feedsPresenter.loadFeeds(pageIndex);
    }

    /**
     * Reads shopId and targetMallCode from the query of a VIEW deep link, or from intent extras
     * for any other action.
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                shopId = uri.getQueryParameter("shopId");
                targetMallCode = uri.getQueryParameter("targetMallCode");
            }
        } else {
            shopId = intent.getStringExtra("shopId");
            targetMallCode = intent.getStringExtra("targetMallCode");
        }

        // An empty shopId asks the page to close through onBack.
        if (TextUtils.isEmpty(shopId)) {
            onBack();
        }

        // The stored "mallNo" preference is the current mall; an empty targetMallCode falls back
        // to it, so later requests always have a mall code.
        String mallCode = BasePrefs.getString(BaseCommonLibApplication.getAppContext(), "mallNo", "");
        if (TextUtils.isEmpty(targetMallCode)) {
            targetMallCode = mallCode;
        } else {
            // targetMallCode 不为空且与当前mallCode不同的时候，说明是跨项目店铺详情
            if (!targetMallCode.equals(mallCode)) {
                shopDetailPresenter.setInCurrentMall(false);
            }
        }

        pageNameResId = ShopStringIds.shop_detail_page_name;
        // The shop id becomes the page parameter used by BaseActivity together with pageNameResId.
        pageParam = shopId;

        feedsPresenter.setShopId(shopId);

    }

    public final void initViews() {
        headerView = $(ShopViewIds.title_bar);
        backButton = $(ShopViewIds.btn_back);
        favoriteButton = $(ShopViewIds.btn_favorite);
        shareButton = $(ShopViewIds.btn_share);
        loadingView = $(ShopViewIds.loading_view);
        contentLayout = $(ShopViewIds.layout_content);
        buyOrderButton = $(ShopViewIds.btn_buy_order);
        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        loadingView.setReloadDataDelegate(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
        // Title bar height is the status bar plus 48dp; for example a 72px status bar on a 3x
        // screen gives 72 + 144 = 216px.
        titleBarHeight = StatusBarHeightUtil.getStatusBarHeight(ShopDetailActivity.this) + ScreenUtils.dp2px(48.0F);
        params.height = titleBarHeight;
        headerView.setLayoutParams(params);
        // Kept as a field so updateHeaderBackground can change its alpha on every scroll.
        headerBackground = getResources().getDrawable(ShopImageIds.bg_title_bar);
    }

    /**
     * Wires the feeds view with only load-more enabled, pull-to-refresh off, and the detail
     * adapter wrapped above the feed.
     */
    public final void initFeedsList() {
        feedsView = $(ShopViewIds.feeds_view);
        shopListAdapter = new ShopListAdapter(this, shopDetailList, this);
        feedsView.setOnItemClickListener(this);
        feedsView.setLoadingMoreEnabled(true);
        feedsView.setPullDownEnable(false);
        feedsView.setPullRefreshEnabled(false);
        feedsView.setLoadingListener(this);
        feedsView.setWrapAdapter(shopListAdapter);
        feedsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change, including idle, re-checks visible items so exposure
                // tracking stays current.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        getScrollHelperOf(ShopDetailActivity.this).checkVisibleItems();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hands the vertical delta to onScrolledOffset with the title bar view, which uses
                // it for icons and background.
                onScrolledOffset(getHeaderViewOf(ShopDetailActivity.this), dy);
            }
        });
        (scrollHelper = new ListScrollHelper()).attach(feedsView, this);
        // Creates the placeholder early so loadDataComplete can append it when the first page
        // arrives.
        getPlaceholderShopDetail();
    }

    /**
     * Requests the detail for the current shop and target mall; results return through the
     * ShopDetailView callbacks.
     */
    public final void refreshDetail() {
        shopDetailPresenter.loadShopDetail(shopId, targetMallCode);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests pageIndex, which loadDataComplete already moved past the last loaded page.
        feedsPresenter.loadFeeds(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes favorite state and detail rows after returning from
        // login or other pages.
        refreshDetail();
    }

    @Override
    public void onShopListLoaded(List<ShopDetailResultData> results) {
        hideLoadingView();
        shopDetailList.clear();
        shopDetailList.addAll(results);
        // When feed page 1 already placed the placeholder, the clear above removed it, so it is
        // put back as the last row.
        if (headerAdded && null != placeholderShopDetail) {
            shopDetailList.add(placeholderShopDetail);
        }
        // The wrap size tells the feeds view how many detail rows come before the first feed item.
        feedsView.setWrapViewSize(shopDetailList.size());
        // Re-shows the whole accumulated feedsList as page 1 so the feed is rebuilt under the new
        // rows.
        FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), ShopStringIds.feeds_title), 1, feedsList);
        feedsView.showFeedModel(feedModel);
        feedsView.refreshComplete();
        // A favorited shop always shows the favorited icon; otherwise the icon depends on scroll
        // position.
        if (shopDetail.getIsFavorite() == 1) {
            favoriteButton.setBackgroundResource(ShopDrawableIds.ic_favorited);
        } else {
            updateFavoriteButton();
        }
    }

    @Override
    public void loadDataFail(String errorMsg) {
        hideLoadingView();
        showErrorView(errorMsg, -1);
    }

    @Override
    public void onRequestError(String errorMsg) {
        hideLoadingView();
        showErrorView(errorMsg, -1);
    }

    @Override
    public void onShopDetailLoaded(ShopDetailResultData data) {
        // Share and favorite buttons are shown and loading hidden even if data is null, which then
        // returns early and leaves mallCode and the buy button as they were.
        shopDetail = data;
        shareButton.setVisibility(View.VISIBLE);
        favoriteButton.setVisibility(View.VISIBLE);
        hideLoadingView();
        if (shopDetail == null) {
            return;
        }
        // mallCode from the detail is what shareShop puts in the share URL.
        mallCode = shopDetail.getMallCode();
        if (shopDetail.getIsFavorite() == 1) {
            favoriteButton.setBackgroundResource(ShopDrawableIds.ic_favorited);
        } else {
            updateFavoriteButton();
        }
        if (data.getIsCanBuyOrder() == 1) {
            buyOrderButton.setVisibility(View.VISIBLE);
        } else {
            buyOrderButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String type, String message) {
        ToastUtils.toast(this, message);
    }

    public final void shareShop() {
        if (shopDetail != null) {
            ShareContentModel shareContent = new ShareContentModel();
            // The share URL is SHOP_SHARE_URL filled with mallCode and the shop id, then given a
            // native page URL built from the same shop id.
            String shareUrl = String.format(UrlConstants.SHOP_SHARE_URL, mallCode, shopDetail.getShopId());
            shareUrl = PublicMethod.addNativeUrl(shareUrl, getString(ShopStringIds.shop_detail_native_url, shopDetail.getShopId()));
            shareContent.setUrl(shareUrl);
            shareContent.setTitle(shopDetail.getShopName());
            shareContent.setText(ResourceUtils.getString(this, ShopStringIds.shop_share_text));
            shareContent.setImageurl(shopDetail.getShopPicture());

            // This activity is the share listener, so a finished share reaches onResult for
            // tracking.
            new ShopShareHelper(this, this).share(shareContent);
        }

    }

    /**
     * Picks the non-favorited icon only: the scrolled variant once scrollOffset is above zero, the
     * top variant at zero or below.
     */
    public void updateFavoriteButton() {
        if (scrollOffset > 0) {
            favoriteButton.setBackgroundResource(ShopDrawableIds.ic_favorite_scrolled);
        } else {
            favoriteButton.setBackgroundResource(ShopDrawableIds.ic_favorite_top);
        }
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public void loadDataSuccess(Object data) {
        ListDataHelper.onLoadDataSuccess(this, data);
    }

    @Override
    public void onFavoriteResult(String result) {
        if (result.equals("favorite")) {
            ToastUtils.toast(this, ShopStringIds.favorite_success);
            favoriteButton.setBackgroundResource(ShopDrawableIds.ic_favorited);
            // The local flag changes only after the server result, so toggleFavorite chooses the
            // next action from this stored value.
            shopDetail.setIsFavorite(1);
        } else {
            ToastUtils.toast(this, ShopStringIds.unfavorite_success);
            updateFavoriteButton();
            shopDetail.setIsFavorite(0);
        }
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData data) {
        FullListDataHelper.onGetFullListData(this, data);
    }

    /**
     * Logged-out users are sent to login instead, and a missing shopDetail makes the tap do
     * nothing.
     */
    public void toggleFavorite() {
        if (UserInfoModel.isLogin(this)) {
            if (shopDetail != null) {
                String action = "favorite";
                String actionName = ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), CommonStringIds.StringIds.action_favorite);
                if (shopDetail.getIsFavorite() == 1) {
                    action = "unFavorite";
                    actionName = ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), CommonStringIds.StringIds.action_unfavorite);
                }
                // The action follows the current flag: 1 sends "unFavorite", anything else sends
                // "favorite"; the result comes back through onFavoriteResult.
                collectionPresenter.doAction(action, 30, shopDetail.getShopId());
                ShopShareTracker.trackFavorite(30, shopDetail.getShopId(), shopDetail.getShopName(), actionName);
            }
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        feedsView.setLoadingMoreEnabled(enable);
        if (!enable) {
            feedsView.setFooterViewBgAndText(ShopColorIds.footer_background,
                    ResourceUtils.getString(BaseLibApplication.getInstance(), ShopStringIds.no_more_data));
            feedsView.setNoMoreFooterPadding(0, ScreenUtils.dp2px(BaseCommonLibApplication.getAppContext(), 45.0F), 0, ScreenUtils.dp2px(BaseCommonLibApplication.getAppContext(), 35.0F));
        }
    }

    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(String errorText, int resCode) {
        loadingView.showErrorView(errorText, resCode);
        contentLayout.setVisibility(View.GONE);
        // Share and favorite stay hidden until a later onShopDetailLoaded shows them again.
        shareButton.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        loadingView.hideLoadingView();
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        if (null == shopDetail) {
            return;
        }
        ShopShareTracker.trackShare(ResourceUtils.getString(this, ShopStringIds.shop_share_event),
                shopDetail.getShopId(), shopDetail.getShopName(), shareMedia.toString());
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {

    }

    /**
     * Only an empty first page changes state: load-more stops and an empty feed is shown;
     * pageIndex is not advanced here.
     */
    @Override
    public void loadDataEmpty() {
        hideLoadingView();
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        if (pageIndex == 1) {
            headerAdded = false;
            setLoadMoreEnable(false);
            feedsList.clear();
            feedsView.setFootViewVisible(false);
            FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                    ShopStringIds.feeds_title), pageIndex, feedsList);
            showFeeds(feedModel);
        }
    }

    @Override
    public void loadDataComplete(List<FeedsInfoModel> result) {
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        // An empty later page only advances pageIndex, so the next load-more asks for the page
        // after it.
        if (null == result || result.size() <= 0) {
            if (pageIndex == 1) {
                headerAdded = false;
                setLoadMoreEnable(false);
                feedsView.setFootViewVisible(false);
            }
        } else {
            // Page 1 appends the placeholder to the current detail rows and replaces feedsList;
            // later pages append to it.
            if (pageIndex == 1) {
                headerAdded = true;
                if (null != placeholderShopDetail) {
                    shopDetailList.add(placeholderShopDetail);
                }
                feedsList.clear();
                feedsList.addAll(result);
            } else {
                feedsList.addAll(result);
            }
            // For example three detail rows plus the placeholder give a wrap size of 4 before the
            // feed.
            int headerCount = shopDetailList.size();
            feedsView.setWrapViewSize(headerCount);
            // Unlike onShopListLoaded, only this page's items are passed, tagged with the page
            // number.
            FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                    ShopStringIds.feeds_title), pageIndex, result);
            showFeeds(feedModel);
        }
        // For example the first response moves pageIndex from 1 to 2, and the next onLoadMore
        // requests page 2.
        pageIndex++;
    }

    public void showFeeds(FeedModel feedModel) {
        feedsView.showFeedModel(feedModel);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ShopViewIds.btn_back) {
            onBack();
        } else if (id == ShopViewIds.btn_favorite) {
            ClickEventTracker.onClickEvent(this, "600003", "id", shopId);
            toggleFavorite();
        } else if (id == ShopViewIds.btn_share) {
            ClickEventTracker.onClickEvent(this, "600004", "id", shopId);
            shareShop();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Converts a list position into a feedsList index: add one, then subtract detail rows and
        // view headers; with 3 rows and 1 header, position 4 gives 5 - 3 - 1 = 1.
        position += 1;
        try {

            position = position - shopDetailList.size() - feedsView.getHeadersCount();

            if (position >= 0 && feedsList != null && feedsList.size() > 0) {

                // Exceptions from the lookup or click handling, such as an index past the list,
                // are caught and printed.
                PublicMethod.onCustomClick(this, ClickModelConverter.convert(feedsList.get(position)));

                // The tracked position is one-based, so index 1 is reported as 2.
                ExposureTracker.track("resource_click", position + 1,
                        feedsList.get(position),
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                                ShopStringIds.feeds_title));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemExposed(boolean isViewable, int position) {
        if (isViewable) {
            // Same mapping as onItemClick, but the tracked value is the zero-based feedsList index
            // and only non-negative indices are tracked.
            int adapterPosition = position + 1;
            adapterPosition -= shopDetailList.size();
            adapterPosition -= feedsView.getHeadersCount();

            if (adapterPosition >= 0) {
                ExposureTracker.track("exposure_points", adapterPosition, feedsList.get(adapterPosition),
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), ShopStringIds.feeds_title));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseFeedsView();
    }

    public final void releaseFeedsView() {
        if (null != feedsView) {
            RecyclerView.Adapter adapter = feedsView.getAdapter();
            if (null != adapter) {
                // Passes the adapter's item count plus the feed size to the base class before the
                // feeds view is destroyed.
                int allAdapterCount = adapter.getItemCount();
                if (null != feedsList) {
                    allAdapterCount += feedsList.size();
                }
                notifyAdapterOnDestroy(allAdapterCount, feedsView);
                feedsView.onDestroy();
            }
        }
    }

    @Override
    public void onReload() {
        showLoadingView();
        refreshDetail();
    }

    public ShopDetailResultData getPlaceholderShopDetail() {
        if (placeholderShopDetail == null) {
            placeholderShopDetail = new ShopDetailResultData(5);
        }
        return placeholderShopDetail;
    }

    public void gotoShopBuy(View view) {
        if (null == shopDetail) {
            return;
        }
        // SHOP_BUY_URL is filled with the stored mall number, shop id, item number and stored user
        // id in that order.
        String shopBuyUrl = UrlConstants.SHOP_BUY_URL;
        String mallNo = BasePrefs.getString(this, "mallNo", "");
        String userId = BasePrefs.getString(this, "userId", "");
        shopBuyUrl = String.format(shopBuyUrl,
                mallNo,
                shopDetail.getShopId(),
                shopDetail.getItemNo(),
                userId);
        UrlRouter.open(shopBuyUrl, this, "login");
    }

    /**
     * Static accessors used by the anonymous scroll listener to reach the activity's header view
     * and scroll helper.
     */
    public static View getHeaderViewOf(ShopDetailActivity activity) {
        return activity.headerView;
    }

    public static ListScrollHelper getScrollHelperOf(ShopDetailActivity activity) {
        return activity.scrollHelper;
    }

    public void onScrolledOffset(View view, int offset) {
        // Icons change only while the total is between 0 and 255; past 255 they keep the scrolled
        // set, and below 0 they are left as they were.
        scrollOffset += offset;

        // 按滚动距离切换标题栏按钮图标
        if (scrollOffset >= 0 && scrollOffset <= 255) {
            if (scrollOffset > 0) {
                toolbarBackgroundRes = ShopImageIds.ic_back_scrolled;
                // A favorited shop keeps the favorited icon in both scroll states.
                if (null != shopDetail && shopDetail.getIsFavorite() == 1) {
                    favoriteBackgroundRes = ShopDrawableIds.ic_favorited;
                } else {
                    favoriteBackgroundRes = ShopDrawableIds.ic_favorite_scrolled;
                }
                shareBackgroundRes = ShopDrawableIds.ic_share_scrolled;
            } else if (scrollOffset == 0) {
                toolbarBackgroundRes = ShopDrawableIds.ic_back_top;
                if (null != shopDetail && shopDetail.getIsFavorite() == 1) {
                    favoriteBackgroundRes = ShopDrawableIds.ic_favorited;
                } else {
                    favoriteBackgroundRes = ShopDrawableIds.ic_favorite_top;
                }
                shareBackgroundRes = ShopDrawableIds.ic_share_top;
            }
            backButton.setBackground(getDrawable(toolbarBackgroundRes));
            shareButton.setBackground(getDrawable(shareBackgroundRes));
            favoriteButton.setBackground(getDrawable(favoriteBackgroundRes));
        }

        // The background alpha is updated on every scroll, including outside the icon range.
        updateHeaderBackground(view);
    }

    public final void updateHeaderBackground(View view) {
        // 标题栏背景透明度随滚动距离渐变
        if (scrollOffset < 0) {
            // mutate keeps the alpha change on this drawable instead of its shared state; for
            // example an offset of 100 gives alpha 100 and 300 gives 255.
            headerBackground.mutate().setAlpha(0);
        } else {
            headerBackground.mutate().setAlpha(Math.min(scrollOffset, 255));
        }
        view.setBackground(headerBackground);
    }

    @Override
    public String getPageId() {
        return "106002";
    }
}
