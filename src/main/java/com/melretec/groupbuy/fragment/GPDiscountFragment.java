/*
 * Shows discounted group-purchase goods in a two-column grid under a banner header, with a
 * category drop-down and a three-state price sort. Setup is deferred to lazyLoad: it reads the
 * category argument, creates the presenters, binds views, builds the list, then requests
 * categories, the first page of goods and the cart count. Results come back through the
 * DiscountView and ModuleListView callbacks implemented here, which fill goodList, switch between
 * the list and the loading view, and advance pageNum. Every goods request carries the current
 * categoryId and sortOrder, so changing either is followed by a reload from page one.
 */
package com.melretec.groupbuy.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.DiscountView;
import com.cysalix.mixc.ModuleListView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.StatisticsHelper;
import com.cysalix.mixc.GPDiscountGoodsAdapter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.view.typeRecyclerView.TypeRecyclerView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.presenter.GPDiscountPresenter;
import com.melretec.groupbuy.presenter.GPGoodCategoryPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router(path = "/onsalelist")
public class GPDiscountFragment extends SimpleLazyLoadFragment implements
        CustomRecyclerView.LoadingListener,
        CustomRecyclerView.OnItemClickListener, DiscountView,
        View.OnClickListener, ModuleListView, TypeRecyclerView.OnTypeClickListener {

    /**
     * The three sort states, compared by value in cycleSortOrder and passed straight to the
     * presenter; SORT_NONE means no price ordering.
     */
    public static final String SORT_NONE = "";
    public static final String SORT_ASC = "asc";//升序
    public static final String SORT_DESC = "desc";//降序


    public CustomRecyclerView recyclerView;
    public GPDiscountGoodsAdapter adapter;
    public View headerView;

    /**
     * 数据源
     */
    public List<GroupPurchaseGoodModel> goodList = new ArrayList<>();
    /**
     * Holds the last module list from showModules; selectModule flips selection flags on these
     * objects, and toggleTypeMenu hands the list back to the menu so the flags are redrawn.
     */
    public List<ModuleModel> typeList = new ArrayList<>();
    /**
     * 分页
     */
    public int pageNum = 1;
    public GPDiscountPresenter discountPresenter;
    public GPGoodCategoryPresenter categoryPresenter;

    public String sortOrder = SORT_NONE;//排序方式
    public boolean hasBanners;
    /**
     * 从arguments中取出的分类ID
     */
    public String categoryId;

    /**
     * ui元素
     */
    public RelativeLayout typeLayout;
    public TextView typeText;
    public ImageView typeArrow;
    public TextView priceText;
    public ImageView priceHighIcon;
    public ImageView priceLowIcon;
    public ImageView shoppingCarIcon;
    public TextView newMsgView;
    public LoadingView loadingView;
    public TypeRecyclerView typeRecyclerView;
    public AutoScrollBannerView bannerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gp_discount_layout;
    }

    /**
     * A missing key gives an empty id and missing arguments leave categoryId null; showModules
     * treats both as no preselected category.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("operateCategoryId", "");
        }
    }

    @Override
    public String getPageId() {
        return "101002";
    }

    @Override
    public String getPageTitle() {
        return BaseCommonLibApplication.getInstance().getString(R.string.gplist_group_purchase_discount);
    }

    @Override
    public void initView() {
        // Base-class fields are set before super.initView runs.
        mDefaultBg = R.color.backgroud_color;
        mPageNameResId = R.string.groupbuy_datastatistics_good_list;
        super.initView();
    }

    @Override
    public void onResume() {
        // Before lazyLoad has run, bannerView and discountPresenter are still null, so this guard
        // and the one in refreshIfLoggedIn make an early onResume do nothing. After that it
        // restarts the banner rotation stopped in onPause and refreshes the cart badge.
        if (bannerView != null) {
            bannerView.startSwitch();
        }
        refreshIfLoggedIn();
        super.onResume();
    }

    public final void refreshIfLoggedIn() {
        // The cart count is requested only for a logged-in user, and only once the presenter
        // exists.
        if (discountPresenter != null && UserInfoModel.isLogin(BaseCommonLibApplication.getInstance())) {
            discountPresenter.refreshCartCount();
        }
    }

    /**
     * banner轮播暂停
     */
    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
        super.onPause();
    }


    @Override
    public void lazyLoad() {
        readArguments();
        initPresenters();
        bindViews();
        setupRecycler();
        loadCategories();
        onReload();
        refreshIfLoggedIn();
    }

    /**
     * 初始化presenter
     */
    public final void initPresenters() {
        discountPresenter = new GPDiscountPresenter(this);
        categoryPresenter = new GPGoodCategoryPresenter(this);
        addPresenter(discountPresenter);
    }

    public final void bindViews() {
        typeLayout = (RelativeLayout) $(R.id.layout_gp_type);
        typeText = (TextView) $(R.id.tv_gp_type);
        typeArrow = (ImageView) $(R.id.iv_gp_type);
        priceText = (TextView) $(R.id.tv_price);
        priceHighIcon = (ImageView) $(R.id.iv_price_hight);
        priceLowIcon = (ImageView) $(R.id.iv_price_low);
        loadingView = (LoadingView) $(R.id.layout_loading);
        typeRecyclerView = (TypeRecyclerView) $(R.id.view_type);
        typeRecyclerView.setColor(R.color.color_fd6758);
        typeRecyclerView.setImgResourceId(R.mipmap.type_invalid_name);
        shoppingCarIcon = (ImageView) $(R.id.iv_shopping_car);
        // Clicks on the cart icon, the price label and the type bar all go to onClick.
        shoppingCarIcon.setOnClickListener(this);
        // getCartCountView returns this badge, so cart-count updates land here.
        newMsgView = (TextView) $(R.id.iv_new_msg);
    }

    /**
     * 构造recycle
     */
    public final void setupRecycler() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_gp);
        adapter = new GPDiscountGoodsAdapter(getActivity(), goodList);
        // The header is inflated without a parent, so it has no layout params until showBanners
        // creates them.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_good_list_header, null);
        bannerView = (AutoScrollBannerView) headerView.findViewById(R.id.banner);
        // The banner header is added as the list's first item, so showBanners collapses it to zero
        // height rather than removing it.
        recyclerView.addHeaderView(headerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SimpleGridDivider(ScreenUtils.dp2px(10.0F), ScreenUtils.dp2px(5.0F),
                ScreenUtils.dp2px(5.0F), true, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnItemClickListener(this);
        priceText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        loadingView.setReloadDataDelegate(this);
        // The banner is the screen width minus getByIntDp(10) on each side, with its height at a
        // 420:1080 ratio; if that margin is 30px on a 1080px screen, the width is 1020 and the
        // height is 1020*420/1080 = 396 after integer division.
        int sc = ScreenUtils.getScreenW() - ScreenUtils.getByIntDp(10) * 2;
        int bc = sc * 420 / 1080;
        bannerView.setBannerAndPicSize(sc, bc);
        bannerView.setEnableOssImage(false);
    }

    /**
     * type排序
     */
    public final void loadCategories() {
        // The result arrives in showModules.
        categoryPresenter.loadModules();
    }

    @Override
    public void showModules(List<ModuleModel> list) {
        typeLayout.setEnabled(true);
        typeList.clear();
        typeList.addAll(list);
        typeRecyclerView.setList(list);
        typeRecyclerView.setTypeClickListener(this);
        typeRecyclerView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(categoryId)) {
            //顶部的tab名称显示的是categoryId对应的name
            for (ModuleModel module : list) {
                if (module.getCode().equals(categoryId)) {
                    typeText.setText(module.getName());
                    break;
                }
            }
        }
    }

    /**
     * Matching is by name, not code: every module with that name is marked selected and all others
     * are cleared.
     */
    public final void selectModule(List<ModuleModel> list, String name) {
        for (ModuleModel model : list) {
            if (model.getName().equals(name)) {
                model.setIsSelect(true);
            } else {
                model.setIsSelect(false);
            }
        }
    }

    @Override
    public TextView getCartCountView() {
        return newMsgView;
    }


    @Override
    public void showEmptyState() {
        typeText.setEnabled(false);
        typeLayout.setEnabled(false);
    }

    @Override
    public void loadDataFail(String msg) {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if (pageNum == 1) {
            showErrorView(msg, -1);
        } else {
            ToastUtils.toast(getContext(), msg);
        }
    }

    @Override
    public void showErrorView(String failMsg, int icon) {
        // showLoadingView hides the list and sets a transparent background, so the white
        // background has to be set after it.
        showLoadingView();
        loadingView.showErrorView(failMsg, -1);
        this.loadingView.setBackgroundResource(R.color.white);
    }

    @Override
    public void showEmptyView(String emptyText, int icon) {
        // Going through showLoadingView hides the list behind the empty view.
        showLoadingView();
        loadingView.showEmptyView(emptyText, icon);
    }

    @Override
    public void showLoadingView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.showLoadingView();
        this.loadingView.setBackgroundResource(R.color.trans);
    }

    @Override
    public void hideLoadingView() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.hideLoadingView();
        this.loadingView.setBackgroundResource(R.color.trans);
    }


    @Override
    public void onTypeSelected(String code, String name) {
        //当前选择的type的code
        categoryId = code;
        //当前展示的数据回到第一页
        pageNum = 1;
        //navigator中展示的当前选择的name
        typeText.setText(name);
        typeArrow.setRotation(0);
        //更新各type的选中状态
        selectModule(typeList, name);
        onReload();
    }

    // 加载初始数据
    @Override
    public void onReload() {
        // Unlike onRefresh, this replaces the list with the loading view while the first page
        // loads; first load, category change and sort change all come through here.
        showLoadingView();
        pageNum = 1;
        loadGoods();
    }

    // 下拉刷新数据
    @Override
    public void onRefresh() {
        pageNum = 1;
        loadGoods();
    }

    // 加载更多数据
    @Override
    public void onLoadMore() {
        // Uses pageNum as advanced by the last loadDataComplete.
        loadMoreGoods();
    }


    /**
     * 按当前分类和排序方式请求数据
     */
    public final void loadGoods() {
        // The first-page request sends no page number, only the category and the sort.
        discountPresenter.loadHomeData(categoryId, sortOrder);
    }

    public final void loadMoreGoods() {
        discountPresenter.loadDiscountList(pageNum, categoryId, sortOrder);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_gp_type) {
            toggleTypeMenu();

        } else if (i == R.id.tv_price) {
            onPriceSortClick();

        } else if (i == R.id.iv_shopping_car) {
            // Logs the click, then routes through the scheme filter to the cart path
            // /shoppingcar?needBack=1 with no title bar, requiring login.
            EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.page_name_market), ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.groupbuy_shoppingcar_title));
            ARouter.newInstance()
                    .build("/scheme/filter")
                    .withString("path", "/shoppingcar" + "?" + "needBack" + "=" + "1")
                    .withBoolean("needTitle", false)
                    .withBoolean("isNeedLogin", true)
                    .navigation();

        }
    }

    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        recyclerView.setLoadingMoreEnabled(loadMoreEnable);
    }

    @Override
    public void loadDataComplete(List<GroupPurchaseGoodModel> listData) {
        // A response that arrives once isFinish is set is dropped.
        if (isFinish)
            return;
        hideLoadingView();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        // pageNum is taken from the presenter rather than the local counter, so a reply for page 1
        // clears the list even if load-more had already advanced the counter.
        pageNum = discountPresenter.getPageNum();
        //重载
        if (pageNum == 1) {
            goodList.clear();
        }
        goodList.addAll(listData);
        adapter.notifyDataSetChanged();
        pageNum++;
    }

    @Override
    public void loadDataEmpty() {
        // 展示空页面
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
        if (pageNum == 1) {
            showEmptyView(ResourceUtils.getString(getContext(), R.string.gplist_discount_null), R.mipmap.list_zwsc);
            if (goodList != null && goodList.size() > 0) {
                goodList.clear();
                adapter.notifyDataSetChanged();
            }
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        HashMap<String, String> attributes = new HashMap<>();
        // Reports the item's gbId with the click, then opens the detail page for the same id.
        attributes.put("id", goodList.get(position).getGbId());
        StatisticsHelper.onClickEvent(getContext(), "1000002", attributes);
        RouterNavigator.openGroupBuyDetailSimple(goodList.get(position).getGbId());
    }

    @Override
    public void onDestroyView() {
        // The presenter is null here if lazyLoad never ran.
        if (discountPresenter != null) {
            discountPresenter.onDetach();
        }
        super.onDestroyView();
    }

    @Override
    public void showBanners(List<BannerModel> banners) {
        // True only for a non-null, non-empty list; a null list is treated as empty. Rotation is
        // restarted on every call.
        hasBanners = banners != null && banners.size() > 0;
        List<AutoBannerModel> bannerModels = new ArrayList<>();
        if (banners != null) {
            for (BannerModel bannerModel : banners) {
                bannerModels.add(bannerModel.transforToAutBannerModel(bannerModel));
            }
        }
        bannerView.setBanners(bannerModels);
        bannerView.startSwitch();
        bannerView.setAutoScrollBannerClickListener(new AutoScrollBannerView.AutoScrollBannerClickListener() {
            @Override
            public void onBannerClicked(AutoBannerModel autoBannerModel) {
                HashMap<String, String> params = new HashMap<>();
                // The banner's title is reported as its name, falling back to its URL when the
                // title is empty.
                params.put("name", !TextUtils.isEmpty(autoBannerModel.getTitle()) ? autoBannerModel.getTitle() : autoBannerModel.getUrl());
                params.put("bannerId", autoBannerModel.getBannerId());
                StatisticsHelper.onClickEvent(getContext(), "300006", params);
                handlerBannerOrMsgClick(autoBannerModel);
            }

            @Override
            public void onBannerIndexSelect(AutoBannerModel autoBannerModel, int position) {
            }
        });
        // The header was inflated without a parent, so on the first call there are no params and
        // full-width ones are created. With no banners the header height is set to 0, collapsing
        // it while it stays in the list.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (bannerModels.size() > 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = 0;
        }
        headerView.setLayoutParams(lp);
    }

    /**
     * 切换分类弹出框的显示状态
     */
    public final void toggleTypeMenu() {
        // Flips the menu, re-sets typeList so the flags from selectModule are shown, then syncs
        // the label and arrow through onVisibilityChange.
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            typeRecyclerView.setVisibility(View.GONE);
            typeArrow.setRotation(0);
        } else {
            typeRecyclerView.setVisibility(View.VISIBLE);
            typeArrow.setRotation(180);
        }
        typeRecyclerView.setList(typeList);
        onVisibilityChange(typeRecyclerView.getVisibility());
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Keeps the text and arrow in step with the menu: selected with a 180° arrow while it is
        // visible, cleared with a 0° arrow otherwise.
        if (TypeRecyclerView.VISIBLE == visibility) {
            typeText.setSelected(true);
            typeArrow.setRotation(180);
            typeArrow.setSelected(true);
        } else {
            typeText.setSelected(false);
            typeArrow.setRotation(0);
            typeArrow.setSelected(false);
        }
    }

    /**
     * 处理排序的逻辑
     */
    public final void onPriceSortClick() {
        //如果type弹窗是展开的，收回去
        if (typeRecyclerView.getVisibility() == View.VISIBLE) {
            // A click while the menu is open only closes it; the sort changes on the next click.
            typeRecyclerView.setVisibility(View.GONE);
            onVisibilityChange(typeRecyclerView.getVisibility());
        } else {
            //否则切换排序逻辑
            cycleSortOrder();
        }
    }

    /**
     * 循环切换排序：无序 -->  升序 -->  降序  三种状态循环
     *
     */
    public final void cycleSortOrder() {

        // Each call moves one state and reloads page 1: none→asc highlights the up icon, asc→desc
        // the down icon, and desc→none clears all three. A value matching no case leaves the state
        // alone and only reloads.
        switch (sortOrder) {
            case SORT_NONE:
                sortOrder = SORT_ASC;
                priceText.setSelected(true);
                priceHighIcon.setSelected(true);
                priceLowIcon.setSelected(false);
                break;

            case SORT_ASC:
                sortOrder = SORT_DESC;
                priceText.setSelected(true);
                priceHighIcon.setSelected(false);
                priceLowIcon.setSelected(true);
                break;

            case SORT_DESC:
                sortOrder = SORT_NONE;
                priceText.setSelected(false);
                priceHighIcon.setSelected(false);
                priceLowIcon.setSelected(false);
                break;
        }
        onReload();
    }
}
