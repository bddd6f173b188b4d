/*
 * Form for opening a member card from the user's profile: name, ID type and number, birthday,
 * region and detail address. Values come from EditUserInfoPresenter's user info. Birthday, region
 * and ID type are edited in child pages started for result, and onActivityResult writes each
 * result back and refreshes the label. onSavaClick validates the input and saveUserInfo calls
 * createPointCard. The presenter answers through showMessage (success, posts CardBindEvent(1)) or
 * showWarning. Leaving with nothing entered posts CardBindEvent(2) on system back; otherwise a
 * confirm dialog asks first.
 */
package com.melretec.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CardBindEvent;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.MessageView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.user.R;
import com.melretec.user.presenter.EditUserInfoPresenter;

/**
 * @describe:完善用户资料界面  <br>
 */
@Router(path = "/createCard")
public class CreateCardActivity extends BaseActivity implements MessageView {

    /**
     * Request codes used by onActivityResult to tell which child page returned.
     */
    public static final int REQUEST_NAME = 3;
    public static final int REQUEST_BIRTHDAY = 4;
    public static final int REQUEST_LOCATION = 6;
    public static final int REQUEST_CERTIFICATES = 7;

    public LinearLayout containerLayout;

    public TextView phoneTextView;
    public ClearEditText nameEdit;
    public TextView addressTextView;
    public EditText detailAddressEdit;
    public TextView birthTextView;
    public TextView certificatesTypeView;
    public ClearEditText idNumberEdit;

