/*
 * A form screen where the user enters name, ID number, birthday, location and detail address to
 * open a card. initView creates the presenter first, because view setup and initData read its user
 * info model. Birthday and location are edited in child activities launched for a result, and
 * onActivityResult writes what they return into the model and refreshes the labels. Saving
 * validates the name and ID, copies the fields into the model and asks the presenter to create the
 * card; the outcome comes back through editUserInfoSuccess or editUserInfoFail. Leaving with a
 * non-empty name or ID first asks the user to confirm.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.card.CardBindingActivity;
import com.cysalix.mixc.activity.usercenter.presenter.EditUserInfoPresenter;
import com.cysalix.mixc.activity.usercenter.view.IEditUserInfoView;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.view.popupWindow.VipPopupWindow;

public class UserCompleteInfoActivity extends BaseActivity implements IEditUserInfoView {

    /**
     * Request codes for the child editors; onActivityResult acts only on CODE_BIRTHDAY and
     * CODE_LOCATION, so a result for CODE_USER_NAME changes nothing here.
     */
    private static final int CODE_BIRTHDAY = 4;
    private static final int CODE_LOCATION = 6;
    private static final int CODE_USER_NAME = 3;

    private TextView mUserPhone;
    private TextView mLocationTextView;
    private EditText mUserName;
    private EditText mUserDetailAddress;
    private TextView mBirthdayTv;

    /**
     * Owns the user info model that this screen reads from and writes into, and it performs the
     * card creation.
     */
    private EditUserInfoPresenter mEditUserInfoPresenter;
    private EditText mIDEditText;
    private LinearLayout mContainer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // The presenter must exist before initBaseView and initData, which dereference it.
        initPresenter();
        initTitle();
        initBaseView();
        initData();
    }

    @Override
    protected void onBack() {
        super.onBack();
        UITools.hideSoftInput(mUserName);
    }

    private void initData() {
        updateBirthdayTextView();
        initLocationTextView();
    }

    private void initPresenter() {
        mEditUserInfoPresenter = new EditUserInfoPresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child editor leaves the model and labels unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_BIRTHDAY) {
                // Reads the same "birthday" extra key that enterEditBirthdayActivity uses to send
                // the current value.
                mEditUserInfoPresenter.getUserInfoModel().setBirthday(data.getStringExtra("birthday"));
                updateBirthdayTextView();
            } else if (requestCode == CODE_LOCATION) {
                // 更新地址数据
                mEditUserInfoPresenter.updateLocationValue(
                        (AreaModel)data.getSerializableExtra("province"), (AreaModel)data.getSerializableExtra
                                ("city"),
                        (AreaModel)data.getSerializableExtra("area"));
                // 刷新界面UI
                initLocationTextView();
            }
        }
    }

    private void initTitle() {
        initTitleView("", true, false);
    }

    @Override
    public void onBackClick() {
        // A field counts as edited when its text is non-empty and differs from its hint; e.g. name
        // "Li" with hint "Name" shows the dialog, while an empty name and an empty ID go straight
        // back.
        if (!mUserName.getText().toString().equals("") && !mUserName.getText().toString().equals(mUserName
                .getHint().toString())) {
            showBackDialog();
        } else if (!mIDEditText.getText().toString().equals("") && !mIDEditText.getText().toString().equals
                (mIDEditText.getHint().toString())) {
            showBackDialog();
        } else {
            super.onBackClick();
        }
    }

    private void initBaseView() {
        mUserPhone = $(R.id.tv_phone);
        mUserName = $(R.id.edit_user_name);
        mLocationTextView = $(R.id.tv_user_address);
        mUserDetailAddress = $(R.id.edit_detail_address);
        mBirthdayTv = $(R.id.tv_user_birth);
        mIDEditText = $(R.id.et_id_type);


        mUserPhone.setText(mEditUserInfoPresenter.getUserInfoModel().getMobile());
        mUserDetailAddress.setText(mEditUserInfoPresenter.getUserInfoModel().getAddress());
        // Puts the cursor after the pre-filled address.
        mUserDetailAddress.setSelection(mUserDetailAddress.getText().length());


        mContainer = $(R.id.container);


    }


    public void onSavaClick(View v) {
        final String IDText = mIDEditText.getEditableText().toString();
        // Checks run in order: empty name, name longer than 12 characters, then the ID format;
        // e.g. a 13-character name shows name_limit without the ID being checked.
        if (TextUtils.isEmpty(mUserName.getText())) {
            ToastUtils.toast(this, R.string.confirm_name_hint);
        } else if (mUserName.getEditableText().length() > 12) {
            ToastUtils.toast(this, R.string.name_limit);
        } else if (PublicMethod.isID(IDText)) {
            // Hidden again in editUserInfoSuccess or editUserInfoFail.
            showProgressDialog(R.string.user_info_completeing);
            // Only name and address are copied here; birthday and location were already stored by
            // onActivityResult.
            mEditUserInfoPresenter.getUserInfoModel().setName(mUserName.getText().toString());
            mEditUserInfoPresenter.getUserInfoModel().setAddress(mUserDetailAddress.getText().toString());
            mEditUserInfoPresenter.createCard(mIDEditText.getEditableText().toString());
        } else {
            ToastUtils.toast(this, R.string.confirm_id_error);
        }
    }


    public void onBindingClick(View view){
        Intent intent = new Intent(this,CardBindingActivity.class);
        startActivity(intent);
    }



    public void enterEditBirthdayActivity(View v) {
        Intent intent = new Intent(this, EditBirthDayActivity.class);
        intent.putExtra("birthday", mEditUserInfoPresenter.getUserInfoModel().getBirthday());
        startActivityForResult(intent, CODE_BIRTHDAY);// 跳转到修改生日的页面上
    }



    public void enterEditLocationActivity(View v) {
        // Passes "_" where the on-screen label in initLocationTextView passes " ".
        String location = mEditUserInfoPresenter.getLocation("_");


        Intent intent = new Intent(this, EditUserLocationActivity.class);
        intent.putExtra("location", location);
        startActivityForResult(intent, CODE_LOCATION);// 跳转到修改地址的页面上
    }

    public void enterEditUserNameActivity(View v) {// 从编辑页面跳转到修改名字的页面上
        Intent intent = new Intent(this, UserEditNickNameActivity.class);
        intent.putExtra("nickName", mEditUserInfoPresenter.getUserInfoModel().getName());
        startActivityForResult(intent, CODE_USER_NAME);
    }

    // 更新生日数据显示
    private void updateBirthdayTextView() {
        mBirthdayTv.setText(mEditUserInfoPresenter.getUserInfoModel().getBirthday());
    }

    // 更新地址数据显示
    private void initLocationTextView() {
        String location = mEditUserInfoPresenter.getLocation(" ");
        // An empty location shows the default placeholder text instead of a blank label.
        if (TextUtils.isEmpty(location)) {
            location = ResourceUtils.getString(UserCompleteInfoActivity.this, R.string
                    .edit_user_info_default_null);
        }
        mLocationTextView.setText(location);
    }

    @Override
    public void editUserInfoSuccess(String avatar) {
        ToastUtils.toast(this, "开卡成功");
        hideProgressDialog();
        // The popup activity is started before onBack runs.
        showPopupWindow();
        onBack();
    }

    @Override
    public void editUserInfoFail(String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errorMsg);
    }

    public void showPopupWindow() {
        Intent intent = new Intent(this, VipPopupWindow.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The same edited-field check as onBackClick, applied to the system back key.
        if (!mUserName.getText().toString().equals("") && !mUserName.getText().toString().equals(mUserName
                .getHint().toString())) {
            showBackDialog();
        } else if (!mIDEditText.getText().toString().equals("") && !mIDEditText.getText().toString().equals
                (mIDEditText.getHint().toString())) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    public void showBackDialog() {
        // Confirming finishes the activity and drops the input; cancelling only closes the dialog.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(ResourceUtils.getString(this, R.string.complete_cancel));
        dialog.showSureBtn(ResourceUtils.getString(this, R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showCancelBtn(ResourceUtils.getString(this, R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
