/*
 * Shows the valet parking service screen: the station card plus a status-specific order panel,
 * refreshed by swipe or after payment. initView wires the presenters, then onReload asks
 * servicePresenter for the current car's service info, and getParkServiceSuc renders it through
 * showServiceInfo. The user actions forwarded by the order state view (call, book, pick up, QR
 * code, evaluate) start presenter requests, and their callbacks come back here as the
 * ParkServiceView, ParkActionView, ParkPayView and ParkEvaluateView methods. Several success
 * callbacks patch the cached serviceInfo locally and re-render instead of reloading.
 */
package com.cysalix.mixc.activity.park.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ParkOrderStateView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.park.EvaluateListActivity;
import com.cysalix.mixc.activity.park.ReservationSucActivity;
import com.cysalix.mixc.activity.park.dialog.ChosePickAddressDialog;
import com.cysalix.mixc.activity.park.dialog.ChoseTimeDialog;
import com.cysalix.mixc.activity.park.dialog.ParkEvaluateDialog;
import com.cysalix.mixc.activity.park.dialog.ParkPayDialog;
import com.cysalix.mixc.activity.park.dialog.ParkQrCodeDialog;
import com.cysalix.mixc.activity.park.parkView.EvaluateStarView;
import com.cysalix.mixc.EvaluatePresenter;
import com.cysalix.mixc.ParkTradePresenter;
import com.cysalix.mixc.ParkServicePresenter2;
import com.cysalix.mixc.ParkServiceHost;
import com.cysalix.mixc.ParkServiceView;
import com.cysalix.mixc.ParkActionView;
import com.cysalix.mixc.ParkPayView;
import com.cysalix.mixc.ParkEvaluateView;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.model.CarModel;
import com.cysalix.mixc.model.PickCarAddressModel;
import com.cysalix.mixc.restful.resultdata.ParkPayVerifyData;
import com.cysalix.mixc.restful.resultdata.ParkPickQrCodeResultData;
import com.cysalix.mixc.restful.resultdata.ParkServiceOrderInfoResultData;
import com.cysalix.mixc.restful.resultdata.ParkServiceOrderResultData;
import com.cysalix.mixc.restful.resultdata.ParkServiceReservationResultData;
import com.cysalix.mixc.restful.resultdata.TradeInfoResultData;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.util.pay.pay.PayAppChecker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 代客泊车：服务界面
 */
