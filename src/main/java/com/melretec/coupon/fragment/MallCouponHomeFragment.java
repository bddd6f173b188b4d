/*
 * Coupon home page with three tabs (unused, used, expired) over a ViewPager. initView builds one
 * MallTicketListFragment per tab, passing each its state value under
 * MallTicketListFragment.STATE_ARG_KEY, and ties the title view to the pager. The start page comes
 * from the "pageIndex" argument, reset to 0 when outside 0..2. The presenter field is filled by
 * MallCouponHomeFragment_PresenterBinding.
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

/**
 * @desc 优惠券列表首页
 */
public class MallCouponHomeFragment extends MyCouponListBaseFragment implements IBaseView {

    /**
     * Created and tied to the fragment lifecycle by MallCouponHomeFragment_PresenterBinding.
     */
    @BindPresenter
    public MyCouponListMainPresenter presenter;

    public ViewPager viewPager;
    public ArrayList<MallTicketListFragment> fragments = new ArrayList<>();
    public int mainType;// 优惠券主类型

    /**
     * Parallel to stateValues: the title at index i belongs to the state at index i.
     */
    public int[] titleResIds = new int[]{R.string.mall_ticket_unuse, R.string.mall_ticket_used, R.string.mall_ticket_expired}; //对应stateValues
    public String[] stateValues = new String[]{"0", "1", "2"}; //对应titleResIds

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_coupon_home;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) $(R.id.vp);
        if (null != getArguments()) {
            // Without arguments mainType keeps its default of 0.
            mainType = getArguments().getInt("coupon_main_type", 0);
            getArguments().getString("ticket_state", "1");
        }

        SmoothTitleView smoothTitleView = (SmoothTitleView) $(R.id.title_view);
        smoothTitleView.setTextSelectColor(R.color.color_000000);
        ArrayList<String> titles = new ArrayList<>(3);
        for (int i = 0; i < titleResIds.length; i++) {
            titles.add(getString(titleResIds[i]));
        }
        smoothTitleView.setTitles(titles);
        smoothTitleView.setupWithViewPager(viewPager);
        // The count comes from the presenter while stateValues is indexed by i, so the presenter
        // must return at most three ids.
        for (int i = 0; i < presenter.getTabTitleIds().length; i++) {
            MallTicketListFragment fragment = new MallTicketListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(MallTicketListFragment.STATE_ARG_KEY, stateValues[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A limit of 3 keeps all three pages alive while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TicketPagerAdapter(getChildFragmentManager()));
        int defPos = null != getArguments() ? getArguments().getInt("pageIndex", 0) : 0;
        // Out-of-range values such as 5 or -1 fall back to page 0.
        if (defPos > 2 || defPos < 0) defPos = 0;
        viewPager.setCurrentItem(defPos, false);
    }


    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void loadDataFail(String errorMsg) {
        ViewHelper.showMessage(this, errorMsg);
    }


    /**
     * Serves the prebuilt fragments list in order, so page i shows stateValues[i].
     */
    public class TicketPagerAdapter extends CollectionPagerAdapter {
        public TicketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