    public EditUserInfoPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_user_info;
    }

    @Override
    public void initView() {

        // A user who already has a bound card is sent back straight away.
        if (UserInfoModel.isBindingCard(this)) {
            onBack();
        }

        setSwipeBackEnable(false);
        // The order matters: initViews reads presenter.getUserInfo(), so the presenter must exist
        // first. initData writes into views that initViews binds.
        initPresenter();
        initTitleBar();
        initViews();
        initData();

    }

    public final void initPresenter() {
        presenter = new EditUserInfoPresenter(this);
    }

    public final void initData() {
        showBirthday();
        showAddress();
    }

    public final void initTitleBar() {
        initTitleView("完善资料", true, false);
    }

    public final void initViews() {
        phoneTextView = (TextView) $(R.id.tv_phone);

        nameEdit = (ClearEditText) $(R.id.edit_user_name);
        addressTextView = (TextView) $(R.id.tv_user_address);
        detailAddressEdit = (EditText) $(R.id.edit_detail_address);
        birthTextView = (TextView) $(R.id.tv_user_birth);
        idNumberEdit = (ClearEditText) $(R.id.et_id_type);

        phoneTextView.setText(presenter.getUserInfo().getMobile());
        detailAddressEdit.setText(presenter.getUserInfo().getAddress());
        // Moves the cursor to the end of the prefilled address.
        detailAddressEdit.setSelection(detailAddressEdit.getText().length());
        containerLayout = (LinearLayout) $(R.id.container);
        certificatesTypeView = (TextView) $(R.id.tv_certificates_type);


        // When the ID is verified, name and number are filled from the user info and locked, so
        // onSavaClick sends them unchanged. Otherwise the fields are not prefilled and stay
        // editable.
        if (presenter.isIdCardVerified()) {
            nameEdit.setText(presenter.getUserInfo().getName());
            idNumberEdit.setText(presenter.getUserInfo().getIdNumber());
            nameEdit.setEnabled(false);
            idNumberEdit.setEnabled(false);
            nameEdit.setFocusable(false);
            idNumberEdit.setFocusable(false);
        } else {
            nameEdit.setEnabled(true);
            idNumberEdit.setEnabled(true);
        }
    }


    public final void showBirthday() {
        birthTextView.setText(presenter.getUserInfo().getBirthday());
    }

    public final void showAddress() {
        // The region label joins the presenter's area names with a space; an empty result shows
        // the default text.
        String area = presenter.getFullAreaName(" ");
        if (TextUtils.isEmpty(area)) {
            area = ResourceUtils.getString(this, R.string.edit_user_info_default_null);
        }
        addressTextView.setText(area);
    }


    public final void showCertificatesType(String typeString) {
        certificatesTypeView.setText(typeString);
        // Clearing the number stops a number typed for the previous type from being saved with the
        // new one.
        idNumberEdit.setText("");
    }


    public void enterEditUserNameActivity(View view) {
        Intent intent = new Intent(this, UserEditNickNameActivity.class);
        intent.putExtra("nickName", presenter.getUserInfo().getName());
        startActivityForResult(intent, REQUEST_NAME);
    }

    public void enterEditBirthdayActivity(View view) {
        Intent intent = new Intent(this, EditBirthDayViewActivity.class);
        intent.putExtra(EditBirthDayViewActivity.BIRTHDAY_KEY, presenter.getUserInfo().getBirthday());
        startActivityForResult(intent, REQUEST_BIRTHDAY);
    }


    public void enterEditLocationActivity(View view) {
        // The child page receives the same area names joined with "_" rather than a space.
        String location = presenter.getFullAreaName("_");
        Intent intent = new Intent(this, LocationViewActivity.class);
        intent.putExtra("location", location);
        startActivityForResult(intent, REQUEST_LOCATION);
    }

    public void enterEditCertificatesActivity(View v) {
        Intent intent = new Intent(this, EditCertificatesViewActivity.class);
        // ID_KEY carries the int 1 on the way out, which the certificates page reads as its
        // certificate id.
        intent.putExtra(EditCertificatesViewActivity.TYPE_STRING_KEY, certificatesTypeView.getText().toString().trim());
        intent.putExtra(EditCertificatesViewActivity.ID_KEY, 1);
        startActivityForResult(intent, REQUEST_CERTIFICATES);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled child page leaves everything as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BIRTHDAY:
                    presenter.getUserInfo().setBirthday(data.getStringExtra(EditBirthDayViewActivity.BIRTHDAY_KEY));
                    showBirthday();
                    break;

                case REQUEST_LOCATION:

                    // Province, city and area come back as AreaModel extras and are stored in the
                    // presenter before the label is rebuilt.
                    presenter.setAreaModels((AreaModel) data.getSerializableExtra("province"),
                            (AreaModel) data.getSerializableExtra("city"),
                            (AreaModel) data.getSerializableExtra("area"));
                    showAddress();
                    break;

                case REQUEST_CERTIFICATES:
                    if (data != null) {
                        // The certificates page returns its selection under its result key,
                        // ID_KEY, so the type name is read from there. An empty value is ignored.
                        String typeString = data.getStringExtra(EditCertificatesViewActivity.ID_KEY);
                        if (!TextUtils.isEmpty(typeString)) {
                            showCertificatesType(typeString);
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onBack() {
        super.onBack();
        // nameEdit can still be null when initView calls onBack for an already bound user, because
        // that happens before initViews runs.
        if (null != nameEdit) {
            UITools.hideSoftInput(nameEdit);
        }
    }

    @Override
    public void onBackClick() {

        // A field counts as empty when it is blank or equals its hint. Only when both fields are
        // empty does the page close at once; otherwise showExitConfirm asks first.
        if (nameEdit.getText().toString().equals("") || nameEdit.getText().toString().equals(nameEdit.getHint().toString())) {
            if (idNumberEdit.getText().toString().equals("") || idNumberEdit.getText().toString().equals(idNumberEdit.getHint().toString())) {
                super.onBackClick();
            } else {
                showExitConfirm();
            }
        } else {
            showExitConfirm();
        }
    }

    @Override
    public void onBackPressed() {
        if (nameEdit.getText().toString().equals("") || nameEdit.getText().toString().equals(nameEdit.getHint().toString())) {
            if (idNumberEdit.getText().toString().equals("") || idNumberEdit.getText().toString().equals(idNumberEdit.getHint().toString())) {
                // Unlike onBackClick, system back also posts CardBindEvent(2) when nothing was
                // entered.
                EventBus.getDefault().post(new CardBindEvent(2));
                super.onBackPressed();
            } else {
                showExitConfirm();
            }
        } else {
            showExitConfirm();
        }
    }

    public void showExitConfirm() {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(ResourceUtils.getString(this, R.string.complete_cancel));
        // Confirming posts the same CardBindEvent(2) before finishing; cancelling only closes the
        // dialog.
        dialog.showSureBtn(ResourceUtils.getString(this, R.string.confirm), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EventBus.getDefault().post(new CardBindEvent(2));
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

    public void onSavaClick(View view) {
        String idNumber = idNumberEdit.getEditableText().toString();

        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastUtils.toast(this, R.string.name_hint);
            return;
        }
        // Names must be non-empty and at most 12 characters, so a 13-character name is rejected.
        // The ID number is optional, but when present it must pass isID.
        if (nameEdit.getEditableText().length() > 12) {
            ToastUtils.toast(this, R.string.name_limit);
            return;
        }

        if (!TextUtils.isEmpty(idNumber)) {
            if (PublicMethod.isID(idNumber)) {
                saveUserInfo();
            } else {
                ToastUtils.toast(this, R.string.confirm_id_error);
            }
        } else {
            saveUserInfo();
        }
    }

    public final void saveUserInfo() {
        showProgressDialog(R.string.user_info_completeing);
        presenter.getUserInfo().setName(nameEdit.getText().toString());
        presenter.getUserInfo().setAddress(detailAddressEdit.getText().toString());
        // The shown type text is mapped back to a CertificatesType, and its id goes with the
        // number to createPointCard. The progress dialog closes in showMessage or showWarning.
        com.melretec.user.model.CertificatesType certificatesType = com.melretec.user.model.CertificatesType.getCertificatesTypeByValue(certificatesTypeView.getText().toString().trim());
        presenter.createPointCard(certificatesType.getId(), idNumberEdit.getEditableText().toString());
    }

    public void onCertificatesClick(View view) {
        enterEditCertificatesActivity(view);
    }


    @Override
    public void loadDataFail(String data) {
        ViewHelper.showMessage(this, data);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void showMessage(String msg) {
        // msg is not used; any call here is treated as success, the card event is posted, and the
        // page leaves.
        EventBus.getDefault().post(new CardBindEvent(1));
        ToastUtils.toast(this, "开卡成功");
        hideProgressDialog();
        onBack();
    }

    @Override
    public void showWarning(String msg) {
        // On failure the dialog closes and the form stays open for correction.
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }
    public void onBindingClick(View view) {
        // Opens the card binding page without waiting for a result.
        startActivity(new Intent(CreateCardActivity.this, CardBindingActivity.class));
    }
}
