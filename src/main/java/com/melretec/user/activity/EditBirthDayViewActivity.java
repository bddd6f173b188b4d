/*
 * Birthday picker built on BaseWheelViewActivity. The birthday passed under BIRTHDAY_KEY
 * preselects the date wheel, and onSelected records each pick. returnSelectResult sends the choice
 * back with RESULT_OK under the same key, which CreateCardActivity reads.
 */
package com.melretec.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.lib.view.pickerview.CustomWheelView;
import com.cysalix.mixc.DateFormats;
import com.melretec.basecommonlib.page.BaseWheelViewActivity;
import com.melretec.basecommonlib.view.DateWheelView;
import com.melretec.user.R;

/**
 * @desc 选择生日界面
 */
public class EditBirthDayViewActivity extends BaseWheelViewActivity implements CustomWheelView.CustomWheelSelectListener {

    public static final String BIRTHDAY_KEY = "birthday";

    public String initialBirthday;//初始生日
    public String selectedBirthday;
    public DateWheelView wheelView;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_baby_birthday;
    }

    @Override
    public void setupWheelView() {
        initialBirthday = getIntent().getStringExtra(BIRTHDAY_KEY);
        wheelView = findViewById(R.id.view_wheel);
        wheelView.setCustomWheelSelectListener(this);
        // Without an initial date the wheel keeps its own default position.
        if (!TextUtils.isEmpty(initialBirthday)) {
            wheelView.setDefualtDate(initialBirthday);
        }
    }

    @Override
    public String getDefaultSelectString() {
        return initialBirthday;
    }

    @Override
    public void returnSelectResult() {
        Intent data = new Intent();
        // If the user never scrolled, the initial birthday is returned unchecked. A picked date is
        // rejected when DateFormats reports it as future: the page shows a toast and stays open
        // without setting a result.
        if (TextUtils.isEmpty(selectedBirthday)) {
            selectedBirthday = getDefaultSelectString();
        } else {
            if (DateFormats.isFutureDate(selectedBirthday)) {
                showToast(R.string.user_input_true_birthday);
                return;
            }
        }
        data.putExtra(getResultKey(), selectedBirthday);
        setResult(Activity.RESULT_OK, data);
        onBack();
    }

    @Override
    public String getResultKey() {
        return BIRTHDAY_KEY;
    }

    @Override
    public void onSelected(String date) {
        selectedBirthday = date;
    }
}
