/*
 * Drives the car park payment page: it shows free and total spaces, the area panel, the selected
 * car's location, entry time and parking duration, and the pay bar, while the host activity
 * supplies the car list and the current car. onResume calls onReload, which asks findCarPresenter
 * for car park data and, through updateCar and showCarLayout, for the car's own parking record.
 * Those replies arrive at onParkInfoLoaded and onCarParkInfo in either order, so both paths share
 * parkInfoData and carParkInfoData. To pay, onPayClick or a scanned code loads a trade into
 * payDialog, payCallback submits it through parkPayPresenter, and showPayResult or showPayError
 * ends the flow. initView must run first, because it binds the host, the views, the dialog and the
 * presenters.
 */
package com.melretec.park.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AppUtils;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.OrderStateCallback;
import com.cysalix.mixc.FindCarView;
import com.cysalix.mixc.ParkPayDialog;
import com.cysalix.mixc.ParkPayView;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.melretec.park.R;
import com.melretec.park.activity.AddCarActivity;
import com.melretec.park.activity.CarMapActivity;
import com.melretec.park.activity.ParkServiceActivity;
import com.melretec.park.activity.PaymentRecordActivity;
import com.melretec.park.model.CarModel;
import com.melretec.park.model.ParkInfoResultData;
import com.melretec.park.model.ParkPayVerifyData;
import com.melretec.park.parkView.ParkInfoView;
import com.melretec.park.presenter.FindCarPresenter;
import com.melretec.park.presenter.ParkPayPresenter;
import com.melretec.park.restful.resultdata.CarParkInfoResultData;
import com.melretec.park.restful.resultdata.TradeInfoResultData;

import java.lang.ref.WeakReference;
import java.util.List;

public class ParkPayFragment extends BaseFragment implements ParkPayView, FindCarView {

    /**
     * Sent as the "callType" attribute of the click event logged when the service phone icon is
     * tapped.
     */
    public static final String CALL_TYPE = "car";

    public ParkInfoView parkInfoView;
    public TextView tvSurplusNum;
    public TextView tvAllParkNum;

    public RelativeLayout infoOutLayout;
    public RelativeLayout rlEmptyOut;
    public RelativeLayout llContentOut;
    public RelativeLayout rlParkInfoOut;

    public FrameLayout flPay;
    public TextView payButton;
    public SimpleDraweeView ivCarPic;
    public ImageView ivLoc;
    public TextView locCodeText;
    public TextView parkTimeText;
    public TextView parkDurationText;
    public TextView tvParkState;
    public FrameLayout fl_bottom_empty;
    public ImageView imgTip;
    public ImageView callServiceImage;

    /**
     * The host activity, cast in initView, which gives the car list and current car read by
     * paying, reloading and the pay-bar rules.
     */
    public OrderStateCallback parkHost;

    public FindCarPresenter findCarPresenter;
    public ParkPayPresenter parkPayPresenter;

    public int grayColor;
    public int orangeColor;


    /**
     * Set from the host on every reload and by updateCar, and may be null, which selects the
     * empty-list state.
     */
    public CarModel selectedCar;

