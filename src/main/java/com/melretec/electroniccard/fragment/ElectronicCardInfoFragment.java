/*
 * Shows one electronic card's balance, limit, validity date, unactivated amount and payment QR
 * code, and fetches a new QR code every three minutes. initView binds the views, reads the card
 * type, creates the presenter, sets the background, shows the loading view, loads the card info
 * and starts the refresh timer. The presenter's results arrive through the overridden view
 * callbacks, whose names do not match what they show: showWarning sets the balance, showError the
 * limit, showSuccess the validity date, showEmpty the unactivated amount and showDialogMessage the
 * QR code. isRequesting keeps QR requests from overlapping, and isInfoShown records that the
 * abnormal-account layout has replaced the card details.
 */
package com.melretec.electroniccard.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.SpecialDetailView;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.presenter.ElectronicCardPresenter;

/**
 * 电子卡
 */
public class ElectronicCardInfoFragment extends BaseFragment implements SpecialDetailView, View.OnClickListener {

	public TextView balanceView;
	public TextView limitMoneyView;
	public TextView qrCodeStringView;
	public TextView instructionsView;
	public TextView unactivatedMoneyView;
	public SimpleDraweeView codeImage;
	public TextView servicePhoneView;
	public TextView shopView;
	public TextView validityDateView;
	public TextView refreshCodeView;
	public RelativeLayout topLayout;

	public ElectronicCardPresenter presenter;

	public int cardType;

	/**
	 * Set in requestCode and cleared only in showTip and showDialogMessage; until one of those
	 * runs, every refresh tick and refresh click is ignored.
	 */
	public boolean isRequesting = false; // 重复请求校验
	/**
	 * Toggled by onPause and onResume; only the refresh runnable reads it.
	 */
	public boolean isPaused = false; // 是否处于暂停状态
	/**
	 * Becomes true in showCardInfo and is never reset; after that, loadDataFail keeps the abnormal
	 * layout instead of showing the error view.
	 */
	public boolean isInfoShown = false;
	/**
	 * Static, so every instance shares this handler, but each instance posts its own runnable, so
	 * removeCallbacks in onDestroy stops only this instance's chain.
	 */
	public static final Handler handler = new Handler();
	// 自动刷新的时间
	public static final long REFRESH_INTERVAL_MS = 3 * 60 * 1000L;

	public RelativeLayout cardInfoLayout;
	public RelativeLayout abnormalLayout;

	/**
	 * Kept so that setUserVisibleHint can show the abnormal layout again with the same number.
	 */
	public String servicePhone = "";

