/*
 * A routed shop-list screen for one mall, built in initView. It loads a ShopFilterDataSource view
 * model, then builds the top bar with a rotating search-hint flipper, a mall header with an
 * optional map entry, and the floor, category and view-type filters. When the view model yields
 * modules, each module gets a MallShopFragment page in a ViewPager2 that does not respond to
 * swipes. The first module is shown on a separate firstTab, and the rest on a vertical tab list
 * whose position p maps to page p + 1. Selecting either tab clears the other's selection, and
 * exposures and clicks are tracked with module index as position.
 */
package com.melretec.shop.shopHome.activity;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.BadgeViewUtils;
import com.cysalix.mixc.CollectionUtils2;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.EventWrapper;
import com.cysalix.mixc.MallService;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import androidx.annotation.RequiresApi;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShopFilterDataSource;
import com.cysalix.mixc.ShopFloorFilterController;
import com.cysalix.mixc.TabAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.TextModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.verticaltablayout.VerticalTabLayout;
import com.melretec.basecommonlib.view.verticaltablayout.widget.ITabView;
import com.melretec.basecommonlib.view.verticaltablayout.widget.TabView;
import com.melretec.commonview.view.textSwitch.TextViewFlipper;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.shop.R;
import com.melretec.shop.shopHome.fragment.MallShopFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

@Router(path = "/findShop")
public class MallShopHomeActivity extends BaseActivity {
    /**
     * Log tag used when a search hint is clicked.
     */
    public static final String TAG = "MallShopHomeActivity";

    /**
     * Activity-scoped view model, also handed to the filter controller.
     */
    public ShopFilterDataSource viewModel;
    /**
     * Index 0 drives firstTab and page 0; index i ≥ 1 drives vertical tab i − 1 and page i.
     */
    public List<ModuleModel> moduleList;

    /**
     * Last hot keywords fetched; null or empty when none, in which case the flipper shows a single
     * placeholder instead.
     */
    public List<TextModel> searchHints;
    public TextViewFlipper searchFlipper;
    public RelativeLayout mallMapLayout;

    public VerticalTabLayout classTabLayout;
    public ViewPager2 shopViewPager;

    public SimpleDraweeView mallBgView;
    public TextView mallNameView;
    public TextView mallDistanceView;
    public TextView mallAddressView;
    public TextView firstTab;

    public ShopFloorFilterController filterController;

    // 统计参数
    public Map<String, Object> statisticsParams = MapsKt.mapOf(new Pair<String, Object>("resource_type", "业态列表"));