    /**
     * Only null-checked in showCarLayout, so no car query runs before initView has set it.
     */
    public WeakReference<ParkServiceActivity> activityRef;
    /**
     * Result of loadParkInfo, cleared on failure; while null, map clicks are ignored and car-list
     * or empty-state callbacks leave the loading view up.
     */
    public ParkInfoResultData parkInfoData;
    /**
     * The current car's parking record; null means the car is not parked, and the map link then
     * uses empty floor and space values.
     */
    public CarParkInfoResultData carParkInfoData;
    public ParkPayDialog payDialog;
    public int currentIndex = -1;
    /**
     * Set only by showCarLayout with a non-null car, so a retry from the park-state label
     * re-queries the last car shown.
     */
    public CarModel currentCar;
    public TextView actionButton;
    public LinearLayout llPointPay;
    public TextView emptyTipText;
    /**
     * Holds the URL of the car picture on screen, reset to an empty string whenever the
     * placeholder image is used.
     */
    public String carPicUrl = "";
    public ParkPayDialog.PayListener payCallback = new ParkPayDialog.PayListener() {
        @Override
        public void onConfirm() {
            // After the pay dialog confirms, it closes and the payment record list opens.
            payDialog.dismiss();
            PaymentRecordActivity.start(getContext());
        }

        @Override
        public boolean canPay(String payWay, TradeInfoResultData resultData) {
            // For pay way "4" the WeChat app must be installed; returning false stops before
            // anything is submitted.
            if (payWay != null && payWay.equals("4")) {
                if (!AppUtils.isWechatInstalled(getContext())) {
                    showToast(R.string.please_install_wechat);
                    return false;
                }
            }

            // Without a car list or current car there is no car number to pay for, so the dialog
            // closes and nothing is submitted.
            if (parkHost.getCarList() == null || parkHost.getCurrentCar() == null) {
                payDialog.dismiss();
                return false;
            }

            EventTracker.onClickEvent(getContext(), "1500009");
            // Payment uses the current car's number together with the trade number and coupon list
            // of the trade the dialog is showing.
            parkPayPresenter.submitPayment(parkHost.getCurrentCar().getCarNo()
                    , payWay, resultData.getTradeNo(), resultData.getCouponList());
            return true;
        }
    };

    /**
     * Routes taps by view id; the left background and the park info row both toggle the area
     * panel, and both the location icon and the car picture open the car map.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.view_bg_left) {
                onParkInfoClick(v);
            } else if (id == R.id.img_loc || id == R.id.img_car_loc) {
                onCarMapClick(v);
            } else if (id == R.id.tv_park_state) {
                onParkStateClick(v);
            } else if (id == R.id.rl_park_info) {
                onParkInfoClick(v);
            } else if (id == R.id.tv_action) {
                onAddCarClick(v);
            } else if (id == R.id.tv_pay) {
                onPayClick(v);
            } else if (id == R.id.tv_point_pay) {
                onPointPayClick(v);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_park_pay;
    }

    @Override
    public String getPageId() {
        return "101500";
    }

    @Override
    public void initView() {
        // Both casts throw ClassCastException unless the host activity is a ParkServiceActivity
        // that also implements OrderStateCallback.
        parkHost = (OrderStateCallback) getActivity();
        activityRef = new WeakReference<>((ParkServiceActivity) getActivity());
        mTitleBarLayout.setActionListener(this);
        initViews();
    }

    @Override
    public void showError(String error) {
        hideLoadingView();
        showErrorView(error, -1);
    }

    @Override
    public void onParkInfoLoaded(ParkInfoResultData paramInfoData) {
        parkInfoData = paramInfoData;
        // The dialog gets the exit timeout from the park data to update its leave tip.
        payDialog.updateLeaveTip(parkInfoData.getExitTimeOutStamp());
        // The map icon starts hidden and comes back only when car info is also present and the car
        // park reports a map (flag 1).
        ivLoc.setVisibility(View.GONE);

        // Handles the case where the car's record arrived before the car park data;
        // showCarParkInfo applies the same picture and map rules for the opposite order.
        if (carParkInfoData != null && parkInfoData != null) {
            if (carParkInfoData.getCarPicUrl() != null) {
                loadImage(ivCarPic, carParkInfoData.getCarPicUrl());
                carPicUrl = carParkInfoData.getCarPicUrl();
            } else {
                ivCarPic.setImageResource(R.mipmap.park_empty);
                carPicUrl = "";
            }

            if (parkInfoData.getIsHasCarMap() == 1) {
                ivLoc.setVisibility(View.VISIBLE);
            }
        }

        hideLoadingView();
        tvSurplusNum.setText(paramInfoData.getLeftPlace());
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        tvAllParkNum.setText(String.valueOf(paramInfoData.getTotalPlace()));

        // The scan-to-pay row shows only when the car park allows it (flag 1) and the user is
        // logged in.
        llPointPay.setVisibility(paramInfoData.getIsCanPayByScan() == 1 && UserInfoModel.isLogin(getContext()) ? View.VISIBLE : View.GONE);


        // Function mode 2 shows the pay bar only, mode 1 shows the area info and location only and
        // hides both pay rows, and any other value shows everything; for example mode 1 hides the
        // point-pay row even when scan pay is allowed.
        if (parkInfoData.getOpenFuntion() == 2) {//只有缴费不显示
            infoOutLayout.setVisibility(View.GONE);
            locCodeText.setVisibility(View.GONE);
            flPay.setVisibility(View.VISIBLE);
        } else if (parkInfoData.getOpenFuntion() == 1) {//只有停车信息
            flPay.setVisibility(View.GONE);
            llPointPay.setVisibility(View.GONE);
            locCodeText.setVisibility(View.VISIBLE);
            infoOutLayout.setVisibility(View.VISIBLE);
            parkInfoView.setParkInfo(paramInfoData.getAreaList());
        } else {
            infoOutLayout.setVisibility(View.VISIBLE);
            locCodeText.setVisibility(View.VISIBLE);
            flPay.setVisibility(View.VISIBLE);
            parkInfoView.setParkInfo(paramInfoData.getAreaList());
        }

        // The logged-out layout replaces any mode above; a logged-in user with no cars keeps the
        // info but loses the pay bar.
        if (!UserInfoModel.isLogin(getContext())) {
            hideLoadingView();
            showUnloginState();
        } else if (parkHost.getCarList() == null || parkHost.getCarList().size() == 0) {
            flPay.setVisibility(View.GONE);
        }
    }

    /**
     * Retry path: the label is clickable only after a failed query, because showCarInfoGetting
     * disables it and showCarInfoFailed enables it again.
     */
    public void onParkStateClick(View view) {
        showCarInfoGetting();
        findCarPresenter.queryCarParkInfo(currentCar.getCarNo());
    }


