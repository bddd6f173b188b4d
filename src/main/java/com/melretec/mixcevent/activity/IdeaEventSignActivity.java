/*
 * Collects a participant's name, phone, session, head count and payment choice for a class
 * sign-up, and hands them to IdeaEventSignUpPresenter. The presenter prices the order and reports
 * back through the view callbacks. The class detail arrives as a serialized intent extra, and
 * initView builds that model, then the presenter, then the views, before anything reads them. A
 * points order goes straight to submitParticipant with pay type 10. A cash order first fetches pay
 * types and opens IdeaEventPayTypeSelectActivity, and submits once a request-code-100 result
 * brings back the chosen PayTypeModel. payMode, signNum and selectedSession are shared state read
 * by pricing, submission and the bottom bar colouring.
 */
package com.melretec.mixcevent.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.PayTypeListFetchListener;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ReloadEvent;
import com.cysalix.mixc.IdeaEventSignUpView;
import com.cysalix.mixc.ViewHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.mixcevent.R;
import com.melretec.mixcevent.model.IdeaEventPartipateModel;
import com.melretec.mixcevent.presenter.IdeaEventSignUpPresenter;
import com.melretec.mixcevent.restful.resultdata.IdeaClassDetailResultData;
import com.melretec.mixcevent.restful.resultdata.MallEventDetailResultData;
import com.melretec.mixcevent.view.PlusAndMinusView;
import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as presenter view, counter listener, click listener for the two pay-mode icons
 * and pay-type fetch listener, so all of these callbacks read and write the same fields.
 */
public class IdeaEventSignActivity extends BaseActivity implements IdeaEventSignUpView, PlusAndMinusView.OnSignNumChangeListener, View.OnClickListener, PayTypeListFetchListener {

    public static final String EXTRA_MODEL = "model";
    public IdeaEventSignUpPresenter presenter;
    public SimpleDraweeView coverImage;
    public TextView subjectView;
    public ImageView nextArrow;
    public TextView timeView;
    public TextView restCountView;
    public TextView freeCountView;
    public PlusAndMinusView plusMinusView;
    public EditText nameInput;
    public EditText phoneInput;
    public TextView payAmountView;
    public TextView signButton;
    public ImageView cashSelectView;
    public ImageView scoreSelectView;
    public TextView cashDescView;
    public TextView scoreDescView;
    public RelativeLayout bottomContainer;
    public RelativeLayout cashPayContainer;
    /**
     * Starts at 1 but is re-read from plusMinusView before pricing and confirmation, so the
     * counter, not this field, decides the count that is sent.
     */
    public int signNum = 1;
    public boolean isPendingSubmit = false;
    public PayTypeModel selectedPayType;
    public boolean isDataLoaded = false;
    //1: 积分支付, 2: 现金支付
    public int payMode;
    public String eventId;
    public IdeaClassDetailResultData classDetail;
    /**
     * Stays null when the presenter has no sessions; refreshSessionInfo then returns early and the
     * input watcher keeps the sign button disabled.
     */
    public MallEventDetailResultData.EventSession selectedSession;

    /**
     * The class detail travels as a Serializable extra under EXTRA_MODEL, and initDataFromIntent
     * reads it back with the same key.
     */
    public static void start(Activity activity, IdeaClassDetailResultData model) {
        Intent intent = new Intent(activity, IdeaEventSignActivity.class);
        intent.putExtra(EXTRA_MODEL, model);
        activity.startActivity(intent);
    }

    @Override
    public String getPageId() {
        return "107004";
    }

    @Override
    public void initView() {
        // The order matters. The presenter needs classDetail, and initData needs both the
        // presenter and the bound views. fillInputs runs last, so the watchers registered in
        // initViews judge the prefilled text against the session initData chose.
        initDataFromIntent();
        initPresenter();
        initTitle();
        initViews();
        initData();
        fillInputs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idea_event_sign;
    }

    @Override
    public void loadDataSuccess(Object resultModel) {
        ViewHelper.showData(this, resultModel);
    }

    @Override
    public void loadDataFail(String errorMsg) {
        ViewHelper.showMessage(this, errorMsg);
    }

    @Override
    public void onSignNumChanged(int count) {
        // The count is stored, but refreshPriceDisplay then reads it again from plusMinusView.
        signNum = count;
        refreshPriceDisplay();
    }