    @Override
    public String getPageId() {
        return "106001";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_shop_home;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Also read later as the page name passed to each tracking call.
        titleRes = R.string.shop_datastatistics_shop_list;

        setDeFaultBg(R.color.mallshop_background_color);

        applyStatusBarPadding();

        viewModel = new ViewModelProvider(this).get(ShopFilterDataSource.class);
        // Loaded before module list, mall model and filter controller read from the view model
        // below.
        viewModel.loadData();

        initTopBar();

        moduleList = viewModel.getModuleList();

        updateStatusBar(2);

        initHeaderViews();

        initFilter();

        // Tabs and pages are built only with at least one module, because initClassTab reads
        // moduleList.get(0).
        if (!CollectionUtils2.isEmpty(moduleList)) {
            initClassTab();
            initShopPager();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotKeywordEvent(EventWrapper eventWrapper) {
        // Only event code 0 is handled; it reloads the search hints.
        switch (eventWrapper.event) {
            case 0:
                loadSearchHints();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (searchFlipper != null) {
            // Flipping stops while the screen is paused and restarts in onResume.
            searchFlipper.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (searchFlipper != null) {
            searchFlipper.startFlipping();
        }
    }

    /**
     * Builds one MallShopFragment per module in list order, each carrying its module under
     * "keymodule"; the list order is what ties page i to module i.
     */
    public final List<BaseFragment> createFragments(List<ModuleModel> moduleModels) {
        List<BaseFragment> baseFragments = new ArrayList<>();

        for(ModuleModel model : moduleModels) {
            MallShopFragment fragment = new MallShopFragment();
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putSerializable("keymodule", model);
            fragment.setArguments(bundle);
            
            baseFragments.add(fragment);
        }

        return baseFragments;
    }

    public final void initShopPager() {
        shopViewPager = (ViewPager2) $(R.id.vp_shop);

        // With swipes off, the tabs are the only way to change page, which keeps tab selection and
        // page in step.
        shopViewPager.setUserInputEnabled(false); // 禁用手势滑动

        List<BaseFragment> fragments = createFragments(moduleList);
        // Keeps every page alive; the list is never empty here, so the limit is at least 1 as
        // ViewPager2 requires.
        shopViewPager.setOffscreenPageLimit(fragments.size());

        ShopFragmentAdapter adapter = new ShopFragmentAdapter(this, fragments);
        shopViewPager.setAdapter(adapter);
    }

    /**
     * Returns the prebuilt fragment instances by position instead of creating new ones.
     */
    public class ShopFragmentAdapter extends FragmentStateAdapter {
        public List<BaseFragment> fragments;

        public ShopFragmentAdapter(FragmentActivity fragmentActivity, List<BaseFragment> baseFragments) {
            super(fragmentActivity);
            this.fragments = baseFragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    public final void initClassTab() {
        firstTab = $(R.id.tab_first);

        classTabLayout = $(R.id.class_tab);
        classTabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                // E.g. 4 modules give 3 vertical tabs for modules 1 to 3.
                return moduleList.size() - 1; // 第一个业态单独显示在firstTab上
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null; // 不需要badge
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null; // 不需要icon
            }

            @Override
            public ITabView.TabColumnTitle getTitle(int position) {
                int moduleCount = CollectionUtils2.size(moduleList);
                // Tab position p shows module p + 1, falling back to an empty name if the list is
                // too short.
                String name = moduleCount > position + 1 ? moduleList.get(position + 1).getName() : "";

                ITabView.TabColumnTitle title = new ITabView.TabColumnTitle.Builder()
                        .setTextSize(14)
                        .setContent(name)
                        .setTextColor(ResourceUtils.getColor(R.color.color_fc603e), ResourceUtils.getColor(R.color.color_333333))
                        .setBackgroundColor(ResourceUtils.getColor(R.color.transparent), ResourceUtils.getColor(R.color.transparent))
                        .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.defaultFromStyle(Typeface.BOLD))
                        .build();

                // Each time a title is built an exposure is tracked, at module index p + 1;
                // firstTab uses 0.
                int statisticsPosition = position + 1;
                // 业态曝光统计
                EventTracker.trackExposureDetailed(null, name, null, statisticsPosition, null, ResourceUtils.getString(titleRes), statisticsParams);

                return title;
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });

        classTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabView tab, int position) {}

            @Override
            public void onTabSelected(TabView tab, int position) {
                // Picking a vertical tab deselects firstTab so only one tab looks selected.
                setFirstTabSelected(false);

                if (shopViewPager != null) {
                    // Vertical tab p opens page p + 1; page 0 belongs to firstTab.
                    shopViewPager.setCurrentItem(position + 1, false);
                }

                // 业态点击统计
                int statisticsPosition = position + 1;
                // Falls back to an empty name when the tab or its title is missing.
                String name = (tab == null || tab.getTitle() == null) ? "" : tab.getTitle().getContent();
                EventTracker.trackResourceClick(null, name, null, statisticsPosition, null, ResourceUtils.getString(titleRes), statisticsParams);
            }
        });



        String firstTabName = moduleList.get(0).getName();

        firstTab.setText(firstTabName);

        // Starting state: firstTab selected and no vertical tab selected, matching the pager's
        // starting page 0.
        setFirstTabSelected(true);
        classTabLayout.clearSelection();

        // Clicking firstTab mirrors onTabSelected: select itself, clear the vertical list, show
        // page 0 and track a click at position 0.
        firstTab.setOnClickListener(v -> {
            setFirstTabSelected(true);
            if (classTabLayout != null) {
                classTabLayout.clearSelection();
            }

            if (shopViewPager != null) {
                shopViewPager.setCurrentItem(0, false);
            }

            // 业态点击统计
            EventTracker.trackResourceClick(null, firstTabName, null, 0, null, ResourceUtils.getString(titleRes), statisticsParams);
        });

        // 业态曝光统计
        EventTracker.trackExposureDetailed(null, firstTabName, null, 0, null, ResourceUtils.getString(titleRes), statisticsParams);
    }

