/*
 * Card-binding screen. It shows the stored phone number and mall name and lets the user pick a
 * certificate type and a mall through two screens started for a result. It then sends the phone,
 * the certificate type id, the card number and certificatesId to BindCardPresenter. The presenter
 * reports back through BindCardView: success shows a toast and leaves the screen, and failure
 * shows the returned message.
 */
package com.cysalix.mixc.activity.card;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.BindCardPresenter;
import com.cysalix.mixc.BindCardView;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.usercenter.BindCardMallSelectActivity;
import com.cysalix.mixc.activity.usercenter.EditCertificatesActivity;
import com.cysalix.mixc.model.CardInfo;
import com.cysalix.mixc.model.CertificatesType;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.StatisticsUtils2;

public class CardBindingActivity extends BaseActivity implements BindCardView{
  /**
   * The two request codes tell onActivityResult which child screen is returning.
   */
  private static final int REQUEST_CERTIFICATES_CODE = 3;
  private static final int REQUEST_MALL_CODE = 4;

  private TextView userPhoneView, certificatesTypeView, mallTextView;
  private EditText cardNumberEdit;
  private BindCardPresenter bindCardPresenter;
  /**
   * Starts from BindCardPresenter.getCertificatesId(), is overwritten by a mall pick, and is sent
   * as the last bind argument.
   */
  private String certificatesId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_card_binding;
  }

  @Override
  protected void initView() {
    bindCardPresenter = new BindCardPresenter(this);
    certificatesId = BindCardPresenter.getCertificatesId();
    initTitleView(ResourceUtils.getString(this, R.string.tip_on_card), true, false);
    bindViews();
  }

  private void bindViews() {
    userPhoneView = (TextView) $(R.id.tv_user_phone);
    cardNumberEdit = (EditText) $(R.id.editText_card_number);
    // Values come from the preference keys "mobile" and "mallName", with an empty string when a
    // key is absent.
    userPhoneView.setText(PreferenceUtils.getValue(this, "mobile", ""));
    certificatesTypeView = (TextView) $(R.id.tv_certificates_type);
    mallTextView = (TextView) $(R.id.tv_mall);
    mallTextView.setText(PreferenceUtils.getValue(this, "mallName", ""));
  }

  /**
   * 提醒
   */
  public void showDialog(){
    CustomMessageDialog dialog = new CustomMessageDialog(this);
    dialog.setContentMessage(ResourceUtils.getString(this, R.string.dis_match));
    dialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_CERTIFICATES_CODE) {
        if (data != null) {
          String ID = data.getStringExtra("ID");
          if (!TextUtils.isEmpty(ID)) {
            // The "ID" extra is used as the label shown for the certificate type. Changing the
            // type also clears the card number already typed.
            setCertificatesType(ID);
          }
        }
      } else if(requestCode == REQUEST_MALL_CODE){
        if (data != null){
          String mallID = data.getStringExtra("ID");
          if (!TextUtils.isEmpty(mallID)){
            // A mall result has the form "name&id". For example, "Mall&12" shows "Mall" and stores
            // "12". Since split drops trailing empty parts, "Mall&" yields one part, and any
            // result without exactly two parts is ignored.
            String[] temp = mallID.split("&");
            if (temp != null && temp.length == 2){
              certificatesId = temp[1];
              mallTextView.setText(temp[0]);
            }
          }
        }
      }
    }
  }
  

  private void setCertificatesType(String certificatesType) {
    certificatesTypeView.setText(certificatesType);
    cardNumberEdit.setText("");
  }

  /**
   * 进入证件选择页面
   */
  public void enterEditCertificatesActivity(View view) {
    Intent intent = new Intent(this, EditCertificatesActivity.class);
    // The selection screen receives an integer "ID" of 1 and the current type label as
    // "typeString".
    intent.putExtra("ID", 1);
    intent.putExtra("typeString", certificatesTypeView.getText().toString().trim());
    startActivityForResult(intent,REQUEST_CERTIFICATES_CODE);

  }


  public void onConfirmClick(View v) {
    // 绑定 卡
    StatisticsUtils2.trackEvent(CardBindingActivity.this, "KDXK2000");

    // The certificate type id is looked up from the label shown in certificatesTypeView, so that
    // view's text is the only record of the chosen type.
    bindCardPresenter.bindCard(
        userPhoneView.getText().toString(),
        CertificatesType.getCertificatesTypeByValue(certificatesTypeView.getText().toString().trim()).getId(),
        cardNumberEdit.getEditableText().toString(),
        certificatesId);
  }

  public void onCertificatesClick(View view) {
    enterEditCertificatesActivity(view);
  }

  @Override
  public void bindingCardSuccessful(CardInfo card) {
    ToastUtils.toast(this, "绑卡成功");
    // After a successful bind the screen leaves through onBack.
    onBack();
  }

  @Override
  public void bindingCardFail(String message) {
    ToastUtils.toast(this, message);
  }

  public void onMallClick(View v){
    Intent intent = new Intent(this, BindCardMallSelectActivity.class);
    // The mall screen is preselected with the stored mall name, not with a mall picked earlier on
    // this screen.
    intent.putExtra("typeString", PreferenceUtils.getValue(this, "mallName", ""));
    startActivityForResult(intent, REQUEST_MALL_CODE);
  }
}
