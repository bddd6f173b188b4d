/*
 * Lets the user pick a mall from a list made of a current-location row, an optional nearby section
 * and, when nearby is closed or location is not permitted, an alphabetical list with a letter side
 * bar. initView reads the intent extras, binds the presenter and checks location permission, then
 * either loads at once or starts a one-shot location fix before asking the presenter for malls.
 * The presenter answers through showMalls or showError, and updateMallItems rebuilds the mallItems
 * list that the adapter was given. A chosen mall either ends the screen with a result or opens the
 * shop picker, whose result comes back through onActivityResult and ends the screen.
 */
package com.cysalix.mixc.ugc.activity.choose;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.LocationHelper;
import com.cysalix.mixc.MallActionListener;
import com.cysalix.mixc.MallListAdapter;
import com.cysalix.mixc.MallListView2;
import com.cysalix.mixc.NoSnapSmoothScroller;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.StickyHeaderDecoration3;
import com.cysalix.mixc.AlphaSideBarListener;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.UgcDetailContract;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.presenter.UGCMallListPresenter;
import com.cysalix.mixc.ugc.view.UGCNormalTitleBar;
import com.melretec.api.factory.PresenterFactory;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.TopLayoutManager.TopLayoutManager;
import com.melretec.commonview.alphaSideBar.AlphaChooseSideBar;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

@Router(path = "/ugc/choose/mall")
public class ChooseMallActivity extends BaseActivity implements MallListView2 {

    public static final String TAG = "ChooseMallActivity";
    public RecyclerView recyclerView;
    public LoadingView loadingView;


    @BindPresenter
    public UGCMallListPresenter presenter;
    public AlphaChooseSideBar sideBar;
    public MallListAdapter adapter;
    public TopLayoutManager layoutManager;
    public McPermissionChecker locationPermissionChecker;
    /**
     * The list handed to the adapter in bindViews; updateMallItems clears and refills it, then
     * calls notifyDataSetChanged.
     */
    public List<MallModel> mallItems = new ArrayList<>();
    public UGCNormalTitleBar titleBar;
    // 是否有定位权限
    public boolean hasLocationPermission = true;
    public boolean hideNearby = false;
    /**
     * Scroll distance after which the title text and search button become opaque.
     */
    public int titleThreshold = ScreenUtils.dp2px(92);
    // 滑动偏移量
    public int scrollOffset = 0;

    /**
     * Width the adapter is told to reserve while the side bar is shown; 0 is passed instead when
     * the bar is hidden.
     */
    public int sideBarOffset = ScreenUtils.dp2px(48);

    /**
     * Latest list from the presenter; it is added to the rows only when nearby is closed or
     * location is not permitted, but syncSelection always marks the chosen mall in it.
     */
    public List<MallModel> searchedMalls;

    /**
     * First row of every rebuilt list; its first string starts as the screen title and is replaced
     * by the chosen mall's name in syncSelection.
     */
    public MallModel currentLocationMall = new MallModel();

    /**
     * Separator row, added after the nearby header only while nearby is not closed.
     */
    public MallModel specialMall = new MallModel();

    // 定位监听
    public LocationHelper.AreaChangeListener locationListener = new LocationHelper.AreaChangeListener() {
        @Override
        public void onAreaChanged(AreaModel areaModel) {
            LogUtil.d(TAG, "onLocationSuccess");
            if (pendingLocation) {
                loadMalls();
            }
            LocationHelper helper = LocationHelper.getInstance(BaseCommonLibApplication.getInstance());
            helper.removeListener(locationListener);
            helper.stopLocation();
        }
    };

    // 选中商场
    public MallModel selectedMall;
    public UGCLocationItemModel selectedShop;
    /**
     * Set by startLocation before the listener is registered, so the callback knows whether the
     * list was already loaded from a cached area.
     */
    public boolean pendingLocation;

    /**
     * Request codes that onActivityResult uses to tell a search result from a shop picker result.
     */
    public final int requestMall = 1;

    public final int requestShop = 2;

    /**
     * 1 makes a mall choice end the screen directly; any other value, including the default 0 when
     * the extra is absent, goes on to the shop picker.
     */
    public int chooseTaskType = 0;

    /**
     * When empty, the result goes back to the caller; otherwise the selection is routed to this
     * link.
     */
    public String finishJumpLink;
    public String reportType = "";

