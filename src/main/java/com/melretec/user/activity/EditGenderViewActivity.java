/*
 * Gender picker built on BaseWheelViewActivity. The string under SEX_KEY preselects the wheel,
 * serves as the default selection string, and SEX_KEY is also the result key.
 */
package com.melretec.user.activity;

import android.text.TextUtils;

import com.melretec.basecommonlib.page.BaseWheelViewActivity;
import com.melretec.user.R;
import com.melretec.user.view.pickerWheelView.SexWheelView;

public class EditGenderViewActivity extends BaseWheelViewActivity {

    public static final String SEX_KEY = "sex";

    public String sex;//初始性别
    public SexWheelView wheelView;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_baby_sex;
    }

    @Override
    public void setupWheelView() {
        wheelView = findViewById(R.id.view_wheel);
        wheelView.setCustomWheelSelectListener(this);
        sex = getIntent().getStringExtra(SEX_KEY);
        // A missing or empty value leaves the wheel at its own default and makes the default
        // selection string empty too.
        if (!TextUtils.isEmpty(sex)) {
            wheelView.setDefaultSexString(sex);
        }
    }

    @Override
    public String getDefaultSelectString() {
        return sex;
    }

    @Override
    public String getResultKey() {
        return SEX_KEY;
    }

    @Override
    public void onSelected(String s) {
    }

}
