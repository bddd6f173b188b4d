package com.melretec.main.activity.newusercenter;

import android.widget.FrameLayout;

import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;

/**
 * 我的（第二版，路由 /main/userCenterV2）。The tree holds no content for this page; it only
 * answers the back-key question that UserCenterInterceptFragment asks: nothing in it takes the
 * back key, so back always goes to the home screen.
 */
public class UserCenterFragmentV2 extends SimpleLazyLoadFragment {

    @Override
    public int getLayoutId() {
        mView = new FrameLayout(getActivity());
        return 0;
    }

    @Override
    public void lazyLoad() {
    }

    public boolean isCanBack() {
        return true;
    }
}
