/*
 * Groups two nested callback interfaces: a host view that shows a given fragment, and an empty
 * one.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.page.BaseFragment;

/**
 * 容器类接口回调
 */
public interface FragmentCallbacks {

    /**
     * 宿主视图回调
     */
    interface FragmentHostView extends IBaseView {

        void showFragment(BaseFragment fragment);
    }

    interface EmptyCallbacks {
    }
}
