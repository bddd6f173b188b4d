/*
 * Form for changing the card password. A single TextWatcher enables the confirm button only when
 * the old, new and confirm fields are all non-empty. onChangePsw checks the values locally before
 * calling ChangePswPresenter2.changePassword under a progress dialog. The presenter reports back
 * through changePswSuc or changePswFail, and both hide the progress dialog.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.mixc.ChangePswPresenter2;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.electronicCard.view.ChangePswView;

public class ElectronicChagePswActivity extends BaseActivity implements ChangePswView
{
    private EditText oldPswInput,newPswInput,confirmPswInput;
    private ChangePswPresenter2 presenter;
    private TextView confirmButton;
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_electronic_chage_psw;
    }

    @Override
    protected boolean needSwipe()
    {
        return false;
    }

    @Override
    protected void initView()
    {
        initTitleView(getString(R.string.elector_psw_change), true,false);
        initViews();
        presenter = new ChangePswPresenter2(this);
    }

    private void initViews()
    {
        oldPswInput=(EditText)$(R.id.et_old);
        newPswInput=(EditText)$(R.id.et_new);
        confirmPswInput=(EditText)$(R.id.et_confirm);
        confirmButton=(TextView)$(R.id.tv_confirm);
        // One shared watcher re-checks all three fields on any edit, so the button state follows
        // every field.
        oldPswInput.addTextChangedListener(inputWatcher);
        newPswInput.addTextChangedListener(inputWatcher);
        confirmPswInput.addTextChangedListener(inputWatcher);

        // Shows the keyboard on entry and resizes the layout so the fields and button stay visible
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_STATE_VISIBLE|
                WindowManager.LayoutParams. SOFT_INPUT_ADJUST_RESIZE);

        oldPswInput.setEnabled(true);
        oldPswInput.setFocusable(true);
        oldPswInput.requestFocus();
    }

    /**
     * Being a field initializer, the watcher exists before initView adds it to the inputs.
     */
    private TextWatcher inputWatcher=new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // Only empty text disables the button; spaces count as input.
            if(oldPswInput.getText().toString().equals("")||newPswInput.getText().toString().equals("")||confirmPswInput.getText().toString().equals(""))
            {
                confirmButton.setEnabled(false);
            }
            else
            {
                confirmButton.setEnabled(true);
            }
        }
    };

    public void onChangePsw(View v)
    {
        // Checks run in order, and only the first failure is shown. For example, old "abc123", new
        // "abcdef" and confirm "abcdeg" pass the first three checks and stop at the mismatch. The
        // new value has no length check of its own, but it must equal the confirm value, which is
        // at least 6 characters.
        if(oldPswInput.getText().toString().equals(newPswInput.getText().toString()))
        {
            showToast(R.string.change_login_psw_same_tip);
        }
        else if(oldPswInput.getText().toString().length() < 6)
        {
            showToast(R.string.change_login_psw_less_tip);
        }
        else if(confirmPswInput.getText().toString().length() < 6)
        {
            showToast(R.string.change_login_psw_confirm_less_tip);
        }
        else if(! newPswInput.getText().toString().equals(confirmPswInput.getText().toString()))
        {
            showToast(R.string.change_login_psw_diff_tip);
        }
        else
        {
            showProgressDialog(R.string.change_changing_login_psw);
            // The progress dialog stays up until the presenter calls changePswSuc or
            // changePswFail.
            presenter.changePassword(oldPswInput.getText().toString(), newPswInput.getText().toString());
        }
    }

    @Override
    public void changePswSuc()
    {
        hideProgressDialog();
        showToast(R.string.change_login_psw_suc_tip);
        // Leaves the screen only on success. On failure the user stays to retry.
        onBack();
    }

    @Override
    public void changePswFail(String msg)
    {
        hideProgressDialog();
        showToast(msg);
    }

}
