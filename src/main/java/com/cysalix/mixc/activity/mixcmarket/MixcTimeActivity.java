/*
 * Hosts MixcTimeFragment, created fresh in getTargetFragment with a "hasBack" argument set to
 * true; initView only defers to the base activity.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.os.Bundle;

import com.cysalix.mixc.activity.BaseFragmentActivity;
import com.cysalix.mixc.fragment.BaseFragment;
import com.cysalix.mixc.fragment.MixcTimeFragment;

public class MixcTimeActivity extends BaseFragmentActivity {
    private MixcTimeFragment timeFragment;
    @Override
    public BaseFragment getTargetFragment() {
        timeFragment = new MixcTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasBack", true);
        timeFragment.setArguments(bundle);
        return timeFragment;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
