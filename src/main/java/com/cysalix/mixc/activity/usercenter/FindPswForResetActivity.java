/*
 * Final step of password recovery. The user types the new password twice and the two entries are
 * checked. FindPswPresenter.resetPsw then sends the number and code from the previous step
 * together with the new password. Success shows a message dialog whose click leads to onBack,
 * which brings up LoginActivity; a failure shows the error message as a toast.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.FindPswPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ResetPswView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.utils.ButtonEnabler;
import com.cysalix.mixc.utils.StatisticsUtils;

/**
 * 找回密码，重置密码页面
 */
public class FindPswForResetActivity extends BaseActivity implements ResetPswView {
    private EditText pswFirstEditText;
    private EditText pswSecondEditText;
    private Button nextButton;

    private FindPswPresenter presenter;

    /**
     * Phone number and verified code passed in by FindPswByCodeActivity under "mob" and "code".
     */
    private String mobile;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_psw_for_reset;
    }

    @Override
    protected void initView() {
        mobile = getIntent().getStringExtra("mob");
        code = getIntent().getStringExtra("code");

        presenter = new FindPswPresenter(this);

        initTitleView(ResourceUtils.getString(this, R.string.login_find_psw), true, false);

        pswFirstEditText = $(R.id.et_psw_first);
        pswSecondEditText = $(R.id.et_psw_second);
        nextButton = $(R.id.btn_next);
        nextButton.setEnabled(false);

        ButtonEnabler.bindPasswordInput(pswFirstEditText, pswSecondEditText, nextButton, this);
    }

    public void onResetPwdClick(View view) {
        // Recorded on every tap, before any validation.
        StatisticsUtils.recordEvent(this,"4100007");
        String text1 = pswFirstEditText.getText().toString();
        String text2 =pswSecondEditText.getText().toString();

        // Empty or unequal entries stop here with pwd_error, before the length check.
        if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2) || !text1.equals(text2)) {
            ToastUtils.toast(this, R.string.pwd_error);
            return;
        }

        // Both entries are equal at this point, so the two lengths agree. For example, "abc12"
        // typed twice passes the equality check but stops here at 5 characters.
        if(text1.length() < 6 || pswSecondEditText.length() < 6){//密码长度不足6位
            ToastUtils.toast(this,R.string.password_length);
            return;
        }

        presenter.resetPsw(mobile, pswFirstEditText.getText().toString(), code);
    }

    @Override
    public void changePswSuccessful() {
        final CustomMessageDialog dialog = new CustomMessageDialog(this);
        dialog.setContentMessage(ResourceUtils.getString(this, R.string.login_reset_psw_successful));
        dialog.setBottomMessage(ResourceUtils.getString(this, R.string.login_reset_psw_login));
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled first, so the login screen opens only after it has
                // closed.
                dialog.cancel();
                onBack();
            }
        });
        dialog.show();
    }

    @Override
    public void changePswFail(String errorMsg) {
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    protected void onBack() {
        Intent intent = new Intent(this, LoginActivity.class);
        // If a LoginActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
        // above it instead of stacking another login screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBack();
    }

    @Override
    protected String getPageId() {
        return "104107";
    }
}
