/*
 * Shows the coupon a user holds for a mall event sign-up. It is launched with a coupon number and
 * asks a MallEventResultPresenter for the coupon's details. When onSignUpResult delivers them, it
 * fills in the banner, name, points, status, dates, place, participant and QR code. A
 * QrCodeAnimator toggles the QR code on tap and decides when back may leave. While the activity
 * exists it stays registered on EventBus, so a coupon-status message with status 1 marks the code
 * as used and shows a dialog.
 */
package com.melretec.mixcevent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DateUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.QrCodeAnimator;
import com.cysalix.mixc.SignUpResultView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.PointActionStatusView;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.presenter.MallEventResultPresenter;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

public class EventResultActivity extends BaseActivity implements View.OnClickListener, SignUpResultView {


    public static final String EXTRA_MODEL_SIGN_UP = "modelSignUp";

    /**
     * Filled from the "couponNo" extra in initCouponNo and sent as the presenter's request key.
     */
    public String couponNo;

    /**
     * The extra key must stay equal to the one initCouponNo reads.
     */
    public static void launchWithCouponNo(Context context, String couponNo) {
        Intent intent = new Intent(context, EventResultActivity.class);
        intent.putExtra("couponNo", couponNo);
        context.startActivity(intent);
    }


    public SimpleDraweeView eventImage;  //活动Banner
    public TextView eventNameView; //活动名字
    public TextView pointsView; //用多少积分报名
    public PointActionStatusView statusActionView; //报名状态

    public SimpleDraweeView qrCodeImage;  //二维码
    public TextView statusView;  //待开始、进行中、已结束
    public TextView codeStateView;  //已核销、已过期
    public TextView redeemCodeView;  //兑换码

    public TextView activityDateView;   //活动日期
    public TextView endTimeView;  //结束时间
    public TextView addressView;    //活动地点
    public TextView joinPeopleView;  //参与人
    public TextView phoneView;    //参与人电话

    public LinearLayout bodyLayout;
    public RelativeLayout eventLayout;


    /**
     * Both are built in initStyle: 106 by 70 dp for the banner and 130 by 130 dp for the QR code.
     */
    public ResizeOptions smallImageOptions;
    public ResizeOptions qrImageOptions;

    /**
     * Stays null until onSignUpResult sets it; onClick checks for null, while the binding methods
     * run only after it is set.
     */
    public SignUpEventResultData resultData;
    public QrCodeAnimator couponQrCodeController;

    @Override
    public String getPageId() {
        return "107006";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_result;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so MessageEvent posts reach
        // onEventMainThread only while this activity exists.
        EventBus.getDefault().register(this);

        initTitleView("", true, false);
        // The coupon number is read before requestDetail, which sends it.
        initCouponNo();
        requestDetail();
        initStyle();
        bindViews();
        // Created after bindViews because it takes qrCodeImage; mView is cast to RelativeLayout,
        // so it must be one.
        couponQrCodeController = new QrCodeAnimator($(R.id.scrollView), (RelativeLayout) mView, qrCodeImage);
    }


    public final void initCouponNo() {
        couponNo = getIntent().getStringExtra("couponNo");
    }

    public void bindViews() {
        eventImage = (SimpleDraweeView) $(R.id.sv_event_entry);
        qrCodeImage = (SimpleDraweeView) $(R.id.code_image);
        eventNameView = (TextView) $(R.id.tv_event_entry_name);
        pointsView = (TextView) $(R.id.tv_xiangguo_every_one);
        statusView = (TextView) $(R.id.tv_state);
        codeStateView = (TextView) $(R.id.code_state);
        redeemCodeView = (TextView) $(R.id.redeem_code);
        activityDateView = (TextView) $(R.id.tv_activity_date);
        endTimeView = (TextView) $(R.id.tv_end_time);
        addressView = (TextView) $(R.id.tv_activity_address);
        joinPeopleView = (TextView) $(R.id.tv_join_people);
        phoneView = (TextView) $(R.id.tv_phone);
        eventLayout = (RelativeLayout) $(R.id.layout_event);
        eventLayout.setOnClickListener(this);
        statusActionView = (PointActionStatusView) $(R.id.view_point_action);
        bodyLayout = (LinearLayout) $(R.id.body_layout);
    }

    public final void initStyle() {
        smallImageOptions = new ResizeOptions(ScreenUtils.dp2px(106), ScreenUtils.dp2px(70));
        qrImageOptions = new ResizeOptions(ScreenUtils.dp2px(130), ScreenUtils.dp2px(130));
        mTitleBarLayout.setBackgroundResource(R.color.color_fe8a3d);
        mStatusBar.setBackgroundResource(R.color.color_fe8a3d);
        mTitleBarLayout.setBackImg(R.drawable.back_arrow_selector);
    }

