/*
 * Hosts the follow tab: when logged out it shows a login prompt. When logged in it asks
 * FollowUGCConfigPresenter for the follow state, and onSubmitResult swaps a post-list or gallery
 * child into layout_follow_home. lazyLoad is the entry point: it registers for EventBus, starts
 * the presenter only when logged in, then binds the views. EventListRefreshEvent flips between
 * prompt and content when the login state changes. getChildRecycleView passes the current child's
 * nested-scroll view to the parent, and subclasses change the child types and the prompt position.
 */
package com.cysalix.mixc.ugc.activity.follow.fragment.discovery;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.AddressView;
import com.cysalix.mixc.EventListRefreshEvent;
import com.cysalix.mixc.FollowParentFragment;
import com.cysalix.mixc.ListViewCallback;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.activity.follow.presenter.FollowUGCConfigPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.commonview.nestscroll.NSChildRecycleView;
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment;
import com.melretec.router.annotation.annotation.Router;

/**
 * 关注主界面
 */
@Router(path = "/ugc/postcontent")
public class FollowPostContentHomeFragment extends BaseChildListFragment implements AddressView, FollowParentFragment {
    // 关注模块配置控制器
    public FollowUGCConfigPresenter ugcConfigPresenter;
    // 关注模块列表fragment的引用
    public BaseFragment contentFragment;
    // 关注模块
    public FrameLayout followLayout;
    // 登录布局
    public ConstraintLayout loginLayout;
    public Button loginButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_home;
    }

    /**
     * true gives the multi-picture post list, false the waterfall gallery;
     * HomeFollowPostContentFragment overrides this to return its home variants.
     */
    public BaseFragment createContentFragment(boolean isPostList) {
        BaseFragment followFragment;
        if (isPostList) {
            followFragment = new FollowPostContentListFragment();
        } else {
            followFragment = new FollowGalleryFragment();
        }
        return followFragment;
    }

    public final void initViews() {
        mPageNameResId = R.string.follow_feed_page_name;
        followLayout = (FrameLayout) $(R.id.layout_follow_home);
        initLoginView();
    }

    public final void initLoginView() {

        loginLayout = (ConstraintLayout) $(R.id.cl_login);
        loginButton = (Button) $(R.id.bt_login);
        // The click only navigates while still logged out; once logged in the button does nothing.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoModel.isLogin(getActivity())) {
                    ARouter.newInstance().build("/user/login").navigation();
                }
            }
        });

        // followLayout and loginLayout are always set to opposite visibilities, here and in the
        // refresh handler.
        if (!UserInfoModel.isLogin(getActivity())) {
            followLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
        adjustLoginLayout();
    }

    /**
     * 发现和关注layout布局不同，所以登录置顶按照layout布局去决定
     */
    public void adjustLoginLayout() {
        // The cast requires loginLayout to sit in a FrameLayout; the params object is changed in
        // place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loginLayout.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.bottomMargin = ScreenUtils.dp2px(75.0F);
    }

    @Override
    public NSChildRecycleView getChildRecycleView() {
        // Returns null when no child has been shown yet or the child does not implement
        // ListViewCallback.
        if (contentFragment instanceof ListViewCallback) {
            ListViewCallback callback = ((ListViewCallback) contentFragment);
            return callback.getNestScrollChild();
        }
        return null;
    }

    @Override
    public void onSubmitResult(Boolean isShowList) {
        // The presenter's result decides the child type: isShowList true gives
        // FollowPostContentListFragment here.
        hideLoadingView();
        showChildFragment(createContentFragment(isShowList));
    }

    public void showChildFragment(BaseFragment fragment) {
        // Once the page is finished nothing is recorded or committed, so contentFragment keeps its
        // earlier value.
        if (isFinish) {
            return;
        }
        // contentFragment is recorded before the null and activity checks, so passing null clears
        // it.
        contentFragment = fragment;
        if(fragment != null && getActivity() != null) {
            // replace drops any earlier child; commitAllowingStateLoss does not throw if the host
            // state has already been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.layout_follow_home, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void lazyLoad() {
        // EventBus throws if the same subscriber registers twice, so lazyLoad must run at most
        // once per instance; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        if (UserInfoModel.isLogin(getActivity())) {
            // When logged out the presenter stays null until an EventListRefreshEvent arrives
            // after login.
            ugcConfigPresenter = new FollowUGCConfigPresenter(this);
            ugcConfigPresenter.loadFollowState();
        }
        initViews();
    }

    @Override
    public void showError(String msg) {
        hideLoadingView();
        showErrorView(msg, -1);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Calls the presenter without a null check, so this assumes ugcConfigPresenter has already
        // been created.
        ugcConfigPresenter.loadFollowState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (ugcConfigPresenter != null) {
            // Guarded because the presenter is never created if the user stayed logged out.
            ugcConfigPresenter.onDetach();
        }
        contentFragment = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible is forwarded to the child; a hide is not passed on.
        if (isVisibleToUser && contentFragment != null) {
            contentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * With no threadMode given, EventBus delivers on the poster's thread, so this event must be
     * posted from the main thread for the view changes.
     */
    @Subscribe
    public void onEventMainThread(EventListRefreshEvent eventListRefreshEvent) {
        // Switches to the login prompt on logout; on login the follow content is shown again and
        // the follow state is loaded anew.
        if (!UserInfoModel.isLogin(getActivity())) {
            // Both layouts are null until initViews has run, hence the checks.
            if (followLayout != null) {
                followLayout.setVisibility(View.GONE);
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (followLayout != null) {
                followLayout.setVisibility(View.VISIBLE);
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.GONE);
            }
            if (ugcConfigPresenter == null) {
                ugcConfigPresenter = new FollowUGCConfigPresenter(this);
            }
            ugcConfigPresenter.loadFollowState();
        }
    }

    @Override
    public void refreshPage() {
        // Does nothing while logged out, since the presenter has not been created.
        if (ugcConfigPresenter != null) {
            ugcConfigPresenter.loadFollowState();
        }
    }
}
