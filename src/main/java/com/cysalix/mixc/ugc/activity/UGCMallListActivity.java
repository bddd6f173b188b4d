/*
 * Shows a list of malls with an alphabet side bar and sticky section headers, and returns the
 * tapped mall as locationKey with RESULT_OK, or a cached location as selectLocationKey with result
 * code 2001. initView binds the presenter and event listener, reads the current mall from the
 * intent, builds the views, checks location permission and starts loading; the presenter answers
 * through showMalls, showError and the other view callbacks. Once permission is held the location
 * helper starts, and onAreaChanged reloads or rebuilds the list and then stops location updates.
 * mallList is shared with the adapter, so it is refilled in place.
 */
package com.cysalix.mixc.ugc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AlphaSideBarListener;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.LocationHelper;
import com.cysalix.mixc.MallListView2;
import com.cysalix.mixc.MallSelectAdapter;
import com.cysalix.mixc.NoSnapSmoothScroller;
import com.cysalix.mixc.PublishConstants;
import com.cysalix.mixc.StickyHeaderDecoration3;
import com.cysalix.mixc.UgcDetailContract;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.cysalix.mixc.ugc.presenter.UGCMallListPresenter;
import com.cysalix.mixc.ugc.view.LocationCacheItemView;
import com.cysalix.mixc.ugc.view.UGCLocationCacheContentView;
import com.melretec.api.factory.PresenterFactory;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.TopLayoutManager.TopLayoutManager;
import com.melretec.commonview.alphaSideBar.AlphaChooseSideBar;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Router(path = "/ugc/malls")
public class UGCMallListActivity extends BaseActivity implements MallListView2, CouponEventManager.CouponEventListener,
        LocationHelper.AreaChangeListener, UgcDetailContract{

    public RecyclerView recyclerView;
    public TopLayoutManager layoutManager;
    public MallSelectAdapter adapter;
    public int defaultType = 1;
    public int altType = 2;
    public MallModel selectedMall;
    public String fromPage;
    public AlphaChooseSideBar alphaSideBar;
    public UGCLocationCacheContentView cacheContentView;
    public TextView openLocationTip;
    /**
     * The adapter is built on this same list, so showMalls clears and refills it instead of
     * assigning a new one.
     */
    public List<MallModel> mallList = new ArrayList();

    @BindPresenter
    public UGCMallListPresenter presenter;

    @Override
    public void showLoading() {
        showEmptyView("", -1);
    }

    @Override
    public String getPageId() {
        return "";
    }

    /**
     * The mall goes back under locationKey, which the location list screen reads in
     * handleMallResult.
     */
    @Override
    public void onMallSelected(MallModel model) {
this.selectedMall=model;
Intent intent=                 new    Intent();

        intent.putExtra(PublishConstants.locationKey,selectedMall);

        setResult(android.app.Activity.RESULT_OK,intent);

        finish();

    }

    /**
     * Result paths and the close button all end here, so the exit animation is applied on each
     * close.
     */
    @Override
    public void finish() {
        super.finish();
                        overridePendingTransition(R.anim.babyroom_in, R.anim.babyroom_out);

    }

    @Override
    public void showError(String errorMsg) {
        showErrorView(errorMsg,-1);
        this.mContentLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_malls_ugc;
    }

    /**
     * Resets the content layout's fade state, refills mallList and puts the presenter's nearby
     * header at index 0 unless the list already contains it, so repeated calls do not add it
     * twice. The side bar is then rebuilt from the adapter so its letters follow the new list.
     */
    @Override
    public void showMalls(List<MallModel> list) {
hideLoadingView();
this.mContentLayout.animate().cancel();
this.mContentLayout.setAlpha(1.0f);

mallList.clear();
mallList.addAll(list);

        if(    !this.mallList.contains(this.presenter.getNearbyHeader())  ) {
//添加首项附近

            this.mallList.add(0,this.presenter.getNearbyHeader());
        } 

        this.alphaSideBar.setAlphaList(adapter);
        this.adapter.notifyDataSetChanged();

        
    }

    /**
     * Order matters: the presenter must be bound before readIntentArgs stores the mall in it, and
     * initAdapter must find the views before checkLocationPermission and hideLocationCache use
     * openLocationTip and cacheContentView.
     */
    @Override
    public void initView() {
        bindPresenter();
        readIntentArgs();
        initTitleView("选择商场",true,false);
        initAdapter();
        checkLocationPermission();

        loadMalls();
        hideLocationCache();
    }

    public void onClose(View view) {
       finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Removes the listener that bindPresenter registered.
     */
    @Override
    public void onDestroy() {
        CouponEventManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onReload() {
        loadMalls();
    }

    @Override
    public void loadDataFail(String reason) {
ViewHelper.showMessage(this,reason);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this,object);
    }

    /**
     * Status 1 closes the screen through onBack; any other status shows the message text as a
     * toast. The progress dialog is hidden in both cases.
     */
    @Override
    public void onSwitchMallStatus(int status, String malls) {
        if(status== 1){
hideProgressDialog();
this.onBack();
        } else {
            hideProgressDialog();
            ToastUtils.toast(this, malls);

        }
    }

    /**
     * fromPage may be null, which hideLocationCache treats as no source page. A passed-in mall
     * becomes the presenter's selected mall.
     */
    public final void readIntentArgs() {

        this.fromPage =   getIntent().getStringExtra(PublishConstants.jumpFromKey)  ;
        Serializable extra = getIntent().getSerializableExtra(PublishConstants.mallKey);
        if(extra==null) {
            return;
        }
        MallModel mall=(MallModel) extra;
        presenter.setSelectedMall(mall);
    }

    /**
     * With permission, location starts at once. Without it the tip is shown, the app-wide location
     * area is cleared, and a request is made only while presenter.isLocationPermissionGranted
     * returns false.
     */
    public final void checkLocationPermission() {
        if (McPermissionChecker.checkPermission(this, 5)) {
            onLocationReady();
            return;
        }

        openLocationTip.setVisibility(View.VISIBLE);
        BaseCommonLibApplication.getApp().setLocationArea(null);
        if (!presenter.isLocationPermissionGranted()) {
            requestLocationPermission();
        }
    }

    /**
     * Skipped once the activity is destroyed, which also covers the delayed call posted by
     * onAreaChanged.
     */
    public final void loadMalls() {
        if (this.destroyed) {
            return;
        }
        this.showLoadingView();
        this.mContentLayout.setVisibility(View.VISIBLE);
        this.presenter.loadMallList();
    }

    /**
     * Only the source page fromActivityList hides the recent-location cache; any other or missing
     * value leaves it shown.
     */
    public void hideLocationCache() {
        if(!TextUtils.isEmpty(fromPage)){
            switch (fromPage){
                case "fromActivityList":
                    cacheContentView.setVisibility(View.GONE);
                    break;
            }
        }
    }




    public final void initAdapter() {
        setSwipeBackEnable(false);
        cacheContentView = (UGCLocationCacheContentView) $(R.id.tag_list_selected_container);
        alphaSideBar = (AlphaChooseSideBar) $(R.id.mall_list_alpha_side_bar);
        recyclerView = (RecyclerView) $(R.id.recycle_mixc_home);
        adapter = new MallSelectAdapter(this ,this.mallList);
        adapter.setMallClickListener(this);
        recyclerView.setAdapter(adapter);
        layoutManager = new TopLayoutManager(this);
        
        recyclerView.setLayoutManager(layoutManager);
       
        openLocationTip =   (TextView)    $(R.id.tv_open_location);
        alphaSideBar.setAlphaChooseSideBarListener(new AlphaSideBarListener() {
            @Override
            public void onLetterSelected(String s ) {
// Scrolls to the first row of the tapped letter's section; -1 means the adapter has no section for
// that letter, so nothing moves.
int position = adapter.getPositionForSection(s.charAt(0)); if (position != -1) { RecyclerView.SmoothScroller scroller = new NoSnapSmoothScroller(BaseCommonLibApplication.getApp()); scroller.setTargetPosition(position); layoutManager.startSmoothScroll(scroller); }
            }

            // 1 when the list starts with the location item
            @Override
            public int getHeaderCount() {

// A null first item, as in an empty list, counts as no header.
MallModel position = adapter.getItem( 0  ); if (position != null && position.getShowType() == 1) { return 1; } return 0;
            }
        });

        StickyHeaderDecoration3 decoration=new StickyHeaderDecoration3(adapter);
        recyclerView.addItemDecoration(decoration);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {

// Headers are recomputed on each full data change so the sticky headers follow the list that
// showMalls just filled.
decoration.invalidateHeaders();

            }
        });

cacheContentView.setContentViewListener(new UGCLocationCacheContentView.ContentViewListener() {
    @Override
    public boolean shouldHide(boolean isShow) {
        return isShow ;
    }
});
        // A cached location is returned with result code 2001 instead of RESULT_OK, so the caller
        // can tell it apart from a mall pick.
        cacheContentView.setItemViewListener(new LocationCacheItemView.LocationItemClickListener() {
            @Override
            public void onItemClick(UGCLocationItemModel data ) {

                Intent intent=new Intent();
               intent.putExtra(PublishConstants.selectLocationKey, data);
                setResult(2001,intent);
                finish();
            }
        });

    }

    /**
     * PresenterFactory.bind fills the presenter field through the generated binding, which also
     * adds the presenter as a lifecycle observer.
     */
    public final void bindPresenter() {
        CouponEventManager.getInstance().addListener(this);
        PresenterFactory.bind(this);
    }

    /**
     * If the presenter has no malls yet, loading is retried after one second; otherwise the list
     * is rebuilt from buildMallList. In both cases location updates stop after the first area
     * change.
     */
    @Override
    public void onAreaChanged(AreaModel model) {

if(     this.presenter.getMalls()==null||this.presenter.getMalls().isEmpty()      ){

     getRootView().postDelayed(new Runnable() {
         @Override
         public void run() {
loadMalls();
         }
     },1000);
 } else {
     showMalls(  presenter.buildMallList() ); }
LocationHelper.getInstance(BaseCommonLibApplication.getApp()).stopLocation();

    }

    public final void startLocationListening() {
        LocationHelper helper = LocationHelper.getInstance(BaseCommonLibApplication.getApp());
        helper.setWeakAreaListener(this);
        helper.startLocation();
    }

    public final void onLocationReady() {
        openLocationTip.setVisibility(View.GONE);
        startLocationListening();
    }

    /**
     * Does nothing if permissionChecker is null. A grant hides the tip and starts location; a
     * denial calls savePermissionGranted on the presenter and shows a toast.
     */
    public final void requestLocationPermission() {
        if (null != this.permissionChecker) {
            McPermissionChecker.CustomRequest  request= new McPermissionChecker.CustomRequest();
            request.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_mall_loc));
            this.permissionChecker.requestLocation(request, null, new McPermissionChecker.RequestCallback() {
                @Override
                public void onGrant(int requestFlag, McPermissionChecker.CallParam callParam) {
                    onLocationReady();
                }

                @Override
                public void onDeny(int requestFlag, McPermissionChecker.CallParam callParam, List<String> grantList, List<String> denyList) {
                    UGCMallListActivity.this.presenter.savePermissionGranted();
                    ToastUtils.toast( R.string.p_location);
                }
            });
        }
    }

    /**
     * Click handler for the open-location tip; it requests permission directly, without the
     * presenter check that checkLocationPermission makes.
     */
    public void openLocationServiceClick(View view) {
        requestLocationPermission();
    }
}
