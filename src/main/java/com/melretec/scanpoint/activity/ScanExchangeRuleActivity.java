package com.melretec.scanpoint.activity;

import android.os.Bundle;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ScanPointR;
import com.melretec.basecommonlib.page.BaseActivity;

public class ScanExchangeRuleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return ScanPointR.layout.activity_exchange_rule;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, ScanPointR.string.integral_exchange_rule), true, false);
    }
}
