/*
 * New market tab page: a BaseTopTabFragment that supplies module id 2, its layout and ViewPager,
 * and a title read from string resources; updateTabLayout only forwards to the base class.
 */
package com.cysalix.mixc.fragment;

import android.support.v4.view.ViewPager;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.FunctionModuleModel;

import java.util.List;

/**
 * 新版商城
 *
 */
public class MixcNewMarketFragment extends BaseTopTabFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mixc_market;
    }

    @Override
    public int getModulesId() {
        // Returns 2 where MixcDiscoveryFragment returns 1.
        return 2;
    }

    @Override
    public void updateTabLayout(List<FunctionModuleModel> modules) {
        super.updateTabLayout(modules);

    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(MixcApplication.getInstance(), R.string.mixc_market);
    }

    @Override
    public void initViewPager() {
        mViewPager = (ViewPager) $(R.id.viewpager_market);
    }
}
