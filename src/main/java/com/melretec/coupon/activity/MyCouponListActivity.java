/*
 * Hosts two coupon pages in a ViewPager under a two-tab bar, with a mall-name header shown only on
 * the first tab, and offers coupon-code exchange and scanning. initView runs startup in order:
 * init reads toWhichMainTab and pageIndex from the intent and builds the fragments, initTabs
 * registers with CouponEventManager and links tab taps to the pager, and initLocationView binds
 * the header and buttons. Code entry and scans go through mainPresenter's dialogs and
 * qrScanPresenter, and a success refreshes the first page. The CouponEventManager listener added
 * in initTabs is removed in onDestroy.
 */
package com.melretec.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.common.tablayout.CommonTabLayout;
import com.cysalix.lib.common.tablayout.listener.CustomTabEntity;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.CouponActionCallback;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.CouponExchangeDialog;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ScanCouponDialog;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.coupon.R;
import com.melretec.coupon.fragment.MallCouponHomeFragment;
import com.melretec.coupon.fragment.MyCouponHomeFragment;
import com.melretec.coupon.fragment.MyCouponListBaseFragment;
import com.melretec.coupon.model.QrResultScanResultModel;
import com.melretec.coupon.presenter.MyCouponListMainPresenter;
import com.melretec.coupon.presenter.QRCodeScanPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;

/**
 * description ：我的优惠券 activity
 */
