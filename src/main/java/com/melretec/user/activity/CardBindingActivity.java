/*
 * Form for binding a membership card. It shows the saved mobile number and a certificate type,
 * takes a certificate number, and has a mall choice. The mall defaults to BasePresenter.getMallNo
 * and the name from the routed "mallService". Certificate type and mall can be changed through
 * picker activities started for result, which return their value under the "ID" extra. Confirming
 * sends the form to CardActionPresenter.bindCard, which reports through showCardInfo (toast and
 * close) or showError.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.CardActionView;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.R;
import com.melretec.user.model.CertificatesType;
import com.melretec.user.presenter.CardActionPresenter;

public class CardBindingActivity extends BaseActivity implements CardActionView {

    /**
     * Request codes 3 and 4 tell the two picker results apart in onActivityResult.
     */
    public static final int REQUEST_EDIT_CERTIFICATES = 0x03;
    public static final int REQUEST_SELECT_MALL = 0x04;

    public TextView userPhoneText;
    public EditText cardNumberEdit;
    public TextView certificatesTypeText;
    public TextView mallText;
    public CardActionPresenter cardActionPresenter;
    //商场ID
    public String mallId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_binding;
    }

    @Override
    public void initView() {
        cardActionPresenter = new CardActionPresenter(this);
        mallId = BasePresenter.getMallNo();
        initTitleView(ResourceUtils.getString(this, R.string.tip_on_card), true, false);
        initViewRefs();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String error) {
        ViewHelper.showMessage(this, error);
    }

    public final void initViewRefs() {
        userPhoneText = (TextView) $(R.id.tv_user_phone);
        cardNumberEdit = (EditText) $(R.id.editText_card_number);
        // Read from the "mobile" preference, blank when it has never been saved.
        userPhoneText.setText(BasePrefs.getString(this, "mobile", ""));
        certificatesTypeText = (TextView) $(R.id.tv_certificates_type);
        mallText = (TextView) $(R.id.tv_mall);
        // The mall service is looked up by name through ARouter and cast; the same lookup is
        // repeated in onMallClick.
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        mallText.setText(mallService.getMallName());
    }

    public void showMismatchDialog() {
        CustomMessageDialog customMessageDialog = new CustomMessageDialog(this);
        customMessageDialog.setContentMessage(ResourceUtils.getString(this, R.string.dis_match));
        customMessageDialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
        customMessageDialog.show();
    }

    public final void applyCertificateType(String certificateType) {
        certificatesTypeText.setText(certificateType);
        // Clears the number whenever the type changes, so a number typed for the previous type is
        // not submitted under the new one.
        cardNumberEdit.setText("");
    }

    @Override
    public void showCardInfo(CardInfo cardInfo) {
        //绑定成功
        ToastUtils.toast(this, "绑卡成功");
        onBack();
    }

    @Override
    public void showError(String error) {
        //绑定失败
        ToastUtils.toast(this, error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, missing data and empty strings are all ignored, leaving the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT_CERTIFICATES) {
                if (data != null) {
                    String certificateType = data.getStringExtra("ID");
                    if (!TextUtils.isEmpty(certificateType)) {
                        applyCertificateType(certificateType);
                    }
                }
            } else if (requestCode == REQUEST_SELECT_MALL) {
                if (data != null) {
                    String selectedString = data.getStringExtra("ID");
                    if (!TextUtils.isEmpty(selectedString)) {
                        // The mall result must be "name&id", e.g. "Central&1024" sets the label to
                        // "Central" and mallId to "1024"; any other piece count is ignored.
                        String[] texts = selectedString.split("&");
                        if (texts != null && texts.length == 2) {
                            mallId = texts[1];
                            mallText.setText(texts[0]);
                        }
                    }
                }
            }
        }
    }

    public void onCertificatesClick(View view) {
        enterEditCertificatesActivity(view);
    }

    public void onMallClick(View view) {
        MallService mallService = (MallService) ARouter.newInstance().findServiceByName("mallService");
        Intent intent = new Intent(this, BindCardMallSelectViewActivity.class);
        // The current mall name is passed as the picker's default selection.
        intent.putExtra(BindCardMallSelectViewActivity.KEY_TYPE_STRING, mallService.getMallName());
        startActivityForResult(intent, REQUEST_SELECT_MALL);
    }

    public void onConfirmClick(View view) {
        // The trimmed certificate label is mapped back to its enum id through
        // CertificatesType.getCertificatesTypeByValue; mallId is whatever the mall picker last
        // set.
        cardActionPresenter.bindCard(userPhoneText.getText().toString(),
                //证件类型枚举id
                CertificatesType.getCertificatesTypeByValue(certificatesTypeText.getText().toString().trim()).getId(),
                //证件号码
                cardNumberEdit.getEditableText().toString(),
                mallId);
    }

    public void enterEditCertificatesActivity(View view) {
        Intent intent = new Intent(this, EditCertificatesViewActivity.class);
        // The current type label goes out as the default selection, with "ID" set to 1.
        intent.putExtra("ID", 1);
        intent.putExtra("typeString", certificatesTypeText.getText().toString().trim());
        startActivityForResult(intent, REQUEST_EDIT_CERTIFICATES);
    }
}
