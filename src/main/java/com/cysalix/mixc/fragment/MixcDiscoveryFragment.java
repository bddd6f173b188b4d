/*
 * Discovery tab page: a BaseTopTabFragment that supplies module id 1, its layout and ViewPager,
 * and a title read from string resources; updateTabLayout only forwards to the base class.
 */
package com.cysalix.mixc.fragment;

import android.support.v4.view.ViewPager;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ModuleTabCallback;
import com.cysalix.mixc.model.FunctionModuleModel;

import java.util.List;

/**
 * 发现
 *
 */
public class MixcDiscoveryFragment extends BaseTopTabFragment implements ModuleTabCallback {

    @Override
    public int getModulesId() {
        // Returns 1 where MixcNewMarketFragment returns 2.
        return 1;
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(MixcApplication.getInstance(), R.string.discovery);
    }

    @Override
    public void updateTabLayout(List<FunctionModuleModel> modules) {
        super.updateTabLayout(modules);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_mixc_discovery;
    }

    @Override
    public void initViewPager() {
        mViewPager = (ViewPager) $(R.id.viewpager_mixc_discovery);
    }

}
