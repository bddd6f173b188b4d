/*
 * Hosts the event list by resolving the "/events" route to a fragment, titling the screen with its
 * page title and adding it to the content container; a null result leaves both undone.
 */
package com.melretec.mixcevent.activity;

import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.mixcevent.R;

/**
 * 活动列表页面
 */
public class MallEventListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView() {
        BaseFragment fragment = (BaseFragment)ARouter.newInstance().build("/events").navigation();
        if (fragment!=null) {
            initTitleView(fragment.getPageTitle(), true, false);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_fragment_content, fragment).commit();
        }

    }
}
