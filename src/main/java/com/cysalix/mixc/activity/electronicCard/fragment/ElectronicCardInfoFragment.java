/*
 * Shows one card's balance, limit and a QR/bar code, loaded through ElectronicCardInfoPresenter
 * for the card type in the fragment arguments. A Runnable reposts itself every three minutes and
 * asks for a fresh code only while the fragment is visible to the user and not paused; a tap on
 * the refresh area also asks for one. isRequesting allows only one code request at a time and is
 * cleared by updateQrCodeInfo or getQrCodeFail. cardAbnormal swaps the card layout for an
 * abnormal-account layout with a service phone, and isAbnormal then keeps load errors from
 * covering it.
 */
package com.cysalix.mixc.activity.electronicCard.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicCardInfoView;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.ElectronicCardInfoPresenter;
import com.facebook.drawee.view.SimpleDraweeView;

public class ElectronicCardInfoFragment extends BaseFragment
        implements View.OnClickListener, ElectronicCardInfoView {

    private SimpleDraweeView qrCodeImage;
    private TextView qrCodeStringView;
    private TextView balanceView;
    private TextView limitMoneyView;
    private ElectronicCardInfoPresenter presenter;
    private LinearLayout refreshLayout;
    private int cardType;
    private RelativeLayout abnormalLayout;
    private RelativeLayout cardInfoLayout;
    private TextView servicePhoneView;

    private boolean isRequesting = false;
    private boolean isPaused = false;
    private boolean isAbnormal = false;
    private String servicePhone = "";

    // 每3分钟刷新一次
    private static final long REFRESH_INTERVAL = 3 * 60 * 1000;
    /**
     * Static, so one Handler is shared by every instance of this fragment; each instance removes
     * only its own runnable in onDestroy.
     */
    private static final Handler refreshHandler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // A skipped tick still reschedules below, so the cycle keeps running while the
            // fragment is hidden or paused.
            if (getUserVisibleHint() && !isPaused) {
                requestQrCode();
            }
            refreshHandler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_electronic_card_info;
    }

    @Override
    protected void initView() {
        bindViews();

        // The arguments must carry an int under "type"; a missing key reads as 0.
        cardType = getArguments().getInt("type");
        presenter = new ElectronicCardInfoPresenter(this);
        showLoadingView();
        requestCardInfo();
        // The first tick is posted one interval, three minutes, after setup.
        scheduleRefresh();
    }

    private void scheduleRefresh() {
        refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
    }

    private void requestCardInfo() {
        presenter.loadCardInfo(cardType);
    }

    private void bindViews() {
        balanceView = $(R.id.tv_balance);
        qrCodeImage = $(R.id.code_image);
        qrCodeStringView = $(R.id.tv_qr_code_string);
        limitMoneyView = $(R.id.tv_limit_money);
        cardInfoLayout = $(R.id.layout_card_info);
        abnormalLayout = $(R.id.layout_account_abnormal);
        servicePhoneView = $(R.id.tv_service_phone);
        // Starts in the normal state; cardAbnormal flips these two visibilities.
        cardInfoLayout.setVisibility(View.VISIBLE);
        abnormalLayout.setVisibility(View.GONE);

        refreshLayout = $(R.id.layout_refresh_code);
        refreshLayout.setOnClickListener(this);
    }

    @Override
    public void updateBalanceTextView(String balance) {
        balanceView.setText(balance);
    }

    @Override
    public void updateQrCodeInfo(String qrcode, String barCode) {
        // Clearing the flag here lets the next timer tick or tap ask again.
        isRequesting = false;
        qrCodeStringView.setText(barCode);
        loadImage(qrCodeImage, qrcode);
    }

    @Override
    public void updateValidityDate(String validityDate) {
    }

    @Override
    public void updateLimitMoney(String limitMoney) {
        limitMoneyView.setText(limitMoney);
    }

    @Override
    public void loadDataSuccess() {
        hideLoadingView();
    }

    @Override
    public void loadDataFail(String errorMessage) {
        hideLoadingView();
        // Once the account is abnormal, load errors are dropped so that the abnormal layout stays
        // visible.
        if (!isAbnormal) {
            showErrorView(errorMessage, -1);
        }
    }

    @Override
    public void onReload() {
        // A reload repeats only the card-info request; the refresh timer is unaffected.
        showLoadingView();
        requestCardInfo();
    }

    /**
     * 将界面切换为账户异常状态并显示客服电话
     */
    public void cardAbnormal(String servicePhone) {
        // 视图尚未初始化时不处理
        if (cardInfoLayout != null) {
            hideLoadingView();
            // Stored so that setUserVisibleHint can apply the abnormal layout again later.
            this.servicePhone = servicePhone;
            isAbnormal = true;
            cardInfoLayout.setVisibility(View.GONE);
            abnormalLayout.setVisibility(View.VISIBLE);
            servicePhoneView.setText(servicePhone);
        }
    }

    private void requestQrCode() {
        // Stops code requests from the timer and the refresh tap from overlapping.
        if (!isRequesting) {
            isRequesting = true;
            presenter.getQrCode(cardType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared static handler from running this fragment's runnable after the fragment
        // is destroyed.
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_refresh_code:
                requestQrCode();
                break;
        }
    }

    @Override
    public void getQrCodeFail(String message) {
        isRequesting = false;
        ToastUtils.toast(getContext(), message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // refreshRunnable reads this to skip ticks while the fragment is paused.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 切换为可见且账户异常时重新显示异常界面
        if (isVisibleToUser && isAbnormal) {
            cardAbnormal(servicePhone);
        }
    }
}
