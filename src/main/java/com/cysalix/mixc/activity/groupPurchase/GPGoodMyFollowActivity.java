/*
 * Hosts the user's followed goods: a TimeSpikeFragment created with TYPE 2 under the "my follow"
 * title.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.os.Bundle;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.groupPurchase.fragment.TimeSpikeFragment;

public class GPGoodMyFollowActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gpgood_my_follow_acttivity;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.gpgood_my_follow), true, false);
        // A fragment already in the container, as when the fragment manager restores it after
        // recreation, is kept, so no duplicate gets added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        TimeSpikeFragment fragment = new TimeSpikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected String getPageId() {
        return "101009";
    }
}
