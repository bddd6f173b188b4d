package com.melretec.basecommonlib.page;

import android.view.View;

/**
 * A fragment whose content is a view it builds itself (a view binding): the Kotlin pages' base, as
 * BaseKotlinActivity is for activities.
 */
public abstract class BaseKotlinFragment extends BaseFragment {

    public abstract View getContentView();

    public abstract void initWidget();

    @Override
    public int getLayoutId() {
        // 0 makes the base take mView as the content view.
        mView = getContentView();
        return 0;
    }

    @Override
    public void initView() {
        initWidget();
    }
}
