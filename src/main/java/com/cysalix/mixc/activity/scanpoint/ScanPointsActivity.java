/*
 * Shows the activity_scan_points layout and adds no setup of its own to BaseActivity.
 */
package com.cysalix.mixc.activity.scanpoint;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

public class ScanPointsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_points;
    }

    @Override
    protected void initView() {

    }
}