@Router(path = "old/couponPackage?toWhichMainTab=%1$s")
public class MyCouponListActivity extends BaseActivity implements CouponEventManager.CouponEventListener, View.OnClickListener, IBaseView,
        CouponActionCallback, ScanCouponDialog.Listener, CouponExchangeDialog.CouponExchangeDialogListener {

    public String[] tabIds = new String[]{"1", "2", "3"};
    /**
     * Request code for the scan screen opened in onScanClick; onActivityResult acts only on
     * results that carry it.
     */
    private static final int REQUEST_CODE = 1001;
    public final int delayMs = 300;
    public static final String KEY_TICKET_STATE = "ticket_state";
    /**
     * Prefix for the per-fragment tag keys written in onSaveInstanceState, followed by the
     * fragment index.
     */
    public static final String KEY_FRAGMENT_TAG = "fragment_tag";
    public static final String KEY_INDEX = "index";
    @BindPresenter
    public MyCouponListMainPresenter mainPresenter;
    public TextView locationNameView;

    @BindPresenter
    public QRCodeScanPresenter qrScanPresenter;
    public CommonTabLayout tabLayout;
    public ArrayList<MyCouponListBaseFragment> fragments;
    public ViewPager viewPager;
    public View locationTitleView;
    /**
     * Holds the bundle from onCreate only until init passes it to initFragments, then is cleared.
     */
    public Bundle savedState;
    /**
     * Initial pager page and selected tab, read from toWhichMainTab with a default of 0.
     */
    public int mainTabIndex;
    /**
     * Sub-page passed to the initial tab's fragment; only 0 or 1 remain after init.
     */
    public int pageIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon_list;
    }


    public final void init() {
        viewPager = (ViewPager) $(R.id.vp);
        mainTabIndex = getIntent().getIntExtra("toWhichMainTab", 0);
        // A missing or non-numeric extra leaves 0, because Integer.valueOf throws on null or bad
        // text and the exception is swallowed.
        String index = getIntent().getStringExtra("pageIndex");
        int i = 0;
        try {
            i = Integer.valueOf(index);
        } catch (Exception e) {

        }
        pageIndex = i;
        // Anything outside 0..1 also falls back to 0, so 5 or -1 become 0.
        if (pageIndex >= 2 || pageIndex < 0) {
            pageIndex = 0;
        }
        // Must run before the adapter is set, because the adapter reads fragments for its count
        // and pages.
        initFragments(savedState);
        savedState = null;
        // A limit of 2 keeps both pages in memory, so switching tabs does not recreate either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new CouponFragmentAdapter(getSupportFragmentManager()));
    }

    @Override
    public void initView() {
        // Order matters: init creates viewPager and fragments, initTabs creates locationTitleView
        // and tabLayout, and the lines below use all of them.
        init();
        initTabs();
        initLocationView();
        viewPager.setCurrentItem(mainTabIndex, false);
        locationTitleView.setVisibility(mainTabIndex == 0 ? View.VISIBLE : View.GONE);
        tabLayout.setCurrentTab(mainTabIndex);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String errorMessage) {
        ViewHelper.showMessage(this, errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a null data intent are ignored whatever the resultCode; the type
        // extra goes to the presenter as it is.
        if (requestCode == REQUEST_CODE && data != null) {
            String type = data.getStringExtra("type");
            qrScanPresenter.scan(type);
        }
    }


    @Override
    public void onClick(View v) {
        // This check sits outside the else-if chain below; its id matches none of the later
        // branches, so a location tap only opens the mall list.
        if (v.getId() == R.id.coupon_list_location_name) {
            RouterNavigator.openMallList(true);
        }
        if (v.getId() == R.id.coupon_title_back) {
                      onBack();
        } else if (v.getId() == R.id.tv_exchange || v.getId() == R.id.img_scan) {
            // The exchange text and the scan icon open the same status dialog.
            mainPresenter.showStatusDialog(MyCouponListActivity.this, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so it is already set if the base class builds the views
        // during that call.
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponEventManager.getInstance().removeListener(MyCouponListActivity.this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves each fragment's tag under fragment_tag0, fragment_tag1 and so on.
        for (int i = 0; i < fragments.size(); ++i) {
            outState.putString(KEY_FRAGMENT_TAG + i, fragments.get(i).getTag());
        }
    }

    @Override
    public void onSwitchMallStatus(int status, String name) {
        // Only status 1 updates the header name and refreshes the first page; other statuses are
        // ignored.
        if (status == 1) {
            refreshLocationName();
            fragments.get(0).onRefresh();
        }
    }

    @Override
    public void onTitleClick() {

    }

    /**
     * Pages come straight from fragments, so that list must be filled before this adapter is
     * attached.
     */
    public class CouponFragmentAdapter extends CollectionPagerAdapter {

        public CouponFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

    }

    /**
     * The header shows the current mall name from the mall service looked up by name;
     * refreshLocationName repeats the same lookup after a mall switch.
     */
    public final void initLocationView() {
        locationNameView = (TextView) MyCouponListActivity.this.findViewById(R.id.coupon_list_location_name);
        locationNameView.setOnClickListener(this);
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        locationNameView.setText(mallService.getMallName());
        $(R.id.tv_exchange).setOnClickListener(this);
        $(R.id.img_scan).setOnClickListener(this);
        $(R.id.coupon_title_back).setOnClickListener(this);
    }

    @Override
    public void onScanFailed(int status, String name) {
        mainPresenter.hideDialog();
        // The presenter's dialog is hidden even after destruction, but a new dialog opens only
        // while the activity is alive.
        if (destroyed) {
            return;
        }
        mainPresenter.showSortDialog(MyCouponListActivity.this, this, false, name);
    }

    @Override
    public void onScanSuccess(QrResultScanResultModel data) {
        mainPresenter.hideDialog();
        mainPresenter.showSortDialog(MyCouponListActivity.this, this, true, "");
        fragments.get(0).onRefresh();
    }

    public final void refreshLocationName() {
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        String mallName = mallService.getMallName();
        locationNameView.setText(mallName);
    }

    @Override
    public void onScanClick() {
        // Opens the scan screen under REQUEST_CODE; its result returns through onActivityResult.
        RouterNavigator.openShopBuyWithCoupon(MyCouponListActivity.this, "type", REQUEST_CODE, true);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onSureClick(String couponCode) {
        // An empty code shows a toast and sends no request.
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtils.toast(this, BaseLibApplication.getInstance().getString(R.string.coupon_num_zero));
            return;
        }
        qrScanPresenter.requestScanResult(couponCode);
    }


    @Override
    public void onViewCouponClick() {
        // Does nothing until the presenter holds a scan result; its coupon id, state and trade
        // number open the detail page.
        if (qrScanPresenter.getScanResult() != null) {
            RouterNavigator.openCouponConsumeDetailSimple(qrScanPresenter.getScanResult().getCouponId(), qrScanPresenter.getScanResult().getCouponState(), qrScanPresenter.getScanResult().getTradeNo());
        }
    }

    @Override
    public void onRetryClick() {
        mainPresenter.showStatusDialog(MyCouponListActivity.this, this);
    }


    public void onDialogDismiss() {

    }


    /**
     * Builds exactly two fragments, each with coupon_main_type set to its position, 0 or 1. For
     * example, toWhichMainTab 1 with pageIndex 1 leaves the first fragment without pageIndex and
     * gives the mall fragment pageIndex 1. Both are cast to the base fragment type the adapter
     * list holds.
     */
    public final void initFragments(Bundle savedInstanceState) {
        fragments = new ArrayList<>(2);
        int couponMainTypeMall = 0;
        String key = "coupon_main_type";
        Fragment fragment;
        fragment = new MyCouponHomeFragment();
        Bundle args = new Bundle();
        // pageIndex goes only to the page that is the initial main tab.
        if (mainTabIndex == couponMainTypeMall) {
            args.putInt("pageIndex", pageIndex);
        }
        args.putInt(key, 0);
        fragment.setArguments(args);
        fragments.add((MyCouponListBaseFragment) fragment);
        int couponMainTypeAllMall = 1;
        Fragment mallFragment = new MallCouponHomeFragment();
        Bundle mallArgs = new Bundle();
        if (mainTabIndex == couponMainTypeAllMall) {
            mallArgs.putInt("pageIndex", pageIndex);
        }
        mallArgs.putInt(key, couponMainTypeAllMall);
        mallFragment.setArguments(mallArgs);
        fragments.add((MyCouponListBaseFragment) mallFragment);
    }

    public final void initTabs() {
        // This registration is removed in onDestroy.
        CouponEventManager.getInstance().addListener(this);
        locationTitleView = $(R.id.loacation_title);
        tabLayout = (CommonTabLayout) $(R.id.title_view_scroll);
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        // Tab order must match fragments: the first title is for the user's coupons and the second
        // for mall coupons, and neither tab has an icon.
        customTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return getString(R.string.mall_ticket_mall_my_coupon_name);
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        customTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return getString(R.string.mall_ticket_mall_coupon);
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabLayout.setTabData(customTabEntities);
        // A tab tap moves the pager and shows the location header only on the first tab, the same
        // rule initView applies at startup.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    locationTitleView.setVisibility(View.VISIBLE);
                } else {
                    locationTitleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
