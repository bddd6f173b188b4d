package com.cysalix.mixc.activity.park.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.PermissionChecker;
import com.cysalix.mixc.CarInfoPresenter;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.ParkPayCallback;
import com.cysalix.mixc.ParkPayView;
import com.cysalix.mixc.ParkServiceHost;
import com.cysalix.mixc.ParkTradePresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.park.AddCarActivity;
import com.cysalix.mixc.activity.park.CarMapActivity;
import com.cysalix.mixc.activity.park.ParkPayByScanCodeActivity;
import com.cysalix.mixc.activity.park.ParkServiceActivity;
import com.cysalix.mixc.activity.park.dialog.ParkPayDialog;
import com.cysalix.mixc.activity.park.parkView.ParkInfoView;
import com.cysalix.mixc.activity.usercenter.CreateCardActivity;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.model.CarModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.CarParkInfoResultData;
import com.cysalix.mixc.restful.resultdata.ParkInfoResultData;
import com.cysalix.mixc.restful.resultdata.ParkPayVerifyData;
import com.cysalix.mixc.restful.resultdata.TradeInfoResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.util.pay.pay.PayAppChecker;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 停车服务的支付
 */

public class ParkPayFragment extends BaseFragment implements ParkPayCallback, ParkPayView {

    private TextView estVipView;
    private TextView payButton;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;
    private TextView emptyTipView;
    private TextView emptyDescView;
    /**
     * The host activity, cast in initView; it supplies the current car and the car list used by
     * payment.
     */
    private ParkServiceHost serviceHost;
    private ParkPayDialog payDialog;

    //停车信息
    private LinearLayout vipTipLayout;
    private LinearLayout vipTipLayout2;
    private TextView parkDurationView;
    private TextView parkTimeView;
    private TextView locCodeView;
    private TextView parkStateView;
    private TextView actionView;
    private SimpleDraweeView carLocImage;
    private TextView surplusNumView;//剩余车位数
    private TextView allParkNumView;//所有车位数
    private TextView parkDescView;//描述
    private RelativeLayout infoOutLayout;
    private RelativeLayout parkInfoOutLayout;
    private ParkInfoView parkInfoView;
    private CarInfoPresenter carInfoPresenter;
    private ParkTradePresenter payPresenter;
    private LinearLayout pointPayLayout;
    private ImageView locImageView;
    private int grayColor;
    private int orangeColor;
    private CarModel currentCar;
    private CarModel selectedCar;
    /**
     * Held weakly so this fragment does not keep the activity alive; each use checks get() for
     * null.
     */
    private WeakReference<ParkServiceActivity> serviceActivityRef;
    /**
     * Park-wide info; null until getParkInfoSuc and reset to null by getParkInfoFaild. Its map
     * flag decides whether a car picture is shown.
     */
    private ParkInfoResultData parkInfoResult;
    /**
     * Last car parking result; null when the car is not parked. onCarMapClick reads its floor and
     * space.
     */
    private CarParkInfoResultData carParkInfoResult;
    private int pendingState = -1;

    /**
     * Empty whenever no car picture is displayed, including the not-parked, failed and no-map
     * cases.
     */
    private String carPicUrl = "";