    @Override
    public void onSignSuccess(String orderId) {
        hideProgressDialog();
        EventBus.getDefault().post(new ReloadEvent());
        // ReloadEvent is posted even after destroy. The dialog is shown only while the
        // activity is alive, because a dialog needs a live window.
        if (destroyed) {
            return;
        }
        showSuccessDialog(orderId);
    }

    @Override
    public void onSignFinished() {
        hideProgressDialog();
    }

    @Override
    public void onSignError(String msg) {
        ToastUtils.toast(this,msg);
        // Failure posts the same ReloadEvent as success, so listeners see the end of every
        // attempt.
        EventBus.getDefault().post(new ReloadEvent());
        hideProgressDialog();
    }

    public final void initPresenter() {
        // Built before initData because session lists, point sufficiency and both prices all come
        // from the presenter.
        presenter = new IdeaEventSignUpPresenter(this, this, classDetail);
    }

    public final void initData() {
        // Points is the default mode. The branch below hides the cash row when money is
        // unsupported. It switches to cash only when money is supported and points fall short.
        payMode = 1;
        scoreSelectView.setSelected(true);
        subjectView.setText(classDetail.getEventSubject());
        loadImage(coverImage, classDetail.getEventCoverUrl());
        // initSessions must set selectedSession first, because refreshPriceDisplay passes that
        // session to calculatePrice.
        initSessions();
        refreshPriceDisplay();
        // Example: if getIsSupportMoney() is 1 and isEnoughPoints() is false, selectCashPay sets
        // payMode 2. If money is unsupported, the cash row is hidden and points stay selected even
        // when short; submitOrder later reports the shortfall.
        if (classDetail.getIsSupportMoney() != 1) {
            cashPayContainer.setVisibility(View.GONE);
        } else if (!presenter.isEnoughPoints()) {
            selectCashPay();
        }
    }

    public final void selectCashPay() {
        // If cash is already selected the method returns, which skips a repeat repricing.
        // Otherwise it flips both icons and sets payMode 2.
        if (cashSelectView.isSelected()) {
            return;
        }
        payMode = 2;
        scoreSelectView.setSelected(false);
        cashSelectView.setSelected(true);
        refreshPriceDisplay();
    }

    public final void selectScorePayIfPriority() {
        // Runs at the end of every refreshPriceDisplay. When points suffice and the payment
        // priority is 0, any cash selection is switched back to points after each repricing. The
        // nested refreshPriceDisplay call ends here on its second pass, because scoreSelectView is
        // then selected.
        if (presenter.isEnoughPoints() && !scoreSelectView.isSelected() && classDetail.getPaymentPriority() == 0) {
            payMode = 1;
            scoreSelectView.setSelected(true);
            cashSelectView.setSelected(false);
            refreshPriceDisplay();
        }
    }

    public final void initTitle() {
        initTitleView(ResourceUtils.getString(this, R.string.idea_event_input_sign_info), true, false);
    }

    public final void initDataFromIntent() {
        // Uses the same key that start writes.
        classDetail = (IdeaClassDetailResultData) getIntent().getSerializableExtra(EXTRA_MODEL);
        if (classDetail == null) {
            onBack();
        }
        eventId = classDetail.getEventId();
    }

    public final void initSessions() {
        // Only the first session is preselected. The empty string passed on makes
        // refreshSessionInfo use the first presenter label for the time text.
        List<MallEventDetailResultData.EventSession> sessions = presenter.getSessions();
        if (sessions != null && sessions.size() > 0) {
            selectedSession = sessions.get(0);
            refreshSessionInfo("");
        } else {
            // With no sessions the picker arrow is hidden and signing is disabled. The watcher
            // also keeps the button off, because selectedSession stays null.
            nextArrow.setVisibility(View.GONE);
            signButton.setEnabled(false);
            ToastUtils.toast(this, R.string.confirm_session_null);
        }
    }

