/*
 * First step of password recovery. The user types a phone number and may pick an area code from
 * PhoneAreaDialog. The next click checks the number's format for that area code and then asks
 * CheckUserNamePresenter whether the user exists. The presenter answers through the
 * CheckUserNameView callbacks. A missing user or an error shows a toast. An existing user opens
 * the code page with the trimmed number and the national code, and then this page goes back.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CheckUserNameView;
import com.cysalix.mixc.EditTextHelper;
import com.cysalix.mixc.PhoneAreaDialog;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.presenter.CheckUserNamePresenter;

/**
 * 填写手机号找回密码页面
 */

public class FindPswByPhoneActivity extends BaseActivity implements CheckUserNameView, PhoneAreaDialog.AreaSelectListener {
    public EditText phoneEditText;
    public Button nextButton;
    public CheckUserNamePresenter presenter;
    public TextView areaCodeView;
    /**
     * Default area code, which is replaced only by onAreaSelected. It is passed to both the format
     * check and the existence check.
     */
    public String nationalCode = "86";

    @Override
    public String getPageId() {
        return "104105";
    }

    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public void onUserNotExists() {
        ToastUtils.toast(this, R.string.find_psw_user_unexist);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public void onUserExists() {
        // The number passed on is trimmed the same way as in the checks in onNextClick.
        Intent intent = new Intent(this, FindPswByCodeActivity.class);
        intent.putExtra("mob", phoneEditText.getText().toString().trim());
        intent.putExtra("nationalCode", nationalCode);
        startActivity(intent);
        onBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_psw_by_phone;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.reset_psw), true, false);
        setDeFaultBg(R.color.white, 2);
        phoneEditText = (EditText) $(R.id.et_phone_psw);
        nextButton = (Button) $(R.id.btn_next);
        presenter = new CheckUserNamePresenter(this);

        // The button is bound to the phone field and then set disabled, whatever state the binding
        // left it in.
        EditTextHelper.bindButton(phoneEditText, nextButton);
        //设置button
        nextButton.setEnabled(false);
        areaCodeView = (TextView) $(R.id.iv_phone_code);
    }

    /**
     * 加载数据失败
     *
     * @param msg
     */
    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    /**
     * 加载数据成功
     *
     * @param data
     */
    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    public void onNextClick(View view) {

        // The format check, the existence check and onUserExists all use the trimmed text.
        if (PublicMethod.isMobile(nationalCode, phoneEditText.getText().toString().trim())) {
            presenter.checkUserExists(phoneEditText.getText().toString().trim(), nationalCode);
        } else {
            ToastUtils.toast(this, ResourceUtils.getString(this, R.string.phone_error));
        }

    }

    public void onPhoneAreClick(View view) {
        new PhoneAreaDialog(this, this).show();
    }

    @Override
    public void onAreaSelected(String areaCode) {
        nationalCode = areaCode;
        // A char plus a String concatenates, so picking 852 shows "+852".
        areaCodeView.setText('+' + nationalCode);
    }
}
