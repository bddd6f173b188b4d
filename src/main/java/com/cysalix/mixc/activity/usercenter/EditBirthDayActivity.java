/*
 * Date picker screen for the user's birthday. It reads the current value from the BABY_BIRTHDAY
 * extra, presets the DateWheelView with it when present, and supplies that key and value to
 * BaseEditUserWheelActivity.
 */
package com.cysalix.mixc.activity.usercenter;

import android.text.TextUtils;

import com.cysalix.mixc.R;
import com.cysalix.mixc.view.pickerWheelView.CustomWheelView;
import com.cysalix.mixc.view.pickerWheelView.DateWheelView;

/**
 * 生日选择界面
 */
public class EditBirthDayActivity extends BaseEditUserWheelActivity implements CustomWheelView.WheelSelectListener {
    public static final String BABY_BIRTHDAY = "birthday";

    private DateWheelView dateWheelView;

    private String birthday;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_baby_birthday;
    }

    @Override
    public void initBaseView() {
        birthday = getIntent().getStringExtra(BABY_BIRTHDAY);
        dateWheelView = (DateWheelView) findViewById(R.id.view_wheel);

        dateWheelView.setCustomWheelSelectListener(this);
        // An empty or missing birthday leaves the wheel at its own default date.
        if (!TextUtils.isEmpty(birthday)) {
            dateWheelView.setDefualtDate(birthday);
        }
    }

    @Override
    public void onWheelViewSelectResult(String newResult) {

    }

    @Override
    protected String getIntentKey() {
        // CreateCardActivity reads the chosen date from the result Intent under this key.
        return BABY_BIRTHDAY;
    }

    @Override
    protected String getDefaultString() {
        return birthday;
    }
}