	/**
	 * Runs on every REFRESH_INTERVAL_MS tick and always posts itself again. While hidden or paused
	 * it skips the request, so the chain carries on and refreshing resumes once visible again.
	 */
	public Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			if (getUserVisibleHint() && !isPaused) {
				requestCode();
			}
			handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
		}
	};

	/**
	 * The first tick comes one full interval after this call. A second call would start a second
	 * self-reposting chain.
	 */
	public final void startAutoRefresh() {
		handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
	}


	@Override
	public void showTip(String code) {
		// Clears the in-flight flag so that the next tick or click can request again.
		isRequesting = false;
		showToast(code);
	}

	@Override
	public void showError(String limitMoney) {
		// The limit string is shown as given; the point-card and shopping-card subclasses wrap it
		// in a format string instead.
		limitMoneyView.setText(limitMoney);
	}

	@Override
	public void showWarning(String balance) {
		balanceView.setText(balance);
	}

	@Override
	public void showSuccess(String validityDate) {
		// A null or empty date hides the row; otherwise DateUtil reformats it and it is put into
		// the validity_date template.
		if (!TextUtils.isEmpty(validityDate)) {
			String content = String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.validity_date), DateUtil.formatDotDateString(validityDate));
			validityDateView.setText(content);
		} else {
			validityDateView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_electronic_card_info;
	}

	@Override
	public void initView() {
		// This must run before updateBackground, which uses topLayout and validityDateView.
		bindViews();
		// The arguments must be set. If the "type" key is missing, getInt returns 0, which
		// updateBackground handles like any type other than 2.
		cardType = getArguments().getInt("type");
		presenter = new ElectronicCardPresenter(this);
		updateBackground();
		showLoadingView();
		loadData();
		startAutoRefresh();
	}

	public final void bindViews() {
		balanceView = (TextView) $(R.id.tv_balance);
		unactivatedMoneyView = (TextView) $(R.id.tv_unactivity_money);
		codeImage = (SimpleDraweeView) $(R.id.code_image);
		qrCodeStringView = (TextView) $(R.id.tv_qr_code_string);
		instructionsView = (TextView) $(R.id.tv_Instructions_Click);
		shopView = (TextView) $(R.id.tv_shop_click);
		limitMoneyView = (TextView) $(R.id.tv_limit_money);
		cardInfoLayout = (RelativeLayout) $( R.id.layout_card_info );
		abnormalLayout = (RelativeLayout) $( R.id.layout_account_abnormal );
		servicePhoneView = (TextView) $( R.id.tv_service_phone );
		validityDateView = (TextView) $(R.id.tv_validity_date);
		// The screen starts in the normal card-info state; showCardInfo switches it to the
		// abnormal layout.
		cardInfoLayout.setVisibility( View.VISIBLE );
		abnormalLayout.setVisibility( View.GONE );
		refreshCodeView = (TextView) $(R.id.layout_refresh_code);
		topLayout = (RelativeLayout) $( R.id.layout_top );
		refreshCodeView.setOnClickListener( this );
		instructionsView.setOnClickListener( this );
		shopView.setOnClickListener(this);
	}

	public final void requestCode() {
		// Only one QR request can be pending; later calls do nothing until a callback clears the
		// flag.
		if (!isRequesting) {
			isRequesting = true;
			presenter.refreshQrCode(cardType);
		}
	}

	public final void loadData() {
		presenter.loadCardInfo(cardType);
	}

	@Override
	public void loadDataSuccess(Object obj) {
		ViewHelper.showData(this, obj);
	}

	@Override
	public void loadDataFail(String errorMessage) {
		hideLoadingView();
		// The error page is used only when the abnormal-account layout is not already showing.
		if (!isInfoShown) {
			showErrorView(errorMessage, -1);
		}
	}

	public final void updateBackground() {
		// Type 2 gets the left background and no validity row. Every other type gets the right
		// background and a visible row, which showSuccess can still hide if the date is empty.
		if (cardType == 2) {
			topLayout.setBackgroundResource(R.drawable.electronic_bg_top_left);
			validityDateView.setVisibility(View.GONE);
		} else {
			topLayout.setBackgroundResource(R.drawable.electronic_bg_top_right);
			validityDateView.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void showDialogMessage(String imageUrl, String qrCodeStr) {
		// A successful QR result also frees the request guard before the new string and image are
		// shown.
		isRequesting = false;
		qrCodeStringView.setText(qrCodeStr);
		loadImage( codeImage, imageUrl );
	}

	@Override
	public void hideLoading() {
		hideLoadingView();
	}

	@Override
	public void showEmpty(String unactiveAmount) {
		// getContext is null once the fragment is detached, so a late result is dropped.
		if (getContext() != null) {
			// INVISIBLE rather than GONE keeps the row's space in the layout when there is no
			// amount.
			if (TextUtils.isEmpty(unactiveAmount)) {
				unactivatedMoneyView.setVisibility(View.INVISIBLE);
			} else {
				unactivatedMoneyView.setVisibility(View.VISIBLE);
				unactivatedMoneyView.setText(String.format(getContext().getString(R.string.elector_unactivity_money), unactiveAmount));
			}
		}
	}

	public void showCardInfo(String phone) {
		// cardInfoLayout is null until bindViews has run, so a call before that changes nothing,
		// including servicePhone and isInfoShown.
		if (cardInfoLayout != null) {
			hideLoadingView();
			servicePhone = phone;
			isInfoShown = true;
			cardInfoLayout.setVisibility( View.GONE );
			abnormalLayout.setVisibility( View.VISIBLE );
			servicePhoneView.setText( phone );
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_refresh_code) {
			// A manual refresh goes through the same in-flight guard as the timer, so it is
			// ignored while a request is pending.
			requestCode();
			EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500003");
		} else if (v.getId() == R.id.tv_Instructions_Click) {
		    // Page number 11 is put into the H5 URL format; the shop link below uses 12.
		    ToastHelper.openWebUrl(String.format(UrlConstants.H5_PAGE_URL_FORMAT, Integer.valueOf(11)));
			EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500002");
		} else if (v.getId() == R.id.tv_shop_click) {
			ToastHelper.openWebUrl(String.format(UrlConstants.H5_PAGE_URL_FORMAT, Integer.valueOf(12)));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the runnable ends the chain; without this the shared handler would keep running
		// it after the fragment is gone.
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onReload() {
		showLoadingView();
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the page becomes visible again after the abnormal state was entered, the abnormal
		// layout and phone number are applied again.
		if (isVisibleToUser && isInfoShown) {
			showCardInfo(servicePhone);
		}
	}
}