    @Override
    public void onBack() {
        // Both onBackPressed and the missing-extra case land here. Only the quit button finishes
        // the activity; the go-on button just dismisses the dialog so the form stays open.
        PromptDialog quitDialog = new PromptDialog(this);
        quitDialog.setCancelBtnColor(getResources().getColor(R.color.color_999999));
        quitDialog.setSureBtnColor(getResources().getColor(R.color.color_333333));
        quitDialog.setContentTextBg(R.color.color_666666);
        quitDialog.setContent(R.string.confirm_quit_tip);
        quitDialog.showCancelBtn(R.string.confirm_quit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
                finish();
            }
        });
        quitDialog.showSureBtn(R.string.confirm_goon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDialog.dismiss();
            }
        });
        quitDialog.show();
    }

    public final void initViews() {
        coverImage = (SimpleDraweeView) $(R.id.sdv_event_pic);
        subjectView = (TextView) $(R.id.tv_event_subject);
        nextArrow = (ImageView) $(R.id.iv_next_arrow);
        timeView = (TextView) $(R.id.tv_event_time);
        restCountView = (TextView) $(R.id.tv_sign_rest_count);
        plusMinusView = (PlusAndMinusView) $(R.id.view_plus_and_minus);
        freeCountView = (TextView) $(R.id.tv_free_count);
        nameInput = (EditText) $(R.id.cet_participant_name);
        phoneInput = (EditText) $(R.id.cet_participant_phone);
        payAmountView = (TextView) $(R.id.tv_point_or_money);
        signButton = (TextView) $(R.id.tv_go_to_sign);
        cashSelectView = (ImageView) $(R.id.cash_select);
        scoreSelectView = (ImageView) $(R.id.score_select);
        cashDescView = (TextView) $(R.id.tv_cash_pay_desc);
        scoreDescView = (TextView) $(R.id.tv_score_pay_desc);
        bottomContainer = (RelativeLayout) $(R.id.bottom_container);
        cashPayContainer = (RelativeLayout) $(R.id.ll_cash_pay);
        cashSelectView.setOnClickListener(this);
        scoreSelectView.setOnClickListener(this);
        // Both fields share the watcher logic, each through its own instance, so editing either
        // one re-evaluates the sign button.
        nameInput.addTextChangedListener(new SignInputWatcher());
        phoneInput.addTextChangedListener(new SignInputWatcher());
    }

    public final void fillInputs() {
        // Prefills the form from the presenter's user data and puts each cursor after the inserted
        // text.
        phoneInput.setText(presenter.getUserMobile());
        phoneInput.setSelection(phoneInput.getEditableText().length());
        nameInput.setText(presenter.getUserName());
        nameInput.setSelection(nameInput.getEditableText().length());
    }

    @Override
    public void onClick(View v) {
        // Cash is refused with a toast when isMoneyPayAvailable is false. Points can always be
        // picked here, and submitOrder checks the balance later.
        if (v.getId() == R.id.cash_select) {
            if (!presenter.isMoneyPayAvailable()) {
                ToastUtils.toast(BaseLibApplication.getInstance(), R.string.idea_point_enough);
                return;
            }
            cashSelectView.setSelected(true);
            scoreSelectView.setSelected(false);
            payMode = 2;
            refreshPriceDisplay();
        } else if (v.getId() == R.id.score_select) {
            cashSelectView.setSelected(false);
            scoreSelectView.setSelected(true);
            payMode = 1;
            refreshPriceDisplay();
        }
    }

    public void onComfirmClick(View view) {
        // The trimmed phone must pass PublicMethod.isMobile before anything else runs. signNum is
        // then re-read so the submission uses the counter's value.
        String phone = phoneInput.getText().toString().trim();
        if (!PublicMethod.isMobile(phone)) {
            ToastUtils.toast(this, R.string.error_phone);
            return;
        }
        signNum = plusMinusView.getSignNum();
        // A session that is closing soon gets the timeout dialog. Its confirm button submits
        // directly and skips the points confirmation below.
        if (presenter.isSessionClosingSoon(selectedSession)) {
            showTimeoutDialog();
            return;
        }
        // When points suffice, a confirmation dialog comes before submitOrder whatever payMode is.
        // Otherwise submitOrder runs at once and either reports the shortfall or takes the cash
        // path.
        if (presenter.isEnoughPoints()) {
            final PromptDialog signTipDialog = new PromptDialog(this);
            signTipDialog.setContent(R.string.confirm_sign_up);
            signTipDialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitOrder();
                    signTipDialog.dismiss();
                }
            });
            signTipDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signTipDialog.dismiss();
                }
            });
            signTipDialog.show();
        } else {
            submitOrder();
        }
    }

    public final void showTimeoutDialog() {
        final PromptDialog timeoutDialog = new PromptDialog(this);
        timeoutDialog.setContent(R.string.confirm_sign_up_timeout);
        timeoutDialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
                timeoutDialog.dismiss();
            }
        });
        timeoutDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeoutDialog.dismiss();
            }
        });
        timeoutDialog.show();
    }

    /**
     * Sets the counter maximum. A limit of 0 or less means no per-order limit, so the left count
     * caps it alone. Example: left 8 and limit 3 gives a maximum of 3; left 2 and limit 5 gives 2.
     */
    public final void refreshSessionInfo(String time) {
        if (selectedSession == null) {
            return;
        }
        if (selectedSession.getLimitNumber() <= 0) {
            plusMinusView.setMaxNum(selectedSession.getLeftCount());
        } else {
            plusMinusView.setMaxNum(Math.min(selectedSession.getLeftCount(), selectedSession.getLimitNumber()));
        }
        // Resets the counter after the new maximum is set, so a count from a previous session
        // cannot exceed this session's cap. The listener is then attached again.
        plusMinusView.reset();
        plusMinusView.setOnSignPersonCountClickListener(this);
        restCountView.setText(String.format(ResourceUtils.getString(this, R.string.idea_event_rest_count), String.valueOf(selectedSession.getLeftCount())));
        // The free-places line is shown only for a nonzero free number; otherwise it is removed
        // from the layout.
        if (selectedSession.getFreeNumber() != 0) {
            freeCountView.setVisibility(View.VISIBLE);
            freeCountView.setText(String.format(ResourceUtils.getString(this, R.string.idea_event_free_count), String.valueOf(selectedSession.getFreeNumber())));
        } else {
            freeCountView.setVisibility(View.GONE);
        }
        // An empty time falls back to label 0, which matches the initial pick of session 0 in
        // initSessions.
        if (TextUtils.isEmpty(time)) {
            timeView.setText(presenter.getSessionLabels().get(0));
        } else {
            timeView.setText(time);
        }
        // The arrow appears only with more than one session, matching the early return in
        // onEventTimeClick.
        if (presenter.getSessions().size() == 1) {
            nextArrow.setVisibility(View.GONE);
        } else {
            nextArrow.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshPriceDisplay() {
        // Pulls the count from the counter so the price always follows what is displayed.
        signNum = plusMinusView.getSignNum();
        // The price getters below are read after this call, so the labels reflect this session,
        // count and money support.
        presenter.calculatePrice(selectedSession, signNum, classDetail.getIsSupportMoney());
        if (payMode == 1) {
            payAmountView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_point_count), PublicMethod.getMoneyFormatString(presenter.getPointsPrice())));
        } else {
            payAmountView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_money_count), presenter.getMoneyPrice()));
        }
        // Both option descriptions are refreshed whatever payMode is, so the unselected option
        // still shows its own price.
        cashDescView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_money_count), presenter.getMoneyPrice()));
        scoreDescView.setText(String.format(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.idea_event_order_point_count), PublicMethod.getMoneyFormatString(presenter.getPointsPrice())));
        updateCashTextColor();
        updateBottomBackground();
        selectScorePayIfPriority();
    }

    public final void updateBottomBackground() {
        // The bar is coloured active when the chosen path can go ahead, meaning enough points or
        // cash mode. Otherwise it is grey.
        if (presenter.isEnoughPoints() || payMode == 2) {
            bottomContainer.setBackgroundColor(getResources().getColor(R.color.color_fd6759));
        } else {
            bottomContainer.setBackgroundColor(getResources().getColor(R.color.color_d2d2d2));
        }
    }

    public final void updateCashTextColor() {
        if (!presenter.isMoneyPayAvailable()) {
            cashDescView.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            cashDescView.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    public void onEventTimeClick(View view) {
        // Same rule as the arrow: with zero or one session there is nothing to pick.
        if (presenter.getSessions() == null || presenter.getSessions().size() <= 1) {
            return;
        }
        Intent intent = new Intent(this, MallEventTimeSelectActivity.class);
        // The current label is sent as "eventTime" and all labels as "list". The picked label
        // comes back under "eventTime" in onActivityResult.
        intent.putExtra("eventTime", timeView.getText());
        ArrayList<String> labels = presenter.getSessionLabels();
        intent.putStringArrayListExtra("list", labels);
        // The request code is matched in onActivityResult to apply the picked session.
        startActivityForResult(intent, MallEventTimeSelectActivity.REQUEST_CODE);
    }

    //点击确认后调用的方法
    public final void submitOrder() {
        // Points mode submits with type 10 only when the balance suffices; otherwise the toast
        // depends on whether cash exists as an alternative. Cash mode fetches pay types when money
        // is supported, and otherwise shows a toast.
        if (payMode == 1) {
            if (presenter.isEnoughPoints()) {
                //10: 积分支付
                submitParticipant(10);
            } else {
                if (classDetail.getIsSupportMoney() != 1) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), R.string.idea_point_not_enough_only_one_pay_type);
                } else {
                    ToastUtils.toast(BaseLibApplication.getInstance(), R.string.idea_point_not_enough);
                }
            }
        } else {
            if (classDetail.getIsSupportMoney() == 1) {
                // The dialog stays up until onFetchSuccess hides it.
                showProgressDialog(BaseLibApplication.getInstance().getResources().getString(R.string.is_loading_please_wait));
                presenter.fetchPayTypeListSimple(this, eventId, "06", this);
                overridePendingTransition(0, 0);
            } else {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), R.string.idea_point_not_enough_tip);
            }
        }
    }

    //获取支付方式成功时回调
    @Override
    public void onFetchSuccess(ArrayList<PayTypeModel> payTypeList) {
        hideProgressDialog();
        // Hands over the session, money price, subject, count and fetched pay types. The chosen
        // pay type comes back through onActivityResult with request code 100.
        IdeaEventPayTypeSelectActivity.start(this, selectedSession, presenter.getMoneyPrice(), classDetail.getEventSubject(), signNum, payTypeList);
    }

    @Override
    public void onFetchFail() {
        hideProgressDialog();
    }

    public final void showSuccessDialog(final String orderId) {
        final PromptDialog promptDialog = new PromptDialog(IdeaEventSignActivity.this);
        promptDialog.setContent(R.string.confirm_commiting_success);
        promptDialog.setIcon(R.mipmap.iv_sign_success);
        promptDialog.setTip(R.string.confirm_commiting_success_tip);
        promptDialog.setSureBtnColor(ResourceUtils.getColor(IdeaEventSignActivity.this, R.color.color_fd6759));
        promptDialog.setCancelBtnColor(ResourceUtils.getColor(IdeaEventSignActivity.this, R.color.color_333333));
        promptDialog.showSureBtn(R.string.confirm_commiting_look_ticket, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdeaEventOrderResultActivity.launch(IdeaEventSignActivity.this, orderId);
                promptDialog.dismiss();
                finish();
            }
        });
        promptDialog.showCancelBtn(R.string.confirm_commiting_to_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                finish();
            }
        });
        promptDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, including results that would otherwise go to the
        // presenter.
        if (resultCode == RESULT_OK) {
            if (requestCode == MallEventTimeSelectActivity.REQUEST_CODE) {
                String time = data.getStringExtra("eventTime");
                // The session is resolved from the picked label. refreshSessionInfo then resets
                // the counter to the new cap, and the price is recalculated.
                selectedSession = presenter.getSessionByLabel(time);
                timeView.setText(time);
                refreshSessionInfo(time);
                refreshPriceDisplay();
            } else if (requestCode == 100) {
                selectedPayType = (PayTypeModel) data.getSerializableExtra(RouterNavigator.payTypeCompleteInfoKey);
                presenter.setPayTypeModel(selectedPayType);
                submitParticipant(selectedPayType.getPayType());
            } else {
                // All other OK results are forwarded to the presenter's payment handling.
                presenter.onPayActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public class SignInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when the name is non-empty, the phone is exactly 11
            // characters and a session is chosen. Example: a 10-digit phone keeps it disabled. The
            // emptiness checks on the phone are covered by the length check.
            if (TextUtils.isEmpty(nameInput.getEditableText().toString())
                    || TextUtils.isEmpty(phoneInput.getEditableText().toString())
                    || phoneInput.getText().toString().length() <= 0
                    || !(phoneInput.getText().toString().length() == 11)
                    || selectedSession == null) {
                signButton.setEnabled(false);
            } else {
                signButton.setEnabled(true);
            }
        }
    }

    //提交报名信息
    public final void submitParticipant(int payType) {
        // Reads the current field text, signNum and selectedSession. It is reached only from
        // submitOrder or a pay-type result, after a session has been chosen.
        IdeaEventPartipateModel model = new IdeaEventPartipateModel();
        model.setEventId(eventId);
        model.setParticipant(nameInput.getText().toString());
        model.setParticipantMobileNo(phoneInput.getText().toString());
        model.setEventSessionId(selectedSession.getEventSessionId());
        model.setNumb(signNum);
        model.setPayType(payType);
        // The progress text tells a points submission (10) apart from a paid one. The dialog is
        // closed by onSignSuccess, onSignFinished or onSignError.
        if (payType == 10) {
            showProgressDialog(R.string.confirm_commiting);
        } else {
            showProgressDialog(R.string.idea_event_order_info);
        }
        presenter.submitSignUp(model);
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same quit confirmation.
        onBack();
    }
}
