/*
 * Builds a tabbed page from a list of function modules, pairing a ViewPager with a
 * SlidingTabLayout. Each module's URL becomes either a web fragment or a routed fragment. lazyLoad
 * registers for coupon events, lets the subclass prepare its views, binds an empty adapter and
 * asks the presenter for this page type's modules. onFunctionModulesLoaded then rebuilds the
 * titles, fragments and listeners. Swipes and taps both go through selectTab, which also refreshes
 * the marked Mixc time tab when it is the one selected.
 */
package com.melretec.main.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.tablayout.SlidingTabLayout;
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.StatisticsHelper;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.TopTabView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.page.SimpleLazyLoadFragment;
import com.melretec.basecommonlib.web.activity.WebFragment;
import com.melretec.main.R;
import com.melretec.main.fragment.presenter.TopTabModulePresenter;
import com.melretec.main.model.FunctionModuleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc: 基本的头部显示tablayout，内附加荟时光的tablayout基类
 */
public abstract class BaseTopTabFragment extends SimpleLazyLoadFragment implements TopTabView, CouponEventManager.CouponEventListener {

    /**
     * Position of the tab marked as the Mixc time tab; -1 means none is marked, so refreshData and
     * hideTabIcon do nothing until a position arrives.
     */
    public int currentTabIndex = -1;
    public List<FunctionModuleModel> functionModules = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();
    public TabPagerAdapter adapter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Holds the titles left after unresolved routes are removed, so they line up with fragments
     * and with the pager positions that reportTabClick reads.
     */
    public String[] tabTitles;
    public int selectedIndex = 0;
    public TopTabModulePresenter presenter;
    /**
     * Kept so that a reload can detach the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public abstract int getPageType();

    public abstract void loadModules();

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    public final void initPresenter() {
        presenter = new TopTabModulePresenter(this);
        presenter.loadModules(getPageType());
    }

    /**
     * Order matters: initTabLayout calls setAdapter on viewPager, so loadModules must have
     * assigned viewPager first; the presenter request comes last, once the tab layout exists.
     */
    @Override
    public void lazyLoad() {
        CouponEventManager.getInstance().addListener(this);
        loadModules();
        initTabLayout();
        initPresenter();
    }

    @Override
    public void onMixcTimeIndexChanged(int mixcTimeIndex) {
        currentTabIndex = mixcTimeIndex;
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object result) {
        ViewHelper.showData(this, result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponEventManager.getInstance().removeListener(this);
    }

    @Override
    public void onSwitchMallStatus(int status, String msg) {
        // Only status 1 reloads this page type's modules and returns to the first page; any other
        // status is ignored.
        if (status == 1) {
            presenter.loadModules(getPageType());
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void showMixcTimeTab(int mixcTimePosition) {
        currentTabIndex = mixcTimePosition;
        //将荟时光tab的icon显示
        tabLayout.getIcon(mixcTimePosition).setImageResource(R.mipmap.icon_tab_mixc_time);
    }

    @Override
    public void onFunctionModulesLoaded(List<FunctionModuleModel> list) {
        functionModules.clear();
        functionModules.addAll(list);
        fragments.clear();
        String[] titles = new String[functionModules.size()]; // 设置tab标题
        // With no modules, the tab strip and pager are hidden, the root turns white and nothing
        // else is rebuilt.
        if (titles.length == 0) {
            this.getRootView().setBackgroundResource(R.color.white);
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            this.getRootView().setBackgroundResource(mDefaultBg);
        }
        List<Integer> skipIndexes = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            titles[i] = functionModules.get(i).getFunctionName();
            String url = functionModules.get(i).getFunctionUrl();
            BaseFragment baseFragment;
            // Any URL containing "http" is shown in a WebFragment; any other URL is parsed and
            // only its path is used as the ARouter route, whose result is cast to BaseFragment.
            if (url.contains("http") || url.contains("https")) {
                baseFragment = new WebFragment(url, false);
            } else {
                Uri uri = Uri.parse(functionModules.get(i).getFunctionUrl());
                baseFragment = (BaseFragment) ARouter.newInstance().build(uri.getPath()).navigation();
            }
            if (baseFragment != null) {
                fragments.add(baseFragment);
            } else {
                //当fragment找不到时，给index添加到链表中，待后续删除
                skipIndexes.add(i);
            }
        }
        //有跳过的才执行此段代码
        if (skipIndexes.size() > 0) {
            // Compacts the titles by dropping skipped indexes while keeping order; for example,
            // four modules with index 1 unresolved give skipIndexes [1] and a three-entry array
            // holding titles 0, 2 and 3.
            String[] temp = new String[titles.length - skipIndexes.size()];
            int k = 0;
            for (int j = 0; j < titles.length; j++) {
                if (!skipIndexes.contains(j)) {
                    temp[k] = titles[j];
                    k++;
                }
            }
            titles = temp;
        }
        tabTitles = titles;
        tabLayout.setViewPager(viewPager, titles);
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, functionModules);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A limit equal to the fragment count keeps every created page alive instead of rebuilding
        // neighbours while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
        // Without this removal, each reload would add another listener, and selectTab and the
        // click report would fire once per load.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A tab tap lands here too when it changes the page, since selectTab moves the
                // pager, so the statistics event is sent only from this path.
                selectTab(position);
                reportTabClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Shared by swipes and taps: it syncs the pager, records the selection, hides the marked tab's
     * icon when that tab is chosen, runs the subclass hook, then refreshes.
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position);
        selectedIndex = position;
        hideTabIcon(position);
        onTabChanged(position);
        refreshData();
    }

