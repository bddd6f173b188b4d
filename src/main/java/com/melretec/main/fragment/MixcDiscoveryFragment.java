/*
 * Discovery tab page built on BaseTopTabFragment as page type 1, which forwards loaded function
 * modules to the base tab logic and applies status-bar and light-mode tweaks to its layout.
 */
package com.melretec.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.cysalix.mixc.FunctionModulesView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.model.FunctionModuleModel;

import java.util.List;

public class MixcDiscoveryFragment extends BaseTopTabFragment implements FunctionModulesView {
    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void showFunctionModules(List<FunctionModuleModel> functionModules) {
        // Forwards the modules from the view interface to the base class's handler.
        super.onFunctionModulesLoaded(functionModules);
    }

    @Override
    public void initTabLayout() {
        // The statistics page name is set before the base tab setup runs.
        mPageNameResId = R.string.main_datastatistics_discover;
        super.initTabLayout();

        StatusBarHeightUtil.setStatusBarHeight($(R.id.status_bar));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // In light mode the foreground overlay view is hidden.
            if (bundle.getBoolean("key_is_light_mode", false)) {
                $(R.id.view_foreground).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragemnt_mixc_discovery;
    }

    @Override
    public String getPageTitle() {
        return ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.discovery);
    }

    @Override
    public void loadModules() {
        // Only binds the view pager; filling it happens in the base class.
        viewPager = (ViewPager) $(R.id.viewpager_mixc_discovery);
    }
}