    public void onParkInfoClick(View view) {
        parkInfoView.toggle();

        EventTracker.onClickEvent(getContext(), "1500003");
    }

    public final void showCarInfoFailed() {
        // Keeps the info block visible but fills location, time and duration with empty values and
        // turns the label into an orange, clickable retry.
        carPicUrl = "";
        ivCarPic.setImageResource(R.mipmap.park_empty);
        tvParkState.setVisibility(View.VISIBLE);
        tvParkState.setText(R.string.park_car_info_get_faild);
        tvParkState.setBackgroundResource(R.drawable.shape_park_state_orange);
        tvParkState.setEnabled(true);
        rlParkInfoOut.setVisibility(View.VISIBLE);
        locCodeText.setText(getString(R.string.park_loc_code_tip, ""));
        parkTimeText.setText(getString(R.string.park_park_time_tip, ""));
        parkDurationText.setText(getString(R.string.park_park_duration_tip, ""));
    }

    @Override
    public void onParkInfoFailed(String error) {
        // Clearing the data makes the map click and the empty or car-list callbacks behave as if
        // park data never arrived.
        parkInfoData = null;
        hideLoadingView();
        showErrorView(error, -1);
        showToast(error);
    }

    public final void showCarParkInfo(CarParkInfoResultData carParkInfoData) {
        // The state label and map icon are hidden first and shown again below only when the data
        // allows it.
        tvParkState.setVisibility(View.GONE);
        ivLoc.setVisibility(View.GONE);
        rlParkInfoOut.setVisibility(View.VISIBLE);
        this.carParkInfoData = carParkInfoData;
        if (carParkInfoData != null) {
            if (parkInfoData != null) {
                if (carParkInfoData.getCarPicUrl() != null) {
                    loadImage(ivCarPic, carParkInfoData.getCarPicUrl());
                    carPicUrl = carParkInfoData.getCarPicUrl();
                } else {
                    ivCarPic.setImageResource(R.mipmap.park_empty);
                    carPicUrl = "";
                }

                if (parkInfoData.getIsHasCarMap() == 1) {
                    ivLoc.setVisibility(View.VISIBLE);
                }
            }

            // Builds floor and space as "floor-space"; for example floor "B2" with space "018"
            // gives "B2-018", floor alone gives "B2", space alone gives "018", and neither gives
            // an empty string.
            String loc = "";
            if (carParkInfoData.getFloorCode() != null) {
                loc += carParkInfoData.getFloorCode();
                if (carParkInfoData.getSpaceNo() != null) {
                    loc += ("-" + carParkInfoData.getSpaceNo());
                }
            } else {
                if (carParkInfoData.getSpaceNo() != null) {
                    loc += carParkInfoData.getSpaceNo();
                }
            }


            int grayColor = ContextCompat.getColor(getContext(), R.color.color_999999);
            SpannableString spannableString = new SpannableString(
                    getString(R.string.park_loc_code_tip, loc));
            // Colors the first five characters of the formatted text gray and leaves the rest in
            // the view's own color; the time and duration lines below do the same.
            spannableString.setSpan(new ForegroundColorSpan(grayColor), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            locCodeText.setText(spannableString);

            SpannableString parkTimeString = new SpannableString(
                    getString(R.string.park_park_time_tip, carParkInfoData.getInTime()));
            parkTimeString.setSpan(new ForegroundColorSpan(grayColor), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            parkTimeText.setText(parkTimeString);

            SpannableString durationString = new SpannableString(getString(R.string.park_park_duration_tip,
                    DateUtil.formatCountdown(carParkInfoData.getParkingSeconds())));
            durationString.setSpan(new ForegroundColorSpan(grayColor), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            parkDurationText.setText(durationString);

        } else {
            // A null record means the car is not parked: gray label, placeholder picture and
            // hidden info block.
            ivCarPic.setImageResource(R.mipmap.park_empty);
            carPicUrl = "";
            tvParkState.setVisibility(View.VISIBLE);
            rlParkInfoOut.setVisibility(View.GONE);
            tvParkState.setText(R.string.park_car_info_unpark);
            tvParkState.setBackgroundResource(R.drawable.shape_park_state_gray);
        }
    }

    @Override
    public void showPayError(String msg, boolean isWxError) {
        // The progress dialog and any open pay dialog close first; unless the error is flagged as
        // WeChat-related, the trade info is requested again through onPayClick.
        hideProgressDialog();
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (msg != null) {
            showToast(msg);
        }
        if (!isWxError) {
            onPayClick(null);
        }
    }

    public final void showCarInfoGetting() {
        ivCarPic.setImageResource(R.mipmap.park_empty);
        tvParkState.setVisibility(View.VISIBLE);
        tvParkState.setText(R.string.park_car_info_getting);
        tvParkState.setBackgroundResource(R.drawable.shape_park_state_orange);
        // The label is disabled during the query so it cannot start another query until this one
        // ends.
        tvParkState.setEnabled(false);
        rlParkInfoOut.setVisibility(View.GONE);
    }

    /**
     * Reuses the empty layout with login text; the action button then leads to the login route
     * through onAddCarClick.
     */
    public final void showUnloginState() {
        rlEmptyOut.setVisibility(View.VISIBLE);
        fl_bottom_empty.setVisibility(View.VISIBLE);
        llContentOut.setVisibility(View.GONE);
        flPay.setVisibility(View.GONE);

        emptyTipText.setText(R.string.park_unlogin_tip);

        imgTip.setImageResource(R.mipmap.park_unlogin);
        actionButton.setText(R.string.park_action_unlogin);

    }

    @Override
    public void onCarListLoaded(List<CarModel> carModelList) {
        // The list itself is not used here; loading is hidden only once park data has also
        // arrived.
        if (parkInfoData != null) {
            hideLoadingView();
        }
    }

    public final void showCallDialog(String serviceTime, String cellPhone) {
        // Shows nothing if either the service time or the phone number is empty.
        if (TextUtils.isEmpty(serviceTime) || TextUtils.isEmpty(cellPhone)) {
            return;
        }

        PromptDialog dialog = new PromptDialog(getContext());
        dialog.showCenterTitle(cellPhone);
        dialog.setContent(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                R.string.service_time_tip), serviceTime));
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_999999));

