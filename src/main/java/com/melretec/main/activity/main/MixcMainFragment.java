/*
 * Hosts the home page as a swappable child fragment: the presenter picks which home version to
 * build and calls showFragment, which puts it into the content container. The first lazy load
 * registers for coupon and EventBus events and builds the page. A grey-strategy event of type 1 or
 * a mall switch rebuilds it. onDestroy undoes the registrations, releases shared home resources
 * and clears the presenter's launch record, and visibility hints are forwarded to whichever child
 * is current.
 */
package com.melretec.main.activity.main;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.mixc.CouponEventManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.GreyChangedEvent;
import com.cysalix.mixc.HomeResourceManager;
import com.cysalix.mixc.PageContract;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.main.R;
import com.melretec.main.activity.main.presenter.MixcMainPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;

import org.greenrobot.eventbus.ThreadMode;

public class MixcMainFragment extends SimpleLazyLoadFragment implements PageContract.PageView, CouponEventManager.CouponEventListener {

    /**
     * Filled in by the binding class; lazyLoad and onSwitchMallStatus call it without a null
     * check.
     */
    @BindPresenter
    public MixcMainPresenter mPresenter;
    public BaseFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mixc_main;
    }

    @Override
    public void lazyLoad() {
        mPageNameResId = R.string.home_home;
        // Registration happens here rather than at creation, so the coupon manager and EventBus
        // see this fragment only once it has loaded; onDestroy reverses both.
        CouponEventManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        mPresenter.refreshHomeView();
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponEventManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        HomeResourceManager.release();
        if (mPresenter != null) {
            mPresenter.clearLaunchedMallNos();
        }
        if (currentFragment != null) {
            currentFragment.onDestroy();
        }
        currentFragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GreyChangedEvent appGreyStrategyEvent) {
        // Only strategy type 1 rebuilds the page; other grey changes are ignored.
        if (mPresenter != null && appGreyStrategyEvent != null && appGreyStrategyEvent.getStrategyType() == 1){
            mPresenter.refreshHomeView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("MixcMainFragment,onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("MixcMainFragment,onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (currentFragment != null){
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void showFragment(BaseFragment fragment) {

        // Nothing is attached once the page is finishing; a null fragment or a missing activity
        // skips the transaction but is still stored as current.
        if (!isFinish){
            currentFragment = fragment;
            if (currentFragment != null && getActivity() != null) {
                // replace swaps out the previous home child, so the container holds one at a time.
                getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.layout_fragment_main_content, currentFragment)
                            .commit();
            }
        }
    }

    @Override
    public void onSwitchMallStatus(int status, String errorMsg) {
        // Any status, whether success or not, triggers a rebuild for the current mall.
        mPresenter.refreshHomeView();
    }
}
