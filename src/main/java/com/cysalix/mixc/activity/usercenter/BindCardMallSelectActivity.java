/*
 * Wheel pop-up that picks from a mall list. It starts on the value passed in the "typeString"
 * extra and returns the chosen value under the "ID" key.
 */
package com.cysalix.mixc.activity.usercenter;

import android.text.TextUtils;

import com.cysalix.mixc.R;
import com.cysalix.mixc.model.CertificatesType;
import com.cysalix.mixc.view.pickerWheelView.MallListWheelView;

public class BindCardMallSelectActivity extends BaseEditUserWheelActivity {
    public static final String TYPE_STRING = "typeString";
    public static final String ID_TYPE = "ID";
    private MallListWheelView wheelView;

    private String typeString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card_mall_select;
    }

    @Override
    protected String getDefaultString() {
        return typeString;
    }

    @Override
    protected void onWheelViewSelectResult(String resultString) {

    }

    @Override
    protected void initBaseView() {
        wheelView = (MallListWheelView) findViewById(R.id.view_wheel);
        wheelView.setCustomWheelSelectListener(this);
        typeString = getIntent().getStringExtra(TYPE_STRING);
        // A missing or empty extra falls back to the ID card value. The same value is then
        // returned by getDefaultString when the user confirms without moving the wheel.
        typeString = TextUtils.isEmpty(typeString) ? CertificatesType.ID_CARD.getValue() : typeString;
        wheelView.setDefaultCertificateString(typeString);
    }

    @Override
    protected String getIntentKey() {
        // The caller reads the chosen value from its result intent under this key.
        return ID_TYPE;
    }
}
