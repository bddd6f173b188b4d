/*
 * Hosts the parking screen: a ViewPager with a payment fragment and, when a stored config flag
 * enables it, a service fragment, under a car-number title that switches between the user's cars.
 * The car list is held in cars and selectedCarIndex. It is loaded by the presenter when the user
 * is logged in, and arrives through the presenter callbacks or a CarListEvent. Every change passes
 * through updateCarDisplay, which hands the current car to the pay fragment and reloads the
 * service fragment. The fragments list is shared by initTabs, the pager adapter and state saving,
 * and restoreFragments must build it before initTabs runs.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.CarListEvent;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.ParkCarSelectView;
import com.cysalix.mixc.ParkServiceHost;
import com.cysalix.mixc.ParkServicePresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.park.dialog.SelectCarDialog;
import com.cysalix.mixc.activity.park.fragment.ParkPayFragment;
import com.cysalix.mixc.activity.park.fragment.ParkServiceFragment;
import com.cysalix.mixc.model.CarModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 停车服务界面，包括支付与服务
 */
public class ParkServiceActivity extends BaseActivity implements SelectCarDialog.CarSelectListener, ParkServiceHost, ParkCarSelectView {
    public static final String LOGIN_STR = "ParkServiceActivity_login";
    private static final String IS_PARK_EXTRA = "isPark";//进入时是否选中第二个tab
    private static final String PARK_PAY_TAG = "FRAG_PARK_PAY_TAG";
    private static final String PARK_SERVICE_TAG = "FRAG_PARK_SERVICE_TAG";
    /**
     * The order matches the fragments list, pay first and then service, so onSaveInstanceState can
     * pair TAGS[i] with fragments.get(i).
     */
    private static final String[] TAGS = {PARK_PAY_TAG, PARK_SERVICE_TAG};
    //fragments
    private ParkPayFragment payFragment;
    private ParkServiceFragment serviceFragment;
    /**
     * Holds the pay fragment and, only when the service tab is enabled, the service fragment; its
     * size is the pager's page count.
     */
    private ArrayList<Fragment> fragments;

    private ViewPager viewPager;
    private LinearLayout tabLayout;

    private ParkServicePresenter presenter;
    private TextView carNoView;
    //选择车辆弹框
    private SelectCarDialog carDialog;

    //车辆信息
    private ArrayList<CarModel> cars = new ArrayList<>(2);

    private ArrayList<View> tabViews = new ArrayList<>(2);//顶部导航tab集合（停车消费、泊车服务）

    /**
     * Holds the restore bundle only between onCreate and initView; it is cleared once the
     * fragments are restored.
     */
    private Bundle savedState;

    /**
     * A value of -1 means no car is selected; any other value is meant to be a valid index into
     * cars.
     */
    private int selectedCarIndex = -1;//当前选中车辆索引值

    private boolean moreTitleInited = false;//右侧导航栏是否已经初始化

