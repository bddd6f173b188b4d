/*
 * Shows the list of malls a user can switch to, with an A–Z side bar and sticky section headers,
 * and switches the current mall when one is tapped. initView sets the title, builds the
 * RecyclerView and helpers, then asks the presenter to load; the answer comes back through
 * showMallList, showEmpty or showError. Each list update checks location permission: if granted it
 * starts LocationHelper, whose onAreaChanged callback redraws the list with a nearby-malls entry
 * in front; if not, it shows the location tip and clears the app's location area. A tap hands the
 * mall to MallSelectionHelper, and onSwitchMallStatus leaves the page via onBack on success.
 */
package com.melretec.main.activity.malls;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.IMallListView;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.LocationTipDialog;
import com.cysalix.mixc.NoSnapSmoothScroller;
import com.cysalix.mixc.LocationHelper;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.StickyHeaderDecoration3;
import com.cysalix.mixc.AlphaSideBarListener;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.MallSelectionHelper;
import com.cysalix.mixc.MallListAdapter2;
import com.cysalix.mixc.MallClickListener;
import com.melretec.api.factory.PresenterFactory;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.TopLayoutManager.TopLayoutManager;
import com.melretec.commonview.alphaSideBar.AlphaChooseSideBar;
import com.melretec.main.R;
import com.melretec.main.activity.HomeActivity;
import com.melretec.main.activity.malls.presenter.MallListPresenter;
import com.melretec.main.restful.MallInfoRestful;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

