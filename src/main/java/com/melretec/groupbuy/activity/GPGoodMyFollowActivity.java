/*
 * Shows the user's followed group-buy items by hosting a TimeSpikeFragment with type "2" in
 * fl_content under a titled bar, reached by the /groupbuy/myFollow route. The fragment is added
 * only when the container is empty.
 */
package com.melretec.groupbuy.activity;

import android.os.Bundle;

import com.cysalix.mixc.R;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.fragment.TimeSpikeFragment;
import com.melretec.router.annotation.annotation.Router;

/**
 * 团购我的关注页面
 */
@Router(path = "/groupbuy/myFollow")
public class GPGoodMyFollowActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_gpgood_my_follow_acttivity;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.gpgood_my_follow), true, false);
        // A fragment already in the container, such as one restored by the FragmentManager after
        // recreation, is kept so a second copy is not stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        TimeSpikeFragment fragment = new TimeSpikeFragment();
        //type为2时表示是我的关注页面
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public String getPageId() {
        // Page id reported to BaseActivity for this screen.
        return "101009";
    }
}
