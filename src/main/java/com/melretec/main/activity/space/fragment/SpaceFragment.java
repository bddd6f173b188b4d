/*
 * Hosts the space tab: a lazily loaded container that shows one child fragment picked by
 * SpacePresenter, plus a floating buoy image. Listener registration, the buoy animator's handler
 * and the presenter are all created in lazyLoad, not at construction. Scroll states reported
 * through ScrollListener feed the buoy animator. Config events, a status switch of 1, and
 * pause/resume go to the presenter. Refresh and visibility calls go on to the current child
 * fragment.
 */
package com.melretec.main.activity.space.fragment;

import com.cysalix.mixc.CouponEventManager;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.FloatingViewAnimator;
import com.cysalix.mixc.ImageHeaderView;
import com.cysalix.mixc.ScrollListener;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.main.R;
import com.melretec.main.activity.space.model.SpaceConfigModel;
import com.melretec.main.activity.space.presenter.SpacePresenter;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/space")
public class SpaceFragment extends SimpleLazyLoadFragment implements ImageHeaderView, ScrollListener, CouponEventManager.CouponEventListener {
    public SimpleDraweeView homeBuoyView;
    public BaseFragment currentFragment;
    public SpacePresenter presenter;
    /**
     * Built with the fragment, but its handler and buoy view are only attached in lazyLoad.
     */
    public FloatingViewAnimator buoyHelper = new FloatingViewAnimator();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_space;
    }

    @Override
    public void onScrolled(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onScrollStateChanged(int i) {
        // Follows the codes SpaceWebViewFragment sends, 1 when stopped and 2 while scrolling, and
        // passes them to the animator as 0 and 1 along with whether the presenter shows the buoy.
        if (i == 1) {
            //停止
            buoyHelper.scheduleStateCheck(0, presenter.isBuoyShown());
        } else if (i == 2) {
            buoyHelper.scheduleStateCheck(1, presenter.isBuoyShown());
        }
    }

    @Override
    public void lazyLoad() {
        // Registration happens here, so the buoy view and presenter exist before the first coupon
        // or config event reaches this fragment.
        CouponEventManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        homeBuoyView = (SimpleDraweeView) $(R.id.iv_home_buoy);
        buoyHelper.createHandler();
        buoyHelper.attachView(homeBuoyView);
        presenter = new SpacePresenter(this, this);
        presenter.refreshContainer();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    @Override
    public void onDestroy() {
        // Undoes the two registrations from lazyLoad before the base class tears down.
        EventBus.getDefault().unregister(this);
        CouponEventManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public SimpleDraweeView getImageView() {
        return homeBuoyView;
    }

    @Override
    public void setFragment(BaseFragment webFragment) {
        currentFragment = webFragment;
        // The reference is kept even when not attached, but the child transaction runs only for a
        // non-null fragment while an activity is present.
        if (webFragment != null && getActivity() != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.layout_fragment_content, webFragment).commit();
        }
    }

    @Subscribe
    public void onEventMainThread(SpaceConfigModel model) {
        presenter.applyConfig(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter stays null until lazyLoad has run, so pause and resume can arrive before it
        // exists.
        if (presenter != null) {
            presenter.controlBuoyAnimation(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.controlBuoyAnimation(true);
        }
    }

    @Override
    public void onSwitchMallStatus(int i, String s) {
        // Only status 1 rebuilds the container; other values are ignored.
        if (i == 1) {
            presenter.refreshContainer();
        }
    }

    @Override
    public void refreshData() {
        // Refresh and visibility are forwarded to whichever child setFragment last stored, if any.
        if (currentFragment != null) {
            currentFragment.refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisible);
        }
    }
}
