/*
 * Donates a list of card packages, passed in the intent, to another member found by phone number.
 * Submitting checks the phone through CardActionPresenter.validateUser. showUserInfo stores the
 * member id and opens a DonationConfirmDialog with the summed balance, phone and name.
 * onDonateConfirm takes the entered password and calls donateCard with the type, member id, phone,
 * password and packages. Results come back through showResult, showFailure or showValidationError,
 * and each one hides the progress dialog first. The page stays registered with EventBus while it
 * lives and finishes when a DonationSuccessEvent arrives.
 */
package com.melretec.electroniccard.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.DonationConfirmDialog;
import com.cysalix.mixc.DonationPresenter;
import com.cysalix.mixc.DonationView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.DonationSuccessEvent;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;
import com.melretec.electroniccard.model.ElectronicDonationUserInfo;
import com.melretec.electroniccard.presenter.CardActionPresenter;

import java.util.ArrayList;

/**
 * 赠送卡包
 */
public class ElectronicDonationActivity extends BaseActivity implements DonationView,
        DonationPresenter.DonationListener {
    /**
     * Intent key for the serialized ArrayList of packages; ElectronicDonationBatchActivity fills
     * it when it starts this page.
     */
    public static final String     EXTRA_PACKAGE_LIST         = "ElectronicCardPackageList";
    private             ClearEditText phoneEdit;
    private             TextView   submitView;
    /**
     * Read from the intent with a default of 1 and passed unchanged to donateCard.
     */
    private int electronicType;
    //赠送给谁
    private String                         memberId;
    /**
     * Set once in initView; both the balance sum and donateCard read it.
     */
    private ArrayList<ElectronicCardPackageModel> cardPackages;
    private CardActionPresenter                   presenter;
    private String                                balanceText;

    @Override
    public String getPageId() {
        return "105605";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_donation;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the event subscription lasts exactly
        // as long as the page.
        EventBus.getDefault().register(this);
        presenter = new CardActionPresenter(this);
        electronicType = getIntent().getIntExtra("electronicType", 1);
        cardPackages = (ArrayList<ElectronicCardPackageModel>)
                getIntent().getSerializableExtra(EXTRA_PACKAGE_LIST);
        // The page backs out through onBack when the intent carries no package list.
        if (cardPackages == null) {
            onBack();
        }
        initTitleView(ResourceUtils.getString(this, R.string.elector_confirm_donation), true, false);
        setTitleDividerVisible(true);
        bindViews();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(DonationSuccessEvent event) {
        finish();
    }

    @Override
    public void showValidationError(String msg) {
        hideProgressDialog();
        final PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setContent(msg);
        promptDialog.justShowCancleBtn(R.string.mallevent_activity_confirm_i_know, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    /**
     * Success opens the status page with the success flag and an empty message; cardNum is not
     * used here.
     */
    @Override
    public void showResult(int cardNum) {
        hideProgressDialog();
        ElectronicDonationStatusActivity.start(this, true, "");

    }

    @Override
    public void showFailure(int code, String message) {
        hideProgressDialog();
        // Codes 1001 and 1002 both show a password-error prompt, and its button opens
        // ElectronicSendShortMsgActivity with mode 2. 1001 uses the elector_psw_error_three text
        // with the find-password button; 1002 uses elector_psw_error with the forget button. Any
        // other code opens the status page with the failure flag and the message.
        if (code == 1001) {
            final PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.setContent(R.string.elector_psw_error_three);
            promptDialog.showSureBtn(R.string.elector_find_psw, new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElectronicSendShortMsgActivity.start(ElectronicDonationActivity.this, 2);
                }
            }).show();
        } else if (code == 1002) {
            final PromptDialog dialog = new PromptDialog(this);
            dialog.setContent(R.string.elector_psw_error);
            dialog.showSureBtn(R.string.elector_psw_forget, new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElectronicSendShortMsgActivity.start(ElectronicDonationActivity.this, 2);
                }
            }).show();
        } else {
            ElectronicDonationStatusActivity.start(this, false, message);
        }
    }
    @Override
    public void showUserInfo(ElectronicDonationUserInfo userInfo) {
        hideProgressDialog();
        // memberId is stored for onDonateConfirm. The confirm dialog is only created here, so the
        // id is always set before a password can be confirmed.
        memberId = userInfo.getMemberId();
        EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500007");
        DonationConfirmDialog dialog = new DonationConfirmDialog(this, this);
        // The dialog shows the same sum as the balance view, plus the phone as typed and the name
        // returned for it.
        dialog.setDonationInfo(presenter.sumCardBalance(cardPackages),
                phoneEdit.getEditableText().toString(), userInfo.getName());
        dialog.show();
    }

    @Override
    public void onDonateConfirm(String psw) {
        showProgressDialog(R.string.elector_status_donationing);
        // The phone is read from the field again at confirm time, not taken from the value that
        // was validated.
        presenter.donateCard(electronicType, memberId,
                phoneEdit.getEditableText().toString(), psw, cardPackages);
    }

    public void onSubmitClick(View v) {
        // The watcher only enables submit for numbers PublicMethod.isMobile accepts; this check
        // also covers an empty field.
        if (TextUtils.isEmpty(phoneEdit.getEditableText().toString())) {
            ToastUtils.toast(this, ResourceUtils.getString(this, R.string.elector_donation_phone));
            return;
        }
        showProgressDialog("加载中...");
        presenter.validateUser(phoneEdit.getEditableText().toString());
    }

    private void bindViews() {
        TextView balanceView = $(R.id.tv_donation_balance);
        // The summed balance of all the packages is formatted with gbgood_price.
        balanceView.setText(getString(R.string.gbgood_price,
                presenter.sumCardBalance(cardPackages)));
        phoneEdit = $(R.id.et_phone);
        submitView = $(R.id.tv_commit);
        // Submit starts disabled, and the watcher below turns it on only while the text passes
        // PublicMethod.isMobile.
        submitView.setClickable(false);
        submitView.setEnabled(false);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PublicMethod.isMobile(phoneEdit.getEditableText().toString())) {
                    submitView.setClickable(true);
                    submitView.setEnabled(true);
                } else {
                    submitView.setClickable(false);
                    submitView.setEnabled(false);
                }
            }
        });
    }
}
