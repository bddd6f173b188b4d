/*
 * Shows one shop's detail floors above a paged feeds list inside a single RefreshFeedsView.
 * parseIntentArgs reads the shop id and target mall code from a VIEW-intent URI or from extras,
 * and configures the presenters that initPresenters creates just before it. Presenter callbacks
 * fill the shared state: shopDetail, shopDetailList, feedsList, pageIndex, hasHeader and
 * headerShopDetail. The title bar starts opaque and turns transparent when the first floor has
 * background pictures. Scrolling then fades it back in, and the icon resources follow the alpha
 * and the favorite flag. Clicks, shares, favorites, feed clicks and feed exposures are reported
 * through tracking helpers.
 */
package com.melretec.shop.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.McArrayUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.ExposureTracker;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShareStatistics;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ShopDetailView;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.PagedListView2;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.CouponDetailView;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.FeedsTrackingHelper;
import com.cysalix.mixc.NumberFormatUtils;
import com.cysalix.mixc.ShopDetailCallbacks;
import com.cysalix.mixc.GreyGroupHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.collection.CollectionActionPresenter;
import com.melretec.basecommonlib.model.FeedsInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.commonview.feeds.RefreshFeedsView;
import com.melretec.commonview.feeds.model.FeedModel;
import com.melretec.commonview.feeds.presenter.FeedsInfoPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopCouponModel;
import com.melretec.shop.presenter.ShopDetailPresenterV2;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 商铺详情页
 */