public class ParkServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		ChosePickAddressDialog.PickAddressChoseListener, ChoseTimeDialog.TimeChoseListener,
		ParkEvaluateDialog.EvaluateCommitListener, ParkServiceView, ParkActionView, ParkPayView, ParkEvaluateView {

	private SwipeRefreshLayout refreshLayout;

	private SimpleDraweeView parkBgImage;
	private TextView serviceTimes;
	private TextView location;
	private TextView locationDetail;
	private TextView workTime;
	private TextView serviceFee;
	private EvaluateStarView starView;

	private RelativeLayout orderStateLayout;
	/**
	 * Rebuilt on every render from the order status; it is null when ParkOrderStateView.create
	 * returns no view for that status.
	 */
	private ParkOrderStateView orderStateView;

	private ParkServicePresenter2 servicePresenter;
	private ParkTradePresenter tradePresenter;
	private EvaluatePresenter evaluatePresenter;

	/**
	 * Last order info loaded from the server; the action callbacks below edit it in place, so they
	 * rely on a successful load having run first.
	 */
	private ParkServiceOrderInfoResultData serviceInfo;

	/**
	 * The hosting activity, which supplies the currently selected car; many requests send its car
	 * number.
	 */
	private ParkServiceHost parkHost;

	private ParkPayDialog payDialog;
	private ParkEvaluateDialog evaluateDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_park_service;
	}

	@Override
	protected void initView() {
		// 注册EventBus
		EventBus.getDefault().register(this);
		// The host activity must implement ParkServiceHost, or this cast throws
		// ClassCastException.
		parkHost = (ParkServiceHost) getActivity();
		refreshLayout = (SwipeRefreshLayout) $(R.id.refresh_layout);

		parkBgImage = (SimpleDraweeView) $(R.id.img_park_bg);
		serviceTimes = (TextView) $(R.id.tv_service_times);
		location = (TextView) $(R.id.tv_loc);
		locationDetail = (TextView) $(R.id.tv_loc_detail);
		workTime = (TextView) $(R.id.tv_work_time);
		serviceFee = (TextView) $(R.id.tv_service_fee);
		starView = (EvaluateStarView) $(R.id.star_view);

		orderStateLayout = (RelativeLayout) $(R.id.rl_order_state);

		// 点击了停车店铺
		parkBgImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 跳评论
				EvaluateListActivity.startEvaluateListActivity(getContext());
			}
		});

		refreshLayout.setOnRefreshListener(this);
		// Each presenter is given this fragment's toString() as its tag.
		servicePresenter = new ParkServicePresenter2(this, toString(), (BaseActivity) getActivity());
		tradePresenter = new ParkTradePresenter(getActivity(), this, toString());
		evaluatePresenter = new EvaluatePresenter(this, toString());

		// 初始化支付界面
		payDialog = new ParkPayDialog(getContext(), null, payCallback, 300);

		// The full-screen loading view covers only the first load; onRefresh hides it so that
		// later reloads show just the swipe indicator.
		showLoadingView();

		onReload();
	}

	/**
	 * 监听用户登录结果事件，目前不做处理。
	 */
	@Subscribe
	public void onEventMainThread(LoginResultEvent event) {
		if (event.tag.equals("login_result_by_babyroom") && event.success) {
		}
	}


	@Override
	public void onReload() {
		// Skips the request while the fragment is detached, for example when the pay dialog closes
		// after the screen is gone.
		if (getContext() != null) {
			orderStateLayout.removeAllViews();
			refreshLayout.setRefreshing(true);
			// With no current car the request is sent with a null car number rather than skipped.
			servicePresenter.requestParkService(parkHost.getCurCar() == null ? null : parkHost.getCurCar().getCarNo());
		}
	}


	@Override
	public void onRefresh() {
		hideLoadingView();
		onReload();
	}

	@Override
	public void getParkServiceSuc(ParkServiceOrderInfoResultData serviceInfo) {
		hideLoadingView();
		refreshLayout.setRefreshing(false);
		showServiceInfo(serviceInfo);
	}

	/**
	 * Replaces the order panel with a fresh view for data's status, so changing the status and
	 * calling this is enough to move the screen to the next step.
	 */
	private void showServiceInfo(ParkServiceOrderInfoResultData data) {
		bindStationInfo(data);

		orderStateLayout.removeAllViews();

		orderStateView = null;
		orderStateView = ParkOrderStateView.create(getContext(), parkHost, this, data.getStatus());
		if (orderStateView != null) {
			orderStateView.setData(data);
			orderStateLayout.addView(orderStateView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	private void bindStationInfo(ParkServiceOrderInfoResultData info) {
		serviceInfo = info;
		// Reads every field from getStation(), so a response without a station fails here.
		ImageLoader.newInstance(getContext()).setImage(parkBgImage, info.getStation().getBgImgUrl());
		serviceTimes.setText(getString(R.string.park_service_service_times, info.getStation().getServiceTimes()));
		location.setText(info.getStation().getName());
		starView.setStarLevel(info.getStation().getScore());
		locationDetail.setText(info.getStation().getAddress());
		workTime.setText(info.getStation().getWorkTimeDesc());
		// The numeric fee is turned into a String by concatenating it with an empty string before
		// formatting.
		serviceFee.setText(getString(R.string.park_service_service_fee_tip, info.getStation().getServiceFee() + "", info.getStation().getDiscountDesc()));
	}

	@Override
	public void getParkServiceFailed(String errMsg) {
		// Dropping the cache means no stale station data survives a failed load.
		serviceInfo = null;
		refreshLayout.setRefreshing(false);
		showErrorView(errMsg, -1);
	}

	// 立即叫车
	@Override
	public void createOrderSuc(ParkServiceOrderResultData orderRestfulData) {
		hideProgressDialog();

		// The server reply carries only the order number and service phone, so the rest of the new
		// order state is filled in locally; type 0 marks an immediate call and type 1 a booking.
		serviceInfo.setStatus(10);
		serviceInfo.getStation().setServicePhone(orderRestfulData.getServicePhone());
		serviceInfo.setOrderNo(orderRestfulData.getOrderNo());
		serviceInfo.setType(0);

		showServiceInfo(serviceInfo);
	}

	@Override
	public void createOrderFailed(String errMsg) {
		hideProgressDialog();
		showToast(errMsg);
	}

	// 预约
	@Override
	public void reservationSuc(ParkServiceReservationResultData reservationResultData) {
		hideProgressDialog();

		serviceInfo.setStatus(10);
		serviceInfo.getStation().setServicePhone(reservationResultData.getServicePhone());
		// A booking stores its update time in place of an order number.
		serviceInfo.setUpdateTime(reservationResultData.getUpdateTime());
		serviceInfo.setType(1);

		showServiceInfo(serviceInfo);

		ReservationSucActivity.startReservationSuc(getContext(), reservationResultData.getServicePhone());
	}

	@Override
	public void reservationFailed(String errMsg) {
		hideProgressDialog();
		showToast(errMsg);
	}

	// 接车地址
	@Override
	public void getPickCarAddressSuc(List<PickCarAddressModel> pickCarAddressModels) {
		hideProgressDialog();

		// An empty or null list skips the chooser and goes straight to the trade request with no
		// address.
		if(pickCarAddressModels != null && pickCarAddressModels.size() > 0) {
			new ChosePickAddressDialog(getContext(), pickCarAddressModels, this).show();
		} else {
			onPickCarAddressChose(null);
		}
	}

	@Override
	public void getPickCarAddressFailed(String errMsg) {
		hideProgressDialog();
		showToast(errMsg);
	}

	// 出场二维码
	@Override
	public void getPickQrCodeSuc(ParkPickQrCodeResultData qrCodeResultData) {
		hideProgressDialog();
		// The dialog shows the QR code data returned by the presenter.
		new ParkQrCodeDialog(getContext(), qrCodeResultData).show();
	}

	@Override
	public void getPickQrCodeFailed(String errMsg) {
		hideProgressDialog();
		showToast(errMsg);
	}

	// 忽略评价
	@Override
	public void ignoreEvaluateSuc() {
		hideProgressDialog();
		// Status 0 is the same state set after a committed evaluation, so both paths end on the
		// same panel.
		serviceInfo.setStatus(0);
		showServiceInfo(serviceInfo);
	}

	@Override
	public void ignoreEvaluateFailed(String errMsg) {
		hideProgressDialog();
		showToast(errMsg);
	}

	// 去评价
	@Override
	public void commitEvaluateSuc(String getBackDriverEvaluation, int getBackDriverScore,
								  String orderNo, String parkingDriverEvaluation,
								  int parkingDriverScore, String serviceEvaluation) {
		hideProgressDialog();
		showToast("评价成功");
		// Closes the dialog opened by goEvaluate only after the server accepts the evaluation, so
		// a failure leaves the user's input in place.
		if (evaluateDialog != null) {
			evaluateDialog.dismiss();
		}
		serviceInfo.setStatus(0);
		showServiceInfo(serviceInfo);
	}

	@Override
	public void commitEvaluateFailed(String errMsg) {
		hideProgressDialog();
		showToast(errMsg);
	}

	// 立即叫车
	@Override
	public void createAction(CarModel carModel) {
		showProgressDialog(R.string.park_service_ordering_tip);
		// Uses the car passed in by the order state view, while booking and payment use the host's
		// current car.
		servicePresenter.createOrder(carModel.getCarNo());
	}

	// 预约
	@Override
	public void reservation(CarModel carModel) {
		ChoseTimeDialog dialog = new ChoseTimeDialog(getContext());
		dialog.setTimeChoseListener(this);
		// Limits the selectable time to the station's service window; the chosen time comes back
		// through onTimeChose.
		dialog.setTime(serviceInfo.getStation().getServiceStartTime(), serviceInfo.getStation().getServiceEndTime());
		dialog.show();
	}

	// 接车地址
	@Override
	public void requestPickCarAddress() {
		// No network call is made here: the addresses come from the cached station data and pass
		// straight to the success handler.
		getPickCarAddressSuc(serviceInfo.getStation().getPickupLocation());
	}

	// 出场二维码
	@Override
	public void requestPickQrCode(String orderNo) {
		showProgressDialog(R.string.park_service_pick_qrcode_loading_tip);
		servicePresenter.requestPickQrCode(orderNo);
	}

	// 忽略评价
	@Override
	public void ignoreEvaluate(String orderNo) {
		showProgressDialog("");
		servicePresenter.ignoreEvaluate(orderNo);
	}

	// 去评价
	@Override
	public void goEvaluate(ParkServiceOrderInfoResultData infoResultData) {
		// Keeps at most one evaluation dialog open and holds it in a field so commitEvaluateSuc
		// can close it.
		if (evaluateDialog != null) {
			evaluateDialog.dismiss();
		}
		evaluateDialog = new ParkEvaluateDialog(getContext(), this, infoResultData.getEvaluateTags(), infoResultData.getGetBackDriver(), infoResultData.getParkingDriver(), infoResultData.getOrderNo());
		evaluateDialog.show();
	}

	@Override
	public void onPickCarAddressChose(PickCarAddressModel pickCarAddressModel) {
		StatisticsUtils.onClickEvent(getContext(), "1500007");
		// Without a current car nothing happens, and no progress dialog is shown.
		if (parkHost.getCurCar() != null) {
			showProgressDialog(getString(R.string.park_getting_trade_tip));
			tradePresenter.requestTradeInfo(parkHost.getCurCar().getCarNo(), pickCarAddressModel == null ? null : pickCarAddressModel.getAddressId(), 1);
		}
	}

	@Override
	public void getTradeInfoSuc(TradeInfoResultData tradeInfoResultData) {
		// When the activity is no longer alive the result is ignored, including the progress
		// dialog.
		if (getActivity() != null && ((BaseActivity) getActivity()).isActivityAlive()) {
			hideProgressDialog();
			// Hands the trade to the pay dialog; the payment itself starts later from
			// payCallback.onGoPay.
			payDialog.setTradeInfo(tradeInfoResultData, true);
			//页面进入埋点
			EventModel entryModel = new EventModelBuilder()
					.setEventType("enter")
					.setPageId("101501")
					.setTimestamp(MixcApplication.getInstance().getServiceTimeStamp())
					.build();
			// Page-enter statistics for the payment page, stamped with the application's service
			// timestamp.
			StatisticsUtils.onPageEvent(getContext(), entryModel);
		}
	}

	@Override
	public void getTradeInfoFaild(String errMsg) {
		hideProgressDialog();
		showToast(errMsg);
	}

	@Override
	public void payParkSuc(ParkPayVerifyData parkPayVerifyData) {
		// The pay dialog shows the success state; the screen reloads only when the dialog closes.
		payDialog.paySuc();
		EventModel entryModel = new EventModelBuilder()
				.setEventType("enter")
				.setPageId("101502")
				.setTimestamp(MixcApplication.getInstance().getServiceTimeStamp())
				.build();
		StatisticsUtils.onPageEvent(getContext(), entryModel);
	}

	@Override
	public void payParkFaild(String errMsg, boolean isBarTradeGetting) {
		hideProgressDialog();
		payDialog.dismiss();
		// A null message closes the dialog silently.
		if (null != errMsg){
			showToast(errMsg);
		}
	}

	/**
	 * Callback from the pay dialog; onGoPay returns false when no payment request was started and
	 * true after payPark is sent.
	 */
	private ParkPayDialog.PayCallback payCallback = new ParkPayDialog.PayCallback() {
		@Override
		public boolean onGoPay(String payWay, TradeInfoResultData tradeInfo) {
			//支付方式为微信时，需要判断是否已安装微信，如未安装，则不能支付
			if (payWay != null && payWay.equals("4") && !PayAppChecker.isWxAppInstalled(getContext())) {
				showToast(R.string.order_err_wxapp_installed);
				return false;
			}

			// If the car was cleared while the dialog was open, the dialog is closed without
			// paying.
			if (parkHost.getCurCar() == null) {
				payDialog.dismiss();
				return false;
			} else {
                StatisticsUtils.onClickEvent(getContext(), "1500009");
				tradePresenter.payPark(parkHost.getCurCar().getCarNo(), payWay, tradeInfo.getTradeNo(), tradeInfo.getCouponList());
			}
			return true;
		}

		@Override
		public void onDialogClosed() {
			// Reloads after every close so the order panel shows the state after payment.
			payDialog.dismiss();
			onReload();
		}
	};

	@Override
	public void onCommitEvaluate(String getBackDriverEvaluation, int getBackDriverScore, String orderNo,
								 String parkingDriverEvaluation, int parkingDriverScore, String serviceEvaluation) {
		showProgressDialog(getString(R.string.park_service_send_evaluate_loading_tip));
		// The result comes back through commitEvaluateSuc or commitEvaluateFailed.
		evaluatePresenter.commitEvaluate(getBackDriverEvaluation, getBackDriverScore, orderNo, parkingDriverEvaluation, parkingDriverScore, serviceEvaluation);
	}


	@Override
	public void onTimeChose(String time) {
		showProgressDialog(R.string.park_service_reservation_tip);
		// Reads the host's current car at the moment the time is chosen, without the null check
		// used in onPickCarAddressChose.
		servicePresenter.reservation(parkHost.getCurCar().getCarNo(), time);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register call in initView so the bus holds no reference to a destroyed
		// view.
		EventBus.getDefault().unregister(this);
	}

}
