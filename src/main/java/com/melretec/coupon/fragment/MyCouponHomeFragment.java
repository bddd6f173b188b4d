/*
 * Shows a three-tab pager of coupon lists, one MyCouponListFragment per ticket state "1", "2" and
 * "3", linked to a SmoothTitleView tab strip. initView builds the tab titles, creates each child
 * with its state in its arguments, and attaches an adapter over the shared fragments list. It then
 * opens the tab named by the "pageIndex" argument. onRefresh reloads page 1 of every child, and
 * presenter results are shown through ViewHelper. initView reads presenter, so
 * MyCouponHomeFragment_PresenterBinding.bind must have run first.
 */
package com.melretec.coupon.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.view.smoothTitleView.SmoothTitleView;
import com.melretec.coupon.R;
import com.melretec.coupon.presenter.MyCouponListMainPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;

import java.util.ArrayList;

public class MyCouponHomeFragment extends MyCouponListBaseFragment implements IBaseView {

    public ViewPager viewPager;

    /**
     * 第一个tab title  标识为：未使用  标识为1
     * 第二个tab title  标识为：已使用  标识为2
     * 第三个tab title  标识为：已失效  标识为3
     */
    public int[] titleResIds = {R.string.mall_ticket_unuse, R.string.mall_ticket_used, R.string.mall_ticket_expired};
    /**
     * Matches titleResIds by index. Each value goes to one child under TICKET_STATE_KEY, so tab 0
     * lists state "1" and tab 2 lists state "3".
     */
    public String ticketStates[] = {"1", "2", "3"};
    /**
     * Filled once in initView and shared by CouponPageAdapter and onRefresh, so both work on the
     * same child instances.
     */
    public ArrayList<MyCouponListFragment> fragments = new ArrayList<>();
    /**
     * Filled by the generated binding, which also registers the presenter as a lifecycle observer.
     */
    @BindPresenter
    public MyCouponListMainPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_coupon_home;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) $(R.id.vp);
        String ticketState = "1";
        if (getArguments() != null) {
            ticketState = getArguments().getString(MyCouponListFragment.TICKET_STATE_KEY, "1");
        }
        SmoothTitleView smoothTitleView = (SmoothTitleView) $(R.id.title_view);
        smoothTitleView.setTextSelectColor(R.color.color_000000);
        ArrayList<String> titles = new ArrayList<>(titleResIds.length);
        for (int i = 0; i < titleResIds.length; i++) {
            titles.add(getString(titleResIds[i]));
        }
        smoothTitleView.setTitles(titles);
        smoothTitleView.setupWithViewPager(viewPager);

        // The tab count comes from the presenter, but the states come from ticketStates. That
        // count must not exceed ticketStates.length (3), or ticketStates[i] throws.
        for (int i = 0; i < presenter.getTabTitleIds().length; i++) {
            MyCouponListFragment fragment = new MyCouponListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(MyCouponListFragment.TICKET_STATE_KEY, ticketStates[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // Three pages with a limit of 3 keeps every tab alive, so switching tabs keeps each list's
        // loaded data.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new CouponPageAdapter(getChildFragmentManager()));

        // Accepts only 0..2, one index per tab. For example 5 or -1 both fall back to 0, the first
        // tab.
        int pageIndex = getArguments() != null ? getArguments().getInt("pageIndex", 0) : 0;
        if (pageIndex > 2 || pageIndex < 0) {
            pageIndex = 0;
        }
        // false selects the page without a scroll animation.
        viewPager.setCurrentItem(pageIndex, false);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object dataModel) {
        ViewHelper.showData(this, dataModel);
    }

    @Override
    public void onRefresh() {
        if (fragments == null) {
            return;
        }
        // Each child reloads from page 1, so lists go back to their start.
        for (int i = 0; i < fragments.size(); i++) {
            MyCouponListFragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.loadPage(1);
            }
        }
    }


    /**
     * Inner, non-static class, so it reads the outer fragments list. getItem returns the stored
     * instances rather than new ones, and the count follows the list size.
     */
    public class CouponPageAdapter extends CollectionPagerAdapter {

        public CouponPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
