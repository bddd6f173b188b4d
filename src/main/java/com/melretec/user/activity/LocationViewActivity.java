/*
 * Picker page for province, city and district on a wheel. setupWheelView reads the current
 * location as an underscore-joined string and preselects it on the wheel. The wheel reports each
 * change through onAreaSelected, which keeps the three AreaModel values. returnSelectResult sends
 * them back under separate extras with RESULT_OK.
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.page.BaseWheelViewActivity;
import com.melretec.user.R;
import com.melretec.user.view.pickerWheelView.CityAreaWheelView;

/**
 * 地址选择页面
 */

public class LocationViewActivity extends BaseWheelViewActivity implements CityAreaWheelView.AreaSelectListener {
    public static final String EXTRA_LOCATION = "location";
    public static final String EXTRA_PROVINCE = "province";
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_AREA = "area";
    public CityAreaWheelView wheelView;
    public String location;
    public AreaModel province;
    public AreaModel city;
    public AreaModel area;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_location;
    }

    @Override
    public String getDefaultSelectString() {
        // Returns the raw extra, which is null until setupWheelView has run.
        return location;
    }

    @Override
    public String getResultKey() {
        return EXTRA_LOCATION;
    }

    @Override
    public void setupWheelView() {
        location = getIntent().getStringExtra(EXTRA_LOCATION);
        wheelView = (CityAreaWheelView) findViewById(R.id.view_wheel);
        wheelView.setAreaWheelSelectListener(this);

        if (!TextUtils.isEmpty(location)) {
            // Example: "A_B_C" preselects A, B and C. "A_B" or "A__C" fails the check and leaves
            // the wheel's default.
            String[] list = location.split("_");
            if (list.length == 3 && !TextUtils.isEmpty(list[0])
                    && !TextUtils.isEmpty(list[1])
                    && !TextUtils.isEmpty(list[2]))
                wheelView.setSelection(list[0], list[1], list[2]);
        }
    }

    @Override
    public void returnSelectResult() {
        Intent intent = new Intent();
        // Each of these is null until the wheel has reported a selection.
        intent.putExtra(EXTRA_PROVINCE, province);
        intent.putExtra(EXTRA_CITY, city);
        intent.putExtra(EXTRA_AREA, area);

        setResult(RESULT_OK, intent);
        onBack();
    }

    @Override
    public void onSelected(String text) {

    }

    @Override
    public void onAreaSelected(AreaModel province, AreaModel city, AreaModel district) {
        this.province = province;
        this.city = city;
        this.area = district;
    }
}
