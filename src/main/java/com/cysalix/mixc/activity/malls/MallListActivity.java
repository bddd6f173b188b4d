/*
 * Lets the user pick a mall from a list, optionally using device location. initView runs in a
 * fixed order. initRecyclerView finds openLocationView before checkLocationPermission uses it, and
 * initPresenters creates mallPresenter before loadMallList calls it. A location is only requested
 * when the application holds no located area. A successful location redraws the list from the
 * presenter's cached malls, or loads it again. Tapping a mall starts a switch. The result comes
 * back through the MallStatusManager listener: on success the chosen mall is saved, the home
 * screen opens and this page closes.
 */
package com.cysalix.mixc.activity.malls;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MallListAdapter;
import com.cysalix.mixc.MallListPresenter;
import com.cysalix.mixc.MallListView;
import com.cysalix.mixc.MallManager;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.HomeActivity;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.model.MallModel;
import com.cysalix.mixc.utils.LocationManager;
import com.cysalix.mixc.utils.MallStatusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场列表页
 */
public class MallListActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener, MallListView, LocationManager.LocationListener, MallStatusManager.MallStatusListener {
    /**
     * Request code for the permission prompt. onRequestPermissionsResult re-reads the permission
     * state directly instead of matching this code.
     */
    private int locationRequestCode = 1;

    /**
     * The same extra controls both the title's back button and needSwipe, and defaults to false.
     */
    public static final String HAS_BACK = "hasBack";
    private List<MallModel> mallList = new ArrayList<MallModel>();
    private CustomRecyclerView recyclerView;
    private MallListAdapter mallAdapter;
    private MallListPresenter mallPresenter;
    private MallManager mallSwitcher;
    private TextView openLocationView;
    private MallModel selectedMall;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_malls;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initRecyclerView();
        checkLocationPermission();
        initPresenters();
        loadMallList();
    }

    private void initTitleBar() {
        boolean hasBack = getIntent().getBooleanExtra(HAS_BACK, false);
        initTitleView(ResourceUtils.getString(this, R.string.switch_title), hasBack, false);
    }

    @Override
    protected boolean needSwipe() {
        return getIntent().getBooleanExtra(HAS_BACK, false);
    }

    private void checkLocationPermission() {
        // If the application already has a located area, the prompt is hidden and no new location
        // request is made.
        if (MixcApplication.getInstance().getLocationAreaModel() == null) {
            if (ActivityCompat.checkSelfPermission(MallListActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                openLocationView.setVisibility(View.VISIBLE);
            } else {
                openLocationView.setVisibility(View.GONE);
                startLocation();
            }
        } else {
            openLocationView.setVisibility(View.GONE);
        }
    }

    public void openLocationServiceClick(View view) {
        // The user's answer arrives in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(MallListActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, locationRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores requestCode and grantResults and asks the system again. On denial it only shows
        // a toast, so the open-location prompt stays visible for another try.
        if (ActivityCompat.checkSelfPermission(MallListActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.toast(MallListActivity.this, R.string.p_location);
        } else {
            openLocationView.setVisibility(View.GONE);
            startLocation();
        }
    }

    private void initPresenters() {
        // Registering with the singleton status manager is undone in onDestroy. Without that, the
        // manager would keep calling a destroyed activity.
        MallStatusManager.getInstance().addListener(this);
        mallPresenter = new MallListPresenter(this);
        mallSwitcher = new MallManager();
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) $(R.id.recycle_mixc_home);
        mallAdapter = new MallListAdapter(this, mallList);
        recyclerView.setAdapter(mallAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both off, so the whole mall list comes from a single
        // load.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setNoMore(false);
        openLocationView = (TextView) $(R.id.tv_open_location);

    }

    private void startLocation() {
        // The location manager singleton is built from the application context rather than this
        // activity.
        LocationManager locationManager = LocationManager.getInstance(MixcApplication.getInstance());
        locationManager.setLocationListener(MallListActivity.this);
        locationManager.startLocation();
    }

    private void loadMallList() {
        showLoadingView();
        mallPresenter.loadMallList();
    }

    @Override
    public void updateMallListView(List<MallModel> lists) {
        hideLoadingView();
        // Clearing and refilling keeps the same list object that the adapter was given in
        // initRecyclerView.
        mallList.clear();
        mallList.addAll(lists);
        mallAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMallListError(String errorMsg) {
        showErrorView(errorMsg, -1);
    }

    @Override
    public void getMallListEmpty() {
        showEmptyView("", -1);
    }

    @Override
    public void onReload() {
        loadMallList();
    }

    public static void gotoMallListActivity(Context mContext, boolean hasBack) {
        Intent intent = new Intent(mContext, MallListActivity.class);
        intent.putExtra(HAS_BACK, hasBack);
        mContext.startActivity(intent);
    }

    @Override
    public void onLocationSuccess(final AreaModel areaModel) {
        // If the presenter already holds malls, the list is simply redrawn. Otherwise they are
        // requested again, and unlike loadMallList no loading view is shown.
        List<MallModel> models = mallPresenter.getMallList();
        if (models != null && !models.isEmpty()) {
            updateMallListView(models);
        } else {
            mallPresenter.loadMallList();
        }
    }

    @Override
    public void onSwitchMallStatus(int status, String msg) {
        // Status 1 is treated as success. Any other status closes the dialog and shows msg as a
        // toast.
        if (status == 1) {
            hideProgressDialog();
            // The mall is only saved when a tap in this activity set selectedMall.
            if (selectedMall != null) {
                mallSwitcher.saveCurrentMall(selectedMall);
            }
            HomeActivity.enterHomeActivity(this, 0);
            // After the home screen is started, this page closes itself.
            onBack();
        } else {
            hideProgressDialog();
            ToastUtils.toast(this, msg);
        }
    }

    @Override
    protected void onBack() {
        super.onBack();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no status callback reaches this activity
        // afterwards.
        MallStatusManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // selectedMall is set even for an ended mall. No switch starts for it, but a later status
        // callback would save whichever mall was tapped last.
        selectedMall = mallList.get(position);
        if (!selectedMall.isEnd()) {
            showProgressDialog(R.string.switch_mall);
            mallSwitcher.switchMall(selectedMall);
        }
    }

    @Override
    protected String getPageId() {
        return "101301";
    }
}
