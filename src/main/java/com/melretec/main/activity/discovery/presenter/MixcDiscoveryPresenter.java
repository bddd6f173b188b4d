/*
 * Chooses which discovery-tab fragment to show and hands it to the host view. Logged-out users
 * always get the plain discovery fragment; logged-in users get the follow-tab fragment only when
 * the grey-group flag is on. createFragment stores its result in currentFragment, which
 * refreshFollowTab reads later, so refreshFollowTab does nothing until showFragment has produced a
 * follow-tab fragment.
 */
package com.melretec.main.activity.discovery.presenter;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.mixc.FragmentCallbacks;
import com.cysalix.mixc.GreyGroupHelper;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.main.activity.discovery.DiscoveryFollowTabFragment;
import com.melretec.main.fragment.MixcDiscoveryFragment;

/**
 * 发现标签MixcDiscoveryFragment
 */
public class MixcDiscoveryPresenter extends BaseMvpPresenter<FragmentCallbacks.FragmentHostView> {
    /**
     * Last fragment built by createFragment; null until the first call, and replaced on every
     * later call.
     */
    public BaseFragment currentFragment;

    public MixcDiscoveryPresenter(FragmentCallbacks.FragmentHostView baseView) {
        super(baseView);
    }

    /**
     * 创建Fragment
     *
     * @return BaseFragment
     */
    public final BaseFragment createFragment(boolean isGray) {
        currentFragment = null;
        if (isGray) {
            currentFragment = new DiscoveryFollowTabFragment();
        } else {
            currentFragment = new MixcDiscoveryFragment();
        }

        return currentFragment;
    }

    public void showFragment() {
        if (!UserInfoModel.isLogin(BaseLibApplication.getInstance())) {
            getBaseView().showFragment(createFragment(false));
        } else {
            // Only this branch consults the flag, so the follow-tab variant is reachable only
            // after login.
            getBaseView().showFragment(createFragment(isDiscoveryV2Enabled()));
        }
    }

    public final boolean isDiscoveryV2Enabled() {
        // The flag key is passed exactly as written; the result decides isGray in createFragment.
        return GreyGroupHelper.isEnabled("discovery1115");
    }

    public void refreshFollowTab() {
        // Reads the field once so the type check and the cast act on the same reference.
        BaseFragment currentFragment = this.currentFragment;
        if (currentFragment instanceof DiscoveryFollowTabFragment) {
            ((DiscoveryFollowTabFragment) currentFragment).selectFirstTab();
        }
    }
}
