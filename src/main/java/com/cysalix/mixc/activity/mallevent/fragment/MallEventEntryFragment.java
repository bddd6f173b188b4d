/*
 * Shows one event the user has signed up for, taken from a serialized SignUpEventResultData in the
 * fragment arguments, and opens that event's detail screen when the event area is tapped. initView
 * reads the argument, binds the views, then fills them. That order matters because
 * initSignUpEventResult dereferences both the data and every view field. The coupon status picks a
 * text label, and the event status picks a background badge.
 */
package com.cysalix.mixc.activity.mallevent.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mallevent.MallEventDetailActivity;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;
import com.cysalix.mixc.utils.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class MallEventEntryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument key under which the caller must store a serializable SignUpEventResultData;
     * initView reads it back and casts it to that type.
     */
    public static final  String MODEL_SIGN_UP = "modelSignUp";

    private SignUpEventResultData mSignUpEventResult;

    private TextView mEventSubject;
    private TextView mMixcCoin;
    private TextView mEndTimeTv;
    private TextView mCodeState;
    private TextView mRedeemCode;
    private TextView mEventDate;
    private TextView activityAddress;
    private TextView joinPeopel;
    private TextView phone;
    private TextView state;


    private SimpleDraweeView mEventPicImageView;
    private SimpleDraweeView mQRCodeImage;
    private RelativeLayout mEventLayout;
    private ImageView mIvEventEntryRight;

    @Override
    protected int getLayoutId() {
        return R.layout.event_entry;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null and hold MODEL_SIGN_UP, because every later fill step
        // reads mSignUpEventResult.
        mSignUpEventResult = (SignUpEventResultData) getArguments().getSerializable(MODEL_SIGN_UP);
        initBaseView();
        initSignUpEventResult();
    }

    public void initBaseView(){
        mEventPicImageView = $(R.id.sv_event_entry);
        mQRCodeImage = $(R.id.code_image);
        mIvEventEntryRight = $(R.id.iv_event_entry_right);
        mEventSubject = $(R.id.tv_event_entry_name);
        mMixcCoin = $(R.id.tv_xiangguo_every_one);
        state = $(R.id.tv_state);
        mCodeState = $(R.id.code_state);
        mRedeemCode = $(R.id.redeem_code);
        mEventDate = $(R.id.tv_activity_date);
        mEndTimeTv = $(R.id.tv_end_time);
        activityAddress = $(R.id.tv_activity_address);
        joinPeopel = $(R.id.tv_join_people);
        phone = $(R.id.tv_phone);
        mEventLayout = $(R.id.layout_event);
        // Only the event layout gets this listener, so onClick only ever sees R.id.layout_event.
        mEventLayout.setOnClickListener(this);
    }

    public void initSignUpEventResult(){
        // A null or empty subject is shown as empty text.
        mEventSubject.setText(TextUtils.isEmpty(mSignUpEventResult.getEventSubject()) ? "" : mSignUpEventResult.getEventSubject());
        // The coin amount is formatted into the gift_count string resource.
        mMixcCoin.setText(getResources().getString(R.string.gift_count, mSignUpEventResult.getMixcCoin()));
        String couponStatue = mSignUpEventResult.getCouponStaus();
        // equals is called on the status itself, so getCouponStaus must not return null. Expired
        // shows the expire label, used shows the already-used label, and any other value hides the
        // label.
        if(couponStatue.equals(SignUpEventResultData.COUPON_STATUS_EXPIRSE)) {
            mCodeState.setVisibility(View.VISIBLE);
            mCodeState.setText(ResourceUtils.getString(getContext(), R.string.event_state_expire));
        }else if(couponStatue.equals(SignUpEventResultData.COUPON_STATUS_USER)){
            mCodeState.setVisibility(View.VISIBLE);
            mCodeState.setText(ResourceUtils.getString(getContext(), R.string.already_use));
        }else {
            mCodeState.setVisibility(View.GONE);
        }

        showState();

        mRedeemCode.setText(TextUtils.isEmpty(mSignUpEventResult.getCouponNo()) ? "" : mSignUpEventResult.getCouponNo());

        loadImage(mEventPicImageView, mSignUpEventResult.getEventPictureUrl());
        // The coupon QR code value is put through the image_base64 format string before loading,
        // so loadImage receives the formatted string rather than the raw field.
        loadImage(mQRCodeImage, getString(R.string.image_base64, mSignUpEventResult.getCouponQRCode()));
        // Both the begin time and the end time are formatted with the same DateUtil style and
        // shown in separate views.
        String eventTimeBegin = DateUtil.getDateStyleOnExchange(mSignUpEventResult.getBeginTime());
        String eventTimeEnd = DateUtil.getDateStyleOnExchange(mSignUpEventResult.getEndTime());
        mEventDate.setText(eventTimeBegin);
        mEndTimeTv.setText(eventTimeEnd);

        activityAddress.setText(mSignUpEventResult.getEventPlace());
        joinPeopel.setText(mSignUpEventResult.getParticipant());
        phone.setText(mSignUpEventResult.getParticipantMobileNo());
    }
    public void showState(){
        // Status 1 gives the in-progress badge and 2 gives the ended badge; any other value, 0
        // included, falls through to the not-started badge.
        if(mSignUpEventResult.getStatus() == 1){
            state.setBackgroundResource(R.mipmap.state_doing);
        }else if(mSignUpEventResult.getStatus() == 2){
            state.setBackgroundResource(R.mipmap.state_already_end);
        }else{
            state.setBackgroundResource(R.mipmap.state_be_start);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_event:
                // Opens the detail screen using the event id from the signed-up record.
                MallEventDetailActivity.gotoMallEventDetailActivity(getContext(), mSignUpEventResult.getEventId());
                break;
        }
    }
}