    public static void startParkService(Context ctx, boolean isPark) {
        Intent intent = new Intent(ctx, ParkServiceActivity.class);
        intent.putExtra(IS_PARK_EXTRA, isPark);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so it is already set if initView runs during that call.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitle();
        // restoreFragments must come before initTabs, which appends the service fragment to the
        // list created here and installs the adapter that reads it.
        restoreFragments(savedState);
        savedState = null;
        initTabs();

        presenter = new ParkServicePresenter(this, this.toString());
        // Logged-out users get the placeholder title and a null car passed to the pay fragment
        // instead of a car list load.
        if (UserInfoModel.isLogin(this)) {
            onReload();
        } else {
            //未登录时不显示车辆信息
            updateCarDisplay(null, -1);
        }

        boolean isPark = getIntent().getBooleanExtra(IS_PARK_EXTRA, false);
        // The click goes through tabClickListener, so the page and the selected state follow the
        // same path as a user tap; isPark true opens page 1.
        int tabIndex = isPark ? 1 : 0;
        //根据isPark选中对应的tab
        tabViews.get(tabIndex).performClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存fragment的tag，用于重建时恢复
        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment's tag is stored under the key at the same index; when only the pay
            // fragment exists, only PARK_PAY_TAG is written.
            outState.putString(TAGS[i], fragments.get(i).getTag());
        }
    }

    private void initTitle() {
        initTitleView("", true, true);
        mTitleBarLayout.setNaviImg(R.mipmap.navi_icon_black);
        mTitleBarLayout.setActionListener(this);
        carNoView = new TextView(this);
        carNoView.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        carNoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        carNoView.setText(R.string.park_service_title);
        carNoView.setOnClickListener(carNoClickListener);
        carNoView.setGravity(Gravity.CENTER);
        // The title view is added to mView, centered, with a fixed 48dp height; tapping it opens
        // the car picker through carNoClickListener.
        carNoView.setCompoundDrawablePadding(ScreenUtils.dip2px(this, 5.0F));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(this, 48.0F));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        ((ViewGroup) mView).addView(carNoView, params);
    }

    /**
     * 恢复fragment引用，如果没有恢复就新建
     *
     * @param savedInstanceState
     */
    private void restoreFragments(Bundle savedInstanceState) {
        ParkPayFragment fragPay = null;
        ParkServiceFragment fragService = null;
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // Looks up the fragments the FragmentManager restored, using the tags saved in
            // onSaveInstanceState, so a restore reuses them instead of adding new instances beside
            // them.
            fragPay = (ParkPayFragment) fm.findFragmentByTag(savedInstanceState.getString(PARK_PAY_TAG));
            fragService = (ParkServiceFragment) fm.findFragmentByTag(savedInstanceState.getString(PARK_SERVICE_TAG));
        }
        fragments = new ArrayList<Fragment>(3);

        if (fragPay != null) {
            payFragment = fragPay;
        } else {
            payFragment = new ParkPayFragment();
        }
        if (fragService != null) {
            serviceFragment = fragService;
        } else {
            serviceFragment = new ParkServiceFragment();
        }
        // Only the pay fragment is added here; initTabs adds the service fragment when the config
        // allows it.
        fragments.add(payFragment);
    }

    /**
     * 当前泊车服务是否可用
     *
     * @return
     */
    private boolean isServiceTabEnabled() {
        // The stored flag defaults to 0, so the service tab is off unless the preference is
        // exactly 1; the flag is read again on every updateCarDisplay.
        return PreferenceUtils.getInt(this, "park_service_config", 0) == 1;
    }

    private void initTabs() {
        tabLayout = ($(R.id.ll_tab));
        if (isServiceTabEnabled()) {
            tabLayout.setVisibility(View.VISIBLE);
            fragments.add(serviceFragment);
        }
        viewPager = ($(R.id.park_service_vp));
        // Every child of the tab bar becomes a tab, tagged with its position, and tabClickListener
        // uses that tag as the pager index.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View view = tabLayout.getChildAt(i);
            view.setTag(i);
            tabViews.add(view);
            view.setOnClickListener(tabClickListener);
        }
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ServicePagerAdapter(getSupportFragmentManager()));

        tabViews.get(0).setSelected(true);
    }

    @Override
    public void onReload() {
        showLoadingView();
        presenter.getCarList();
    }

    public void initMoreTitle(boolean hasRecord) {
        // The flag makes this run only once; later calls add nothing, even with a different
        // hasRecord. Items are added in the order introduce, setting, pay record, which matches
        // positions 0, 1 and 2 in onNaviItemClick.
        if (!moreTitleInited) {
            moreTitleInited = true;
            mTitleBarLayout.addNavigationItem(R.mipmap.introduce_icon, getString(R.string.park_navi_introduce));
            mTitleBarLayout.addNavigationItem(R.mipmap.setting_icon, getString(R.string.park_navi_setting));
            if (hasRecord) mTitleBarLayout.addNavigationItem(R.mipmap.pay_icon, getString(R.string.park_navi_pay));
        }
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent e) {
        // A successful login reloads the car list, replacing the logged-out placeholder.
        if (e.success) {
            onReload();
        }
    }

    @Override
    public void onNaviItemClick(int position) {
        switch (position) {
            case 0://介绍
                WebViewActivity.gotoWebViewActivity(this, UrlConstants.PARK_INTRODUCE_URL, "101506");
                StatisticsUtils.recordClickEvent(this, "1500004");
                break;
            case 1:
                StatisticsUtils.recordClickEvent(this, "1500005");
                //车辆管理
                if (UserInfoModel.isLogin(this)) {
                    CarManagerActivity.startCarManager(this);
                } else {
                    LoginHelper.gotoLogin(this, CarManagerActivity.class, null);
                }
                break;
            case 2://缴费记录
                StatisticsUtils.recordClickEvent(this, "1500006");
                if (UserInfoModel.isLogin(this)) {
                    PaymentRecordActivity.startPaymentRecord(this);
                } else {
                    LoginHelper.gotoLogin(this, PaymentRecordActivity.class, null);
                }
                break;
        }
    }

    /**
     * 获取车辆列表
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(CarListEvent event) {
        // A null or empty list takes the same path as the presenter's empty callback.
        if (event.carList == null || event.carList.size() == 0) {
            getCarListEmpty();
        } else {
            getCarListSuc(event.carList);
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ((payFragment != null && payFragment.cancelClick())) {
                //点击tab的时候，支付界面弹出了键盘，点击tab只需要收回键盘，不需要切换
                return;
            }

            // All tabs are deselected first, so exactly one is selected after the tap.
            for (int i = 0; i < tabViews.size(); i++) {
                tabViews.get(i).setSelected(false);
                v.setBackgroundResource(0);
            }
            v.setSelected(true);
            int index = (Integer) v.getTag();
            // Jumps without animation to the page whose index was stored as the tab's tag.
            viewPager.setCurrentItem(index, false);
        }
    };

    /**
     * 切换车辆
     */
    private View.OnClickListener carNoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker opens only when all of these hold: a car is selected, its index lies
            // within cars, there are at least two cars, and the pay fragment's cancelClick returns
            // false. With a single car the title shows no arrow and a tap does nothing.
            if (selectedCarIndex != -1 && cars != null && cars.size() > 1 && selectedCarIndex < cars.size() && (payFragment == null || !payFragment.cancelClick()) && cars.size() > 1) {
                showCarDialog();
            }
        }
    };

    private void showCarDialog() {
        // The dialog is created once and reused; each show refreshes it with the current list and
        // the selected car.
        if (carDialog == null) {
            carDialog = new SelectCarDialog(this);
            carDialog.setCarSelectListener(this);
        }
        carDialog.setCars(cars, cars.get(selectedCarIndex));
        carDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (payFragment != null && payFragment.cancelClick()) {
            //点击按钮的时候，弹出了键盘，点击返回键只需要收回键盘，事件到此消费掉
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void getCarListSuc(List<CarModel> models) {
        // cars is cleared and refilled in place, because getCarModels hands out this same list
        // object.
        cars.clear();
        if (models != null && models.size() > 0) {
            cars.addAll(models);
        }
        hideLoadingView();
        // Passing -1 selects the first car, so every reload drops an earlier pick.
        updateCarDisplay(models, -1);
    }

    /**
     * 更新车辆信息
     *
     * @param selectedIndex 默认选中车辆为-1，设置为列表第一辆
     */
    private void updateCarDisplay(List<CarModel> models, int selectedIndex) {
        CarModel curCar = null;
        if (models != null && models.size() != 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.park_car_tip);
            // setCompoundDrawables draws each drawable within its own bounds, so the bounds are
            // set to the intrinsic size first; without this the icons would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Example: three cars with selectedIndex -1 give index 0 and a down arrow; a single
            // car gives index 0 and no arrow.
            if (selectedIndex == -1) {
                selectedCarIndex = 0;
            } else {
                selectedCarIndex = selectedIndex;
            }
            carNoView.setText(models.get(selectedCarIndex).getCarNo());

            Drawable drawableRight = null;
            if (models.size() > 1) {
                drawableRight = ContextCompat.getDrawable(this, R.mipmap.down_arrow_gray);
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
            }
            carNoView.setCompoundDrawables(drawable, null, drawableRight, null);
        } else {
            // Null or empty input also clears cars, resets the title and icons, and sets the index
            // to -1, so getCurCar returns null.
            cars.clear();
            carNoView.setCompoundDrawables(null, null, null, null);
            carNoView.setText(R.string.park_service_title);
            selectedCarIndex = -1;
        }
        if (selectedCarIndex != -1) {
            // models is non-null here, because the index can only be non-negative after the
            // non-empty branch above.
            curCar = models.get(selectedCarIndex);
        }
        // The pay fragment is told about the car in every case, with null when there is none; the
        // service fragment reloads only while it is enabled.
        payFragment.getCarInfo(curCar);
        if (isServiceTabEnabled()) {
            serviceFragment.onReload();
        }
    }

    @Override
    public void getCarListFaild(String msg) {
        showToast(msg);
        // A failed load shows both a toast and the error view, then falls back to the no-car
        // display.
        showErrorView(msg, -1);
        updateCarDisplay(null, -1);
    }

    @Override
    public void getCarListEmpty() {
        hideLoadingView();
        updateCarDisplay(null, -1);
    }

    @Override
    public ArrayList<CarModel> getCarModels() {
        return cars;
    }

    @Override
    public CarModel getCurCar() {
        // Returns null rather than throwing when no car is selected or the index is out of range.
        return cars != null && selectedCarIndex >= 0 && cars.size() > selectedCarIndex ? cars.get(selectedCarIndex) : null;
    }

    @Override
    public void onCarSelect(CarModel model) {
        // Cars are matched with equals; if several match, the last one wins, and if none match,
        // the previous index is kept.
        for (int i = 0; i < cars.size(); i++) {
            if (cars.get(i).equals(model)) {
                selectedCarIndex = i;
            }
        }
        // cars itself is passed as models, so the non-empty branch keeps it intact instead of
        // clearing it.
        updateCarDisplay(cars, selectedCarIndex);
    }

    private class ServicePagerAdapter extends FragmentPagerAdapter {
        public ServicePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the shared fragments list, so there are 1 or 2 pages, depending on
            // isServiceTabEnabled when initTabs ran.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
