/*
 * Hosts one child follow feed inside layout_follow_home and picks it from the result of the
 * follower check run by configPresenter. onFeedTypeLoaded creates FollowPostContentListFragment
 * for true and FollowGalleryFragment for false. Children call back through
 * FollowParent.refreshPresenter to rerun that check, and onReload and a logged-in UserLoginEvent
 * do the same. configPresenter is assigned by FollowPostContentHomeFragment_PresenterBinding, and
 * the methods here call it without a null check, so the binding must have run first.
 */
package com.cysalix.mixc.ugc.activity.discoveryfollow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.mixc.EventBusManager;
import com.cysalix.mixc.EventSubscribe;
import com.cysalix.mixc.FollowHomeRes;
import com.cysalix.mixc.FollowHomeView;
import com.cysalix.mixc.FollowParent;
import com.cysalix.mixc.UserLoginEvent;
import com.cysalix.mixc.ugc.activity.discoveryfollow.presenter.FollowUGCConfigPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;

public class FollowPostContentHomeFragment extends SimpleLazyLoadFragment implements FollowHomeView, FollowParent {
    /**
     * Assigned and cleared by FollowPostContentHomeFragment_PresenterBinding.
     */
    public FollowUGCConfigPresenter configPresenter;
    /**
     * Child chosen last; it is the one that receives visible hints forwarded from
     * setUserVisibleHint.
     */
    private BaseFragment currentFragment;
    private FrameLayout homeLayout;
    private Button loginButton;
    private ConstraintLayout loginLayout;

    @Override
    public void lazyLoad() {
        EventBusManager.getInstance().register(this);
        configPresenter.checkHaveFollowers();
    }

    @Override
    public void onReload() {
        super.onReload();
        configPresenter.checkHaveFollowers();
    }

    @Override
    public void initView() {
        super.initView();
        mPageNameResId = FollowHomeRes.string.follow_feed_page_name;
        homeLayout = (FrameLayout) $(FollowHomeRes.id.layout_follow_home);
        loginLayout = (ConstraintLayout) $(FollowHomeRes.id.cl_login);
        loginButton = (Button) $(FollowHomeRes.id.bt_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login route is opened only when the user is logged out; the click is tracked
                // either way.
                if (!UserInfoModel.isLogin(getActivity())) {
                    ARouter.newInstance().build("/user/login").navigation();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    /**
     * 切换页面
     */
    public void switchContent(BaseFragment currentFragment) {
        // Nothing changes once isFinish is set; otherwise the reference is stored even when the
        // fragment is null or the activity is gone, and the child fragment manager calls run only
        // when both are present.
        if (!isFinish) {
            this.currentFragment = currentFragment;
            if (currentFragment != null && getActivity() != null) {
                getChildFragmentManager().b()
                        .b(FollowHomeRes.id.layout_follow_home, currentFragment)
                        .h();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return FollowHomeRes.layout.fragment_follow_home;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering comes before releasing the presenter, so a login event cannot reach it
        // after release.
        EventBusManager.getInstance().unregister(this);
        configPresenter.release();
        currentFragment = null;
    }

    @Override
    public void onLoadFail(String msg) {
        hideLoadingView();
        showErrorView(msg, -1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible hint is forwarded, and only to the current child.
        if (isVisibleToUser && currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void refreshPresenter() {
        configPresenter.checkHaveFollowers();
    }

    @Override
    public void onFeedTypeLoaded(Boolean postedList) {
        hideLoadingView();
        // postedList is unboxed when passed here, so it must not be null.
        BaseFragment fragment = createChildFragment(postedList);
        switchContent(fragment);
    }

    private BaseFragment createChildFragment(boolean posted) {
        return posted ? new FollowPostContentListFragment() : new FollowGalleryFragment();
    }

    @EventSubscribe
    public void onEventMainThread(UserLoginEvent event) {
        if (event != null) {
            int type = event.type;
        }
        // When logged out the home layout is hidden and the login layout shown; when logged in
        // the home layout is shown again and the follower check is redone.
        if (!UserInfoModel.isLogin(getActivity())) {
            if (homeLayout != null) {
                homeLayout.setVisibility(View.GONE);
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (homeLayout != null) {
                homeLayout.setVisibility(View.VISIBLE);
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
            }
            configPresenter.checkHaveFollowers();
        }
    }

}
