/*
 * Collects the name, phone, participant count and session needed to sign up for one event, shows
 * the point cost, and submits the sign-up through MallEventSignUpPresenter. initView reads the
 * event detail from the intent, builds the presenter from it, binds the views, selects the first
 * session and fills in the stored name and phone. Choosing another session goes through
 * MallEventTimeSelectActivity, whose returned label the presenter maps back to a session. Counter
 * changes and text edits recompute the total and re-decide whether the confirm button is enabled.
 * Confirming shows a dialog, then submits, and the presenter reports back through showSignUpResult
 * or showSignUpError.
 */
package com.melretec.mixcevent.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.MallEventSignUpEvent;
import com.cysalix.mixc.EventListReloadEvent;
import com.cysalix.mixc.SignUpEventView2;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.model.BaseMallEventResultData;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.MallEventPartipateModel;
import com.melretec.mixcevent.presenter.MallEventSignUpPresenter;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;
import com.melretec.mixcevent.view.PlusAndMinusView;

public class MallEventSignActivity extends BaseActivity implements SignUpEventView2, PlusAndMinusView.OnSignNumChangeListener {

    /**
     * Event passed in by the caller; the presenter is built from it and supplies the session list
     * and labels.
     */
    public MallEventDetailResultData eventDetail;

    public String eventId;

    public static final String EXTRA_MODEL = "model";

    public EditText nameEditText;

    public EditText phoneEditText;

    public TextView subjectTextView;

    public TextView coinTextView;

    public TextView confirmTimeTextView;

    public TextView confirmButton;

    public TextView totalPriceTextView;

    public TextView totalCountTextView;

    public TextView signRestCountTextView;

    public PlusAndMinusView plusAndMinusView;

    public ImageView nextArrowImageView;

    /**
     * Participant count; starts at 1 and is overwritten by onSignNumChanged and by updateTotal,
     * which reads it from the counter view.
     */
    public int signNum = 1;

    /**
     * Stays null when the event has no sessions; onComfirmClick returns early and hasValidInput
     * fails in that case.
     */
    public MallEventDetailResultData.EventSession selectedSession;

    /**
     * Set by updateTotal and compared with the user's points in checkUserPoint, so it must be
     * recomputed before each check.
     */
    public int totalPoint;

