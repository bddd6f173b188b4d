/*
 * Shows the result of signing up for a mall event. The SignUpEventResultData comes in as a
 * serializable extra put there by startEventResult. initView reads it, looks up the views in
 * initBaseView and only then binds the event block, dates, place, participant, and coupon QR code
 * and number. While open, the page handles coupon status events: a status of 1 marks the coupon as
 * used and shows a notice dialog. Tapping the event block opens that event's detail page.
 */
package com.cysalix.mixc.activity.mallevent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.view.PointActionStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventResultActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView eventImage;
    private SimpleDraweeView couponQrImage;
    private TextView eventNameText;
    private TextView rewardText;
    private TextView stateText;
    private TextView codeStateText;
    private TextView redeemCodeText;//兑换码
    private TextView dateText;
    private TextView addressText;
    private TextView joinPeopleText;
    private TextView phoneText;
    private TextView endTimeText;

    private LinearLayout bodyLayout;
    private PointActionStatusView pointActionView;

    /**
     * Extra key shared by startEventResult when writing the model and by initView when reading it
     * back.
     */
    public static final String MODEL_SIGN_UP = "modelSignUp";

    private RelativeLayout eventLayout;

    private SignUpEventResultData signUpResult;

    /**
     * Decode sizes computed in initView from dp: 106 × 70 dp for the event picture and 130 × 130
     * dp for the QR code, so images are loaded at their shown size.
     */
    private ResizeOptions eventImageSize;
    private ResizeOptions qrImageSize;

    public static void startEventResult(Context cont, SignUpEventResultData model) {
        Intent intent = new Intent(cont, EventResultActivity.class);
        intent.putExtra(MODEL_SIGN_UP, model);
        cont.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_result;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().a(this);

        initTitleView("", true, false);
        eventImageSize = new ResizeOptions(ScreenUtils.dp2px(106), ScreenUtils.dp2px(70));
        qrImageSize = new ResizeOptions(ScreenUtils.dp2px(130), ScreenUtils.dp2px(130));
        mTitleBarLayout.setBackgroundResource(R.color.color_fe8a3d);
        mTitleBarLayout.setBackImg(R.drawable.selector_back_arrow);

        // Must be read before the binding calls below, which all dereference signUpResult
        // directly.
        signUpResult = (SignUpEventResultData) getIntent().getSerializableExtra(MODEL_SIGN_UP);

        initBaseView();
        // Runs after initBaseView because every bind method writes to the views it looks up.
        initSignUpEventResult();


    }

    public void initBaseView() {
        eventImage = (SimpleDraweeView) $(R.id.sv_event_entry);
        couponQrImage = (SimpleDraweeView) $(R.id.code_image);
        eventNameText = (TextView) $(R.id.tv_event_entry_name);
        rewardText = (TextView) $(R.id.tv_xiangguo_every_one);
        stateText = (TextView) $(R.id.tv_state);
        codeStateText = (TextView) $(R.id.code_state);
        redeemCodeText = (TextView) $(R.id.redeem_code);
        dateText = (TextView) $(R.id.tv_activity_date);
        endTimeText = (TextView) $(R.id.tv_end_time);
        addressText = (TextView) $(R.id.tv_activity_address);
        joinPeopleText = (TextView) $(R.id.tv_join_people);
        phoneText = (TextView) $(R.id.tv_phone);
        eventLayout = (RelativeLayout) $(R.id.layout_event);
        eventLayout.setOnClickListener(this);
        pointActionView = (PointActionStatusView) $(R.id.view_point_action);
        bodyLayout = (LinearLayout) $(R.id.body_layout);
    }

    public void initSignUpEventResult() {

        bindEventInfo();

        bindDates();

        bodyLayout.setVisibility(View.VISIBLE);
        pointActionView.setVisibility(View.GONE);

        bindCoupon();

    }

    private void bindEventInfo() {
        ImageLoader.newInstance(this)
                .setImage(eventImage, signUpResult.getEventPictureUrl(), eventImageSize);
        eventNameText.setText(TextUtils.isEmpty(signUpResult.getEventSubject()) ? "" :
                signUpResult.getEventSubject());
        rewardText.setText(PublicMethod.getValueString(signUpResult.getType(), signUpResult.getValue()));
        String couponStaus = signUpResult.getCouponStaus();
        // equals is called on the status itself, so a coupon status must be present. The expired
        // value shows the expired label, the used value shows the used label, and any other value
        // hides the label.
        if (couponStaus.equals(SignUpEventResultData.COUPON_STATUS_EXPIRSE)) {
            codeStateText.setVisibility(View.VISIBLE);
            codeStateText.setText(ResourceUtils.getString(this, R.string.event_state_expire));
        } else if (couponStaus.equals(SignUpEventResultData.COUPON_STATUS_USER)) {
            codeStateText.setVisibility(View.VISIBLE);
            codeStateText.setText(ResourceUtils.getString(this, R.string.already_use));
        } else {
            codeStateText.setVisibility(View.GONE);
        }

        showState();
    }

    private void bindCoupon() {
        ImageLoader.newInstance(this)
                .setImage(couponQrImage, getString(R.string.image_base64,
                        signUpResult.getCouponQRCode()), qrImageSize);
        redeemCodeText.setText(TextUtils.isEmpty(signUpResult.getCouponNo()) ? "" :
                signUpResult.getCouponNo());


    }

    private void bindDates() {
        String uiBeginTime = DateUtils.formatDate(signUpResult.getBeginTime());
        String uiEndTime = DateUtils.formatDate(signUpResult.getEndTime());
        dateText.setText(uiBeginTime);
        endTimeText.setText(uiEndTime);
        addressText.setText(signUpResult.getEventPlace());
        joinPeopleText.setText(signUpResult.getParticipant());
        phoneText.setText(signUpResult.getParticipantMobileNo());
    }

    public void showState() {
        // Status 1 and status 2 each pick their own badge; any other value, including 0, falls to
        // the third badge.
        if (signUpResult.getStatus() == 1) {
            stateText.setBackgroundResource(R.mipmap.state_doing);
        } else if (signUpResult.getStatus() == 2) {
            stateText.setBackgroundResource(R.mipmap.state_already_end);
        } else {
            stateText.setBackgroundResource(R.mipmap.state_be_start);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_event:
                MallEventDetailInfoActivity.gotoMallEventDetailActivity(this, signUpResult.getEventId());
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent) {
        // Only a coupon status of 1 acts. The label is switched to used in place, without
        // reloading the page, and a dialog tells the user.
        if (messageEvent != null && messageEvent.getMessage().getMsgExtraParams().getCouponStatus() == 1) {
            //优惠已使用
            codeStateText.setVisibility(View.VISIBLE);
            codeStateText.setText(ResourceUtils.getString(this, R.string.already_use));

            CustomMessageDialog dialog = new CustomMessageDialog(this);
            dialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_event));
            dialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().c(this);
    }

    @Override
    protected String getPageId() {
        return "107006";
    }


}
