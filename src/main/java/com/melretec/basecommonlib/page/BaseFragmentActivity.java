/*
 * Activity shell that shows the BaseFragment from getContentFragment in layout_fragment_content,
 * and finishes immediately when that returns null.
 */
package com.melretec.basecommonlib.page;

import com.melretec.basecommonlib.R;

/**
 * Fragment对应的父类Activity，简化Fragment的父类书写
 */

public abstract class BaseFragmentActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView() {
        // getContentFragment is called twice, so an override that builds a new fragment each time
        // has the second one added.
        if (getContentFragment() != null) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.layout_fragment_content, getContentFragment())
                .commit();
        } else {
            finish();
        }
    }

    public abstract BaseFragment getContentFragment();
}
