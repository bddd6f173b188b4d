/*
 * Hosts the parking pay and parking service pages in a ViewPager and keeps the user's car list and
 * selected car in step with both pages. The mall service's mode picks the pages: 0 gives pay only,
 * 2 gives service only, and any other value gives both, with the tab bar shown only for 1. Once
 * logged in, the presenter loads the car list. The results reset the selection to the first car,
 * write its plate number into a title-bar text view, and pass the car to the fragments. Fragment
 * tags are saved with the instance state so a rebuilt activity reuses the fragments the manager
 * already holds.
 */
package com.melretec.park.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.CarListEvent;
import com.cysalix.mixc.CarSelectDialog;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.Constants;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EventListRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.OrderStateCallback;
import com.cysalix.mixc.ParkServiceView;
import com.cysalix.mixc.EventTracker;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.park.R;
import com.melretec.park.fragment.ParkPayFragment;
import com.melretec.park.fragment.ParkServiceFragment;
import com.melretec.park.model.CarModel;
import com.melretec.park.presenter.ParkHomePresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车
 * 
 */
@Router(path = "/car")
public class ParkServiceActivity extends BaseActivity implements ParkServiceView, OrderStateCallback
        , CarSelectDialog.CarSelectListener {

    /**
     * Membership tip banner: onResume shows it only when the user is logged in, has no bound card
     * and has not closed it.
     */
    public FrameLayout estTipLayout;
    /**
     * Built in setupTitleBar. Shows the selected car's plate or the default title, with an up or
     * down arrow on the right when there is more than one car.
     */
    public TextView carNoText;

    public static final String PAY_FRAGMENT_TAG = "FRAG_PARK_PAY_TAG";
    public static final String SERVICE_FRAGMENT_TAG = "FRAG_PARK_SERVICE_TAG";

    public static final String[] FRAGMENT_TAGS = {PAY_FRAGMENT_TAG, SERVICE_FRAGMENT_TAG};

    /**
     * Always set by initFragments, even in mode 2 where it is not added to the pager, so later
     * calls on it find an instance.
     */
    public ParkPayFragment payFragment;
    public ParkServiceFragment serviceFragment;

    public CarSelectDialog carSelectDialog;

    public ParkHomePresenter presenter;

    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;

    /**
     * Owned copy of the loaded cars. updateCarTitle clears it whenever it is handed an empty or
     * null list.
     */
    public ArrayList<CarModel> carList = new ArrayList<>(2);

    public ArrayList<View> tabViews = new ArrayList<>(2);
    public LinearLayout tabLayout;

    /**
     * 0 = pay only, 2 = service only, anything else = both pages with tabs.
     */
    public int serviceMode;
    /**
     * Index into carList, or -1 when no car is selected.
     */
    public int selectedCarIndex = -1;

    /**
     * Bundle captured in onCreate. initFragments reads it once, then initView clears it.
     */
    public Bundle savedState;

    /**
     * Set false when the user closes the tip. It is not written to the saved state, so it only
     * lasts for this activity instance.
     */
    public boolean estTipVisible = true;

    /**
     * Guards addNavigationItems so repeated calls do not add duplicate title-bar items.
     */
    public boolean navItemsAdded = false;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public String getPageId() {
        return "101510";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_service;
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.backgroud_color, 0);
        setupTitleBar();

        // The mode must be read before initFragments and bindViews, because both branch on it.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        serviceMode = mallService.getParkServiceMode();

        // Must run before bindViews, whose pager adapter reads the fragments list.
        initFragments(savedState);

        // Cleared so a later call cannot look up fragments from a stale bundle.
        savedState = null;

        bindViews();

        presenter = new ParkHomePresenter(this, this.toString());

        // Without a login there is nothing to load, so only the default title is shown.
        if(UserInfoModel.isLogin(this)){
            onReload();
        } else {
            updateCarTitle(null, -1);
        }

        // isPark为true时选中第二个Tab
        Intent intent = getIntent();
        // isPark=true selects the second (service) tab, index 1.
        int servicePosition = intent.getBooleanExtra("isPark", false) ? 1 : 0;
        // 缴费和服务都显示时，切换到对应的Tab
        if (serviceMode == 1) {
            // performClick goes through tabClickListener, which updates the tab selection and
            // moves the pager. This is done only when both pages exist.
            tabViews.get(servicePosition).performClick();
        }

        // 只有服务时不添加缴费导航项
        boolean needShowPayCenter = (serviceMode != 2);

        // Adds the pay item, which is action 2 in onNaviItemClick, unless the screen is
        // service-only.
        addNavigationItems(needShowPayCenter);
    }

    /**
     * Reuses fragments found by their saved tags and creates new ones otherwise. This keeps a
     * rebuilt activity from attaching second copies beside the restored ones. Both fields are
     * always filled, but only the pages for the current mode go into the list.
     */
    public final void initFragments(Bundle savedState) {

        FragmentManager fmgr = getSupportFragmentManager();

        ParkPayFragment payFragmentRef = null;
        ParkServiceFragment serviceFragmentRef = null;

        if (savedState != null) {
            payFragmentRef = (ParkPayFragment) fmgr.findFragmentByTag(savedState.getString(PAY_FRAGMENT_TAG));
            serviceFragmentRef = (ParkServiceFragment) fmgr.findFragmentByTag(savedState.getString(SERVICE_FRAGMENT_TAG));
        }

        // Never holds more than two pages.
        fragments = new ArrayList<>(3);

        if (payFragmentRef != null) {
            payFragment = payFragmentRef;
        } else {
            payFragment = new ParkPayFragment();
        }

        if (serviceFragmentRef != null) {
            serviceFragment = serviceFragmentRef;
        } else {
            serviceFragment = new ParkServiceFragment();
        }

        if (serviceMode == 0) {
            // 只有缴费
            fragments.add(payFragment);
        } else if (serviceMode == 2) {
            // 只有服务
            fragments.add(serviceFragment);
        } else {
            // 缴费和服务
            fragments.add(payFragment);
            fragments.add(serviceFragment);
        }
    }

    /**
     * Tags each tab child with its index so a click maps straight to a pager position. The tab bar
     * is made visible only in mode 1.
     */
    public final void bindViews() {
        tabLayout = (LinearLayout) $(R.id.ll_tab);
        estTipLayout = (FrameLayout) $(R.id.fl_est_tip);

        if (serviceMode == 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        viewPager = (ViewPager) $(R.id.park_service_vp);

        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View child = tabLayout.getChildAt(i);
            child.setTag(i);
            tabViews.add(child);
            child.setOnClickListener(tabClickListener);
        }

        // A limit of 2 keeps both pages alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new CarPagerAdapter(getSupportFragmentManager()));

        // The first tab starts selected to match the pager's initial page 0.
        tabViews.get(0).setSelected(true);
    }

    @Override
    public void onNaviItemClick(int actionId) {
        // Action ids follow the order of addNavigationItems: 0 is the introduction web page, 1 is
        // car management and 2 is payment records. The last two go through the "login"
        // interceptor.
        switch (actionId) {
            case 0:
                WebViewActivity.startWithPageId(this, Constants.PARK_INTRODUCE_URL, "101506");
                EventTracker.onClickEvent(this, "1500004");
                break;
            case 1:
                EventTracker.onClickEvent(this, "1500005");
                ARouter.newInstance().build("/park/carManager").setInterceptorNames("login").navigation(this);
                break;
            case 2:
                EventTracker.onClickEvent(this, "1500006");
                ARouter.newInstance().build("/carPaymentRecord").setInterceptorNames("login").navigation(this);
                break;
            default:
                break;
        }
    }

    @Override
    public ArrayList<CarModel> getCarList() {
        return this.carList;
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tabs are locked while the pay page is showing parking info.
            if (payFragment != null && payFragment.isParkInfoShowing()) {
                return;
            }

            for (int i = 0; i < tabViews.size(); i++) {
                tabViews.get(i).setSelected(false);
                v.setBackgroundResource(0);
            }

            v.setSelected(true);

            // The index stored by bindViews doubles as the pager position.
            int position = (Integer) v.getTag();

            // false switches pages without the scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    };

    public View.OnClickListener carTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker needs a valid selection and at least two cars. For example, with one car
            // the tap does nothing.
            if (selectedCarIndex == -1 || carList == null || carList.size() <= 1 || selectedCarIndex >= carList.size()) {
                return;
            }
            if (payFragment != null && payFragment.isParkInfoShowing()) {
                return;
            }

            if (carList.size() > 1) {
                showCarSelectDialog();
            }
        }
    };

    /**
     * The dialog is built once and kept. Its dismiss listener refreshes the title so the arrow
     * turns back down.
     */
    public final void showCarSelectDialog() {
        if (carSelectDialog == null) {
            carSelectDialog = new CarSelectDialog(this);
            carSelectDialog.setListener(this);
            carSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    updateCarTitle(carList, selectedCarIndex);
                }
            });
        }
        // Passes the current car as the preselected entry.
        carSelectDialog.setData(carList, carList.get(selectedCarIndex));
        carSelectDialog.show();
        // Called after show, so isShowing is true and the arrow turns up.
        updateCarTitle(carList, selectedCarIndex);
    }

    @Override
    public void onReload() {
        // The presenter built in initView does the loading. The loading view is hidden again in
        // onCarListLoaded or showEmptyState.
        showLoadingView();
        presenter.loadCarList();
    }

    @Override
    public void onCarListLoaded(List<CarModel> cars) {
        carList.clear();

        if (cars != null && cars.size() > 0) {
            carList.addAll(cars);
        }

        hideLoadingView();

        // Passing -1 resets the selection: with 3 cars it becomes index 0, and with none it
        // becomes -1.
        updateCarTitle(cars, -1);
        // Uses the index just set by updateCarTitle, so the fragments get the first car, or null
        // when the list is empty.
        updateFragmentsForCar(selectedCarIndex == -1 ? null : cars.get(selectedCarIndex));
    }

    @Override
    public void showEmptyState() {
        hideLoadingView();
        updateCarTitle(null, -1);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        showErrorView(msg, -1);
        updateCarTitle(null, -1);
    }

    /**
     * The parameter shadows the field. An empty or null argument also clears the field list and
     * resets the selection, and -1 means the first car.
     */
    public final void updateCarTitle(List<CarModel> carList, int position) {
        if (carList == null || carList.size() == 0) {
            this.carList.clear();
            carNoText.setCompoundDrawables(null, null, null, null);
            carNoText.setText(R.string.park_service_title);
            selectedCarIndex = -1;
            return;
        } else if (position == -1) {
            selectedCarIndex = 0;
        } else {
            selectedCarIndex = position;
        }

        // For example, cars A, B and C with position 2 show C's plate, with an arrow because size
        // > 1.
        String carNo = carList.get(selectedCarIndex).getCarNo();

        carNoText.setText(carNo);

        Drawable point = null;

        if (carList.size() > 1) {
            if (carSelectDialog != null && carSelectDialog.isShowing()) {
                point = ContextCompat.getDrawable(this, R.mipmap.park_car_arrow_up);
            } else {
                point = ContextCompat.getDrawable(this, R.mipmap.park_car_arrow_down);
            }
            // setCompoundDrawables draws with the bounds it is given, so they are set from the
            // intrinsic size.
            point.setBounds(0, 0, point.getIntrinsicWidth(), point.getIntrinsicHeight());
        }

        carNoText.setCompoundDrawables(null, null, point, null);
    }

    /**
     * The service page reloads whenever it exists in this mode. The pay page gets the car, or null
     * when no car is selected.
     */
    public final void updateFragmentsForCar(CarModel car) {
        if (serviceMode != 0) {
            serviceFragment.onReload();
        }

        payFragment.updateCar(selectedCarIndex == -1 ? null : car);
    }

    @Override
    public void loadDataSuccess(Object entity) {
        ViewHelper.showData(this, entity);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        ViewHelper.showMessage(this, errorMsg);
    }

    @Override
    public CarModel getCurrentCar() {
        // Returns null rather than throwing when the index is -1 or past the end.
        if (carList == null || selectedCarIndex < 0 || carList.size() <= selectedCarIndex)
            return null;
        return carList.get(selectedCarIndex);
    }

    @Override
    public void onCarSelected(CarModel car) {
        // Matches with equals, and the last match wins. If no car matches, the previous index
        // stays.
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).equals(car)) {
                selectedCarIndex = i;
            }
        }
        updateCarTitle(carList, selectedCarIndex);
        updateFragmentsForCar(car);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the pay page starts the ticket scanner (112) with this activity's context: its bar code goes on to the pay page
        if (requestCode == 112 && payFragment != null) {
            payFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * EventBus delivery of a car list changed elsewhere. An empty list takes the empty-state path,
     * and any other list is handled as a fresh load.
     */
    @Subscribe
    public void onEventMainThread(CarListEvent carListEvent) {
        List<CarModel> cars = carListEvent.carList;
        if (cars == null || cars.size() == 0) {
            showEmptyState();
        } else {
            onCarListLoaded(carListEvent.carList);
        }
    }

    /**
     * Serves the fragments list built by initFragments, so it has one page or two.
     */
    public class CarPagerAdapter extends CollectionPagerAdapter {

        public CarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the pay page shows parking info.
        if (payFragment != null && payFragment.isParkInfoShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存fragment 标签,在重建activity 的时候用于从fragment manager获取引用
        for (int i = 0; i < fragments.size(); i++) {
            outState.putString(fragments.get(i) == payFragment ? PAY_FRAGMENT_TAG : SERVICE_FRAGMENT_TAG, fragments.get(i).getTag());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so the bundle is already in place for initFragments.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    public void onCloseEstTip(View view) {
        // INVISIBLE keeps the banner's space in the layout, and the flag keeps onResume from
        // showing it again.
        estTipLayout.setVisibility(View.INVISIBLE);
        estTipVisible = false;
    }

    public void onEstVip(View view) {
        EventTracker.onClickEvent(this, "1500013");
        ARouter.newInstance().build("/createCard").navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume because login and card binding can change on other screens.
        estTipLayout.setVisibility(UserInfoModel.isLogin(this) && !UserInfoModel.isBindingCard(this) && estTipVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setupTitleBar() {
        // The plate text is laid over the title bar, centred horizontally, 48dp tall and pushed
        // below the status bar by its height.
        initTitleView("", true, true);
        mTitleBarLayout.setNaviImg(R.mipmap.navi_icon_black);
        mTitleBarLayout.setActionListener(this);

        carNoText = new TextView(this);
        carNoText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        carNoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        carNoText.setText(R.string.park_service_title);
        carNoText.setOnClickListener(carTitleClickListener);
        carNoText.setGravity(Gravity.CENTER);
        carNoText.setCompoundDrawablePadding(ScreenUtils.dp2px(ParkServiceActivity.this, 5));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(ParkServiceActivity.this, 48));
        params.topMargin = StatusBarHeightUtil.getStatusBarHeight(this);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        ((ViewGroup) mView).addView(carNoText, params);
    }

    @Subscribe
    public void onEventMainThread(EventListRefreshEvent e) {
        // Reloads the car list only for a successful refresh.
        if (e.success) {
            onReload();
        }
    }
    /**
     * The pay entry is optional. The introduction and settings entries are always added first, so
     * their action ids stay 0 and 1.
     */
    public void addNavigationItems(boolean needShowPayCenter){
        if(!navItemsAdded){
            navItemsAdded = true;
            mTitleBarLayout.addNavigationItem(R.mipmap.introduce_icon, getString(R.string.park_navi_introduce));
            mTitleBarLayout.addNavigationItem(R.mipmap.setting_icon, getString(R.string.park_navi_setting));
            if (needShowPayCenter) {
                mTitleBarLayout.addNavigationItem(R.mipmap.pay_icon, getString(R.string.park_navi_pay));
            }
        }
    }
}
