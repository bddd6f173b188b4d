/*
 * Shows a parking station's service page for the host activity's current car and drives the order
 * flow from it. onReload asks ParkServicePresenter for the order info, and onOrderInfoLoaded
 * passes the result to bindOrderState. That fills the station text, sizes the collapsible station
 * panel and adds the status-specific head and bottom views built by ParkServiceItem. Taps on those
 * views come back through the callback methods here: order creation, reservation, pick-up
 * (address, then trade info, then the exit pay dialog), the QR code and evaluation. Each request's
 * reply then hides the progress dialog and either reloads, rebinds or shows a toast. orderInfo is
 * the shared state: bindStationInfo sets it, a failed load clears it, and the pick-up, reservation
 * and evaluation handlers read it.
 */
package com.melretec.park.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.AppUtils;
import com.cysalix.mixc.ParkEvaluateDialog;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.LocationView;
import com.cysalix.mixc.OrderStateCallback;
import com.cysalix.mixc.OrderStateData;
import com.cysalix.mixc.ParkPayView;
import com.cysalix.mixc.ParkPayDialog;
import com.cysalix.mixc.ParkQrCodeDialog;
import com.cysalix.mixc.ParkServiceCallback;
import com.cysalix.mixc.ParkServiceItem;
import com.cysalix.mixc.PickCarAddressDialog;
import com.cysalix.mixc.ReservationTimeDialog;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.melretec.park.R;
import com.melretec.park.activity.EvaluateListActivity;
import com.melretec.park.activity.ReservationSucActivity;
import com.melretec.park.model.CarModel;
import com.melretec.park.model.ParkPayVerifyData;
import com.melretec.park.model.ParkPickQrCodeResultData;
import com.melretec.park.model.ParkServiceOrderInfoResultData;
import com.melretec.park.model.ParkServiceOrderResultData;
import com.melretec.park.model.ParkServiceReservationResultData;
import com.melretec.park.model.PickCarAddressModel;
import com.melretec.park.parkView.EvaluateStarView;
import com.melretec.park.presenter.ParkEvaluatePresenter;
import com.melretec.park.presenter.ParkPayPresenter;
import com.melretec.park.presenter.ParkServicePresenter;
import com.melretec.park.restful.resultdata.TradeInfoResultData;

import java.util.List;

/**
 * The host activity must implement OrderStateCallback, because initView casts it, and the fragment
 * also serves as the listener for several presenters and dialogs.
 */