    @Override
    public void onBack() {
        // While the animator reports that it cannot exit, the back press is not passed on.
        if (couponQrCodeController.canExit()) {
            super.onBack();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_event) {
            if (resultData != null) {
                MallEventDetailInfoActivity.startEventDetail(this, resultData.getEventId());
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only couponStatus 1 is handled; the label it shows also stops further QR toggling in
        // onQrCodeClick.
        if (event != null && event.getNewMessageModlel().getMsgExtraParams().getCouponStatus() == 1) {
            //核销二维码
            codeStateView.setVisibility(View.VISIBLE);
            codeStateView.setText(ResourceUtils.getString(this, R.string.already_use));
            CustomMessageDialog messageDialog = new CustomMessageDialog(this);
            messageDialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_event));
            messageDialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
            messageDialog.show();
        }
    }

    public void onQrCodeClick(View view) {
        // A visible state label means the code is used or expired, and the QR code then no longer
        // toggles.
        if (codeStateView.getVisibility() == View.VISIBLE) {
            return;
        }
        couponQrCodeController.toggle();
    }


    public final void loadCouponQrCode() {
        // The base64 QR data is wrapped by the image_base64 string resource, and the same text
        // goes to both the image view and the animator.
        ImageLoader.newInstance(this).setImage(qrCodeImage, getString(R.string.image_base64, resultData.getCouponQRCode()), qrImageOptions);
        couponQrCodeController.setImageUrl(getString(R.string.image_base64, resultData.getCouponQRCode()));

        // A null or empty coupon number shows as empty text.
        redeemCodeView.setText(TextUtils.isEmpty(resultData.getCouponNo()) ? "" : resultData.getCouponNo());
    }

    public final void bindEventInfo() {
        ImageLoader.newInstance(this).setImage(eventImage, resultData.getEventPictureUrl(), smallImageOptions);
        eventNameView.setText(TextUtils.isEmpty(resultData.getEventSubject()) ? "" : resultData.getEventSubject());
        // The points value is turned into a string, formatted by getMoneyFormatString and inserted
        // into the mixc_point template.
        pointsView.setText(String.format(ResourceUtils.getString(this, R.string.mixc_point), PublicMethod.getMoneyFormatString(String.valueOf(resultData.getValue()))));

        String couponStatus = resultData.getCouponStaus();
        // Expired and used coupons show their label; any other status hides it, which is what lets
        // onQrCodeClick toggle the code.
        if (SignUpEventResultData.COUPON_STATUS_EXPIRSE.equals(couponStatus)) {
            codeStateView.setVisibility(View.VISIBLE);
            codeStateView.setText(ResourceUtils.getString(this, R.string.event_state_expire));
        } else if (SignUpEventResultData.COUPON_STATUS_USER.equals(couponStatus)) {
            codeStateView.setVisibility(View.VISIBLE);
            codeStateView.setText(ResourceUtils.getString(this, R.string.already_use));
        } else {
            codeStateView.setVisibility(View.GONE);
        }
        updateStatusIcon();
    }

    public final void requestDetail() {
        MallEventResultPresenter presenter = new MallEventResultPresenter(this);
        presenter.loadCouponInfo(couponNo);
    }

    @Override
    public void loadDataFail(String message) {
        // Failures and generic data are handed to ViewHelper; the result itself arrives through
        // onSignUpResult.
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    /**
     * Event info, time and place are bound before the body is revealed; the status action view is
     * then hidden and the QR code loads last.
     */
    public void showResult() {
        bindEventInfo();
        bindTimeAndPlace();
        bodyLayout.setVisibility(View.VISIBLE);
        statusActionView.setVisibility(View.GONE);
        loadCouponQrCode();
    }

    public final void bindTimeAndPlace() {
        // Begin and end times pass through the same dot-separated date-and-minute formatter.
        String startDate = DateFormats.formatDotDateMinuteString(resultData.getBeginTime());
        String endDate = DateFormats.formatDotDateMinuteString(resultData.getEndTime());
        activityDateView.setText(startDate);
        endTimeView.setText(endDate);
        addressView.setText(resultData.getEventPlace());
        joinPeopleView.setText(resultData.getParticipant());
        phoneView.setText(resultData.getParticipantMobileNo());
    }

    @Override
    public void showSignUpError(String msg) {
        showErrorView(msg, -1);
    }

    public void updateStatusIcon() {
        // Status 1 shows the in-progress badge, 2 the ended badge, and any other value, including
        // unknown ones, the not-started badge.
        if (resultData.getStatus() == 1) {
            statusView.setBackgroundResource(R.mipmap.state_doing);
        } else if (resultData.getStatus() == 2) {
            statusView.setBackgroundResource(R.mipmap.state_already_end);
        } else {
            statusView.setBackgroundResource(R.mipmap.state_be_start);
        }
    }

    @Override
    public void onSignUpResult(SignUpEventResultData result) {
        // The result is stored before showResult because every binder it calls reads resultData.
        resultData = result;
        showResult();
    }

}