@Router(path = "/mallList")
public class MallListActivity extends BaseActivity implements IMallListView, CouponEventManager.CouponEventListener, LocationHelper.AreaChangeListener,
        MallClickListener {


    /**
     * 是否启动的标识,默认不是,如果是启动的就会需要返回按钮
     */
    public boolean hasBack;

    /*
     * 商场适配器
     * */
    public RecyclerView recycleView;
    /**
     * Built in initViews over this activity's malls list; the side bar and the sticky header
     * decoration both read section data from it.
     */
    public MallListAdapter2 adapter;
    /**
     * Created in initHelpers; onMallClick passes the chosen mall to it.
     */
    public MallSelectionHelper mallSwitcher;
    /**
     * Created lazily by showLocationDialog and set back to null by dismissLocationDialog, so a
     * dismissed dialog is rebuilt on the next show.
     */
    public LocationTipDialog locationDialog;


    /**
     * 打开定位的提示
     */
    public TextView locationTipView;


    /*
     * normal模式
     * */
    public int modeNormal = 1;
    public int modeNearby = 2;
    /**
     * 本地模型
     */
    public List<MallModel> malls = new ArrayList<>();
    /**
     * 自定义布局管理器
     */
    public TopLayoutManager topLayoutManager;

    /**
     * Filled when initHelpers binds presenters; loadMalls, onAreaChanged and the permission-deny
     * callback all go through it.
     */
    @BindPresenter
    public MallListPresenter presenter;
    public AlphaChooseSideBar sideBar;

    /**
     * hasBack is read back in initView to choose the title, and in onSwitchMallStatus to decide
     * whether to open the home page after a successful switch.
     */
    public static void startMallList(Context context, boolean hasBack) {
        Intent intent = new Intent(context, MallListActivity.class);
        intent.putExtra("hasBack", hasBack);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_malls;
    }

    @Override
    public void showEmpty() {
        showEmptyView("", -1);
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public String getPageId() {
        return "101301";
    }

    @Override
    public void initView() {
        // Without the extra, hasBack is false and the title is the fixed switch text; with it, the
        // title is the current mall's name from the mall service.
        hasBack = getIntent().getBooleanExtra("hasBack", false);
        if (!hasBack) {
            initTitleView(ResourceUtils.getString(this, R.string.switch_title), false,
                    false);
        } else {
            MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
            String title = mallService.getMallName();
            initTitleView(title, true,
                    false);
        }
        // Order matters: initViews creates the adapter and side bar that showMallList touches, and
        // initHelpers binds the presenter that loadMalls calls, so loading must come last.
        initViews();
        initHelpers();
        loadMalls();
    }

    @Override
    public void loadDataFail(String errorMsg) {
        ViewHelper.showMessage(this, errorMsg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void onReload() {
        loadMalls();
    }

    public void onClose(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate; finish sets the same pair after
        // super.finish, so opening and closing use the same animation.
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Removes the listener added in initHelpers, cancels any pending mall switch request and
        // stops location started by requestLocation, so no callback reaches a destroyed page.
        CouponEventManager.getInstance().removeListener(this);
        MallInfoRestful.newInstance().cancelSwitchMall();
        LocationHelper.getInstance(BaseCommonLibApplication.getApp())
                .stopLocation();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);
    }


    @Override
    public void showMallList(List<MallModel> malls) {
        // Presenter and location callbacks arrive asynchronously and can land after destruction;
        // view updates are then skipped.
        if (destroyed) {
            return;
        }
        hideLoadingView();
        // Cancels any running animation on the content and forces it fully opaque so the list
        // shows however the loading state left it.
        mContentLayout.animate().cancel();
        mContentLayout.setAlpha(1);
        // Refills the list shared with the adapter in place, then updates the side bar letters and
        // notifies the adapter, which also makes the sticky header decoration invalidate its
        // headers.
        this.malls.clear();
        this.malls.addAll(malls);
        sideBar.setAlphaList(adapter);
        adapter.notifyDataSetChanged();

        // Every update rechecks the permission, so a grant given since the last load starts
        // location on this refresh.
        checkLocationPermission();
    }

    @Override
    public void showError(String errorMsg) {
        showErrorView(errorMsg, -1);

        // Keeps the content container shown alongside the error view.
        mContentLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 检查定位权限,如果没有定位权限则提示授权
     */
    public final void checkLocationPermission() {
        boolean isLocationPermissionGranted = McPermissionChecker.checkPermission(this,
                5);
        if (!isLocationPermissionGranted) {

            locationTipView.setVisibility(View.VISIBLE);

            // Clearing the app-wide location area makes the presenter's getNearByMalls return
            // empty, so no nearby entry is shown.
            BaseCommonLibApplication.getApp().setLocationArea(null);

        } else {
            hideLocationTipAndLocate();
        }
    }

    /**
     * 加载商场列表
     */
    public final void loadMalls() {
        // Called from initView and onReload; the result returns through showMallList, showEmpty or
        // showError.
        showLoadingView();
        mContentLayout.setVisibility(View.VISIBLE);
        presenter.loadMalls();
    }


    /*
     * 切换商场结果
     * */

    @Override
    public void onSwitchMallStatus(int status, String errorMsg) {
        // A status of 1 is the success case; any other value only hides the progress dialog and
        // toasts the message.
        if (status == 1) {
            hideProgressDialog();
            // Reads the launch extra again, giving the same value as the hasBack field; a page
            // opened without a back button opens the home page before leaving.
            boolean hasBack = getIntent().getBooleanExtra("hasBack", false);
            if (!hasBack) {
                HomeActivity.startHome(this, 0);
            }
            onBack();
        } else {
            hideProgressDialog();
            ToastUtils.toast(MallListActivity.this, errorMsg);
        }
    }

    /**
     * 关闭位置信息弹出框
     */
    public final void dismissLocationDialog() {
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
            // Dropping the reference makes showLocationDialog create a fresh dialog next time.
            locationDialog = null;
        }
    }

    public void openLocationServiceClick(View v) {
        requestLocationPermission();
    }


    /**
     * 初始化视图
     */
    public final void initViews() {
        sideBar = (AlphaChooseSideBar) $(R.id.mall_list_alpha_side_bar);
        setSwipeBackEnable(false);
        recycleView = (RecyclerView) $(R.id.recycle_mixc_home);
        // The adapter receives this activity's malls list, which showMallList refills in place
        // rather than reassigning.
        adapter = new MallListAdapter2(this, malls);
        adapter.setMallClickListener(this);
        recycleView.setAdapter(adapter);
        topLayoutManager = new TopLayoutManager(this);
        recycleView.setLayoutManager(topLayoutManager);
        locationTipView = (TextView) $(R.id.tv_open_location);
        sideBar.setAlphaChooseSideBarListener(new AlphaSideBarListener() {

            @Override
            public void onAlphaChosen(String alpha) {
                // Maps the first letter of the chosen entry to the adapter's section start; -1
                // means no mall falls under that letter, so nothing scrolls.
                int position = adapter.getPositionForSection(alpha.charAt(0));
                if (position != -1) {
                    RecyclerView.SmoothScroller scroller = new NoSnapSmoothScroller(BaseCommonLibApplication.getApp());
                    scroller.setTargetPosition(position);
                    topLayoutManager.startSmoothScroll(scroller);
                }
            }

            @Override
            public int getHeaderCount() {
                // The presenter puts a synthetic entry with show type 1 at index 0 when nearby
                // malls exist; the side bar counts it as one header row, otherwise zero.
                MallModel mall = adapter.getItem(0);
                if (mall != null && mall.getShowType() == 1) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        StickyHeaderDecoration3 decoration = new StickyHeaderDecoration3(adapter);
        recycleView.addItemDecoration(decoration);
        // Cached sticky headers are invalidated on every full data change, which showMallList
        // triggers through notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

    }

    /**
     * 初始化辅助类
     */
    public final void initHelpers() {
        // Registration is undone in onDestroy.
        CouponEventManager.getInstance().addListener(this);
        // Binds the annotated presenter field; loadMalls, called after initHelpers in initView,
        // depends on it being set.
        PresenterFactory.bind(this);
        mallSwitcher = new MallSelectionHelper();
    }

    /**
     * 定位回调,刷新附近商场并停止定位
     */
    @Override
    public void onAreaChanged(AreaModel areaModel) {
        // Redraws only once the presenter holds a non-empty list; getMallsWithNearby matches
        // against the app's location area, not the areaModel argument.
        if (presenter != null) {
            if (presenter.getMalls() != null && !presenter.getMalls().isEmpty()) {
                showMallList(presenter.getMallsWithNearby());
            }
        }
        // Runs after the redraw, so location is stopped once this callback returns.
        LocationHelper.getInstance(BaseCommonLibApplication.getApp())
                .stopLocation();
    }

    @Override
    public void onMallClick(MallModel mall) {
        // The progress dialog stays up until onSwitchMallStatus hides it on either outcome.
        selectedMall = mall;
        showProgressDialog(R.string.switch_mall);

        mallSwitcher.switchMall(selectedMall);
    }

    public MallModel selectedMall;


    /**
     * 请求位置信息
     */
    public final void requestLocation() {
        LocationHelper manager = LocationHelper.getInstance(BaseCommonLibApplication
                .getApp());
        // Registers this page as the area listener so onAreaChanged receives the location result.
        manager.setWeakAreaListener(MallListActivity.this);
        manager.startLocation();
    }

    /**
     * 隐藏定位提示并开始定位
     */
    public final void hideLocationTipAndLocate() {
        locationTipView.setVisibility(View.GONE);
        this.requestLocation();

    }

    /**
     * 请求定位权限
     */
    public final void requestLocationPermission() {
        // With no permission checker available, the request is skipped without feedback.
        if (permissionChecker != null) {
            McPermissionChecker.CustomRequest request = new McPermissionChecker.CustomRequest();
            request.setInterceptTip(ResourceUtils.getString(R.string
                    .permission_mall_loc));
            permissionChecker.requestLocation(request, null, new McPermissionChecker.RequestCallback
                    () {
                @Override
                public void onGrant(int type, McPermissionChecker.CallParam params) {
                    // On grant, closes any location dialog, hides the tip and starts locating.
                    dismissLocationDialogOf(MallListActivity.this);
                    hideLocationTipOf(MallListActivity.this);
                }

                @Override
                public void onDeny(int type, McPermissionChecker.CallParam params, List<String> allowedPermissions,
                                   List<String> deniedPermissions) {
                    // On denial, records the permissionLocation flag through the presenter before
                    // closing the dialog and toasting.
                    presenter.savePermissionGranted();
                    dismissLocationDialogOf(MallListActivity.this);
                    ToastUtils.toast(R.string.p_location);
                }
            });
        }
    }

    public final void showLocationDialog() {
        // Created once and reused; the tip text is set only on creation.
        if (locationDialog == null) {
            locationDialog = new LocationTipDialog(this);
            locationDialog.setTip(getString(R.string
                    .mall_list_loc_open_tip));
        }
        // Avoids calling show on a dialog that is already visible.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }


    /**
     * Static bridges let the anonymous permission callback reach instance methods through
     * MallListActivity.this.
     */
    public static void hideLocationTipOf(MallListActivity finalMallListActivity) {
        finalMallListActivity.hideLocationTipAndLocate();
    }

    public static void dismissLocationDialogOf(MallListActivity finalMallListActivity) {
        finalMallListActivity.dismissLocationDialog();
    }


    /**
     * Static accessors returning the adapter and layout manager of the given activity.
     */
    public static MallListAdapter2 getMallListAdapter(MallListActivity mallListActivity) {
        return mallListActivity.adapter;
    }

    public static TopLayoutManager getTopLayoutManager(MallListActivity mallListActivity) {
        return mallListActivity.topLayoutManager;
    }
}
