/*
 * Delays a fragment's first load until it is visible to the user and has a root view, then calls
 * lazyLoad only once per instance. Each check also calls onVisible or onInvisible.
 */
package com.cysalix.mixc.fragment;

public abstract class SimpleLazyLoadFragment extends BaseFragment {

    /**
     * Set before lazyLoad runs, so a nested check cannot start it twice.
     */
    protected boolean mIsLoad;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }

    protected void loadData() {
        if (getUserVisibleHint() && getRootView() != null) {
            if (!mIsLoad) {
                mIsLoad = true;
                lazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    protected void isCanLoadData() {
        // Lets the base class start the same check, for example once the root view exists.
        loadData();
    }

    @Override
    protected void initView() {

    }

    protected abstract void lazyLoad();
}