    /**
     * Returning false tells the dialog payment was not started; true means payPark has been sent.
     * Trade way "4" first requires PayAppChecker.isWxAppInstalled to pass.
     */
    private ParkPayDialog.PayCallback payDialogListener = new ParkPayDialog.PayCallback() {
        @Override
        public boolean onGoPay(String tradeWay, TradeInfoResultData resultData) {
            if (tradeWay != null && tradeWay.equals("4")) {
                if (!PayAppChecker.isWxAppInstalled(getContext())) {
                    showToast(R.string.order_err_wxapp_installed);
                    return false;
                }
            }
            // Without a car list or current car there is no plate to pay for, so the dialog is
            // closed.
            if (serviceHost.getCarModels() == null || serviceHost.getCurCar() == null) {
                payDialog.dismiss();
                return false;
            }
            StatisticsUtils.onEvent(getContext(), "1500009");
            payPresenter.payPark(serviceHost.getCurCar().getCarNo(), tradeWay, resultData.getTradeNo(), resultData.getCouponList());
            return true;
        }

        @Override
        public void onDialogClosed() {
            payDialog.dismiss();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_park_pay;
    }

    @Override
    protected void initView() {
        // The host must be both a ParkServiceHost and a ParkServiceActivity, or these casts throw.
        serviceHost = (ParkServiceHost) getActivity();
        serviceActivityRef = new WeakReference<ParkServiceActivity>((ParkServiceActivity) getActivity());
        mTitleBarLayout.setActionListener(this);
        initViews();
    }

    @Override
    public void onReload() {
        // Guards against calls after the fragment is detached. The steps run in order: close the
        // area panel, take the host's current car, show the loading view, then request park info
        // and car info. A bound card hides the VIP tips, as INVISIBLE in one place (keeping its
        // space) and GONE in the other.
        if (getContext() == null) {
            return;
        }
        cancelClick();
        currentCar = serviceHost.getCurCar();
        showLoadingView();
        carInfoPresenter.loadParkInfo();
        getCarInfo(currentCar);
        vipTipLayout.setVisibility(UserInfoModel.isBindingCard(getContext()) ? View.INVISIBLE : View.VISIBLE);
        vipTipLayout2.setVisibility(UserInfoModel.isBindingCard(getContext()) ? View.GONE : View.VISIBLE);
    }

    private void initViews() {
        payDialog = new ParkPayDialog(getContext(), null, payDialogListener, 300);
        surplusNumView = $(R.id.tv_surplus_num);
        allParkNumView = $(R.id.tv_all_park_num);
        contentLayout = $(R.id.ll_content_out);
        emptyLayout = $(R.id.ll_empty_out);
        emptyTipView = $(R.id.tv_empty_tip);
        actionView = $(R.id.tv_action);
        actionView.setOnClickListener(clickListener);
        parkInfoOutLayout = $(R.id.rl_park_info_out);
        $(R.id.rl_park_info).setOnClickListener(clickListener);
        parkStateView = $(R.id.tv_park_state);
        parkStateView.setOnClickListener(clickListener);
        carLocImage = $(R.id.img_car_loc);
        carLocImage.setOnClickListener(clickListener);
        locCodeView = $(R.id.tv_loc_code);
        parkTimeView = $(R.id.tv_park_time);
        parkDurationView = $(R.id.tv_park_duration);
        vipTipLayout = $(R.id.ll_vip_tip);
        vipTipLayout2 = $(R.id.ll_vip_tip2);
        payButton = $(R.id.tv_pay);
        payButton.setOnClickListener(clickListener);
        parkDescView = $(R.id.tv_park_desc);
        emptyDescView = $(R.id.tv_empty_desc);
        estVipView = $(R.id.tv_estvip);
        estVipView.setOnClickListener(clickListener);
        parkInfoView = $(R.id.park_info);
        infoOutLayout = $(R.id.rl_info_out);
        parkInfoOutLayout.setVisibility(View.GONE);
        $(R.id.view_bg).setOnClickListener(clickListener);
        $(R.id.tv_est_vip).setOnClickListener(clickListener);
        $(R.id.tv_point_pay).setOnClickListener(clickListener);
        pointPayLayout = $(R.id.ll_point_pay);
        locImageView = $(R.id.img_loc);
        locImageView.setOnClickListener(clickListener);
        grayColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        orangeColor = ContextCompat.getColor(getContext(), R.color.color_fe8a3d);
        // Both presenters are created with this fragment as their view and its toString() as an
        // identifying string.
        carInfoPresenter = new CarInfoPresenter((BaseActivity) getActivity(), ParkPayFragment.this,
                this.toString());
        payPresenter = new ParkTradePresenter(getActivity(), ParkPayFragment.this, this
                .toString());
    }

    public void onPointPay(View view) {
        StatisticsUtils.onEvent(getContext(), "1500008");
        // This fragment is passed as the permission callback, so a granted camera permission
        // arrives in onCameraGranted.
        PermissionChecker.checkCamera(this, 0, this);
    }

    public void onEstVip(View view) {
        startActivity(new Intent(getContext(), CreateCardActivity.class));
    }

    /**
     * A logged-in user goes to add a car; otherwise login is opened with the application context.
     */
    public void onAction(View view) {
        if (UserInfoModel.isLogin(getContext())) {
            AddCarActivity.startAddCar(getContext());
        } else {
            LoginHelper.gotoLogin(MixcApplication.getInstance().getApplicationContext(), "ParkServiceActivity_login",
                    true);
        }
    }

    /**
     * Retries car info for selectedCar. The state label that triggers this is disabled by
     * showCarInfoLoading and re-enabled only by showCarInfoFailed.
     */
    public void onRegetInfo(View view) {
        showCarInfoLoading();
        carInfoPresenter.loadCarParkInfo(selectedCar.getCarNo());
    }

    @Override
    public void onCameraGranted(int i) {
        if (getContext() == null) {
            return;
        }
        // Opens the scan screen under request code 112.
        startActivityForResult(new Intent(getContext(), ParkPayByScanCodeActivity.class),
                112);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result is read as a scan: its
        // "scan_result" extra becomes the code for getTradeInfoByScan.
        if (resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("scan_result");
            showProgressDialog(getString(R.string.park_getting_trade_tip));
            payPresenter.getTradeInfoByScan(code);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment returns to the foreground, so parking time and
        // availability stay current.
        onReload();
    }

    /**
     * Picks one of three states: unlogin, car selected (which loads its parking info), or empty
     * car list.
     */
    public void getCarInfo(CarModel car) {
        if (getContext() == null) {
            return;
        }
        currentCar = car;
        if (!UserInfoModel.isLogin(getContext())) {
            showUnloginState();
        } else if (currentCar != null) {
            selectCar(currentCar);
        } else {
            getCarListEmpty();
        }
    }

    /**
     * Returns what parkInfoView.close() returns, or false when the fragment is detached or the
     * views are not yet built.
     */
    public boolean cancelClick() {
        if (getContext() == null || parkInfoView == null) {
            return false;
        }
        return parkInfoView.close();
    }

    /**
     * Placeholder while a car request runs. Disabling the pay button and the state label prevents
     * paying or retrying until an answer arrives.
     */
    private void showCarInfoLoading() {
        carLocImage.setImageResource(R.mipmap.park_empty);
        parkStateView.setVisibility(View.VISIBLE);
        parkStateView.setText(R.string.park_car_info_getting);
        parkStateView.setBackgroundResource(R.drawable.shape_park_state_orange);
        parkStateView.setEnabled(false);
        parkInfoOutLayout.setVisibility(View.GONE);
        payButton.setEnabled(false);
        payButton.setTextColor(grayColor);
    }

    /**
     * A null result means the car is not parked: the gray "unpark" label is shown and pay is
     * disabled. A non-null result enables pay.
     */
    private void showCarParkInfo(CarParkInfoResultData data) {
        parkStateView.setVisibility(View.GONE);
        locImageView.setVisibility(View.GONE);
        parkInfoOutLayout.setVisibility(View.VISIBLE);
        carParkInfoResult = data;
        if (data != null) {
            // If park info has not arrived yet, the picture is left alone; getParkInfoSuc sets it
            // when that info arrives.
            if (parkInfoResult != null) {
                if (parkInfoResult.getIsHasCarMap() == 1) {
                    locImageView.setVisibility(View.VISIBLE);
                    loadImage(carLocImage, data.getCarPicUrl());
                    carPicUrl = data.getCarPicUrl();
                } else {
                    carLocImage.setImageResource(R.mipmap.park_empty);
                    carPicUrl = "";
                }
            }
            // Location label from floor and space. Example: floor "B2" and space "105" give
            // "B2-105"; a null floor gives "105"; both null give "".
            String parkCodeStr = "";
            if (data.getFloorCode() != null) {
                parkCodeStr += data.getFloorCode();
                if (data.getSpaceNo() != null) {
                    parkCodeStr += ("-" + data.getSpaceNo());
                }
            } else {
                if (data.getSpaceNo() != null) {
                    parkCodeStr += data.getSpaceNo();
                }
            }
            locCodeView.setText(getString(R.string.park_loc_code_tip, parkCodeStr));
            parkTimeView.setText(getString(R.string.park_park_time_tip, data.getInTime()));
            parkDurationView.setText(getString(R.string.park_park_duration_tip,
                    DateUtils.formatDuration(data.getParkingSeconds())));
            payButton.setEnabled(true);
            payButton.setTextColor(orangeColor);
        } else {
            carLocImage.setImageResource(R.mipmap.park_empty);
            carPicUrl = "";
            parkStateView.setVisibility(View.VISIBLE);
            parkInfoOutLayout.setVisibility(View.GONE);
            parkStateView.setText(R.string.park_car_info_unpark);
            parkStateView.setBackgroundResource(R.drawable.shape_park_state_gray);
            payButton.setEnabled(false);
            payButton.setTextColor(grayColor);
        }
    }

    /**
     * Asks for the current car's trade; the answer comes to getTradeInfoSuc or getTradeInfoFaild.
     * payParkFaild also calls this with a null view to fetch a fresh trade.
     */
    public void onGetPayInfo(View view) {
        StatisticsUtils.onEvent(getContext(), "1500007");
        showProgressDialog(getString(R.string.park_getting_trade_tip));
        if (serviceHost.getCurCar() != null) {
            payPresenter.getTradeInfo(serviceHost.getCurCar().getCarNo(), null, 0);
        }
    }

    private void showCarInfoFailed() {
        carPicUrl = "";
        carLocImage.setImageResource(R.mipmap.park_empty);
        parkStateView.setVisibility(View.VISIBLE);
        parkStateView.setText(R.string.park_car_info_get_faild);
        parkStateView.setBackgroundResource(R.drawable.shape_park_state_orange);
        parkStateView.setEnabled(true);
        parkInfoOutLayout.setVisibility(View.GONE);
        payButton.setEnabled(false);
        payButton.setTextColor(grayColor);
    }

    public void openParkInfo(View view) {
        parkInfoView.toggle();
        StatisticsUtils.onEvent(getContext(), "1500003");
    }

    /**
     * With no activity reference or no car, only the car is recorded and the layout is left
     * unchanged. Otherwise the content is shown in its loading state, and selectedCar is kept for
     * onRegetInfo.
     */
    private void selectCar(CarModel carModel) {
        if(serviceActivityRef==null||carModel==null){
            currentCar=carModel;
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        showCarInfoLoading();
        selectedCar = carModel;
        carInfoPresenter.loadCarParkInfo(carModel.getCarNo());
        currentCar = carModel;
    }

    /**
     * The map opens only when the state label is hidden (parking info is shown), floor and space
     * are both known, and the park's map flag is 1. CAR_MAP_URL is formatted with floor, then
     * space.
     */
    public void onCarMapClick(View view) {
        if (parkStateView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (carParkInfoResult == null || carParkInfoResult.getSpaceNo() == null || carParkInfoResult.getFloorCode() ==
                null) {
            return;
        }
        if (parkInfoResult == null || parkInfoResult.getIsHasCarMap() != 1) {
            return;
        }
        CarMapActivity.gotoCarMapActivity(getContext(), String.format(UrlConstants.CAR_MAP_URL, carParkInfoResult
                .getFloorCode(), carParkInfoResult.getSpaceNo()), carParkInfoResult.getFloorCode(),
                carParkInfoResult.getSpaceNo());
    }

    @Override
    public void getParkInfoSuc(ParkInfoResultData data) {
        parkInfoResult = data;
        // Gives the dialog the park's exit timeout before any trade is shown.
        payDialog.setParkExitTimeOutStamp(data.getExitTimeOutStamp());
        // Car info may have arrived first; this applies the picture it was waiting for, or the
        // empty image when the park has no map.
        if (carParkInfoResult != null) {
            if (parkInfoResult.getIsHasCarMap() == 1) {
                loadImage(carLocImage, carParkInfoResult.getCarPicUrl());
                carPicUrl = carParkInfoResult.getCarPicUrl();
            } else {
                carLocImage.setImageResource(R.mipmap.park_empty);
                carPicUrl = "";
            }
        }
        hideLoadingView();
        String tip = getString(R.string.park_vip_tip1);
        // Drops the last four characters of the description. For example, "abcdefgh" becomes
        // "abcd". A null or shorter description throws, and the catch keeps the default tip.
        try {
            tip = parkInfoResult.getDescription().substring(0, parkInfoResult
                    .getDescription().length() - 4);
        } catch (Exception e) {
        }
        parkDescView.setText(tip);
        emptyDescView.setText(tip);
        surplusNumView.setText(parkInfoResult.getLeftPlace());
        allParkNumView.setText("/".concat(String.valueOf(parkInfoResult.getTotalPlace())));
        estVipView.setVisibility(View.VISIBLE);
        pointPayLayout.setVisibility(parkInfoResult.getIsCanPayByScan() == 1 ? View.VISIBLE :
                View.GONE);
        // Mode 2 hides the area info and location code. Mode 1 hides the VIP tip, pay button and
        // scan pay but shows area info. Any other value shows both. The activity's title is told
        // which mode applies through initMoreTitle.
        if (parkInfoResult.getOpenFuntion() == 2) {
            infoOutLayout.setVisibility(View.GONE);
            locCodeView.setVisibility(View.GONE);
            if (serviceActivityRef != null&&serviceActivityRef.get()!=null) {
                serviceActivityRef.get().initMoreTitle(true);
            }
        } else if (parkInfoResult.getOpenFuntion() == 1) {
            vipTipLayout.setVisibility(View.INVISIBLE);
            payButton.setVisibility(View.GONE);
            pointPayLayout.setVisibility(View.GONE);
            locCodeView.setVisibility(View.VISIBLE);
            infoOutLayout.setVisibility(View.VISIBLE);
            parkInfoView.setParkInfo(data.getAreaList());
            if (serviceActivityRef != null&&serviceActivityRef.get()!=null) {
                serviceActivityRef.get().initMoreTitle(false);
            }
        } else {
            infoOutLayout.setVisibility(View.VISIBLE);
            locCodeView.setVisibility(View.VISIBLE);
            parkInfoView.setParkInfo(data.getAreaList());
            if (serviceActivityRef != null&&serviceActivityRef.get()!=null) {
                serviceActivityRef.get().initMoreTitle(true);
            }
        }
        // Runs last so that a logged-out user ends on the unlogin layout, whatever the branches
        // above changed.
        if (!UserInfoModel.isLogin(getContext())) {
            hideLoadingView();
            showUnloginState();
        }
    }

    /**
     * Replaces content with the login prompt and hides the VIP entry.
     */
    private void showUnloginState() {
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyTipView.setText(R.string.park_unlogin_tip);
        actionView.setText(R.string.park_action_unlogin);
        estVipView.setVisibility(View.GONE);
        emptyDescView.setText(R.string.park_unlogin_tip2);
    }

    @Override
    public void getParkInfoFaild(String msg) {
        // Clears the old park info so later car results do not use its map flag.
        parkInfoResult = null;
        hideLoadingView();
        showErrorView(msg, -1);
        showToast(msg);
    }

    @Override
    public void getCarlListSuc(List<CarModel> carModels) {
        // The loading view is hidden only once park info is known; otherwise getParkInfoSuc hides
        // it.
        if (parkInfoResult != null) {
            hideLoadingView();
        }
    }

    @Override
    public void getCarListFaild(String msg) {
        hideLoadingView();
        showErrorView(msg, -1);
    }

    @Override
    public void getCarListEmpty() {
        if (parkInfoResult != null) {
            hideLoadingView();
        }
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyTipView.setText(R.string.park_empty_list_tip);
        actionView.setText(R.string.park_action_empty);
    }

    @Override
    public void getCarParkInfoSuc(CarParkInfoResultData resultData) {
        showCarParkInfo(resultData);
    }

    @Override
    public void getCarParkInfoFaild(String msg) {
        showCarInfoFailed();
        showToast(msg);
    }

    @Override
    public void getTradeInfoSuc(TradeInfoResultData resultData) {
        // Does nothing if the host activity is gone or no longer alive. Otherwise the trade goes
        // to the dialog and page 101501 is logged.
        if (getActivity() == null || !((BaseActivity) getActivity()).isActivityAlive()) {
            return;
        }
        hideProgressDialog();
        payDialog.setTradeInfo(resultData, true);
        EventModel eventModel = new EventModelBuilder()
                .setEventType("enter")
                .setPageId("101501")
                .setTimestamp(MixcApplication.getInstance().getServiceTimeStamp())
                .build();
        StatisticsUtils.onPageEvent(getContext(), eventModel);
    }

    @Override
    public void getTradeInfoFaild(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void payParkSuc(ParkPayVerifyData data) {
        // Lets the dialog show success and logs page 101502.
        payDialog.paySuc();
        EventModel eventModel = new EventModelBuilder()
                .setEventType("enter")
                .setPageId("101502")
                .setTimestamp(MixcApplication.getInstance().getServiceTimeStamp())
                .build();
        StatisticsUtils.onPageEvent(getContext(), eventModel);
    }

    @Override
    public void payParkFaild(String msg, boolean isByScan) {
        hideProgressDialog();
        payDialog.dismiss();
        if (msg != null) {
            showToast(msg);
        }
        // After a failed non-scan payment, a fresh trade is requested for the current car.
        if (!isByScan) {
            onGetPayInfo(null);
        }
    }

    /**
     * A field initializer, so it already exists when initViews attaches it. Two VIP views share
     * onEstVip, and both the area row and the background view toggle the area panel.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pay:
                    onGetPayInfo(v);
                    break;
                case R.id.img_loc:
                case R.id.img_car_loc:
                    onCarMapClick(v);
                    break;
                case R.id.rl_park_info:
                    openParkInfo(v);
                    break;
                case R.id.tv_park_state:
                    onRegetInfo(v);
                    break;
                case R.id.tv_action:
                    onAction(v);
                    break;
                case R.id.tv_est_vip:
                    onEstVip(v);
                    break;
                case R.id.tv_estvip:
                    onEstVip(v);
                    break;
                case R.id.view_bg:
                    openParkInfo(v);
                    break;
                case R.id.tv_point_pay:
                    onPointPay(v);
                    break;
                default:
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Releases the dialog before the view hierarchy is torn down.
        if (payDialog != null) {
            payDialog.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Page id for this fragment; the trade and payment page events use 101501 and 101502.
     */
    @Override
    protected String getPageId() {
        return "101500";
    }
}
