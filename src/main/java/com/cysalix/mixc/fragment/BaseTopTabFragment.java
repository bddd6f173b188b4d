/*
 * Builds a lazily loaded page whose top tabs and pager pages come from a module list fetched by
 * ModulesPresenter. lazyLoad registers for mall status changes and lets the subclass create
 * mViewPager in initViewPager. It then binds an initially empty adapter in initBaseView and
 * requests the modules. When the modules arrive, updateTabLayout rebuilds the tabs, creates one
 * fragment per module through FragmentFactory and installs a fresh adapter. A mall status of 1
 * repeats the request.
 */
package com.cysalix.mixc.fragment;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cysalix.mixc.R;
import com.cysalix.mixc.ModulesPresenter;
import com.cysalix.mixc.ModuleTabCallback;
import com.cysalix.mixc.model.FunctionModuleModel;
import com.cysalix.mixc.utils.FragmentFactory;
import com.cysalix.mixc.utils.MallStatusManager;
import com.cysalix.mixc.utils.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTopTabFragment extends SimpleLazyLoadFragment implements ModuleTabCallback, MallStatusManager.MallStatusListener {
    private static final Handler handler = new Handler();
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected List<FunctionModuleModel> moduleModels = new ArrayList<>();
    protected List<BaseFragment> mCategoryFragment = new ArrayList<>();
    protected GoodCategoryViewAdapter mCategoryAdapter;
    private View lineView;
    private ModulesPresenter presenter;
    private boolean isFixedTabMode = false;
    private int[] location = {0, 0};

    /**
     * Order matters: initViewPager must assign mViewPager before initBaseView calls setAdapter on
     * it, and the presenter used by onSwitchMallStatus exists only after requestModules.
     */
    @Override
    protected void lazyLoad() {
        MallStatusManager.getInstance().addListener(this);
        initTitleView(getPageTitle(), false, false);
        initViewPager();
        initBaseView();
        requestModules();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    protected void initBaseView() {
        lineView = $(R.id.line);
        mTabLayout = (TabLayout) $(R.id.table_layout);
        // The adapter keeps the same list objects as this fragment, not copies, so clearing and
        // refilling moduleModels and mCategoryFragment changes what it reports.
        mCategoryAdapter = new GoodCategoryViewAdapter(getFragmentManager(), mCategoryFragment, moduleModels);
        mViewPager.setAdapter(mCategoryAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mCategoryAdapter);
    }

    /**
     * 获取模块列表id
     */
    public abstract int getModulesId();


    /**
     * viewpager 初始化
     */
    public abstract void initViewPager();

    /**
     * 获取模块列表
     */
    private void requestModules() {
        presenter = new ModulesPresenter(this);
        presenter.loadModules(getModulesId());
    }


    @Override
    public void updateTabLayout(List<FunctionModuleModel> models) {
        moduleModels.clear();
        moduleModels.addAll(models);

        // More than five modules switch to scrollable, centered tabs, and five or fewer fill the
        // width in fixed mode. For example, 6 modules give MODE_SCROLLABLE and 5 give MODE_FIXED.
        // isFixedTabMode carries the choice to the indicator-width call below.
        if (moduleModels.size() > 5) {
            isFixedTabMode = false;
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        } else {
            isFixedTabMode = true;
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        mCategoryFragment.clear();
        mTabLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < moduleModels.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(moduleModels.get(i).getFunctionName()));
            mCategoryFragment.add(FragmentFactory.createFragment(moduleModels.get(i).getFunctionUrl()));
        }
        // A new adapter built on the child fragment manager replaces the one from initBaseView,
        // which used getFragmentManager.
        mCategoryAdapter = new GoodCategoryViewAdapter(getChildFragmentManager(), mCategoryFragment, moduleModels);

        mViewPager.setAdapter(mCategoryAdapter);
        mCategoryAdapter.notifyDataSetChanged();
        // Keeps every module page alive off screen, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(mCategoryFragment.size());
        mViewPager.setCurrentItem(0);
        // Posted so the indicator width is set after the tab views have been laid out.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                PublicMethod.setIndicatorWidth(mTabLayout, isFixedTabMode);
            }
        });

    }


    @Override
    public void onSwitchMallStatus(int status, String errorMsg) {
        // status 1: reload the module tabs
        if (status == 1) {
            // Old tabs are removed before reloading, and updateTabLayout adds tabs again from the
            // module list it receives.
            mTabLayout.removeAllTabs();
            presenter.loadModules(getModulesId());
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in lazyLoad.
        MallStatusManager.getInstance().removeListener(this);
    }

    public class GoodCategoryViewAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> fragments;
        private List<FunctionModuleModel> titles;

        public GoodCategoryViewAdapter(FragmentManager fm, List<BaseFragment> fragments, List<FunctionModuleModel> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same module list, so it must stay in step with the fragment
            // list that getCount counts.
            return titles.get(position).getFunctionName();
        }

    }
}