    /**
     * Fills the header from the mall model; a null model leaves the header untouched. The
     * background comes from mallService's URL, or a default image when that URL is empty. The map
     * entry is shown only when the view model reports a map for the mallNo stored in preferences.
     */
    public void bindMallInfo(MallModel mallInfo) {
        if (mallInfo == null) {
            return;
        }

        final String mallNo = BasePrefs.getString(BaseCommonLibApplication.getContext(),"mallNo","");
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");

        if (TextUtils.isEmpty(mallService.getMallBackgroundUrl())) {
            mallBgView.setImageResource(R.mipmap.shop_home_default);
        } else {
            ImageLoader.newInstance(this).setImage(mallBgView, mallService.getMallBackgroundUrl(), ImageLoader.DEFAULT_HOLDER_RESOURCE_EMPTY, R.mipmap.shop_home_default, null);
        }

        mallNameView.setText(mallInfo.getMallName());
        mallAddressView.setText(mallInfo.getMallAddress());

        // 是否有商场地图
        if (viewModel.hasMallMap(mallNo)) {
            mallMapLayout.setVisibility(View.VISIBLE);

            mallMapLayout.setOnClickListener(new CustomClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Opens the mall map for the stored mall number on floor "L1".
                    RouterNavigator.openShopMapByMallNo(mallNo, "", "L1");
                    EventTracker.trackButtonClick(ResourceUtils.getString(titleRes), "商场地图");
                }
            });
        } else {
            mallMapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Selected state and bold typeface change together; does nothing before initClassTab has found
     * firstTab.
     */
    public final void setFirstTabSelected(boolean selected) {
        if (firstTab == null) {
            return;
        }

        firstTab.setSelected(selected);
        firstTab.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public final void loadSearchHints() {
        // Cleared first so a missing service leaves no stale hints behind.
        searchHints = null;
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        if (mallService != null) {
            searchHints = mallService.getHotKeywords();
        }

        List<TextModel> models = new ArrayList<>();

        // With no hints, one placeholder entry is shown, so flipper positions match searchHints
        // indices only when the list is non-empty.
        if (CollectionUtils2.isEmpty(searchHints)) {
            models.add(new TextModel("输入店铺/商品名称"));
        } else {
            models.addAll(searchHints);
        }

        searchFlipper.setData(models);
    }

    /**
     * Position 0 with no hints is the placeholder and opens search without hint text; otherwise
     * the hint at that position is URI-encoded into the search link, e.g. hints ["A", "B"] and
     * position 1 send searchHintText=B.
     */
    private void onSearchItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d(TAG, "SearchFlipper onItemClick " + position);

        if (position == 0 && CollectionUtils2.isEmpty(searchHints)) {
            PublicMethod.onCustomClick(this, String.format("mixc://app/search?searchWay=%1$s", 1));
        } else {
            PublicMethod.onCustomClick(this, String.format("mixc://app/search?searchWay=%1$s&searchHintText=%2$s", 1, Uri.encode(getSearchHint(position))));
        }
    }

    public final String getSearchHint(int position) {
        // Out-of-range positions, including any position when searchHints is null or empty, yield
        // an empty string.
        if (CollectionUtils2.size(searchHints) <= position) {
            return "";
        }

        return StringUtil.null2Length0(searchHints.get(position).content);
    }


    public final void applyStatusBarPadding() {
        View layout = $(R.id.vg_content);

        int statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(this);
        // Pads the content by the status bar height so it starts below the status bar.
        BadgeViewUtils.setPaddingTop(layout, statusBarHeight);
    }

    /**
     * The controller gets its three views before init() is called.
     */
    public final void initFilter() {
        filterController = new ShopFloorFilterController(this, viewModel);

        TextView floorFilterView = $(R.id.tv_floor_filter);
        TextView categroyFilterView = $(R.id.tv_category_filter);
        ImageView viewTypeView = $(R.id.tv_show_filter);

        filterController.setFloorTextView(floorFilterView);
        filterController.setCategoryTextView(categroyFilterView);
        filterController.setViewTypeImageView(viewTypeView);

        filterController.init();
    }

    public final void refreshFilter() {
        // Does nothing if initFilter has not yet created the controller.
        if (filterController != null) {
            filterController.refresh();
        }
    }

    /**
     * Header views are looked up before bindMallInfo writes to them.
     */
    public final void initHeaderViews() {
        mallBgView      = $(R.id.shop_home_main_header_mall_bg);
        mallNameView    = $(R.id.shop_home_main_header_mall_name);
        mallDistanceView = $(R.id.shop_home_main_header_mall_distance);
        mallAddressView = $(R.id.shop_home_main_header_mall_address);
        mallMapLayout   = $(R.id.shop_home_main_header_mall_map);

        bindMallInfo(viewModel.getMallModel());
    }

    public final void initTopBar() {
        // The back button calls onBack.
        $(R.id.home_shop_top_back_button).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBack();
            }
        });

        // Assigned before loadSearchHints, which calls setData on the flipper.
        searchFlipper = $(R.id.home_shop_top_view_search);

        searchFlipper.setOnItemClickListener((parent, view, position, id) -> onSearchItemClick(parent, view, position, id));

        loadSearchHints();
    }
}
