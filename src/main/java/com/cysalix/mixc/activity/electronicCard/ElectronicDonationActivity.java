/*
 * Donates a card's whole balance to another member. initView reads the card package model and the
 * card type from the intent, shows the balance, and prepares the phone and id inputs and a
 * confirmation dialog. The dialog calls back onPayRightNow with the entered password, which starts
 * DonationPresenter.donate under a progress dialog. The result arrives through actionSuccess or
 * actionFail.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.DonationPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.electronicCard.view.DonationResultView;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicDonationDialog;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicInputPswDialog;
import com.cysalix.mixc.model.ElectronicCardPackageModel;
import com.cysalix.mixc.view.ClearEditText;

public class ElectronicDonationActivity extends BaseActivity implements ElectronicInputPswDialog.PayRightNowListener, DonationResultView
{
    /**
     * Intent extra key for the card package model; callers must put the model under this key.
     */
    public static final String CARD_PACKAGE_INFO = "ElectronicCardPackageModel";
    private ClearEditText phoneInput, idInput;
    private ElectronicCardPackageModel cardPackage;
    private DonationPresenter presenter;
    private int electronicType;//是购物卡还是积分卡
    private ElectronicDonationDialog donationDialog;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_electronic_donation;
    }

    @Override
    protected void initView()
    {
        // Defaults to 1 when the caller sets no type. The value is passed on to donate.
        electronicType = getIntent().getIntExtra("electronicType", 1);
        cardPackage = (ElectronicCardPackageModel) getIntent().getSerializableExtra(CARD_PACKAGE_INFO);//单张卡的信息，不是所有卡的信息包
        if(cardPackage == null)
        {
            // A missing card closes the screen before any views or the presenter are set up.
            onBack();//参数错误，直接finish
            return;
        }
        initTitleView(ResourceUtils.getString(this, R.string.elector_donation), true,false);
        mTitleBarLayout.setBottomDriverVisible(true);
        initViews();

        presenter = new DonationPresenter(this);
    }

    private void initViews()
    {
        TextView tvBalance = (TextView)$(R.id.tv_donation_balance);
        tvBalance.setText(getString(R.string.gbgood_price, cardPackage.getCardBalance()));
        phoneInput = (ClearEditText)$(R.id.et_phone);
        idInput = (ClearEditText)$(R.id.et_id);
        // Built once, with this activity as its PayRightNowListener, and reused for every submit.
        donationDialog = new ElectronicDonationDialog(this, this);
    }

    public void onSubmitClick(View v)
    {
        // Phone is checked before id; only emptiness is checked, not format.
        if(TextUtils.isEmpty(phoneInput.getEditableText().toString()))
        {
            ToastUtils.toast(ElectronicDonationActivity.this, ResourceUtils.getString(ElectronicDonationActivity.this, R.string.elector_donation_phone));
        }
        else if(TextUtils.isEmpty(idInput.getEditableText().toString()))
        {
            ToastUtils.toast(ElectronicDonationActivity.this, R.string.elector_donation_id);
        }
        else if(!donationDialog.isShowing())
        {
            // The dialog receives the full card balance, the same amount onPayRightNow sends to
            // donate.
            donationDialog.setData(cardPackage.getCardBalance(),phoneInput.getEditableText().toString(), idInput.getEditableText().toString());
            donationDialog.show();
        }

    }

    @Override
    public void actionSuccess(int resultCode)
    {
        hideProgressDialog();
        final CustomMessageDialog dialog = new CustomMessageDialog(this);
        dialog.setContentMessage(getString(R.string.elector_donation_success));
        dialog.setTipString(getString(R.string.elector_donation_success_tip));
        // The page closes once the dialog is closed, not while it shows.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface d)
            {
                onBack();
            }
        });
        dialog.show();
    }

    @Override
    public void actionFail(int resultCode,String errorMsg)
    {
        hideProgressDialog();
        // Codes 1001 and 1002 each show a dialog whose button opens the SMS screen with type 2.
        // They differ only in message and button text. Any other code shows the server message as
        // a toast.
        if(resultCode==1001)
        {
            final PromptDialog dialog=new PromptDialog(this);
            dialog.setContent(R.string.elector_psw_error_three);
            dialog.showSureBtn(R.string.elector_find_psw, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ElectronicSendShortMsgActivity.gotoSendShortMsgActivity(ElectronicDonationActivity.this,2);//去重置
                }
            }).show();
        }
        else if(resultCode == 1002)
        {
            final PromptDialog dialog=new PromptDialog(this);
            dialog.setContent(R.string.elector_psw_error);
            dialog.showSureBtn(R.string.elector_psw_forget, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ElectronicSendShortMsgActivity.gotoSendShortMsgActivity(ElectronicDonationActivity.this,2);
                }
            }).show();
        }

        else
        {
            ToastUtils.toast(this, errorMsg);
        }
    }

    @Override
    public void onPayRightNow(String psw)
    {
        showProgressDialog(R.string.elector_status_donationing);
        // The password comes from the dialog. Card number and balance come from the intent model,
        // and phone and id are read from the inputs again at this moment.
        presenter.donate(electronicType, cardPackage.getCardNo(),idInput.getEditableText().toString(), phoneInput.getEditableText().toString(), psw,cardPackage.getCardBalance());
    }
}
