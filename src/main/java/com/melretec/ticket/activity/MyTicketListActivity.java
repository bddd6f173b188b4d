/*
 * Shows the user's coupons in a refreshable list provided by BaseRvActivity, under a header where
 * a code can be redeemed by typing it or by scanning a QR code. The int extra "mTickType" becomes
 * ticketType. When it is 0, the page shows the header and a title-bar icon that opens the list
 * again with type 1, and it redraws the visible rows once a second after each load. Any other
 * value hides the header. A redeemed coupon arrives either through the TicketPresenter exchange
 * callbacks or through the ScanQRCodeActivity result, and in both cases it is put at the top of
 * mDataList. A login change or a ReceiveEvent reloads the list. The title bar shows the stored
 * mall name, which can be tapped.
 */
package com.melretec.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.AppResources;
import com.cysalix.mixc.TicketListAdapter;
import com.cysalix.mixc.TicketListPresenter;
import com.cysalix.mixc.TicketPresenter;
import com.cysalix.mixc.ReceiveEvent;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.utils.DensityUtils;
import com.melretec.basecommonlib.utils.LoginManager;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.basecommonlib.view.ExchangeListener;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.model.MyTicketModel;
import com.melretec.ticket.view.ScanResultView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的卡券页面
 */
@Router(path = "/coupon/mine")
public class MyTicketListActivity extends BaseRvActivity<TicketListPresenter, TicketListAdapter, MyTicketModel>
		implements LoginManager.LoginListener, ExchangeListener<MyTicketModel>, ScanResultView {

	/**
	 * Set in createLayoutManager so that refreshRunnable can pass it to notifyVisibleChanged.
	 */
	private LinearLayoutManager layoutManager;

	/**
	 * Read in initLBaseView before the superclass setup runs, so createPresenter and createAdapter
	 * see the value whenever that setup calls them.
	 */
	private int ticketType;
	private EditText exchangeInput;
	private TextView exchangeButton;
	private TextView mallNameView;
	private TextView mallNameMeasureView;
	private FrameLayout mallNameContainer;
	/**
	 * Separate from the list presenter; it only handles manual code redemption and answers through
	 * onExchangeSuccess or onExchangeFailed.
	 */
	private TicketPresenter exchangePresenter;
	/**
	 * Set to null in onDestroy; refreshRunnable checks for null, so a run that is already
	 * executing cannot schedule another.
	 */
	private Handler handler = new Handler();

	/**
	 * A loop that schedules itself again every 1000 ms. It is started or restarted by
	 * loadDataComplete only for ticketType 0, and it is removed in onDestroy.
	 */
	private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			mRecyclerView.notifyVisibleChanged(layoutManager, 1);
			if (handler != null) {
				handler.postDelayed(refreshRunnable, 1000);
			}
		}
	};

	/**
	 * Static launcher; onActionPerformed uses it with type 1 to open the second list from the
	 * default one.
	 */
	public static void openTicketList(Context context, int ticketType) {
		Intent intent = new Intent(context, MyTicketListActivity.class);
		intent.putExtra("mTickType", ticketType);
		context.startActivity(intent);
	}

	@Override
	protected int contentMode() {
		return 2;
	}

	@Override
	protected int getLayoutId() {
		return AppResources.LayoutRes.activity_my_ticket_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If the launching intent carries the boolean extra "Immediate" set to true, the entry
		// transition animation is skipped.
		String VM_ANIM = "Immediate";
		if (getIntent().getBooleanExtra(VM_ANIM, false)) { // 启动跳转无动画
			overridePendingTransition(0, 0);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLBaseView() {
		// Must come before super.initLBaseView so the value is ready for anything that setup
		// calls.
		ticketType = getIntent().getIntExtra("mTickType", 0);
		super.initLBaseView();
		initMallNameViews();
		// Inflated without a parent and added to the root view below the title bar; the root must
		// be a RelativeLayout or the cast throws.
		View headView = LayoutInflater.from(this).inflate(AppResources.LayoutRes.layout_my_ticket_head, null);
		RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		headLayoutParams.addRule(RelativeLayout.BELOW, AppResources.IdRes.layout_title);
		((RelativeLayout) getRootView()).addView(headView, headLayoutParams);
		RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) mContentLayout
				.getLayoutParams();
		// Anchors the content below rl_head, so the list does not sit under the header.
		contentLayoutParams.addRule(RelativeLayout.BELOW, AppResources.IdRes.rl_head);
		mContentLayout.setLayoutParams(contentLayoutParams);
		RelativeLayout.LayoutParams loadingLayoutParams = (RelativeLayout.LayoutParams) mLoadingView.getLayoutParams();
		// The loading overlay is anchored the same way and fills the rest of the screen, so the
		// header stays visible while loading.
		loadingLayoutParams.addRule(RelativeLayout.BELOW, AppResources.IdRes.rl_head);
		loadingLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		loadingLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		mLoadingView.setLayoutParams(loadingLayoutParams);
		// Only type 0 offers redemption, so other types hide the header.
		if (ticketType != 0) {
			headView.setVisibility(View.GONE);
		}
	}

	/*
	 * Presenter
	 */
	@Override
	protected TicketListPresenter createPresenter() {
		return new TicketListPresenter(this, toString(), ticketType);
	}

	/*
	 * RecyclerViewAdapter
	 */
	@Override
	protected TicketListAdapter createAdapter() {
		return new TicketListAdapter(this, mDataList, ticketType);
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		layoutManager = new LinearLayoutManager(this);
		return layoutManager;
	}

	/*
	 * 交互事件
	 */
	@Override
	protected void onItemClick(int position, MyTicketModel model) {
		openTicketDetail(position, model);
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected void onInitView() {
		// Created here rather than in createPresenter because it is separate from the presenter
		// the base class manages.
		exchangePresenter = new TicketPresenter(this);
		initTitleView("", true, false);
		// Only the default list gets the action icon with id 123; tapping it leads to
		// onActionPerformed.
		if (ticketType == 0) {
			mTitleBarLayout.addIconAction(getString(AppResources.StringRes.local_image_url, AppResources.IconRes.expire_ticket), 123, true);
			mTitleBarLayout.setActionListener(this);
		}
		mStatusBar.setBackgroundResource(AppResources.ColorRes.white);
		setDeFaultBg(AppResources.ColorRes.color_f4f5fa, 0);
		mLoadingView.setBackgroundResource(AppResources.ColorRes.color_f4f4f4);
		exchangeInput = (EditText) $(AppResources.IdRes.et_input);
		exchangeButton = (TextView) $(AppResources.IdRes.tv_exchange);
		UITools.hideSoftInput(exchangeButton);
		exchangeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enables the button whenever the field holds at least one character, so a single
				// space also enables it.
				if (exchangeInput.getText().toString().equals("")) {
					exchangeButton.setEnabled(false);
				} else {
					exchangeButton.setEnabled(true);
				}
			}
		});

		// Paired with removeListener in onDestroy.
		LoginManager.getInstance().addListener(this);
	}

	/**
	 * The visible name is a TextView 48dp high below the status bar, centred horizontally, with a
	 * down arrow drawn to its right; tapping it opens mall selection. A FrameLayout with a shaped
	 * background sits on top, aligned to the name's right edge. It holds an invisible TextView of
	 * the same text size, so the container takes the width of the text set by updateMallName.
	 */
	private void initMallNameViews() {
		mallNameView = new TextView(this);
		mallNameView.setId(AppResources.IdRes.evaluate_pos);
		mallNameMeasureView = new TextView(this);
		mallNameMeasureView.setVisibility(View.INVISIBLE);

		mallNameContainer = new FrameLayout(this);
		mallNameContainer.addView(mallNameMeasureView);
		mallNameContainer.setBackgroundResource(AppResources.ShapeRes.shape_my_ticket_mall_name);
		mallNameView.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes.color_333333));
		mallNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		mallNameMeasureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		mallNameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CouponNavigator.openMallSelect(true);
			}
		});
		// A LengthFilter on a TextView also applies to setText, so a longer stored name shows only
		// its first 7 characters.
		mallNameView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
		mallNameView.setGravity(Gravity.CENTER);
		mallNameView.setCompoundDrawablePadding(DensityUtils.dip2px(this, 2));
		Drawable drawable = ContextCompat.getDrawable(this, AppResources.IconRes.park_car_arrow_down);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		mallNameView.setCompoundDrawables(null, null, drawable, null);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				DensityUtils.dip2px(this, 48));
		titleParams.topMargin = StatusBarHeightUtil.getStatusBarHeight(this);
		// -1 is RelativeLayout.TRUE for a rule that takes no anchor.
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		((ViewGroup) mView).addView(mallNameView, titleParams);

		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				DensityUtils.dip2px(this, 48));
		containerParams.topMargin = StatusBarHeightUtil.getStatusBarHeight(this);
		containerParams.addRule(RelativeLayout.ALIGN_RIGHT, AppResources.IdRes.evaluate_pos);
		// Moves the container left by the arrow width plus the drawable padding, so its right edge
		// lines up with the end of the text rather than the arrow.
		containerParams.rightMargin=drawable.getIntrinsicWidth()+mallNameView.getCompoundDrawablePadding();
		((ViewGroup) mView).addView(mallNameContainer, containerParams);
		updateMallName();
	}

	private void updateMallName() {
		String mallName = SharePrefUtils.getString(this, "mallName", "");
		mallNameView.setText(mallName);
		// Example: the stored name "ABCDEFGHI" is shown as "ABCDEFG". The measure view gets "G"
		// (index 6), so the overlay covers just that last character. Names shorter than 7
		// characters hide the overlay.
		if (mallName.length() >= 7) {
			mallNameContainer.setVisibility(View.VISIBLE);
			mallNameMeasureView.setText(mallName.substring(6, 7));
		} else {
			mallNameContainer.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEventMainThread(ReceiveEvent event) {
		// On success the list reloads; otherwise an error view shows the login-failure text.
		if (event.success) {
			onReload();
		} else {
			showErrorView(getString(AppResources.StringRes.login_failed_tip), -1);
		}
	}

	/**
	 * 扫描兑换卡券
	 */
	public void onScanClick(View view) {
		// Once permission is granted, control continues in onCameraGranted.
		requestCameraPermission();
	}

	@Override
	public void onCameraGranted(int permissionCode) {
		// The scanner's answer comes back in onActivityResult under REQUEST_SCAN_CODE.
		startActivityForResult(new Intent(MyTicketListActivity.this, ScanQRCodeActivity.class),
				ScanQRCodeActivity.REQUEST_SCAN_CODE);
	}

	/**
	 * 兑换
	 */
	public void onExchangeClick(View view) {
		// Repeats the TextWatcher's empty check. The progress dialog is dismissed in
		// onExchangeSuccess or onExchangeFailed.
		if (exchangeInput.getText().toString().equals("")) {
			showToast(AppResources.StringRes.ticket_input_empty_tip);
		} else {
			showProgressDialog(AppResources.StringRes.ticket_exchanging_tip);
			exchangePresenter.exchange(exchangeInput.getText().toString());
		}
	}

	@Override
	public void loadDataComplete(List data) {
		super.loadDataComplete(data);
		// Existing callbacks are removed first so that repeated loads restart a single loop
		// instead of stacking several.
		if (ticketType == 0 && handler != null) {
			handler.removeCallbacks(refreshRunnable);
			handler.postDelayed(refreshRunnable, 1000);
		}
	}

	@Override
	public void onActionPerformed(int position) {
		// Reached from the title-bar icon added in onInitView.
		StatisticsUtils.onClickEvent(this, "4900002");
		openTicketList(this, 1);
	}

	/**
	 * 打开卡券详情
	 */
	protected void openTicketDetail(int position, MyTicketModel model) {
		// The statistics event id depends on the list type.
		StatisticsUtils.onClickEvent(this,
				ticketType == 0 ? "4900004" : "4900003", "id",
				model.getId());
		CouponNavigator.openCouponDetail(model.getId(), model.getCategory(), model.getIsNewType());
	}


	@Override
	public void loadDataEmpty() {
		showEmptyView(getString(AppResources.StringRes.ticket_list_empty), AppResources.IconRes.ticket_empty_tip);
	}

	@Override
	public void onExchangeSuccess(MyTicketModel model) {
		// The dialog is hidden before insertTicket, which toasts success.
		hideProgressDialog();
		insertTicket(model);
	}

	@Override
	public void onExchangeFailed(String errorMessage) {
		hideProgressDialog();
		showToast(errorMessage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ScanQRCodeActivity also returns RESULT_OK in park mode, with only "park_scan_result"
		// set. The model is then null, and insertTicket ignores it.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case ScanQRCodeActivity.REQUEST_SCAN_CODE:
					MyTicketModel model = (MyTicketModel) data
							.getSerializableExtra(ScanQRCodeActivity.EXTRA_TICKET_MODEL);
					insertTicket(model);
					break;
			}
		}
	}

	/**
	 * Does nothing for a null model. Otherwise it puts the coupon at index 0 so it shows first,
	 * refreshes the whole adapter, clears the input, and hides the loading view that could cover
	 * an empty list.
	 */
	private void insertTicket(MyTicketModel model) {

		if (model != null) {
			mDataList.add(0, model);
			((TicketListAdapter) mAdapter).notifyDataSetChanged();
			showToast(AppResources.StringRes.ticket_exchanging_suc);
			exchangeInput.setText("");
			hideLoadingView();
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the listener added in onInitView.
		LoginManager.getInstance().removeListener(this);
		if (handler != null) {
			handler.removeCallbacks(refreshRunnable);
			// Setting the handler to null makes refreshRunnable and loadDataComplete skip any
			// further scheduling.
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	protected String getPageId() {
		// Each list type reports its own page id.
		return ticketType == 0 ? "104901" : "104902";
	}

	@Override
	public void onLoginChanged(int event, String data) {
		// Only event 1 is handled. It reloads the mall name, which may have changed, and runs a
		// refresh with the indicator shown.
		if (event == 1) {
			showLoadingView();
			updateMallName();
			mRecyclerView.setRefreshing(true);
			onRefresh();
		}
	}
}
