/*
 * Calls lazyLoad once, the first time the fragment is both visible to the user and has a root
 * view, and reports onVisible or onInvisible on every check. Checks run from isCanLoadData and
 * from every setUserVisibleHint call. A separate VisibilityHelper combines resume and pause with
 * the visible hint to raise onPageShown and onPageHidden.
 */
package com.melretec.basecommonlib.page;

import com.cysalix.mixc.VisibilityHelper;

/**
 * lazy load实现
 */
public abstract class SimpleLazyLoadFragment extends BaseFragment {

    /**
     * Never reset once set, so lazyLoad runs at most once for each instance.
     */
    protected boolean mIsLoad;

    private VisibilityHelper.VisibilityListener mHelpListener = new VisibilityHelper.VisibilityListener() {
        @Override
        public void onShown() {
            onPageShown();
        }

        @Override
        public void onHidden() {
            onPageHidden();
        }
    };

    private VisibilityHelper mHelp = new VisibilityHelper(mHelpListener);

    @Override
    public void initView() {

    }

    @Override
    public void isCanLoadData() {
        loadData();
    }

    public void loadData() {
        if (getUserVisibleHint() && getRootView() != null) {
            if (!mIsLoad) {
                mIsLoad = true;
                lazyLoad();
            }
            // onVisible runs on every check that passes, including the one that first triggers
            // lazyLoad.
            onVisible();
        } else {
            onInvisible();
        }
    }

    public abstract void lazyLoad();

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    @Override
    public void onPause() {
        super.onPause();
        mHelp.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHelp.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
        // The helper gets the new hint after loadData has already acted on it.
        mHelp.setVisibleToUser(isVisibleToUser);
    }
}
