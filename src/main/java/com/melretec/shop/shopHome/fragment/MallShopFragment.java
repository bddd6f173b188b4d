/*
 * Shows a paged list of shops as either a one-column list or a two-column grid, filtered by floor,
 * categories and space from a filter shared through the activity's ViewModel. onCreate reads the
 * module code from the arguments and the current filter, copies the filter into the query fields,
 * and then observes later filter changes. A change reloads at once while the fragment is resumed;
 * otherwise it sets needReload so that onResume reloads. loadPage passes the query fields to the
 * presenter. Exposure and click events carry the display type as a text label.
 */
package com.melretec.shop.shopHome.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.BaseRecyclerAdapterListener;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.common.recyclerview.divider.SimpleGridDivider;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.lifecycle.Observer;
import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.CollectionUtils2;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MapFactory3;
import com.cysalix.mixc.MapUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ShopFilterDataSource;
import com.cysalix.mixc.ShopListAdapter;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.basecommonlib.model.SpaceFloorModel;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopFilterModel;
import com.melretec.shop.shopHome.presenter.ShopHomeListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MallShopFragment extends BaseRvFragment<BaseShopModel, ShopListAdapter, ShopHomeListPresenter> {

    public static final String TAG = "MallShopFragment";

    /**
     * 保存的key
     */
    public final static String MODULE_ARG_KEY = "keymodule";

    /**
     * 传进来的数据
     */
    public ModuleModel moduleModel;

    /**
     * 统计页面名字
     */
    public String pageName = ResourceUtils.getString(R.string.shop_datastatistics_shop_list);

    /**
     * Starts true, so the first onResume reloads even if the filter never changed; later set again
     * only by a filter change that arrives while not resumed.
     */
    public boolean needReload = true;

    public ShopFilterDataSource filterViewModel;
    public ShopFilterModel filterModel;
    /**
     * Keyed by item position; onItemSelected drops a repeated click that this guard reports as too
     * fast.
     */
    public ClickGuard clickGuard = new ClickGuard();

    /**
     * The query fields below default to empty; the presenter leaves an empty value out of the
     * request, so empty means no filter on that field.
     */
    public String floorCode = "";

    public String categoryCodes = "";

    public String spaceCode = "";


    public String moduleCode = "";


    /**
     * 显示方式，0:列表，1:宫格
     */
    public int displayType = 0;

    /**
     * Set by applyFilterModel when showType switches, and cleared by reload, which rebuilds the
     * layout manager once in response.
     */
    public boolean layoutChanged = false;

    public int itemSpacing = ScreenUtils.dp2px(12f);

    /**
     * List-mode spacing: header rows are subtracted from the position, so they end up negative and
     * get no offset. With 2 headers, adapter position 1 becomes -1 (no gap) and position 2 becomes
     * 0, which gets a 12dp bottom gap.
     */
    public RecyclerView.ItemDecoration offsetDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            if (parent instanceof CustomRecyclerView) {
                int headerCount = ((CustomRecyclerView) parent).getHeadersCount();
                adapterPosition = adapterPosition - headerCount;
            }
            if (adapterPosition > -1) {
                outRect.bottom = itemSpacing;
            }
        }
    };
    /**
     * Grid-mode divider, swapped in by updateLayoutManager in place of offsetDecoration.
     */
    public SimpleGridDivider gridDivider = new SimpleGridDivider(0, ScreenUtils.dp2px(11f),
            ScreenUtils.dp2px(11f), false, false);

    @Override
    public void initView() {

    }

    @Override
    public ShopListAdapter createAdapter() {
        ShopListAdapter adapter = new ShopListAdapter(getContext(), items);
        adapter.setListener(new BaseRecyclerAdapterListener<BaseShopModel>() {
            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, List<BaseShopModel> adapterList, int position) {

                // The size check skips positions past the end of the bound list, so no exposure
                // event is sent for them.
                if (CollectionUtils2.size(adapterList) > position) {
                    BaseShopModel shopModel = adapterList.get(position);
                    Map<String, Object> params = MapFactory3.createMap(
                            "display_type", getDisplayType(),
                            "bizId", shopModel.getShopId(),
                            "resource_type", "店铺"
                    );
                    EventTracker.trackExposureDetailed(null, shopModel.getShopName(), null,
                            position, null, pageName, params);
                }
            }
        });
        return adapter;
    }

    @Override
    public void lazyLoad() {
        showLoadingView();
        adapter = createAdapter();
        presenter = createPresenter();
        initRecyclerView();
        // The order matters here. initRecyclerView comes first, then initData configures the
        // view. updateLayoutManager runs last because it does nothing unless both recyclerView and
        // adapter are set.
        initData();
        updateLayoutManager();
    }

    @Override
    public void loadDataEmpty() {
        // The empty view appears only for page 1; an empty later page just ends load-more and
        // keeps the shops already shown.
        hideLoadingView();
        if (recyclerView != null) {
            recyclerView.loadMoreComplete();
        }
        if (pageNum == 1) {
            showEmptyView("", -1, false);
        }
    }

    @Override
    public ShopHomeListPresenter createPresenter() {
        return new ShopHomeListPresenter(this);
    }

    /**
     * @param pageNum 请求的页数
     */
    @Override
    public void loadPage(int pageNum) {
        // The presenter's createRequest reads these by position (0 floor, 1 category list, 2
        // module code, 3 space, 4 display type), so this order must match it.
        presenter.requestPage(pageNum, floorCode, categoryCodes, moduleCode, spaceCode, displayType);
    }

    @Override
    public void onItemSelected(int position, BaseShopModel baseShopModel) {
        if (baseShopModel == null) {
            return;
        }
        // Returning before navigation also skips both click events for the ignored click.
        if (clickGuard.isFastClick(position)) {
            return;
        }
        RouterNavigator.openShopDetail(baseShopModel.getShopId());
        EventTracker.onClickEvent(getContext(), "600001", "id", baseShopModel.getShopId());

        Map<String, Object> params = MapUtils.mapOf(
                "display_type", getDisplayType(),
                "bizId", baseShopModel.getShopId(),
                "resource_type", "店铺"
        );

        EventTracker.trackResourceClick(null, baseShopModel.getShopName(), null, position,
                null, pageName, params);
    }

    public final void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a bundle or a stored model, moduleCode stays empty and the request is sent
            // without a module filter.
            moduleModel = (ModuleModel) bundle.getSerializable(MODULE_ARG_KEY);
            if (moduleModel != null) {
                moduleCode = moduleModel.getCode();
            }

        }
    }

    public final void observeFilter() {
        filterViewModel.getFilterData().observe(this, new Observer<ShopFilterModel>() {
            @Override
            public void onChanged(ShopFilterModel shopFilterModel) {
                // Comparing against the value that onCreate already read means the first delivery
                // of that same value on observe does not trigger a second reload.
                boolean changed = !Objects.equals(shopFilterModel, filterModel);
                // Stored before applyFilterModel, because that method reads the field rather than
                // taking the new value as an argument.
                filterModel = shopFilterModel;
                if (changed) {
                    applyFilterModel();
                    if (isResumed()) {
                        reload();
                    } else {
                        needReload = true;
                    }
                }
            }
        });
    }

    public final void reload() {
        // Old shops are cleared and the adapter notified before the new first page loads, so stale
        // rows never mix with new results.
        if (items != null) {
            items.clear();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The layout is rebuilt only when the display type actually changed, not on every filter
        // change.
        if (layoutChanged) {
            layoutChanged = false;
            updateLayoutManager();
        }

        showLoadingView();
        onRefresh();
    }

    public final void applyFilterModel() {
        // A null filter leaves every query field and the display type as they were.
        if (filterModel != null) {
            if (filterModel.floorModel != null) {
                floorCode = filterModel.floorModel.getCode();
            } else {
                floorCode = "";
            }
            if (!CollectionUtils2.isEmpty(filterModel.categoryModels)) {
                List<String> categoryCodeList = new ArrayList<>();
                for (int i = 0; i < filterModel.categoryModels.size(); i++) {
                    categoryCodeList.add(filterModel.categoryModels.get(i).getCode());
                }
                // Category codes A and B give "A,B"; an empty or missing list clears the field.
                categoryCodes = String.join(",", categoryCodeList);
            } else {
                categoryCodes = "";
            }

            SpaceFloorModel spaceModel = filterModel.spaceModel;
            if (spaceModel != null) {
                spaceCode = spaceModel.getCode();
            } else {
                spaceCode = "";
            }

            // The old and new values are compared before assigning: switching from 0 to 1 sets
            // layoutChanged, while 1 to 1 leaves it as it was.
            if (displayType != filterModel.showType) {
                layoutChanged = true;
            }
            displayType = filterModel.showType;
        }
    }

    /**
     * Does nothing until both recyclerView and adapter exist; a displayType other than 0 or 1 also
     * leaves the layout untouched.
     */
    public final void updateLayoutManager() {
        if (recyclerView != null && adapter != null) {
            if (displayType == 0) {
                // Removing from index 0 until none remain clears every decoration, so switching
                // modes never stacks the list offset and the grid divider.
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(offsetDecoration);
                adapter.setLayoutMode(displayType);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.resetAdapter(adapter);
            } else if (displayType == 1) {
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(gridDivider);
                adapter.setLayoutMode(displayType);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerView.resetAdapter(adapter);
            }
        }
    }

    /**
     * Tracking label: 1 maps to the grid label and any other value to the list label.
     */
    public final String getDisplayType() {
        if (displayType == 1) {
            return "宫格";
        }
        return "列表";
    }

    @Override
    public void initData() {
        // Pull-to-refresh is turned off, so new data comes only from reload and load-more; the
        // padding is 8dp on the left and 12dp on the right.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setPadding(ScreenUtils.dp2px(8f), 0, ScreenUtils.dp2px(12f), 0);
        setLoadingViewBG(R.color.transparent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        // Scoping to the activity lets this fragment share one filter source with other parts of
        // the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        filterViewModel = viewModelProvider.get(ShopFilterDataSource.class);
        // The current filter is applied before observing, so the query fields are ready for the
        // first load.
        filterModel = filterViewModel.getFilterData().getValue();
        applyFilterModel();
        observeFilter();
    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume");
        super.onResume();
        if (needReload) {
            needReload = false;
            reload();
        }
    }
}