    private void reportTabClick(int position) {
        //事件统计
        if (functionModules != null && functionModules.size() > 0) {
            String pageName;
            // Page type 1 reports the discover page name; every other type reports the market page
            // name, and the rank below is one-based.
            if (getPageType() == 1) {
                pageName = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.page_name_discover);
            } else {
                pageName = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.page_name_market);
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("resource_type",
                    BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_resource));
            params.put("resource_location",
                    BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_first_bar));
            params.put("resource_content_name", tabTitles[position]);
            params.put("page_name", TextUtils.isEmpty(pageName) ? "" : pageName);
            params.put("resource_rank", position + 1);
            StatisticsHelper.trackEventMap("resource_click", params);
        }
    }

    //子类可以复写并调用此方法，可以在切换tab时做一些业务逻辑处理
    public void onTabChanged(int position) {
    }

    //隐藏该tab的icon
    public void hideTabIcon(int position) {
        // Only the marked tab's icon is hidden, and INVISIBLE rather than GONE keeps the tab's
        // layout space.
        if (position == currentTabIndex) {
            tabLayout.getIcon(currentTabIndex).setVisibility(View.INVISIBLE);
        }
    }

    public void initTabLayout() {
        tabLayout = (SlidingTabLayout) $(R.id.table_layout);
        tabLayout.setTextSize(18, 15);
        // Binds an adapter over the still-empty lists so the pager has one before modules arrive;
        // onFunctionModulesLoaded replaces it later.
        adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, functionModules);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void refreshData() {
        // Refreshes only when the marked tab is also the selected one; for example,
        // currentTabIndex 2 with selectedIndex 2 refreshes fragments.get(2), while selectedIndex
        // 1, or an unmarked -1, refreshes nothing.
        if (fragments != null && fragments.size() > 0 && currentTabIndex == selectedIndex) {
            //子类可以重写此方法，实现刷新指定的fragment
            if (currentTabIndex < fragments.size()) {
                fragments.get(currentTabIndex).refreshData();
            }
        }
    }

    /**
     * Reads pages from the fragment list and titles from the module list it is given, holding
     * those same list objects, so later clear and addAll calls on them show through.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public List<BaseFragment> pages;
        public List<FunctionModuleModel> titles;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> pagerList,
                               List<FunctionModuleModel> titleList) {
            super(fm);
            this.pages = pagerList;
            this.titles = titleList;
        }

        @Override
        public BaseFragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getFunctionName();
        }

        @Override
        public Parcelable saveState() {
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                // Overwrites the "states" entry with null so the saved bundle carries no fragment
                // states.
                bundle.putParcelableArray("states", null); // 不保存Fragment的状态
            }
            return bundle;
        }
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }
}