        dialog.showSureBtn(R.string.call_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cellPhone));
                // NEW_TASK lets the dialer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setSureBtnColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(),R.color.color_333333));


        // The dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            dialog.show();
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    public final void initServiceButton() {
        // Service hours and phone come from the service registered as "mallService"; the icon is
        // hidden when either value is empty.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        String serviceTime = mallService.getServiceTime();
        String servicePhone = mallService.getServicePhone();


        if (TextUtils.isEmpty(serviceTime) || TextUtils.isEmpty(servicePhone)) {
            callServiceImage.setVisibility(View.GONE);
        } else {
            callServiceImage.setVisibility(View.VISIBLE);
        }

        callServiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(serviceTime, servicePhone);
                EventTracker.onClickEvent(BaseLibApplication.getInstance(), "7100001", "callType", CALL_TYPE);
            }
        });
    }

    /**
     * Collapses the area panel if it is expanded and returns collapseIfExpanded's result; it
     * returns false when detached or before the panel view is bound.
     */
    public boolean isParkInfoShowing() {
        if (getContext() != null && parkInfoView != null) {
            return parkInfoView.collapseIfExpanded();
        }

        return false;
    }

    public final void initViews() {
        // The pay dialog is built first because park-data and trade callbacks use it without a
        // null check.
        payDialog = new ParkPayDialog(getContext(), null, payCallback, 300);

        tvSurplusNum = (TextView) $(R.id.tv_surplus_num);
        tvAllParkNum = (TextView) $(R.id.tv_all_park_num);
        llContentOut = (RelativeLayout) $(R.id.ll_content_out);
        rlEmptyOut = (RelativeLayout) $(R.id.rl_empty_out);
        fl_bottom_empty = (FrameLayout) $(R.id.fl_bottom_empty);
        emptyTipText = (TextView) $(R.id.tv_empty_tip);
        imgTip = (ImageView) $(R.id.img_tip);
        callServiceImage = (ImageView) $(R.id.iv_call_service);

        actionButton = (TextView) $(R.id.tv_action);
        actionButton.setOnClickListener(clickListener);

        rlParkInfoOut = (RelativeLayout) $(R.id.rl_park_info_out);
        flPay = (FrameLayout) $(R.id.fl_bottom_pay);

        $(R.id.rl_park_info).setOnClickListener(clickListener);

        tvParkState = (TextView) $(R.id.tv_park_state);
        tvParkState.setOnClickListener(clickListener);

        ivCarPic = (SimpleDraweeView) $(R.id.img_car_loc);
        ivCarPic.setOnClickListener(clickListener);

        locCodeText = (TextView) $(R.id.tv_loc_code);
        parkTimeText = (TextView) $(R.id.tv_park_time);
        parkDurationText = (TextView) $(R.id.tv_park_duration);

        payButton = (TextView) $(R.id.tv_pay);
        payButton.setOnClickListener(clickListener);

        parkInfoView = (ParkInfoView) $(R.id.park_info);

        infoOutLayout = (RelativeLayout) $(R.id.rl_info_out);
        // The car info block stays hidden until the car's parking record arrives.
        rlParkInfoOut.setVisibility(View.GONE);
        $(R.id.view_bg_left).setOnClickListener(clickListener);
        $(R.id.tv_point_pay).setOnClickListener(clickListener);
        llPointPay = (LinearLayout) $(R.id.ll_point_pay);

        ivLoc = (ImageView) $(R.id.img_loc);
        ivLoc.setOnClickListener(clickListener);


        grayColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        orangeColor = ContextCompat.getColor(getContext(), R.color.color_fe8a3d);

        // Presenters are created here, so every presenter call depends on initView having run.
        findCarPresenter = new FindCarPresenter((BaseActivity) getActivity(), this, this.toString());
        parkPayPresenter = new ParkPayPresenter(getActivity(), this, this.toString());

        initServiceButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the scanned trade number from the "park_scan_result" extra is loaded as a
        // bar-code trade, and the reply opens the pay dialog through showTradeInfo.
        if (resultCode == Activity.RESULT_OK) {
            String tradeNo = data.getStringExtra("park_scan_result");
            showProgressDialog(getString(R.string.park_getting_trade_tip));
            parkPayPresenter.loadBarCodeTradeInfo(tradeNo);
        }
    }

    @Override
    public void onCameraGranted(int mGrantedCode) {
        if (getContext() != null) {
            // Opens the scan page with request code 112, whose result comes back in
            // onActivityResult, then logs a page-enter event.
            RouterNavigator.openShopBuy(getContext(), "parkScan", 112);
            EventModel model = new EventModelBuilder()
                    .setEventType("enter")
                    .setPageId("101503")
                    .setTimestamp(BaseCommonLibApplication.getApp().getCurServiceTime())
                    .build();
            EventTracker.onEvent(getContext(), model);
        }
    }


    @Override
    public void onDestroyView() {
        // The dialog's countdown stops and the dialog closes before the views are torn down.
        if (payDialog != null) {
            payDialog.stopCountDown();
            payDialog.dismiss();
        }
        super.onDestroyView();
    }

    public void onEstVip(View view) {
        ARouter.newInstance().build("/createCard").navigation();
    }

    @Override
    public void onReload() {
        // Returns when detached because the steps below need a context.
        if (getContext() == null) {
            return;
        }

        // Called for its side effect of collapsing an open area panel.
        isParkInfoShowing();
        // The car is read again from the host, which updateCar then uses to choose between the
        // logged-out, empty and car states.
        selectedCar = parkHost.getCurrentCar();
        showLoadingView();
        findCarPresenter.loadParkInfo();
        updateCar(selectedCar);
        if (UserInfoModel.isLogin(getContext())) {
            if (parkInfoData != null) {
                // Uses the cached park data, since the fresh result from loadParkInfo arrives
                // later at onParkInfoLoaded.
                llPointPay.setVisibility(parkInfoData.getIsCanPayByScan() == 1 && UserInfoModel.isLogin(getContext()) ? View.VISIBLE : View.GONE);
            }

        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the page after returning from adding a car, logging
        // in or paying.
        super.onResume();
        onReload();
    }

    public void updateCar(CarModel model) {
        if (getContext() == null) {
            return;
        }
        selectedCar = model;
        if (!UserInfoModel.isLogin(getContext())) {
            showUnloginState();
        } else {
            if (selectedCar != null) {
                showCarLayout(selectedCar);
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * Runs only after initView has set activityRef and only for a non-null car; it shows the
     * loading label and queries that car's record by car number.
     */
    public final void showCarLayout(CarModel model) {
        if (activityRef != null && model != null) {
            rlEmptyOut.setVisibility(View.GONE);
            fl_bottom_empty.setVisibility(View.GONE);
            llContentOut.setVisibility(View.VISIBLE);
            flPay.setVisibility(View.VISIBLE);
            showCarInfoGetting();
            this.currentCar = model;

            findCarPresenter.queryCarParkInfo(currentCar.getCarNo());
        }

        // Assigned even when the guard fails, so a null model still clears the selection.
        selectedCar = model;
    }

    @Override
    public void showEmptyState() {
        // Loading is hidden here only when park data exists, otherwise it waits for
        // onParkInfoLoaded.
        if (parkInfoData != null) {
            hideLoadingView();
        }

        rlEmptyOut.setVisibility(View.VISIBLE);
        fl_bottom_empty.setVisibility(View.VISIBLE);
        llContentOut.setVisibility(View.GONE);
        flPay.setVisibility(View.GONE);

        emptyTipText.setText(R.string.park_empty_list_tip);

        imgTip.setImageResource(R.mipmap.park_empty_car);
        actionButton.setText(R.string.park_action_empty);
    }

    @Override
    public void onCarParkInfo(CarParkInfoResultData carParkInfoData) {
        showCarParkInfo(carParkInfoData);
    }

    @Override
    public void loadDataFail(String errorCode) {
        ViewHelper.showMessage(this, errorCode);
    }

    @Override
    public void loadDataSuccess(Object resultData) {
        ViewHelper.showData(this, resultData);
    }

    @Override
    public void onCarInfoError(String msg) {
        showCarInfoFailed();
        showToast(msg);
    }

    @Override
    public void showTradeInfo(TradeInfoResultData tradeInfoData) {
        // The trade reply is async, so the dialog opens only while the host activity is still
        // alive.
        if (getActivity() != null && ((BaseActivity) getActivity()).isAlive()) {
            hideProgressDialog();
            payDialog.showTradeInfo(tradeInfoData, true);
            EventModel model = new EventModelBuilder()
                    .setEventType("enter")
                    .setPageId("101501")
                    .setTimestamp(BaseCommonLibApplication.getApp().getCurServiceTime())
                    .build();
            EventTracker.onEvent(getContext(), model);
        }
    }

    @Override
    public void showPayResult(ParkPayVerifyData parkPayVerifyData) {
        // The dialog leaves its paying state before the result page-enter event is logged.
        payDialog.resumeFromPaying();

        EventModel model = new EventModelBuilder()
                .setEventType("enter")
                .setPageId("101502")
                .setTimestamp(BaseCommonLibApplication.getApp().getCurServiceTime())
                .build();
        EventTracker.onEvent(getContext(), model);
    }

    public void onCarMapClick(View view) {
        // Works only when park data reports a map (flag 1); without a car record, floor, space and
        // car number are all empty strings.
        if (parkInfoData == null || parkInfoData.getIsHasCarMap() != 1) {
            return;
        }

        String mapUrl = String.format(UrlConstants.CAR_MAP_URL,
                carParkInfoData == null ? "" : carParkInfoData.getFloorCode(),
                carParkInfoData == null ? "" : carParkInfoData.getSpaceNo());
        String floor = carParkInfoData == null ? "" : carParkInfoData.getFloorCode();
        String garage = carParkInfoData == null ? "" : carParkInfoData.getSpaceNo();
        String carNumber = carParkInfoData == null ? "" : carParkInfoData.getCarNo();
        CarMapActivity.startMap(getContext(), mapUrl, floor, garage, carNumber);
    }

    /**
     * Serves both states: logged-in users add a car, logged-out users go to the login route.
     */
    public void onAddCarClick(View view) {
        if (UserInfoModel.isLogin(getContext())) {
            AddCarActivity.start(getContext());
        } else {
            ARouter.newInstance().build("/user/login")
                    .navigation();
        }
    }

    public void onPayClick(View view) {
        EventTracker.onClickEvent(getContext(), "1500007");
        // Fetches trade info for the current car's number, passing null and 0 for the other
        // arguments; the reply arrives at showTradeInfo.
        showProgressDialog(getString(R.string.park_getting_trade_tip));
        if (parkHost.getCurrentCar() != null) {
            parkPayPresenter.loadTradeInfo(parkHost.getCurrentCar().getCarNo(), null, 0);
        }
    }

    public void onPointPayClick(View view) {
        EventTracker.onClickEvent(getContext(), "1500008");
        // Asks for camera permission; once granted, onCameraGranted opens the scan page.
        requestCamera();
    }

}
