/*
 * ID-type picker built on BaseWheelViewActivity. It loads the certificate list into the wheel with
 * the caller's current type preselected, falling back to the ID card value when none is given. The
 * result key is ID_KEY, under which CreateCardActivity reads the chosen type name.
 */
package com.melretec.user.activity;

import android.text.TextUtils;

import com.melretec.basecommonlib.page.BaseWheelViewActivity;
import com.melretec.user.R;
import com.melretec.user.view.pickerWheelView.CertificatesWheelView;

/**
 * @desc 选择证件类型界面
 */
public class EditCertificatesViewActivity extends BaseWheelViewActivity {

    public static final String TYPE_STRING_KEY = "typeString";
    public static final String ID_KEY = "ID";
    public String certificateType = "";
    public CertificatesWheelView wheelView;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_certificates;
    }

    @Override
    public void setupWheelView() {
        wheelView = findViewById(R.id.view_wheel);
        wheelView.setCustomWheelSelectListener(this);
        certificateType = getIntent().getStringExtra(TYPE_STRING_KEY);
        // On the way in, ID_KEY is read as an int (CreateCardActivity sends 1, and 1 is also the
        // default), while the same key names the returned string.
        int certificateId = getIntent().getIntExtra(ID_KEY, 1);
        if (TextUtils.isEmpty(certificateType)) {
            certificateType = com.melretec.user.model.CertificatesType.ID_CARD.getValue();
        }
        wheelView.loadCertificateList(certificateId, certificateType);
    }

    @Override
    public String getDefaultSelectString() {
        return certificateType;
    }

    @Override
    public String getResultKey() {
        return ID_KEY;
    }

    /**
     * Left empty; this page keeps no selection state of its own.
     */
    @Override
    public void onSelected(String s) {
    }

}
