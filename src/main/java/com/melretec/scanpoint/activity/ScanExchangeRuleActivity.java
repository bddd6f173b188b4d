/*
 * Static rule screen: BaseActivity inflates the layout given by getLayoutId, and initView only
 * sets the page title from a string resource. onCreate adds nothing beyond the superclass.
 */
package com.melretec.scanpoint.activity;

import android.os.Bundle;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.scanpoint.R;

public class ScanExchangeRuleActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_rule;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.integral_exchange_rule), true, false);
    }
}