    public MallEventSignUpPresenter signUpPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_event_sign;
    }

    @Override
    public void initView() {
        eventDetail = (MallEventDetailResultData) getIntent().getSerializableExtra(EXTRA_MODEL);
        if (eventDetail == null) {
            onBack();
        }
        eventId = eventDetail.getEventId();
        // The presenter must exist before initData, which reads sessions and labels from it.
        signUpPresenter = new MallEventSignUpPresenter(this, eventDetail);
        initTitle();
        // bindViews must come first because the later steps write into views. restoreInputs runs
        // last: its setText calls fire the text watchers added in bindViews, which read
        // selectedSession and totalPoint, both set by initData.
        bindViews();
        initData();
        restoreInputs();
    }

    @Override
    public void loadDataFail(String code) {
        ViewHelper.showMessage(this, code);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the time picker is handled; the label it returns is mapped
        // back to a session object by the presenter.
        if (resultCode == RESULT_OK && requestCode == MallEventTimeSelectActivity.REQUEST_CODE) {
            String eventTime = data.getStringExtra(MallEventTimeSelectActivity.EXTRA_EVENT_TIME);
            selectedSession = signUpPresenter.getSessionByLabel(eventTime);
            confirmTimeTextView.setText(eventTime);
            // Rebuilds the counter limits and hints for the new session and recomputes the total.
            refreshSessionViews();
        }
    }

    @Override
    public void onBack() {
        // Asks before leaving: the cancel-side button (confirm_quit) finishes the activity, and
        // the sure-side button (confirm_goon) only closes the dialog so the user stays on the
        // form.
        PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setContent(R.string.confirm_quit_tip);
        promptDialog.showCancelBtn(R.string.confirm_quit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                MallEventSignActivity.this.finish();
            }
        });
        promptDialog.showSureBtn(R.string.confirm_goon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same quit-confirmation dialog instead of
        // finishing directly.
        onBack();
    }

    @Override
    public void onSignNumChanged(int number) {
        this.signNum = number;
        updateTotal();
        // Runs after updateTotal so the point check uses the total for the new count.
        checkUserPoint();
    }

    public void onComfirmClick(View view) {

        // No session to sign up for; returns without any message.
        if (selectedSession == null) {
            return;

        }

        // The phone is trimmed and checked with PublicMethod.isMobile here, which is stricter than
        // the 11-character check that enables the button.
        if (!PublicMethod.isMobile(phoneEditText.getText().toString().trim())) {
            ToastUtils.toast(this, R.string.error_phone);
            return;
        }

        // A session the presenter reports as closing soon gets a timeout warning instead of the
        // plain confirmation; confirming in either dialog calls submitSignUp.
        if (signUpPresenter.isSessionClosingSoon(selectedSession)) {
            showSignTimeoutDialog();
        } else {
            final PromptDialog dialog = new PromptDialog(this);
            dialog.setContent(R.string.confirm_sign_up);
            dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitSignUp();
                    dialog.dismiss();
                }
            });
            dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    public void onEventTimeClick(View view) {
        // The picker opens only with two or more sessions; with none or one there is nothing to
        // switch to, and the arrow is hidden too.
        if (signUpPresenter.getSessions() == null || signUpPresenter.getSessions().size() <= 1) {
            return;
        }
        Intent intent = new Intent(this, MallEventTimeSelectActivity.class);
        // The current label is passed so the picker can preselect it.
        intent.putExtra(MallEventTimeSelectActivity.EXTRA_EVENT_TIME, confirmTimeTextView.getText());
        intent.putStringArrayListExtra(MallEventTimeSelectActivity.EXTRA_LIST, signUpPresenter.getSessionLabels());
        startActivityForResult(intent, MallEventTimeSelectActivity.REQUEST_CODE);
    }

    @Override
    public void showSignUpResult(SignUpEventResultData data) {
        hideProgressDialog();
        // Reload event is posted before the success dialog appears.
        EventBus.getDefault().post(new EventListReloadEvent());
        showSignSuccessDialog(data);
    }

    @Override
    public void showSignUpError(String errorMessage) {
        ToastUtils.toast(this, errorMessage);
        hideProgressDialog();
    }

    @Override
    public String getPageId() {
        return "107004";
    }

    public final void initData() {

        subjectTextView.setText(eventDetail.getEventSubject());

        // With no sessions, selectedSession stays null, the confirm button is disabled and a toast
        // explains why.
        if (signUpPresenter.getSessions() == null || signUpPresenter.getSessions().size() <= 0) {
            nextArrowImageView.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
            ToastUtils.toast(this, R.string.confirm_session_null);
        } else {
            // Defaults to the first session; the label list is read at the same index, so the two
            // lists are expected to be in the same order.
            selectedSession = signUpPresenter.getSessions().get(0);
            confirmTimeTextView.setText(signUpPresenter.getSessionLabels().get(0));
            refreshSessionViews();
        }

    }

    public final void submitSignUp() {
        MallEventPartipateModel model = new MallEventPartipateModel();
        model.setEventId(eventId);
        model.setParticipant(nameEditText.getText().toString());
        model.setParticipantMobileNo(phoneEditText.getText().toString());
        model.setNumb(signNum);
        // selectedSession is non-null here because the only callers are reached after
        // onComfirmClick's null check.
        model.setEventSessionId(selectedSession.getEventSessionId());

        // The progress dialog is hidden again in showSignUpResult or showSignUpError.
        showProgressDialog(R.string.confirm_commiting);
        signUpPresenter.submitSignUp(model);
    }

    public final void showSignTimeoutDialog() {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.confirm_sign_up_timeout);
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSignUp();
                dialog.dismiss();
            }
        });
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void showSignSuccessDialog(final SignUpEventResultData data) {
        EventBus.getDefault().post(new MallEventSignUpEvent("1", BaseMallEventResultData.IS_SIGN_ENABLE, eventId));
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.confirm_commiting_success);
        dialog.setTip(R.string.confirm_commiting_success_tip);
        // "Look at ticket" opens EventResultActivity with the coupon number and closes this
        // screen; the other button only dismisses the dialog.
        dialog.showSureBtn(R.string.confirm_commiting_look_ticket, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventResultActivity.launchWithCouponNo(MallEventSignActivity.this,
                        data.getCouponNo());
                dialog.dismiss();
                finish();
            }
        });
        dialog.setIcon(R.mipmap.list_dhcg);
        dialog.showCancelBtn(R.string.confirm_commiting_to_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void initTitle() {
        initTitleView(ResourceUtils.getString(this, R.string.confirm_title), true, false);
    }

    public final void updateTotal() {
        // Reads the count from the view so the total matches the counter after refreshSessionViews
        // resets it.
        signNum = plusAndMinusView.getSignNum();

        // Points are charged once if the session has free places, else per participant
        if (selectedSession.getMemberPoint() != null) {
            // Example: member point "50" and 3 participants give 50 when the free number is 2, but
            // 150 when it is 0.
            if (selectedSession.getFreeNumber() >= 1) {
                totalPoint = Integer.valueOf(selectedSession.getMemberPoint());
            } else {
                totalPoint = Integer.valueOf(selectedSession.getMemberPoint()) * signNum;
            }
        } else {
            // A session with no member point costs nothing, so checkUserPoint passes for any
            // non-negative balance.
            totalPoint = 0;
        }

        totalPriceTextView
                .setText(String.format(ResourceUtils.getString(this, R.string.mixc_point),
                        PublicMethod.getMoneyFormatString(String.valueOf(totalPoint))));

        totalCountTextView.setText(String
                .format(ResourceUtils.getString(this, R.string.mixc_point_count), signNum));
    }

    public final void bindViews() {

        subjectTextView = (TextView) $(R.id.tv_subject);
        coinTextView = (TextView) $(R.id.tv_coin);
        confirmTimeTextView = (TextView) $(R.id.tv_confirm_time);

        nameEditText = (EditText) $(R.id.et_confirm_name);
        phoneEditText = (EditText) $(R.id.et_confirm_phone);

        confirmButton = (TextView) $(R.id.tv_confirm);

        totalPriceTextView = (TextView) $(R.id.tv_total_price);
        totalCountTextView = (TextView) $(R.id.tv_total_count);

        nextArrowImageView = (ImageView) $(R.id.iv_next_arrow);

        signRestCountTextView = (TextView) $(R.id.tv_sign_rest_count);

        plusAndMinusView = (PlusAndMinusView) $(R.id.view_plus_and_minus);

        nameEditText.addTextChangedListener(new InputTextWatcher());
        phoneEditText.addTextChangedListener(new InputTextWatcher());

    }

    public final void restoreInputs() {
        phoneEditText.setText(signUpPresenter.getUserMobile());
        phoneEditText.setSelection(phoneEditText.getEditableText().length());
        nameEditText.setText(signUpPresenter.getUserName());
        nameEditText.setSelection(nameEditText.getEditableText().length());
    }

    public final void checkUserPoint() {
        // When points are short, a toast is shown and the button disabled; otherwise the button
        // follows hasValidInput.
        if (UserInfoModel.getUserPoint() < totalPoint) {
            ToastUtils.toast(this, R.string.insufficient_number_of_current_oaks);
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(hasValidInput());
        }
    }

    /**
     * The phone is only checked for a length of 11 here; the isMobile check happens on confirm.
     */
    private boolean hasValidInput() {
        return !TextUtils.isEmpty(nameEditText.getText())
                && phoneEditText.getText().toString().length() == 11
                && selectedSession != null;
    }

    public final void refreshSessionViews() {

        plusAndMinusView.setType(PlusAndMinusView.TYPE_YELLOW);
        plusAndMinusView.setMaxHint(
                ResourceUtils.getString(R.string.idea_event_outnum_leftcount));
        // A limit of 0 or less caps the counter at the remaining places only. Example: limit 5 and
        // 3 left gives a maximum of 3 with the left-count hint; limit 2 and 10 left gives a
        // maximum of 2 with the limit hint.
        if (selectedSession.getLimitNumber() <= 0) {
            plusAndMinusView.setMaxNum(selectedSession.getLeftCount());
        } else {
            plusAndMinusView.setMaxNum(
                    Math.min(selectedSession.getLimitNumber(), selectedSession.getLeftCount()));
            if (selectedSession.getLimitNumber() < selectedSession.getLeftCount()) {
                plusAndMinusView.setMaxHint(String.format(
                        ResourceUtils.getString(R.string.idea_event_outnum_limitcount),
                        selectedSession.getLimitNumber()));
            }
        }

        // Called after the new maximum and hint are set.
        plusAndMinusView.reset();

        plusAndMinusView.setOnSignPersonCountClickListener(this);

        // A free number of 0 shows the limit-count text; otherwise the free-count text.
        if (selectedSession.getFreeNumber() == 0) {
            signRestCountTextView.setText(
                    String.format(ResourceUtils.getString(this, R.string.idea_event_limit_count),
                            String.valueOf(selectedSession.getLimitNumber())));
        } else {
            signRestCountTextView.setText(
                    String.format(ResourceUtils.getString(this, R.string.mall_event_free_count),
                            String.valueOf(selectedSession.getFreeNumber())));
        }

        if (signUpPresenter.getSessions().size() == 1) {
            nextArrowImageView.setVisibility(View.GONE);
        } else {
            nextArrowImageView.setVisibility(View.VISIBLE);
        }

        // When sign-up is allowed, a point value of "0" shows the free label, a null one shows 0
        // points, and others are formatted; otherwise the point value is formatted as-is.
        if (eventDetail.getIsCanSignUp().equals("1")) {

            if ("0".equals(selectedSession.getMemberPoint())) {
                coinTextView.setText(R.string.free);
            } else if (!"0".equals(selectedSession.getMemberPoint()) && selectedSession.getMemberPoint() != null) {
                coinTextView.setText(getResources()
                        .getString(R.string.mixc_point,
                                PublicMethod.getMoneyFormatString(selectedSession.getMemberPoint())));
            } else {
                coinTextView.setText(getResources()
                        .getString(R.string.mixc_point, "0"));
            }
        } else {
            coinTextView.setText(getResources().getString(R.string.mixc_point,
                    PublicMethod.getMoneyFormatString(selectedSession.getMemberPoint())));
        }

        // Recomputes the total last, after the new session's values are in place.
        updateTotal();
    }

    /**
     * One instance is attached to each of the name and phone fields, so editing either
     * re-evaluates the button.
     */
    public class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the button only with a non-empty name, an 11-character phone and a selected
            // session.
            if (!TextUtils.isEmpty(
                    nameEditText.getEditableText().toString()) && !TextUtils
                    .isEmpty(phoneEditText.getEditableText().toString())
                    && phoneEditText.getText().toString().length() > 0
                    && phoneEditText.getText().toString().length() == 11
                    && selectedSession != null) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
            // checkUserPoint then sets the final button state, disabling it when the total exceeds
            // the user's points.
            checkUserPoint();
        }

    }

}
