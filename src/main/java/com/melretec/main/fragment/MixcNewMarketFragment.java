/*
 * Market tab page on BaseTopTabFragment as page type 2, which selects the first tab as soon as
 * modules load and adds a search entry to its header. It also forwards the visible-to-user hint to
 * the selected child tab so that tab can react when the market page becomes visible.
 */
package com.melretec.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.StatusBarHeightUtil;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.R;
import com.melretec.main.model.FunctionModuleModel;

import java.util.List;

public class MixcNewMarketFragment extends BaseTopTabFragment {

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void onFunctionModulesLoaded(List<FunctionModuleModel> functionModules) {
        super.onFunctionModulesLoaded(functionModules);
        // Calls onTabChanged for index 0 right after loading so the first tab gets its tab-change
        // handling.
        onTabChanged(0);
    }

    @Override
    public void initTabLayout() {
        // The statistics page name is set before the base tab setup runs.
        mPageNameResId = R.string.main_datastatistics_market;
        super.initTabLayout();
        StatusBarHeightUtil.setStatusBarHeight($(R.id.status_bar));

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getBoolean("key_is_light_mode", false)) {
                $(R.id.view_foreground).setVisibility(View.GONE);
            }
        }

        ((TextView) $(R.id.market_fragment_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search route with searchWay filled in as 2 through the format
                // placeholder.
                PublicMethod.onCustomClick(getActivity(), String.format("mixc://app/search?searchWay=%1$s", 2));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_mixc_market;
    }

    @Override
    public void loadModules() {
        viewPager = (ViewPager) $(R.id.viewpager_market);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The bounds and null checks skip forwarding when fragments are not built yet or the
            // selected index is out of range.
            if (fragments != null && fragments.size() > selectedIndex && fragments.get(selectedIndex) != null) {
                fragments.get(selectedIndex).setUserVisibleHint(isVisibleToUser);
            }
        }
    }
}
