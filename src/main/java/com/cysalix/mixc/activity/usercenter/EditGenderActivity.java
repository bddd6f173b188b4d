/*
 * Picker screen for a sex value: it presets a SexWheelView from the BABY_SEX extra when that is
 * non-empty, and gives BaseEditUserWheelActivity that key and starting value.
 */
package com.cysalix.mixc.activity.usercenter;

import android.text.TextUtils;

import com.cysalix.mixc.R;
import com.cysalix.mixc.view.pickerWheelView.SexWheelView;

/**
 * 宝宝性别选择界面
 */
public class EditGenderActivity extends BaseEditUserWheelActivity {
    public static final String BABY_SEX = "sex";

    private SexWheelView sexWheelView;

    private String sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_baby_sex;
    }

    @Override
    public void onWheelViewSelectResult(String sexString) {

    }

    @Override
    protected void initBaseView() {
        sexWheelView = (SexWheelView) findViewById(R.id.view_wheel);

        sexWheelView.setCustomWheelSelectListener(this);

        sex = getIntent().getStringExtra(BABY_SEX);
        // With no value passed in, the wheel keeps its own default.
        if (!TextUtils.isEmpty(sex)) {
            sexWheelView.setDefaultSexString(sex);
        }
    }

    @Override
    protected String getIntentKey() {
        return BABY_SEX;
    }

    @Override
    protected String getDefaultString() {
        return sex;
    }
}
