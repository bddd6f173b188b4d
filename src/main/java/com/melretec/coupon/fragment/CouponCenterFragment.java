/*
 * Builds the coupon center page: an auto-scrolling banner on top and a tab strip over a pager that
 * holds one coupon list per tag fetched from the server. Work starts in lazyLoad, which binds the
 * views with an empty adapter, starts TicketBannerPresenter for the banners and asks tagPresenter
 * for the tags. onTagsLoaded then fills the shared fragments list and the tab titles, and
 * onBannersLoaded or onBannersLoadFail shows or hides the banner. Tab changes and banner clicks
 * send analytics events, and the banner's auto switching follows onResume and onPause.
 */
package com.melretec.coupon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.cysalix.mixc.AutoBannerUtils;
import com.cysalix.mixc.CouponTagContract;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.BannerView;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.coupon.R;
import com.melretec.coupon.model.CouponTagModel;
import com.melretec.coupon.presenter.CouponCenterTagPresenter;
import com.melretec.coupon.presenter.TicketBannerPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router(path = "/coupon")
public class CouponCenterFragment extends SimpleLazyLoadFragment implements BannerView, CouponListFragment.CouponListListener
        , CouponTagContract.View, AutoScrollBannerView.AutoScrollBannerClickListener {

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    /**
     * Assigned by CouponCenterFragment_PresenterBinding, which also attaches it to the lifecycle.
     */
    @BindPresenter
    public CouponCenterTagPresenter tagPresenter;
    /**
     * TagPagerAdapter keeps a reference to this same list object, so the pages must be changed by
     * refilling it in place.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<CouponTagModel> tagModels = new ArrayList<>();
    /**
     * Index i holds the display name of tag i; null until the first tags arrive.
     */
    public String[] tabTitles;
    public TagPagerAdapter pagerAdapter;

    public static final int BANNER_TYPE = 2;
    public TicketBannerPresenter bannerPresenter;
    public AutoScrollBannerView bannerView;

    public CouponCenterFragment() {
    }

    @Override
    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadTags() {
        // The tab strip is shown before the request finishes, and "COUPON_CENTER_TAGS" is the key
        // the presenter loads tags for.
        tabLayout.setVisibility(View.VISIBLE);
        tagPresenter.loadCouponTags("COUPON_CENTER_TAGS");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_center;
    }

    public final void initViews() {
        bannerView = (AutoScrollBannerView) $(R.id.banner);
        tabLayout = (SlidingTabLayout) $(R.id.table_layout);
        viewPager = (ViewPager) $(R.id.viewpager_coupon_center);
        // Both lists are still empty here, so the pager starts with no pages; onTagsLoaded sets
        // the pages, titles and offscreen limit again once tags arrive.
        pagerAdapter = new TagPagerAdapter(getChildFragmentManager(), fragments, tagModels);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tagModels.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSize(15, 15);
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Fires for swipes and for tab taps alike, since a tap moves the pager, so each page
            // change is tracked once here rather than in the tab listener.
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                trackTabClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        bannerView.setAutoScrollBannerClickListener(this);
    }

    /**
     * resource_rank is one-based, so position 0 is sent as 1. The tab name is added only when
     * titles exist, and page_name only when the host activity's class name equals the home
     * activity's name.
     */
    public final void trackTabClick(int position) {
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("resource_type",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
        eventMap.put("resource_location",
                BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_second_bar));
        if (tabTitles != null && tabTitles.length > 0) {
            eventMap.put("resource_content_name", tabTitles[position]);
        }
        if (getActivity() != null && !TextUtils.isEmpty(getActivity().getClass().getName()) && getActivity().getClass().getName().equals("com.melretec.main.activity.HomeActivity")) {
            eventMap.put("page_name", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_discovery));
        }
        eventMap.put("resource_rank",position+1);
        EventTracker.trackEventMap("resource_click", eventMap);
    }

    @Override
    public String getPageTitle() {
        return BaseCommonLibApplication.getApp().getString(R.string.free_ticket);
    }

    public final void initBannerPresenter() {
        // Built here rather than injected; it requests banners of BANNER_TYPE and is registered
        // through addPresenter.
        bannerPresenter = new TicketBannerPresenter(this);
        bannerPresenter.loadBanners(BANNER_TYPE);
        addPresenter(bannerPresenter);
    }

    /**
     * Each tag becomes a new CouponListFragment whose "tag" argument carries the tag's dict code,
     * which CouponListFragment.initData reads back. Three tags give three pages and three titles,
     * and the pager and tab strip are then reset to the first one.
     */
    @Override
    public void onTagsLoaded(List<CouponTagModel> tags) {
        tagModels = tags;
        tabLayout.setVisibility(View.VISIBLE);
        fragments.clear();
        tabTitles = new String[tagModels.size()];
        for (int i = 0; i < tagModels.size(); i++) {
            BaseFragment child = new CouponListFragment();
            Bundle bundle = new Bundle();
            CouponTagModel tagModel = tagModels.get(i);
            bundle.putString("tag", tagModel.getDictCode());
            child.setArguments(bundle);
            fragments.add(child);
            tabTitles[i] = tagModels.get(i).getDictName();
        }
        tabLayout.setViewPager(viewPager, tabTitles);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // With the limit equal to the page count, every page stays alive, so switching tabs does
        // not recreate the lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onBannersLoaded(List<AutoBannerModel> list) {
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBanners(list);
        // The height keeps a 108:340 ratio to the screen width: a width of 1080 gives 108 × 1080 /
        // 340 ≈ 343.06, truncated to 343.
        float bannerHeight = 108 * ScreenUtils.getScreenW() / 340f;
        bannerView.setBannerHeight((int) bannerHeight);
    }

    @Override
    public void onBannersLoadFail(String msg) {
        bannerView.setVisibility(View.GONE);
    }

    /**
     * Sends the discovery coupon banner resource as both ID and location, with the discovery page
     * name under "$title"; an empty title is left out.
     */
    public void trackBannerClick(String contentName) {
        HashMap<String, Object> eventMap = new HashMap<>();
        if (!TextUtils.isEmpty(contentName)) {
            eventMap.put("resource_content_name", contentName);
        }
        eventMap.put("resource_ID"
                , BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_dicovery_coupon));
        eventMap.put("resource_location"
                , BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_banner_dicovery_coupon));
        eventMap.put("$title"
                , BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_page_name_discovery));
        EventTracker.trackEventMap("resource_click", eventMap);
    }

    /**
     * initViews must create tabLayout, viewPager and bannerView before the presenters call back
     * into onTagsLoaded and onBannersLoaded.
     */
    @Override
    public void lazyLoad() {
        mPageNameResId = R.string.coupon_datastatistics_coupon_list;
        initViews();
        initBannerPresenter();
        loadTags();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    /**
     * Opens the banner's URL first, then sends two events: a click event carrying the banner id,
     * its url and BANNER_TYPE as position, and a resource_click through trackBannerClick.
     */
    @Override
    public void onBannerClicked(AutoBannerModel bannerModel) {
        PublicMethod.onCustomClick(getContext(), bannerModel.getUrl());
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bannerModel.getBannerId());
        params.put("url", bannerModel.getUrl());
        params.put("position", String.valueOf(BANNER_TYPE));
        EventTracker.onClickEvent(getContext(), "6900001", params);
        trackBannerClick(bannerModel.getTitle());
    }

    @Override
    public void onPause() {
        super.onPause();
        // bannerView stays null until lazyLoad runs, so a pause or resume before the first load
        // skips the banner.
        if (bannerView != null) {
            bannerView.stopSwitch();
        }
    }

    @Override
    public void onBannerIndexSelect(AutoBannerModel bannerModel, int position) {
        AutoBannerUtils.notifyBannerClick(this, bannerModel, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startSwitch();
        }
    }

    /**
     * Serves pages straight from the list it was given; getCount treats a null list as zero pages.
     */
    public class TagPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public List<BaseFragment> fragments;
        public List<CouponTagModel> tagModels;

        public TagPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<CouponTagModel> tagModels) {
            super(fm);
            this.fragments = fragments;
            this.tagModels = tagModels;
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagModels.get(position).getDictName();
        }
    }

}
