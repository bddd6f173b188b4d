package com.melretec.basecommonlib.page;

import android.view.View;

/**
 * lazy load 基类：子类用 getContentView() 给出整页视图（通常来自 view binding），不用布局 id
 */
public abstract class SimpleKotlinLazyLoadFragment extends SimpleLazyLoadFragment {

    public abstract View getContentView();

    @Override
    public int getLayoutId() {
        // 0 makes the base take mView as the content view.
        mView = getContentView();
        return 0;
    }
}