public class ParkServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ParkServiceCallback,
        OrderStateData, PickCarAddressDialog.OnAddressSelectedListener, ParkPayView, ParkEvaluateDialog.OnEvaluateListener,
        LocationView, ReservationTimeDialog.OnTimeSelectedListener {

    /**
     * Duration in milliseconds of one expand or collapse slide of the station panel.
     */
    public static final int ANIMATION_DURATION = 300;

    public RelativeLayout parkLotOutLayout;
    public FrameLayout moreInfoLayout;
    public RelativeLayout realInfoLayout;
    /**
     * Height in pixels of the panel when collapsed, set once in initView from 64dp.
     */
    public int collapsedHeight;
    /**
     * Extra height the panel gains when expanded; toggleExpand recomputes it before each slide, so
     * later changes in content size are picked up.
     */
    public int expandHeight;

    public SwipeRefreshLayout refreshLayout;
    public SimpleDraweeView bgImage;
    public TextView serviceTimesText;
    public EvaluateStarView starView;

    public RelativeLayout orderStateHead;
    public FrameLayout orderStateBottom;

    public TextView locText;
    public TextView locDetailText;
    public TextView workTimeText;
    public TextView serviceFeeText;

    public TextView locText2;
    public TextView locDetailText2;
    public TextView workTimeText2;
    public TextView serviceFeeText2;

    public ParkServicePresenter servicePresenter;
    public ParkPayPresenter payPresenter;
    public ParkEvaluatePresenter evaluatePresenter;
    /**
     * Last order info bound to the page; null after a failed load, and read by the pick-up,
     * reservation and evaluation handlers.
     */
    public ParkServiceOrderInfoResultData orderInfo;

    /**
     * Source of the currently selected car; the car can be null, which several handlers check
     * before reading the car number.
     */
    public OrderStateCallback carSource;

    public ParkPayDialog exitPayDialog;
    public ParkEvaluateDialog evaluateDialog;

    /**
     * Views for the current order status: index 0 goes into orderStateHead and index 1 into
     * orderStateBottom, and either entry may be null.
     */
    public ParkServiceItem[] stateViews;
    public ValueAnimator slideAnimator;
    /**
     * True while a slide runs; toggleExpand ignores taps until onAnimationEnd or cancelAnimation
     * clears it.
     */
    public boolean animating = false;
    /**
     * Whether the panel is expanded; the update listener reads it to pick the slide direction, and
     * it flips only when a slide ends.
     */
    public boolean expanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_park_service;
    }

    @Override
    public String getPageId() {
        return "101507";
    }

    @Override
    public void initView() {
        // Throws ClassCastException if the host activity does not implement OrderStateCallback.
        carSource = (OrderStateCallback) getActivity();
        moreInfoLayout = (FrameLayout) $(R.id.fl_more_info);
        parkLotOutLayout = (RelativeLayout) $(R.id.rl_parklot_out);
        realInfoLayout = (RelativeLayout) $(R.id.rl_real_info_tmp);
        // Converted from dp to pixels so the collapsed height matches across screen densities.
        collapsedHeight = ScreenUtils.dp2px(64);
        refreshLayout = (SwipeRefreshLayout) $(R.id.refresh_layout);
        bgImage = (SimpleDraweeView) $(R.id.img_park_bg);
        serviceTimesText = (TextView) $(R.id.tv_service_times);
        locText = (TextView) $(R.id.tv_loc);
        locDetailText = (TextView) $(R.id.tv_loc_detail);
        workTimeText = (TextView) $(R.id.tv_work_time);
        serviceFeeText = (TextView) $(R.id.tv_service_fee);
        locText2 = (TextView) $(R.id.tv_loc2);
        locDetailText2 = (TextView) $(R.id.tv_loc_detail2);
        workTimeText2 = (TextView) $(R.id.tv_work_time2);
        serviceFeeText2 = (TextView) $(R.id.tv_service_fee2);
        starView = (EvaluateStarView) $(R.id.star_view);
        orderStateHead = (RelativeLayout) $(R.id.rl_order_state_head);
        orderStateBottom = (FrameLayout) $(R.id.fl_order_state_bottom);

        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateListActivity.start(ParkServiceFragment.this.getContext());
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // Tapping either the panel or the more-info strip toggles the same expand state.
        parkLotOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        moreInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });

        // The animator must exist before any toggleExpand or applyOrderStatus call, since both use
        // slideAnimator directly.
        initAnimator();

        servicePresenter = new ParkServicePresenter(this, toString(), (BaseActivity) getActivity());
        payPresenter = new ParkPayPresenter(getActivity(), this, toString());
        evaluatePresenter = new ParkEvaluatePresenter(this, toString());

        // exitListener is a field initializer, so it already exists when this line runs in
        // initView.
        exitPayDialog = new ParkPayDialog(getContext(), null, exitListener, 300);

        // The loading view stays up until onOrderInfoLoaded hides it, or onOrderInfoFail replaces
        // it with the error view.
        showLoadingView();//基类方法
        EventBus.getDefault().register(this);
        onReload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so that events stop reaching this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only messages whose notify type is 8 trigger a refresh; other bus messages are ignored.
        if (event != null && event.getNewMessageModlel().getNotifyType() == 8) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the spinner instead of the full loading view, so that view is
        // hidden before reloading.
        hideLoadingView();
        onReload();
    }

    @Override
    public void onReload() {
        // Skips the request when the fragment is detached, since a success callback such as
        // onCreateOrderSuccess can arrive after the page is gone.
        if (getContext() != null) {
            orderStateHead.removeAllViews();
            refreshLayout.setRefreshing(true);
            // Without a current car the query is sent with a null car number instead of being
            // skipped.
            servicePresenter.queryOrderInfo(carSource.getCurrentCar() == null ? null : carSource.getCurrentCar().getCarNo());
        }
    }

    @Override
    public void onPickCarAddressSelected(PickCarAddressModel model) {
        EventTracker.onClickEvent(getContext(), "1500007");
        // With no current car nothing happens, not even a progress dialog; a null model means the
        // trade info is requested without an address id.
        if (carSource.getCurrentCar() != null) {
            showProgressDialog(getString(R.string.park_getting_trade_tip));
            if (model != null) {
                EventTracker.onClickEvent(getContext(), "1500019");
            }
            payPresenter.loadTradeInfo(carSource.getCurrentCar().getCarNo(), (model == null) ? null : model.getAddressId(), 1);
        }
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    /**
     * 绑定订单状态
     */
    public final void bindOrderState(ParkServiceOrderInfoResultData data) {
        bindStationInfo(data);
        orderStateHead.removeAllViews();
        orderStateBottom.removeAllViews();
        applyOrderStatus(data);

        // Clearing first leaves stateViews null if createItems returns null, so no view from a
        // previous status survives.
        stateViews = null;
        stateViews = ParkServiceItem.createItems(getContext(), carSource, this, data.getStatus());

        if (stateViews != null) {
            // Each slot is filled only when that status provides a view, so a status can have a
            // head without a bottom or the reverse.
            if (stateViews[0] != null) {
                stateViews[0].bindData(data);
                orderStateHead.addView(stateViews[0].getView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            if (stateViews[1] != null) {
                stateViews[1].bindData(data);
                orderStateBottom.addView(stateViews[1].getView(), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * 绑定停车场信息
     */
    public final void bindStationInfo(ParkServiceOrderInfoResultData data) {
        // orderInfo is set here, so the local rebinds after an evaluation or a skipped one always
        // go through this method.
        orderInfo = data;
        ImageLoader.newInstance(getContext()).setImage(bgImage, data.getStation().getBgImgUrl());
        serviceTimesText.setText(getString(R.string.park_service_service_times, data.getStation().getServiceTimes()));
        starView.setStarLevel(data.getStation().getScore());

        // Both sets of views get the same station text: one sits in the always-visible part of the
        // panel and the other in the expandable part.
        locText.setText(data.getStation().getName());
        locDetailText.setText(data.getStation().getAddress());
        workTimeText.setText(data.getStation().getWorkTimeDesc());
        serviceFeeText.setText(data.getStation().getDiscountDesc());

        locText2.setText(data.getStation().getName());
        locDetailText2.setText(data.getStation().getAddress());
        workTimeText2.setText(data.getStation().getWorkTimeDesc());
        serviceFeeText2.setText(data.getStation().getDiscountDesc());
    }

    /**
     * 根据订单状态，调整空间高度
     */
    public final void applyOrderStatus(ParkServiceOrderInfoResultData data) {
        // The panel starts collapsed for each new status, and any running slide is cancelled
        // before the height is set so animator updates cannot override it.
        expanded = false;
        cancelAnimation();
        // For statuses 0, 87 and 88 the more-info strip is hidden and the panel wraps its content,
        // so it cannot be toggled; any other status shows the strip and pins the panel at
        // collapsedHeight.
        if (data.getStatus() == 0 || data.getStatus() == 87 || data.getStatus() == 88) {
            moreInfoLayout.setVisibility(View.GONE);
            setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            moreInfoLayout.setVisibility(View.VISIBLE);
            setPanelHeight(collapsedHeight);
        }
    }

    public final void initAnimator() {
        slideAnimator = ValueAnimator.ofFloat(0, 1).setDuration(ANIMATION_DURATION);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Because toggleExpand uses reverse() on a stopped animator, value runs from 1
                // down to 0. Example with collapsedHeight 128 and expandHeight 200: when expanding
                // (expanded false) at value 0.25 the offset is 0.75 × 200 = 150, giving height
                // 278. When collapsing, the offset shrinks from 200 toward 0.
                int offset = expanded ? (int) (value * expandHeight) : (int) ((1 - value) * expandHeight);
                setPanelHeight(collapsedHeight + offset);
            }
        });

        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // The state flips only after the slide finishes, so during the slide the update
                // listener still sees the old direction.
                expanded = !expanded;
            }
        });
    }

    public final void toggleExpand() {
        // Taps are ignored when the strip is hidden (statuses that wrap content) or while a slide
        // is still running.
        if (moreInfoLayout.getVisibility() == View.VISIBLE && !animating) {
            // The target is the measured height of the full info layout, so the panel grows from
            // collapsedHeight to exactly that height.
            expandHeight = realInfoLayout.getMeasuredHeight() - collapsedHeight;
            animating = true;
            slideAnimator.reverse();//执行动画

        }
    }

    public final void cancelAnimation() {
        slideAnimator.cancel();
        animating = false;
    }

    public final void setPanelHeight(int height) {
        // Assumes the panel sits in a RelativeLayout; assigning the params again is what makes the
        // new height take effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) parkLotOutLayout.getLayoutParams();
        params.height = height;
        parkLotOutLayout.setLayoutParams(params);
    }

    /*****************************          data requests      *****************************/

    /**
     * 订单状态查询
     */

    @Override
    public void onOrderInfoLoaded(ParkServiceOrderInfoResultData data) {
        hideLoadingView();
        refreshLayout.setRefreshing(false);
        // The presenter's reply reaches this point only through the ParkServiceCallback interface,
        // and it rebuilds the whole status area.
        bindOrderState(data);
    }

    @Override
    public void onOrderInfoFail(String msg) {
        // Clearing orderInfo means later handlers see no stale station after a failed load.
        orderInfo = null;
        refreshLayout.setRefreshing(false);
        showErrorView(msg, -1);
    }

    /**
     * 预约
     */

    @Override
    public void onCreateOrderClick(CarModel data) {
        showProgressDialog(R.string.park_service_ordering_tip);
        EventTracker.onClickEvent(getContext(), "1500011");
        servicePresenter.createOrder(data.getCarNo());
    }

    @Override
    public void onCreateOrderSuccess(ParkServiceOrderResultData data) {
        hideProgressDialog();
        // Reloads so the new order's status views replace the current ones.
        onReload();
    }

    @Override
    public void onCreateOrderFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    /*****************************          pick car requests              *****************************/

    @Override
    public void onPickCarClick() {
        showPickCarAddresses(orderInfo.getStation().getPickupLocation());
    }

    @Override
    public void showPickCarAddresses(List<PickCarAddressModel> models) {
        hideProgressDialog();
        // A null or empty list skips the dialog and goes straight to requesting trade info without
        // an address.
        if (models != null && models.size() > 0) {
            new PickCarAddressDialog(getContext(), models, this).show();
        } else {
            onPickCarAddressSelected(null);
        }
    }

    @Override
    public void onPickCarFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    /*****************************          appraise dialog requests              *****************************/

    @Override
    public void onIgnoreEvaluate(String msg) {
        showProgressDialog("");
        servicePresenter.ignoreEvaluate(msg);
    }

    @Override
    public void onIgnoreEvaluateFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void showLocationDetail(String orderNo, int driverScore, String driverEvaluateTag, String driverEvaluateDesc,
                   int parkLotScore, String parkLotEvaluateDesc) {
        hideProgressDialog();
        // Rebinding with status 0 updates the page locally without a new query: it hides the
        // more-info strip and removes the evaluation views.
        showToast("评价成功");
        if (evaluateDialog != null) {
            evaluateDialog.dismiss();
        }
        orderInfo.setStatus(0);
        bindOrderState(orderInfo);
    }

    public void onEvaluateFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    /*****************************         qr code requests              *****************************/

    @Override
    public void onPickQrCodeClick(String id) {
        showProgressDialog(R.string.park_service_pick_qrcode_loading_tip);
        servicePresenter.fetchPickQrCode(id);
    }

    @Override
    public void onPickQrCodeLoaded(ParkPickQrCodeResultData data) {
        hideProgressDialog();
        new ParkQrCodeDialog(getContext(), data).show();
    }

    @Override
    public void onPickQrCodeFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    /***************************** evaluate common interface ********************************/

    @Override
    public void showEvaluateDialog(ParkServiceOrderInfoResultData data) {
        // Any previous dialog is dismissed first, so only one evaluation dialog is on screen and
        // evaluateDialog always refers to it.
        if (evaluateDialog != null) {
            evaluateDialog.dismiss();
        }
        evaluateDialog = new ParkEvaluateDialog(getContext(), this, data.getEvaluateTags(), data.getGetBackDriver(), data.getParkingDriver(), data.getOrderNo());
        evaluateDialog.show();
    }

    @Override
    public void onSubmitEvaluation(String orderNo, int driverScore, String driverEvaluateTag, String driverEvaluateDesc, int parkLotScore, String parkLotEvaluateDesc) {
        showProgressDialog(getString(R.string.park_service_send_evaluate_loading_tip));
        evaluatePresenter.submitEvaluation(orderNo, driverScore, driverEvaluateTag, driverEvaluateDesc, parkLotScore, parkLotEvaluateDesc);
    }

    /***************************** park service item call interface ********************************/

    @Override
    public void onReserve(String adressId) {
        showProgressDialog(R.string.park_service_reservation_tip);
        servicePresenter.reserve(carSource.getCurrentCar().getCarNo(), adressId);
    }

    @Override
    public void onIgnoreEvaluateSuccess() {
        hideProgressDialog();
        // Same local reset as a submitted evaluation: status 0 is set and the page is rebound
        // without a network request.
        orderInfo.setStatus(0);
        bindOrderState(orderInfo);
    }

    @Override
    public void onReserveClick(CarModel data) {
        EventTracker.onClickEvent(getContext(), "1500012");
        ReservationTimeDialog bg = new ReservationTimeDialog(getContext());
        bg.setOnTimeSelectedListener(this);
        // The time picker is limited to the station's service hours taken from orderInfo, and the
        // chosen time comes back through this fragment as its listener.
        bg.setServiceTime(orderInfo.getStation().getServiceStartTime(),
                orderInfo.getStation().getServiceEndTime());
        bg.show();
    }

    @Override
    public void onReserveSuccess(ParkServiceReservationResultData data) {
        hideProgressDialog();
        // The success page gets the station's service phone, and the order view reloads behind it.
        ReservationSucActivity.start(getContext(),
                orderInfo.getStation().getServicePhone());
        onReload();
    }

    @Override
    public void onReserveFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    /*****************************         exit pay requests              *****************************/

    public ParkPayDialog.PayListener exitListener = new ParkPayDialog.PayListener() {
        @Override
        public void onConfirm() {
            exitPayDialog.dismiss();
            onReload();
        }

        @Override
        public boolean canPay(String payWay, TradeInfoResultData data) {
            // Pay way "4" requires an app that AppUtils checks for; when that app is missing, a
            // toast is shown and false is returned so the payment does not start.
            if (payWay != null && payWay.equals("4") && !AppUtils.isWechatInstalled(getContext())) {
                showToast(R.string.please_install_wechat);
                return false;
            }
            // If the current car has gone, the dialog is closed rather than submitting a payment
            // with no car number.
            if (carSource.getCurrentCar() == null) {
                exitPayDialog.dismiss();
                return false;
            }
            EventTracker.onClickEvent(getContext(), "1500020");
            payPresenter.submitPayment(carSource.getCurrentCar().getCarNo(),
                    payWay,
                    data.getTradeNo(), data.getCouponList());
            return true;
        }
    };

    @Override
    public void showTradeInfo(TradeInfoResultData data) {
        // The trade info can arrive after the host activity has finished, so the dialog is only
        // updated while it is alive.
        if (getActivity() != null && ((BaseActivity) getActivity()).isAlive()) {
            hideProgressDialog();
            exitPayDialog.updateParkLeaveTip(data.getParkExitTimeOutStamp());
            exitPayDialog.showTradeInfo(data, true);

            EventModel eventModel = new EventModelBuilder().setEventType("enter").setPageId("101501").setTimestamp(BaseCommonLibApplication.getInstance().getCurServiceTime()).build();
            EventTracker.onEvent(getContext(), eventModel);
        }
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void showPayError(String orderId, boolean isNeedPayOnMix) {
        hideProgressDialog();
        exitPayDialog.dismiss();
        if (orderId != null) {
            showToast(orderId);
        }
    }

    @Override
    public void showPayResult(ParkPayVerifyData data) {
        // The pay dialog resumes from its paying state here; the page itself is reloaded only when
        // the dialog's onConfirm fires.
        exitPayDialog.resumeFromPaying();

        EventModel eventModel = new EventModelBuilder().setEventType("enter").setPageId("101502").setTimestamp(BaseCommonLibApplication.getInstance().getCurServiceTime()).build();
        EventTracker.onEvent(getContext(), eventModel);
    }

}
