/*
 * Discovery page that loads lazily. On first load it subscribes to coupon and EventBus events and
 * asks MixcDiscoveryPresenter to pick a page. The presenter returns that page through
 * showFragment, which places it in the content container as a child fragment. A mall switch, or a
 * changed grey strategy of type 2, triggers the same reload. Visibility is passed down to the
 * current child, and onDestroy drops the subscriptions and the child reference.
 */
package com.melretec.main.activity.discovery;

import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.CouponEventManager;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.FragmentCallbacks;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.GreyChangedEvent;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.main.R;
import com.melretec.main.activity.discovery.presenter.MixcDiscoveryPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;

public class MixcHomeDiscoveryFragment extends SimpleLazyLoadFragment implements FragmentCallbacks.FragmentHostView, CouponEventManager.CouponEventListener {

    /**
     * Filled by the generated binding, which creates it with this fragment and ties it to the
     * lifecycle.
     */
    @BindPresenter
    public MixcDiscoveryPresenter presenter;
    public BaseFragment childFragment;

    public void refreshFollowTab() {
        presenter.refreshFollowTab();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mixc_discovery;
    }

    @Override
    public void lazyLoad() {
        // Subscriptions start here rather than at creation, so events sent before the first lazy
        // load are not received; onDestroy removes both.
        CouponEventManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        mPageNameResId = R.string.home_mixc_discover;
        presenter.showFragment();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponEventManager.getInstance().removeListener(this);
        // 反注册监听
        EventBus.getDefault().unregister(this);

        if (childFragment != null) {
            childFragment = null;
        }
    }

    /**
     * With no thread mode given, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(GreyChangedEvent appGreyStrategyEvent) {
        if (appGreyStrategyEvent == null) {
            return;
        }

        // Only strategy type 2 with its change flag set triggers a reload. Other types and
        // unchanged events are ignored.
        if (appGreyStrategyEvent.getStrategyType() != 2) {
            return;
        }

        if (appGreyStrategyEvent.isChanged() && presenter != null) {
            // 重新加载发现页面
            presenter.showFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSwitchMallStatus(int switchStatus, String errorMsg) {
        // Both arguments are ignored, so any mall switch reloads the page.
        presenter.showFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible is forwarded; hiding is not passed to the child.
        if (isVisibleToUser) {
            if (childFragment != null) {
                childFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        // Returns before any change once isFinish is set, which leaves the previous child in
        // place.
        if (isFinish) {
            return;
        }

        // Stored before the null checks, so a null fragment clears the reference that
        // setUserVisibleHint forwards to.
        childFragment = fragment;

        if (fragment == null || getActivity() == null) {
            return;
        }

        // This uses the child fragment manager, so the child follows this fragment's lifecycle.
        // commit() is asynchronous.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.layout_fragment_discovery_content, fragment).commit();
    }
}
