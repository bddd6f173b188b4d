/*
 * Picker screen for the identity document type. It presets a CertificatesWheelView from the type
 * label and numeric id it was started with, and reports ID_TYPE and the starting label to
 * BaseEditUserWheelActivity.
 */
package com.cysalix.mixc.activity.usercenter;

import android.text.TextUtils;

import com.cysalix.mixc.R;
import com.cysalix.mixc.model.CertificatesType;
import com.cysalix.mixc.view.pickerWheelView.CertificatesWheelView;

public class EditCertificatesActivity extends BaseEditUserWheelActivity {

    private CertificatesWheelView certificatesWheelView;
    public static final String TYPE_STRING = "typeString";
    public static final String ID_TYPE = "ID";

    private String typeString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_certificates;
    }

    @Override
    protected void onWheelViewSelectResult(String certificatesType) {

    }

    @Override
    protected void initBaseView() {
        certificatesWheelView = (CertificatesWheelView) findViewById(R.id.view_wheel);

        certificatesWheelView.setCustomWheelSelectListener(this);

        typeString = getIntent().getStringExtra(TYPE_STRING);
        // A missing id defaults to 1, the value CreateCardActivity sends.
        int id = getIntent().getIntExtra(ID_TYPE, 1);
        // With no label passed in, the wheel starts at the ID card type.
        typeString = TextUtils.isEmpty(typeString) ? CertificatesType.ID_CARD.getValue() : typeString;

        certificatesWheelView.setDefaultCertificateString(id, typeString);
    }

    @Override
    protected String getIntentKey() {
        // CreateCardActivity reads the chosen type back as a String under this key, even though it
        // sends an int under the same key.
        return ID_TYPE;
    }

    @Override
    protected String getDefaultString() {
        return typeString;
    }
}
