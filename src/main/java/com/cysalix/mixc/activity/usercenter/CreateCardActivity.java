/*
 * Collects card-opening profile data: name, detail address, birthday, region, and an identity
 * document type with its number. All edits go into the user info held by one UserInfoEditHelper,
 * which initViews reads for the starting values. Birthday, region and document type are picked in
 * separate screens started for a result, and onActivityResult writes their answers back and
 * refreshes the labels. Saving validates the name and ID number, then calls saveCertificate on the
 * helper, which answers through editUserInfoSuccess or editUserInfoFail. Both back routes ask for
 * confirmation when the name or ID number holds real text.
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
import com.cysalix.mixc.EditUserInfoView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UserInfoEditHelper;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.card.CardBindingActivity;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.model.CertificatesType;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.view.ClearEditText;

public class CreateCardActivity extends BaseActivity implements EditUserInfoView {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_NICK_NAME= 3;
    private static final int REQUEST_BIRTHDAY = 4;
    private static final int REQUEST_LOCATION= 6;
    private static final int REQUEST_CERTIFICATE= 7;

    private TextView phoneTextView;
    private ClearEditText nameEditText;
    private TextView locationTextView;
    private EditText addressDetailEditText;
    private TextView birthdayTextView;
    private ClearEditText idNumberEditText;
    private LinearLayout containerLayout;
    private TextView certificatesTypeTextView;
    /**
     * Holds the user info being edited. It is created with this activity as the EditUserInfoView
     * that receives save results.
     */
    private UserInfoEditHelper userInfoHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // The helper must exist before initViews and refreshUserInfo read its user info, and views
        // must be bound before the refresh writes into them.
        initUserInfoHelper();
        initTitleBar();
        initViews();
        refreshUserInfo();
    }

    @Override
    protected void onBack() {
        super.onBack();
        // Hides the keyboard that the name field may have left open.
        UITools.hideSoftInput(nameEditText);
    }

    private void refreshUserInfo() {
        refreshBirthday();
        refreshAddress();
    }

    private void initUserInfoHelper() {
        userInfoHelper = new UserInfoEditHelper(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with any code other than RESULT_OK, such as a cancelled picker, leaves the form
        // unchanged.
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_BIRTHDAY){
                // The picker returns the date under the same key this screen used to send it.
                userInfoHelper.getUserInfo().setBirthday(data.getStringExtra(EditBirthDayActivity.BABY_BIRTHDAY));
                refreshBirthday();
            }else if(requestCode == REQUEST_LOCATION){
                // The three region levels come back as serializable AreaModel extras. They replace
                // the helper's location before the label is rebuilt.
                userInfoHelper.setLocation((AreaModel) data.getSerializableExtra(EditUserLocationActivity.PROVINCE),(AreaModel) data.getSerializableExtra(EditUserLocationActivity.CITY),
                        (AreaModel) data.getSerializableExtra(EditUserLocationActivity.AREA));
                refreshAddress();
            }else if(requestCode == REQUEST_CERTIFICATE) {
                if (data != null) {
                    String typeStr = data.getStringExtra(EditCertificatesActivity.ID_TYPE);
                    // An empty or missing type string keeps the current document type and number.
                    if (!TextUtils.isEmpty(typeStr)) {
                        showCertificateType(typeStr);
                    }
                }
            }
        }
    }

    private void initTitleBar() {
        initTitleView("完善资料",true,false);
    }

    @Override
    public void onBackClick() {
        // Text equal to the hint counts as empty. A name with real text opens the confirm dialog
        // straight away; otherwise the ID number decides between leaving and asking.
        if(nameEditText.getText().toString().equals("") || nameEditText.getText().toString().equals(nameEditText.getHint().toString())){
        } else {
            showBackDialog();
            return;
        }

        if(idNumberEditText.getText().toString().equals("") ||
                idNumberEditText.getText().toString().equals(idNumberEditText.getHint().toString())){
            super.onBackClick();
        } else {
            showBackDialog();
        }
    }

    private void initViews() {
        phoneTextView = $(R.id.tv_phone);

        nameEditText = $(R.id.edit_user_name);

        locationTextView = $(R.id.tv_user_address);
        addressDetailEditText = $(R.id.edit_detail_address);

        birthdayTextView = $(R.id.tv_user_birth);
        idNumberEditText = $(R.id.et_id_type);
        // The phone number is only shown; there is no edit field for it here.
        phoneTextView.setText(userInfoHelper.getUserInfo().getMobile());
        addressDetailEditText.setText(userInfoHelper.getUserInfo().getAddress());
        // Puts the cursor after the prefilled address.
        addressDetailEditText.setSelection(addressDetailEditText.getText().length());
        containerLayout = $(R.id.container);
        certificatesTypeTextView = $(R.id.tv_certificates_type);

        // Once certification is done, the name and ID number are filled from the saved user info
        // and locked against edits (disabled and not focusable). Otherwise both fields stay
        // editable.
        if (userInfoHelper.isCertificationDone()){
            nameEditText.setText(userInfoHelper.getUserInfo().getName());
            idNumberEditText.setText(userInfoHelper.getUserInfo().getIdNumber());
            nameEditText.setEnabled(false);
            idNumberEditText.setEnabled(false);

            nameEditText.setFocusable(false);
            idNumberEditText.setFocusable(false);
        }else{
            nameEditText.setEnabled(true);
            idNumberEditText.setEnabled(true);
        }
    }

    private void showCertificateType(String type) {
        certificatesTypeTextView.setText(type);
        // A number typed for the previous document type is cleared so it is not saved under the
        // new type.
        idNumberEditText.setText("");
    }

    public void enterEditCertificatesActivity(View v){
        Intent intent = new Intent(this, EditCertificatesActivity.class);
        intent.putExtra(EditCertificatesActivity.TYPE_STRING, certificatesTypeTextView.getText().toString().trim());
        // The same ID_TYPE key carries the int 1 here, while onActivityResult reads it back as a
        // String.
        intent.putExtra(EditCertificatesActivity.ID_TYPE, 1);
        startActivityForResult(intent, REQUEST_CERTIFICATE);
    }

    public void onCertificatesClick(View view) {
        enterEditCertificatesActivity(view);
    }

    /**
     * Checks run in order: empty name, then a name over 12 characters, then the ID number only if
     * one was entered. A 13-character name stops at name_limit. A blank ID number skips the
     * PublicMethod.isID check and submits.
     */
    public void onSavaClick(View v){
        String idNumber = idNumberEditText.getEditableText().toString();
        if(TextUtils.isEmpty(nameEditText.getText())){
            ToastUtils.toast(this, R.string.confirm_name_hint);
        } else if(nameEditText.getEditableText().length()>12) {
            //验证姓名
            ToastUtils.toast(this, R.string.name_limit);
        } else if(!TextUtils.isEmpty(idNumber)){
            if(PublicMethod.isID(idNumber)) {
                submitUserInfo();
            }else{
                ToastUtils.toast(this, R.string.confirm_id_error);
            }
        } else {
            submitUserInfo();
        }
    }

    private void submitUserInfo(){
        // The progress dialog shown here is closed by editUserInfoSuccess or editUserInfoFail.
        showProgressDialog(R.string.user_info_completeing);
        userInfoHelper.getUserInfo().setName(nameEditText.getText().toString());
        userInfoHelper.getUserInfo().setAddress(addressDetailEditText.getText().toString());
        // The document type id is looked up from the label text, so the label must hold a value
        // that CertificatesType.getCertificatesTypeByValue recognises.
        userInfoHelper.saveCertificate(CertificatesType.getCertificatesTypeByValue(certificatesTypeTextView.getText().toString().trim()).getId(), idNumberEditText.getEditableText().toString());
    }

    public void onBindingClick(View view) {
        startActivity(new Intent(this, CardBindingActivity.class));
    }

    public void enterEditBirthdayActivity(View v){
        Intent intent = new Intent(this, EditBirthDayActivity.class);
        intent.putExtra(EditBirthDayActivity.BABY_BIRTHDAY, userInfoHelper.getUserInfo().getBirthday());
        startActivityForResult(intent, REQUEST_BIRTHDAY);
    }

    public void enterEditLocationActivity(View v) {
        // Joined with "_" because EditUserLocationActivity splits the string on that character
        // into three parts.
        String oldLocation = userInfoHelper.joinLocation("_");

        Intent intent = new Intent(this, EditUserLocationActivity.class);
        intent.putExtra(EditUserLocationActivity.LOCATION, oldLocation);
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    public void enterEditUserNameActivity(View v){
        Intent intent = new Intent(this,UserEditNickNameActivity.class);
        intent.putExtra("nickName",userInfoHelper.getUserInfo().getName());
        startActivityForResult(intent,REQUEST_NICK_NAME);
    }

    private void refreshBirthday(){
        birthdayTextView.setText(userInfoHelper.getUserInfo().getBirthday());
    }

    private void refreshAddress(){
        // Joined with spaces for display. An empty result shows the edit_user_info_default_null
        // placeholder instead.
        String fullAddress = userInfoHelper.joinLocation(" ");

        if(TextUtils.isEmpty(fullAddress))
            fullAddress = ResourceUtils.getString(this, R.string.edit_user_info_default_null);

        locationTextView.setText(fullAddress);
    }

    @Override
    public void editUserInfoSuccess(String avatar) {
        ToastUtils.toast(this, "开卡成功");
        hideProgressDialog();
        // Closes the form after a successful save; the onBack override also hides the keyboard.
        onBack();
    }

    @Override
    public void editUserInfoFail(String errorMsg) {
        hideProgressDialog();
        ToastUtils.toast(this, errorMsg);
    }

    @Override
    public void onBackPressed() {
        // Same rule as onBackClick, applied to the system back key.
        if(nameEditText.getText().toString().equals("") || nameEditText.getText().toString().equals(nameEditText.getHint().toString())){
        } else {
            showBackDialog();
            return;
        }

        if(idNumberEditText.getText().toString().equals("") ||
                idNumberEditText.getText().toString().equals(idNumberEditText.getHint().toString())){
            super.onBackPressed();
        } else {
            showBackDialog();
        }
    }

    /**
     * Confirm finishes the screen without saving; cancel only closes the dialog.
     */
    public void showBackDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(ResourceUtils.getString(this, R.string.complete_cancel));
        dialog.showSureBtn(ResourceUtils.getString(this, R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.showCancelBtn(ResourceUtils.getString(this, R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
