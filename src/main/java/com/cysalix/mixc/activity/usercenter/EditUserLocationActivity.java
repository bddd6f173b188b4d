/*
 * Region picker returning province, city and area. It presets the CityAreaWheelView from an
 * underscore-joined location string and keeps the latest three AreaModel values the wheel reports.
 * onSureClick returns them in the result Intent under PROVINCE, CITY and AREA.
 */
package com.cysalix.mixc.activity.usercenter;

import android.content.Intent;
import android.text.TextUtils;

import com.cysalix.mixc.R;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.view.pickerWheelView.CityAreaWheelView;

public class EditUserLocationActivity extends BaseEditUserWheelActivity implements CityAreaWheelView.AreaWheelSelectListener {
    public static final String LOCATION = "location";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String AREA = "area";

    private String location;

    private CityAreaWheelView cityAreaWheelView;

    /**
     * These stay null until onAreaWheelSelectResult is called, and are sent as they stand at that
     * point.
     */
    private AreaModel province;
    private AreaModel city;
    private AreaModel area;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_location;
    }

    @Override
    protected void onWheelViewSelectResult(String wheelResult) {

    }

    @Override
    protected void initBaseView() {
        location = getIntent().getStringExtra(LOCATION);

        cityAreaWheelView = (CityAreaWheelView) findViewById(R.id.view_wheel);
        cityAreaWheelView.setAreaWheelSelectListener(this);

        if (!TextUtils.isEmpty(location)) {
            // Only a string with exactly three non-empty parts presets the wheel. For example,
            // "a_b_c" does, while "a__c" leaves the wheel at its default. String.split drops
            // trailing empty parts, so "a_b_" yields only two.
            String[] oldLocation = location.split("_");
            if (oldLocation.length == 3 && !TextUtils.isEmpty(oldLocation[0]) &&
                    !TextUtils.isEmpty(oldLocation[1]) && !TextUtils.isEmpty(oldLocation[2])) {
                cityAreaWheelView.setDefaultLocation(oldLocation[0], oldLocation[1], oldLocation[2]);
            }
        }
    }

    @Override
    protected String getIntentKey() {
        return LOCATION;
    }

    @Override
    protected String getDefaultString() {
        return location;
    }

    @Override
    public void onAreaWheelSelectResult(AreaModel province, AreaModel city, AreaModel area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    @Override
    public void onSureClick() {
        Intent intent = new Intent();
        intent.putExtra(PROVINCE, province);
        intent.putExtra(CITY, city);
        intent.putExtra(AREA, area);
        // RESULT_OK is what CreateCardActivity checks before reading the three AreaModel extras.
        setResult(RESULT_OK, intent);

        onBack();
    }
}