    @Override
    public void showLoading() {
        // Hides the spinner and shows the empty state with an empty message and -1 instead of a
        // loading view.
        hideLoadingView();
        showEmptyView("", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_mall;
    }

    @Override
    public void initView() {
        // Order matters: permission must be known before initSpecialItems copies it into the
        // location row and before refreshMallData picks a path, and the views must exist before
        // any list update touches the adapter or side bar.
        readIntentExtras();
        bindPresenter();
        checkLocationPermission();

        if (!hasLocationPermission) {
            createPermissionChecker();
        }

        initSpecialItems();

        // 绑定视图
        bindViews();

        refreshMallData();
        reportAuthTrack();

    }

    public final void checkLocationPermission() {
        hasLocationPermission = McPermissionChecker.checkPermission(this, 5);
    }

    // 加载商场列表
    public final void loadMalls() {
        // Skips the request once the activity is destroyed.
        if (destroyed) {
            return;
        }
        showLoadingView();
        presenter.loadMallList();// 调用接口加载列表
    }

    // 打开搜索页
    public final void openSearch() {
        ChooseMallActivity context = this;
        Intent intent = new Intent(context, SearchMallActivity.class);
        context.startActivityForResult(intent, requestMall);
    }

    /**
     * 跳转店铺
     */
    public final void openShopPicker() {
        // The shop picker gets the chosen mall, the jump link and the report type; its result
        // returns under requestShop.
        ARouter.newInstance()
                .build("/ugc/choose/shop")
                .withSerializable("mall_info", selectedMall)
                .withString("finish_jump_link",finishJumpLink)
                .withString("reportType",reportType)
                .setRequestCode(requestShop)
                .navigation(this);
    }

    public final void bindViews() {
        loadingView = (LoadingView) $(R.id.layout_loading);
        // The loading view's reload action calls back into onReload.
        loadingView.setReloadDataDelegate(this);
        recyclerView = (RecyclerView) $(R.id.recycle);
        sideBar = (AlphaChooseSideBar) $(R.id.mall_list_alpha_side_bar);

        initTitleBar();
        adapter = new MallListAdapter(this, mallItems);
        adapter.setMallClickListener(new UgcDetailContract() {
            @Override
            public void onMallSelected(MallModel mall) {
                // Confirms before syncing, so with chooseTaskType 1 the result is set with the
                // mall before the rows are marked.
                selectedMall = mall;
                confirmSelection();
                syncSelection();
            }

        });

        recyclerView.setAdapter(adapter);
        layoutManager = new TopLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the side bar gets the first visible adapter position so
                // its highlight follows the list; this is skipped while the bar is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (sideBar != null && sideBar.getVisibility() == View.VISIBLE) {
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        sideBar.setFirstVisibleIndex(firstVisible);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 累加滑动的y的偏移值
                scrollOffset = scrollOffset + dy;
                // The offset is a running sum of dy, so with a 92 px threshold, scrolls of 60 and
                // 40 px give 100 and show the title; scrolling back below the threshold hides it
                // again.
                if (scrollOffset >= titleThreshold) {
                    titleBar.setCenterTextAlpha(1);
                    titleBar.setRightBtnAlpha(1);
                } else {
                    titleBar.setCenterTextAlpha(0);
                    titleBar.setRightBtnAlpha(0);
                }
            }
        });

        sideBar.setAlphaChooseSideBarListener(new AlphaSideBarListener() {
            @Override
            public void onLetterSelected(String letter) {
                char alphaIndex = letter.charAt(0);
                // getPositionForSection returns -1 when no row starts with the letter, and then
                // nothing scrolls; otherwise the list scrolls smoothly to that row.
                int index = adapter.getPositionForSection(alphaIndex);
                if (index != -1) {
                    NoSnapSmoothScroller scroller = new NoSnapSmoothScroller(BaseCommonLibApplication.getInstance());
                    scroller.setTargetPosition(index);
                    layoutManager.startSmoothScroll(scroller);
                }
            }

            @Override
            public int getHeaderCount() {
                // Counts rows above the lettered list: the location row, plus one more when the
                // row at position 1 has show type 1.
                MallModel item = adapter.getItem(1);
                if (item != null && item.getShowType() == 1) {
                    return 2;
                }
                return 1;
            }
        });
        StickyHeaderDecoration3 stickyHeaderDecoration = new StickyHeaderDecoration3(adapter);
        recyclerView.addItemDecoration(stickyHeaderDecoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // notifyDataSetChanged from updateMallItems and syncSelection lands here, so sticky
            // headers are recomputed after each rebuild.
            @Override
            public void onChanged() {
                stickyHeaderDecoration.invalidateHeaders();
            }
        });
        adapter.setMallActionListener(new MallActionListener() {
            @Override
            public void onCloseNearby() {
                // Closing nearby drops the separator and lets the alphabetical list and side bar
                // appear on the rebuild.
                hideNearby = true;
                updateMallItems();
            }

            @Override
            public void onRequestLocation() {
                // The checker exists only when permission was missing at start, so this does
                // nothing otherwise.
                if (locationPermissionChecker != null) {
                    McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest(true);
                    customRequest.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_mall_loc));
                    locationPermissionChecker.requestLocation(customRequest, null, new McPermissionChecker.RequestCallback() {
                        @Override
                        public void onGrant(int requestCode, McPermissionChecker.CallParam callParam) {
                            LogUtil.d(TAG, "initRequestPerm onGrant");
                            // After a grant the location row is updated, and refreshMallData now
                            // takes the location path.
                            hasLocationPermission = true;
                            if (currentLocationMall != null) {
                                currentLocationMall.setCCParmHasPerm(true);
                            }
                            refreshMallData();
                        }
                    });
                }
            }

            @Override
            public void onSearch() {
                openSearch();
            }
        });
    }


    public final void initSpecialItems() {
        // Show types 2 and 3 mark the location row and the separator for the adapter.
        currentLocationMall.setShowType(2);
        currentLocationMall.setCCParmFirstStr(ResourceUtils.getString(R.string.ugc_topic_choose_mall));
        currentLocationMall.setCCParmHasPerm(hasLocationPermission);
        currentLocationMall.setCCParmSearchHit("搜索商场");

        specialMall.setShowType(3);
    }

    public final void bindPresenter() {
        PresenterFactory.bind(this);
    }

    /**
     * 初始化定位权限请求
     */
    public final void createPermissionChecker() {
        locationPermissionChecker = new McPermissionChecker(this);
    }

    public final void initTitleBar() {
        titleBar = (UGCNormalTitleBar) $(R.id.titlebar);
        titleBar.setCenterText(ResourceUtils.getString(R.string.ugc_topic_choose_mall));
        titleBar.setCenterTextAlpha(0);
        titleBar.setRightBtnAlpha(0);
        titleBar.setTitleBarListener(new UGCNormalTitleBar.TitleBarListener() {
            @Override
            public void onRightBtnClick() {
                openSearch();
            }

            @Override
            public void onBackClick() {
                onBack();
            }
        });
    }

    public final void startLocation() {
        LogUtil.d(TAG, "location");
        // Decided in a local variable and written to the field before the listener is added, so a
        // callback only ever sees the final value.
        boolean pendingLocation = false;
        // With a cached area the list loads now and location still starts, but its callback will
        // not load again; without one the load waits for the listener.
        if (BaseCommonLibApplication.getApp().getLocationArea() != null) {
            loadMalls();
        } else {
            pendingLocation = true;
        }

        LocationHelper helper = LocationHelper.getInstance(BaseCommonLibApplication.getInstance());
        this.pendingLocation = pendingLocation;
        helper.addListener(locationListener);
        helper.startLocation();
    }

    /**
     * 完成选择
     */
    public final void confirmSelection() {
        // Type 1 finishes with the mall alone, and the shop is null unless one came back earlier;
        // otherwise the shop picker opens and its result ends the screen.
        if (chooseTaskType == 1) {
            finishWithResult();
        } else {
            openShopPicker();
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            finishJumpLink = intent.getStringExtra("finish_jump_link");

            chooseTaskType = intent.getIntExtra("chooseTaskType", 0);
            // reportType becomes null when the extra is absent; reportAuthTrack treats that like
            // empty.
            reportType = intent.getStringExtra("reportType");

        }
    }

    /**
     * 认证发帖。
     */
    public final void reportAuthTrack() {
        if (TextUtils.isEmpty(reportType)) {
            return;
        }

        // Only the auth value sends a page-view event; other values are ignored.
        switch (reportType) {
            case "auth":
                UgcAnalytics.trackIdentityPageview(ResourceUtils.getString(R.string.ugc_track_choose_mall));
                break;
        }
    }

    public final void refreshMallData() {
        if (!hasLocationPermission) {
            // Without permission the shared location area is cleared and the list loads at once;
            // with it, startLocation decides whether to wait for a fix.
            BaseCommonLibApplication.getApp().setLocationArea(null);
            loadMalls();
        } else {
            startLocation();
        }
    }

    public final void finishWithResult() {
        // With no jump link the mall and shop go back to the caller as extras; otherwise they are
        // sent to the link, and this branch does not call onBack.
        if(TextUtils.isEmpty(finishJumpLink)){
            Intent intent = new Intent();
            intent.putExtra("mall_info", selectedMall);
            intent.putExtra("shop_info", selectedShop);

            setResult(RESULT_OK, intent);
            onBack();
        }else{
            ARouter.newInstance().build(finishJumpLink)
                    .withSerializable("mall_info", selectedMall)
                    .withSerializable("shop_info", selectedShop)
                    .navigation();
        }
    }

    public final void updateMallItems() {
        // Rebuilds in a fixed order: location row, nearby header, separator, then the alphabetical
        // malls.
        mallItems.clear();
        mallItems.add(currentLocationMall);

        // 有定位权限且有附近商场数据时，添加附近商场
        boolean needAddPopularHeader = false;
        // Example: with permission, nearby malls present and nearby open, the rows are location,
        // nearby header and separator, and the side bar is hidden; after closing nearby the
        // separator goes and the searched malls follow.
        if (hasLocationPermission && !CollectionUtils.isEmpty(presenter.getNearbyHeader().getNearByMalls())) {
            mallItems.add(presenter.getNearbyHeader());
            needAddPopularHeader = true;
        }

        // 未关闭‘我的附近’且已添加附近商场时，添加分隔项
        if (!hideNearby && needAddPopularHeader) {
            mallItems.add(specialMall);
        }

        // 关闭过‘我的附近’或没有定位权限时，添加按字母排序的商场列表
        boolean needAddSearchList = false;
        if (hideNearby || !hasLocationPermission) {
            if (!CollectionUtils.isEmpty(searchedMalls)) {
                mallItems.addAll(searchedMalls);
                needAddSearchList = true;
            }
        }

        // The side bar appears only when lettered rows exist, and the adapter is told its width,
        // or 0 when hidden.
        if (needAddSearchList) {
            sideBar.setAlphaList(adapter);
            sideBar.setVisibility(View.VISIBLE);
            adapter.setSideBarWidth(sideBarOffset);
        } else {
            sideBar.setVisibility(View.GONE);
            adapter.setSideBarWidth(0);
        }
        adapter.notifyDataSetChanged();
    }

    public final void syncSelection() {

        // Marks the chosen mall by mall code in both lists, so a mall present in nearby and in the
        // alphabetical list shows as selected in both.
        String mallCode = selectedMall.getMallCode();

        List<MallModel> nearbyMalls = presenter.getNearbyHeader().getNearByMalls();
        if (currentLocationMall != null) {
            currentLocationMall.setCCParmFirstStr(selectedMall.getMallName());
        }

        if (nearbyMalls != null) {
            for (MallModel mall : nearbyMalls) {
                mall.setSelected(mall.getMallCode().equals(mallCode));
            }
        }

        if (searchedMalls != null) {
            for (MallModel mall : searchedMalls) {
                mall.setSelected(mall.getMallCode().equals(mallCode));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Replaces the spinner with the error view, whose reload action leads back to onReload.
        hideLoadingView();
        showErrorView(msg, -1);
    }

    @Override
    public void showMalls(List<MallModel> list) {
        LogUtil.d(TAG, "updateMallListView ");
        hideLoadingView();
        // Stored even when empty; updateMallItems then adds no lettered rows and hides the side
        // bar.
        searchedMalls = list;
        updateMallItems();
    }

    @Override
    public void hideLoadingView() {
        loadingView.hideLoadingView();
    }

    @Override
    public void onReload() {
        super.onReload();

        // Retries by the same permission-dependent path that initView uses.
        refreshMallData();
    }

    @Override
    public void showEmptyView(String s, int i) {
        loadingView.showEmptyView(s, i);
    }

    @Override
    public void showErrorView(String s, int i) {
        loadingView.showErrorView(s, i);
    }

    @Override
    public void showLoadingView() {
        loadingView.showLoadingView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and keep the screen open.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == requestMall) {
            if (data == null) {
                return;
            }
            MallModel mallSectionEntity = (MallModel) data.getSerializableExtra("mall_info");
            // Assigned even when null, but only a non-null mall is marked and confirmed.
            this.selectedMall = mallSectionEntity;
            if (mallSectionEntity != null) {
                syncSelection();

                confirmSelection();
            }
        } else if (requestCode == requestShop) {
            if (data == null) {
                return;
            }
            // A shop result always finishes, together with the mall chosen before the picker
            // opened.
            selectedShop = (UGCLocationItemModel) data.getSerializableExtra("shop_info");
            finishWithResult();
        }

    }

}