@Router(path = "/shopDetail?shopId=%1$s")
public class ShopDetailActivityV2 extends BaseActivity
        implements View.OnClickListener,
        ShopDetailView,
        CouponDetailView,
        ShopDetailCallbacks.Callback,
        UMShareListener,
        PagedListView2<FeedsInfoModel>,
        CustomRecyclerView.OnItemClickListener,
        CustomRecyclerView.LoadingListener,
        ExposureTracker.ExposureListener {
    /**
     * 商铺详情楼层数据
     */
    public List<ShopDetailResultDataV2> shopDetailList = new ArrayList<>();

    /**
     * feeds流前插入的楼层数据
     */
    public ShopDetailResultDataV2 headerShopDetail;

    /**
     * 分页默认第一页
     */
    public int pageIndex = 1;

    /**
     * Set by onShopDetailSuccess and null until then. Its isFavorite flag (1 means favorited)
     * picks every collect icon, and showCouponError flips it locally.
     */
    public ShopDetailResultDataV2 shopDetail;

    /**
     * Taken from the loaded shop detail and used only to build the share URL; targetMallCode is
     * what the requests use.
     */
    public String mallCode;

    /**
     * Read in parseIntentArgs and used for the detail request, the feeds bizId and the click
     * tracking.
     */
    public String shopId;

    /**
     * Each presenter receives this activity as its view, so its results come back through the
     * callbacks below.
     */
    public ShopDetailPresenterV2 shopDetailPresenter;// 商铺详情
    public CollectionActionPresenter collectionPresenter; // 收藏服务
    public FeedsInfoPresenter feedsPresenter; // feeds流数据请求

    /**
     * Wraps shopDetailList itself, so floors added to or removed from that list show up once
     * setWrapViewSize is called with the new size.
     */
    public ShopDetailCallbacks shopAdapter; // 商铺详情适配器
    public RefreshFeedsView feedsView;
    /**
     * Pages of feeds gathered so far: replaced when page 1 arrives, appended to for later pages.
     */
    public List<FeedsInfoModel> feedsList; // feeds流数据

    /**
     * 目标商城编号
     */
    public String targetMallCode;

    /**
     * Title bar whose background alpha follows scrolling when the title is transparent.
     */
    public View titleLayout;
    public ImageView backIcon;
    public ImageView collectIcon;
    public ImageView shareIcon;
    /**
     * Status bar height plus 48dp, computed in bindViews and applied to titleLayout.
     */
    public int titleBarHeight;
    /**
     * Last value passed to updateTitleAlpha before clamping; 0 until the first scroll update.
     */
    public int titleAlpha;
    /**
     * Set true when page 1 of feeds has items and false when page 1 is empty;
     * onShopDetailListLoaded re-appends headerShopDetail only while this is true.
     */
    public boolean hasHeader = false; // 数据添加时会根据此变量来进行数据添加，是否添加顶部固定楼层

    public LoadingView loadingView;
    public RelativeLayout contentLayout;
    /**
     * Created in initFeedsView and bound to feedsView; it reports items through onItemExposure.
     */
    public ExposureTracker exposureHelper;

    /**
     * These three hold the icons currently applied; updateTitleAlpha and updateTitleStyle rewrite
     * them and then apply all three.
     */
    public int backIconRes = R.mipmap.icon_shop_detail_back_up_v2;
    public int collectIconRes = R.mipmap.icon_shop_detail_collected_un_v2;
    public int shareIconRes = R.mipmap.icon_shop_detail_share_v2;
    /**
     * White drawable whose alpha is changed through mutate(), so the change stays on this instance
     * and does not touch other users of the same resource.
     */
    public Drawable titleBackground; // 标题栏背景

    /**
     * Set only by updateTitleStyle; while false the scroll listener leaves the title alone.
     */
    public boolean isTransparent = false; // 标题栏是否透明

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before any presenter callback can add feed items to it or read its size.
        feedsList = new ArrayList<>();
        // Presenters must exist before parseIntentArgs, which sets the mall flag on
        // shopDetailPresenter and scopes feedsPresenter.
        initPresenters();
        parseIntentArgs();
        // Starts the detail request with the shopId and targetMallCode that were just parsed.
        requestShopDetail();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail_v2;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The collect and share clicks each send their click event with
        // shopId before acting.
        int id = v.getId();
        if (id == R.id.icon_left_back) {
            onBack();
        } else if (id == R.id.icon_heart) {
            EventTracker.onClickEvent(this, "600003", "id", shopId);
            onCollectClick();
        } else if (id == R.id.icon_share) {
            EventTracker.onClickEvent(this, "600004", "id", shopId);
            shareShop();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventListRefreshEvent event) {
        // Reloads only the shop detail floors; the feeds list and pageIndex are left as they are.
        requestShopDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEvent event) {
        // The adapter exists only after initFeedsView, hence the null check.
        if (shopAdapter != null) {
            shopAdapter.onLikeEvent(event);
        }
    }

    @Override
    public String getPageId() {
        return "106002";
    }

    // 请求商铺详情
    public final void requestShopDetail() {
        // Results come back through this activity's ShopDetailView callbacks, such as
        // onShopDetailSuccess, onShopDetailListLoaded or onLoadError.
        shopDetailPresenter.loadShopDetail(shopId, targetMallCode);
    }

    /**
     * Creates the header floor once, with constructor argument 5, and returns the same instance
     * afterwards. initFeedsView calls it, so headerShopDetail is non-null from then on.
     */
    public ShopDetailResultDataV2 getHeaderShopDetail() {
        if (headerShopDetail == null) {
            headerShopDetail = new ShopDetailResultDataV2(5);
        }
        return headerShopDetail;
    }

    /**
     * 展示商铺详情
     */
    @Override
    public void onShopDetailSuccess(ShopDetailResultDataV2 shopDetail) {
        // The result is stored before the null check, so a null result clears the earlier
        // shopDetail, yet the two icons still become visible.
        this.shopDetail = shopDetail;
        shareIcon.setVisibility(View.VISIBLE);
        collectIcon.setVisibility(View.VISIBLE);

        if (shopDetail == null) return;

        mallCode = shopDetail.getMallCode();

        // Any value other than 1 counts as not favorited.
        if (this.shopDetail.getIsFavorite() == 1) {
            updateCollectIconFavored();
        } else {
            updateCollectIcon();
        }
    }

    /**
     * 更新收藏状态
     */
    public void updateCollectIcon() {
        // The light outline icon is used only when the title is transparent and titleAlpha is 0 or
        // less. For example, isTransparent true with titleAlpha 40 gives the dark icon.
        if (titleAlpha <= 0 && isTransparent) {
            collectIcon.setBackgroundResource(R.mipmap.icon_shop_detail_collected_un_v2);
        } else {
            collectIcon.setBackgroundResource(R.mipmap.icon_shop_collection_333333_v2);
        }
    }

    /**
     * Requests the current pageIndex. Only loadDataComplete moves it forward, so calling this
     * again before that callback asks for the same page.
     */
    public final void loadFeeds() {
        feedsPresenter.requestPage(pageIndex);
    }

    public void onCollectClick() {
        // A user who is not logged in is sent to the login route instead. With no shopDetail
        // loaded, a logged-in click does nothing.
        if (UserInfoModel.isLogin(this)) {
            String str1;
            String name = "favorite";
            if (shopDetail != null) {
                str1 = ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                        com.melretec.basecommonlib.R.string.easy_collection_favorite);
                // An already favorited shop sends "unFavorite" with the unfavorite label;
                // otherwise "favorite" is sent. showCouponError tests for that same "favorite"
                // string.
                if (shopDetail.getIsFavorite() == 1) {
                    str1 = ResourceUtils.getString(BaseCommonLibApplication.getAppContext(),
                            com.melretec.basecommonlib.R.string.easy_collection_unfavorite);
                    name = "unFavorite";
                }
                // The literal 30 is passed both to the toggle and to the statistics call, together
                // with the shop id.
                collectionPresenter.toggleFavorite(name, 30, shopDetail.getShopId());

                ShareStatistics.trackFavorite(30, shopDetail.getShopId(), shopDetail.getShopName(), str1);
            }
        } else {
            ARouter.newInstance().build("/user/login").navigation();
        }
    }

    /**
     * Callers pass a pixel offset (abs(top) of row 1) or 255, not a clamped value. The value is
     * always stored, because updateCollectIcon and updateCollectIconFavored test titleAlpha <= 0;
     * values above 255 are stored and drawn as 255. For example, 300 px gives a fully opaque
     * title. Only 0 gives the light icon set; 1..255 give the dark set.
     */
    public void updateTitleAlpha(View view, int alpha) {
        this.titleAlpha = alpha;
        // A negative value returns here without changing the background or the icons.
        if (titleAlpha < 0) {
            return;
        }
        if (titleAlpha > 255) {
            titleAlpha = 255;
        }
        // Alpha is in 0..255, and 255 paints the white background fully opaque.
        titleBackground.mutate().setAlpha(titleAlpha);
        view.setBackground(titleBackground);

        if (titleAlpha > 0) {
            backIconRes = R.mipmap.ic_title_back_n_333333_v2;
            if (shopDetail != null && shopDetail.getIsFavorite() == 1) {
                collectIconRes = R.mipmap.icon_collection_full_yellow_v2;
            } else {
                collectIconRes = R.mipmap.icon_shop_collection_333333_v2;
            }
            shareIconRes = R.mipmap.icon_shop_share_333333_v2;
        } else if (titleAlpha == 0) {
            backIconRes = R.mipmap.icon_shop_detail_back_up_v2;
            if (shopDetail != null && shopDetail.getIsFavorite() == 1) {
                collectIconRes = R.mipmap.icon_collection_tran_yellow_v2;
            } else {
                collectIconRes = R.mipmap.icon_shop_detail_collected_un_v2;
            }
            shareIconRes = R.mipmap.icon_shop_detail_share_v2;
        }
        // All three icons are set again on every scroll update, even when their resources are
        // unchanged.
        backIcon.setBackground(getDrawable(backIconRes));
        shareIcon.setBackground(getDrawable(shareIconRes));
        collectIcon.setBackground(getDrawable(collectIconRes));
    }

    /**
     * 更新为已收藏图标
     */
    public final void updateCollectIconFavored() {
        // Same test as updateCollectIcon, using the yellow favorited variants.
        if (titleAlpha <= 0 && isTransparent) {
            collectIcon.setBackgroundResource(R.mipmap.icon_collection_tran_yellow_v2);
        } else {
            collectIcon.setBackgroundResource(R.mipmap.icon_collection_full_yellow_v2);
        }
    }

    /**
     * Transparent gives the light icons and background alpha 0; opaque gives the dark icons and
     * alpha 255. titleAlpha is left unchanged; only scrolling updates it.
     */
    public final void updateTitleStyle(boolean isTransparent) {
        this.isTransparent = isTransparent;
        if (isTransparent) {
            backIconRes = R.mipmap.icon_shop_detail_back_up_v2;
            if (shopDetail != null && shopDetail.getIsFavorite() == 1) {
                collectIconRes = R.mipmap.icon_collection_tran_yellow_v2;
            } else {
                collectIconRes = R.mipmap.icon_shop_detail_collected_un_v2;
            }
            shareIconRes = R.mipmap.icon_shop_detail_share_v2;
            titleBackground.mutate().setAlpha(0);
        } else {
            backIconRes = R.mipmap.ic_title_back_n_333333_v2;
            if (shopDetail != null && shopDetail.getIsFavorite() == 1) {
                collectIconRes = R.mipmap.icon_collection_full_yellow_v2;
            } else {
                collectIconRes = R.mipmap.icon_shop_collection_333333_v2;
            }
            shareIconRes = R.mipmap.icon_shop_share_333333_v2;
            titleBackground.mutate().setAlpha(255);
        }
        titleLayout.setBackground(titleBackground);
        backIcon.setBackground(getDrawable(backIconRes));
        shareIcon.setBackground(getDrawable(shareIconRes));
        collectIcon.setBackground(getDrawable(collectIconRes));
    }

    /**
     * The feeds presenter is given the constant 5 along with this activity.
     */
    public final void initPresenters() {
        shopDetailPresenter = new ShopDetailPresenterV2(this);
        collectionPresenter = new CollectionActionPresenter(this);
        feedsPresenter = new FeedsInfoPresenter(this, 5);
    }

    /**
     * 解析传递参数
     */
    public final void parseIntentArgs() {
        // A VIEW intent with data reads both values from the URI query. A URI whose query has
        // shopId=123 gives shopId "123", and a missing key gives null. Any other intent reads the
        // same names from extras.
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
        // Without a shop id the page is left through onBack.
        if (TextUtils.isEmpty(shopId)) {
            onBack();
        }
        // The current mall comes from the "mallNo" preference, defaulting to empty. An empty
        // target falls back to it. A different target marks the presenter as outside the current
        // mall, and an equal one keeps the presenter's default.
        String currentMallCode = BasePrefs.getString(BaseCommonLibApplication.getAppContext(), "mallNo", "");
        if (TextUtils.isEmpty(targetMallCode)) {
            targetMallCode = currentMallCode;
        } else {
            if (!targetMallCode.equals(currentMallCode)) {
                shopDetailPresenter.setInCurrentMall(false);
            }
        }
        // Inherited page fields: the title text and the business id, which is the shop id.
        titleRes = R.string.shop_datastatistics_shop_detail_v2;
        bizId = shopId;
        // Scopes the feeds to this shop, sub type 2, and the target mall.
        feedsPresenter.setBizId(shopId);
        feedsPresenter.setSubType(2);
        feedsPresenter.setMallCode(targetMallCode);
    }

    @Override
    public void onLoadError(String error) {
        // The loading view shows the error with type -1, and showErrorView also hides the share
        // and collect icons.
        hideLoadingView();
        showErrorView(error, -1);
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public boolean useNewLoadingAnim() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyFeedsView();
    }

    /**
     * Runs only once the feeds view has an adapter.
     */
    public final void destroyFeedsView() {
        if (feedsView != null && feedsView.getAdapter() != null) {
            // The count passed on is the adapter count plus the feeds list size. For example, 4
            // adapter items plus 10 feeds gives 14.
            int size = feedsView.getAdapter().getItemCount();
            if (feedsList != null) {
                size += feedsList.size();
            }
            notifyAdapterOnDestroy(size, feedsView);
            feedsView.onDestroy();
        }
    }

    @Override
    public void showErrorView(String str, int type) {
        loadingView.showErrorView(str, type);
        contentLayout.setVisibility(View.GONE);
        shareIcon.setVisibility(View.GONE);
        collectIcon.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingView() {
        loadingView.hideLoadingView();
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before anything touches the icons, loadingView or titleBackground.
     */
    public final void bindViews() {
        titleLayout = $(R.id.layout_shop_title);
        backIcon = (ImageView) $(R.id.icon_left_back);
        collectIcon = (ImageView) $(R.id.icon_heart);
        shareIcon = (ImageView) $(R.id.icon_share);
        loadingView = (LoadingView) $(R.id.shop_detail_loading_view);
        contentLayout = (RelativeLayout) $(R.id.ll_content);

        backIcon.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        // Reload taps from the error view come back to onReload.
        loadingView.setReloadDataDelegate(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        // For example, a 72 px status bar on a 3x screen gives 72 + 144 = 216 px.
        titleBarHeight = StatusBarHeightUtil.getStatusBarHeight(this) + ScreenUtils.dp2px(48.0F);
        layoutParams.height = titleBarHeight;
        titleLayout.setLayoutParams(layoutParams);

        titleBackground = getResources().getDrawable(R.drawable.white);

        // Starts opaque with dark icons; onShopDetailListLoaded may switch to transparent.
        updateTitleStyle(false);
    }

    @Override
    public void initView() {
        // Views are bound and the feeds view is built before showLoadingView and loadFeeds use
        // them.
        bindViews();
        initFeedsView();

        showLoadingView();

        // Feeds load only when this grey flag is on. Otherwise load-more is turned off, the footer
        // is hidden, and feedsList stays empty.
        if (GreyGroupHelper.isEnabled("appReversion20220530")) {
            loadFeeds();
        } else {
            setLoadMoreEnable(false);
            feedsView.setFootViewVisible(false);
        }
    }

    /**
     * Pull-down refresh is off, so onRefresh is never needed; reaching the end of the list calls
     * onLoadMore through the loading listener.
     */
    public final void initFeedsView() {
        feedsView = (RefreshFeedsView) $(R.id.iv_shop_event);
        shopAdapter = new ShopDetailCallbacks(this, shopDetailList, this);
        feedsView.setOnItemClickListener(this);
        feedsView.setLoadingMoreEnabled(true);
        feedsView.setPullDownEnable(false);
        feedsView.setPullRefreshEnabled(false);
        feedsView.setLoadingListener(this);
        feedsView.setWrapAdapter(shopAdapter);
        feedsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll fading applies only to a transparent title.
                if (!isTitleTransparent(ShopDetailActivityV2.this)) {
                    return;
                }

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // Gives one first-visible position per span; the smallest is taken. Position 1
                // sets alpha to the absolute top offset of that row, so a top of -120 gives alpha
                // 120. Any position above 1 gives 255, and position 0 changes nothing.
                int[] firstPosition = layoutManager.findFirstVisibleItemPositions(null);
                if (firstPosition == null || firstPosition.length < 1) {
                    return;
                }

                int position = McArrayUtil.findMin(firstPosition);
                if (position == 1) {
                    View view = layoutManager.findViewByPosition(position);
                    int height = view.getHeight();
                    int top = Math.abs(view.getTop());
                    updateTitleAlpha(getTitleLayout(ShopDetailActivityV2.this), top);
                } else if (position > 1) {
                    updateTitleAlpha(getTitleLayout(ShopDetailActivityV2.this), 255);
                }
            }

            /**
             * 曝光监听要跟随滚动事件监听
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These are the three RecyclerView scroll states, so every state change triggers
                // an exposure check.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    getExposureHelper(ShopDetailActivityV2.this).
                            checkVisibleItems();
                }
            }
        });

        // The scroll listener reaches this tracker through getExposureHelper, and the tracker
        // reports through onItemExposure.
        exposureHelper = new ExposureTracker();
        exposureHelper.bind(feedsView, this);
        // Creates the header floor now, so loadDataComplete and onShopDetailListLoaded can append
        // it.
        getHeaderShopDetail();
    }

    @Override
    public void onCouponClick(ShopCouponModel couponInfo) {
        // Opens coupon detail with five fields taken from the coupon model.
        RouterNavigator.openCouponDetail(
                couponInfo.getCouponId(),
                couponInfo.getEventId(),
                couponInfo.getBizId(),
                couponInfo.getCouponType(),
                couponInfo.getUsePosition());
    }

    /**
     * Cancel, error and start of a share need no handling; only onResult reports.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Reports a share under the shop-detail area label with the platform name; nothing is
        // reported when no shop is loaded.
        if (shopDetail == null) {
            return;
        }
        String areaType = ResourceUtils.getString(this, R.string.easy_view_type_shop_detail);

        ShareStatistics.trackShare(areaType, shopDetail.getShopId(), shopDetail.getShopName(), share_media.toString());
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData brld) {
        ListDataHelper.handleFullListData(this, brld);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String error) {
        // A failed load only removes the loading view and shows no error.
        hideLoadingView();
    }

    @Override
    public void onItemClick(int position) {
        try {
            // Maps an adapter position to a feeds index. With 4 rows in shopDetailList (3 floors
            // plus the header) and 1 header view, position 6 gives 6 + 1 - 4 - 1 = 2, which is
            // feedsList[2]. Positions in front of the feeds give a negative index and are ignored.
            int index = position + 1
                    - shopDetailList.size() // 非feeds流
                    - feedsView.getHeadersCount(); // head个数
            if (index < 0) return; // headerView,非目标数据，不做处理
            if (feedsList == null || feedsList.size() <= 0) return;
            // Opens the target URL of the feed item, and the tracking call below reports it as the
            // 1-based rank index + 1.
            PublicMethod.onCustomClick(this, NumberFormatUtils.getTargetUrl(feedsList.get(index)));

            // 上报埋点
            FeedsTrackingHelper.trackFeedCard("resource_click",
                    index + 1,
                    feedsList.get(index),
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.shop));
        } catch (Exception e) {
            // Any exception during the click, such as an index beyond feedsList, is printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onShopDetailListLoaded(List<ShopDetailResultDataV2> list) {
        hideLoadingView();
        // Replaces the floors. Because clear also drops the header, the header is appended again
        // below while hasHeader is true.
        shopDetailList.clear();
        shopDetailList.addAll(list);

        // The title goes transparent when the first floor has background pictures and opaque when
        // it has none. An empty list leaves the style as it is.
        if (!CollectionUtils2.isEmpty(list)) {
            if (CollectionUtils2.isEmpty(list.get(0).getShopBackgroundPicList())) {
                updateTitleStyle(false);
            } else {
                updateTitleStyle(true);
            }
        }

        // The header ends up once at the end whichever callback comes first. If feeds page 1 came
        // first, hasHeader is true and it is re-added here; if this came first, loadDataComplete
        // appends it later.
        if (hasHeader && headerShopDetail != null) {
            shopDetailList.add(headerShopDetail);
        }

        // Tells the feeds view how many rows come before the feeds.
        feedsView.setWrapViewSize(shopDetailList.size());
        // Hands all feeds gathered so far back as page 1, so the list is rebuilt after the floors
        // change.
        FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.shop),
                1,
                feedsList);
        feedsView.onFeedsLoaded(feedModel);

        feedsView.refreshComplete();

        // Reads the shopDetail that onShopDetailSuccess stored.
        if (shopDetail.getIsFavorite() == 1) {
            updateCollectIconFavored();
        } else {
            updateCollectIcon();
        }
    }

    @Override
    public void onPhoneClick(String tel) {
        // Empty numbers are ignored; any other number opens the inherited call dialog.
        if (!TextUtils.isEmpty(tel)) {
            showCallDialog(tel);
        }
    }

    @Override
    public void onItemExposure(boolean exposure, int position) {
        // Only items entering view are reported. This uses the same index mapping as onItemClick
        // but reports index itself, not index + 1.
        if (exposure) {
            int index = position + 1
                    - shopDetailList.size() // 非feeds流
                    - feedsView.getHeadersCount(); // head个数
            if (index < 0) return; // headerView,非目标数据，不做处理

            FeedsTrackingHelper.trackFeedCard("exposure_points",
                    index,
                    feedsList.get(index),
                    ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.shop));
        }
    }

    @Override
    public void showCouponInfo(String action, String msg) {
        ToastUtils.toast(this, msg);
    }

    /**
     * Disabling also shows a white "no more" footer with 45dp padding on top and 35dp at the
     * bottom.
     */
    @Override
    public void setLoadMoreEnable(boolean enable) {
        feedsView.setLoadingMoreEnabled(enable);
        if (!enable) {
            feedsView.setFooterViewBgAndText(R.color.white,
                    ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.recycler_view_no_more_hint));

            feedsView.setNoMoreFooterPadding(0,
                    ScreenUtils.dp2px(BaseCommonLibApplication.getAppContext(), 45.0F),
                    0,
                    ScreenUtils.dp2px(BaseCommonLibApplication.getAppContext(), 35.0F));
        }
    }

    @Override
    public void loadDataComplete(List<FeedsInfoModel> feedsList) {
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();

        if (feedsList != null && feedsList.size() > 0) {
            // Page 1 turns the header on, appends it, and replaces the gathered list; later pages
            // are appended to it.
            if (pageIndex == 1) { // 第一页数据 add header
                hasHeader = true;
                if (headerShopDetail != null) { // 头部不为null时，请先加入头部
                    shopDetailList.add(headerShopDetail);
                }
                this.feedsList.clear();
                this.feedsList.addAll(feedsList);
            } else { // 非第一页数据
                this.feedsList.addAll(feedsList);
            }

            feedsView.setWrapViewSize(shopDetailList.size());

            // The model carries only this page's items and its page number.
            FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.shop),
                    pageIndex,
                    feedsList);
            showFeedModel(feedModel);

        } else { // 如果列表为空的话
            // An empty first page turns the header and load-more off and hides the footer. An
            // empty later page changes nothing but the page number.
            if (pageIndex == 1) {
                hasHeader = false;
                setLoadMoreEnable(false); // 数据为空布局&UI
                feedsView.setFootViewVisible(false);
            }
        }
        // Advances on every call, so page 1 with 10 items leaves pageIndex at 2 for the next load.
        pageIndex++;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadFeeds();
    }

    @Override
    public void loadDataEmpty() {
        feedsView.loadMoreComplete();
        feedsView.refreshComplete();
        if (pageIndex == 1) {
            hasHeader = false;
            setLoadMoreEnable(false); // 在此处显示数据为空布局&UI
            feedsList.clear();
            feedsView.setFootViewVisible(false);
            FeedModel feedModel = new FeedModel(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), R.string.shop),
                    pageIndex,
                    feedsList);
            showFeedModel(feedModel);

        }
    }

    @Override
    public void onReload() { // 点击刷新
        showLoadingView();
        requestShopDetail();
    }

    @Override
    public void showCouponError(String action) {
        // Handles the outcome of a favorite toggle: "favorite" marks the shop favorited, and any
        // other action clears the flag. Each branch also shows a toast and sets the matching icon.
        if (action.equals("favorite")) {// 收藏成功
            ToastUtils.toast(this, R.string.collection_favorite_success);
            updateCollectIconFavored();
            shopDetail.setIsFavorite(1);
        } else {// 取消收藏成功
            ToastUtils.toast(this, R.string.collection_unfavorite_success);
            updateCollectIcon();
            shopDetail.setIsFavorite(0);
        }
    }

    /**
     * Without a loaded shop there is nothing to share.
     */
    public final void shareShop() {
        if (shopDetail == null) {
            return;
        }
        ShareContentModel shareContentModel = new ShareContentModel();
        // SHOP_DETAIL_URL is formatted with mallCode and the shop id, and addNativeUrl pairs the
        // result with the native shop-detail route string.
        shareContentModel.setUrl(
                PublicMethod.addNativeUrl(
                        String.format(
                                UrlConstants.SHOP_DETAIL_URL,
                                mallCode,
                                shopDetail.getShopId()),
                        getString(R.string.native_shop_detail, shopDetail.getShopId())));
        shareContentModel.setTitle(shopDetail.getShopName());
        shareContentModel.setText(ResourceUtils.getString(this, R.string.share_shop_detail));
        shareContentModel.setImageurl(shopDetail.getShopPicture());
        // Share results come back to this activity through the UMShareListener methods above.
        new ShareHelper(this, this).share(shareContentModel);
    }

    public void showFeedModel(FeedModel model) {
        feedsView.onFeedsLoaded(model);
    }

    /**
     * These static accessors give the anonymous scroll listener access to the title layout, the
     * transparency flag and the exposure tracker.
     */
    public static View getTitleLayout(ShopDetailActivityV2 shopDetailActivityV2) {
        return shopDetailActivityV2.titleLayout;
    }

    public static boolean isTitleTransparent(ShopDetailActivityV2 shopDetailActivityV2) {
        return shopDetailActivityV2.isTransparent;
    }

    public static ExposureTracker getExposureHelper(ShopDetailActivityV2 shopDetailActivityV2) {
        return shopDetailActivityV2.exposureHelper;
    }
}
