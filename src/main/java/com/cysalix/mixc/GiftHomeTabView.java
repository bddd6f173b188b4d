/*
 * Shows the gift list page as tabs, one list fragment per module in the loaded data, with a filter
 * bar above them. The bar holds an exchangeable-only toggle and a points sort that cycles through
 * three states. Both keep their choice in orderType and exchangeSelectState and pass these to the
 * current fragment's refreshList on every change. buildTabs copies the same two values into each
 * new fragment's arguments, so tabs built later start with the filter that is active at that
 * moment. resetSelection puts the bar and both values back to their defaults.
 */
package com.cysalix.mixc;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.ModuleModel;
import com.melretec.mixcmarket.fragment.MixcGiftListFragment;
import com.melretec.mixcmarket.model.GiftHomeModel;

import java.util.ArrayList;
import java.util.List;

public class GiftHomeTabView extends BaseTabView<GiftHomeModel, MixcGiftListFragment> {

    public static final String TAG = "jn4";

    public static final int SELECTED_STATE = 1;
    public static final int UNSELECTED_STATE = 0;

    /**
     * 占点排序类型
     */
    public String orderType = "";
    /**
     * 只看兑换的状态
     */
    public int exchangeSelectState;

    /**
     * Holds one of "confusion" (no sort), "aesc" or "desc"; cycleSortState only moves between
     * these three strings.
     */
    public String sortState = "confusion";
    public TextView exchangeView;
    public TextView xgView;
    public RelativeLayout sortLayout;
    public ImageView highArrowView;
    public ImageView lowArrowView;
    public MixcGiftListFragment[] tabFragments;
    public String[] tabTitles;

    public GiftHomeTabView(ViewGroup parent, ItemClickListener clickListener) {
        super(parent, com.melretec.mixcmarket.R.layout.view_home_tab_gift, clickListener);
    }

    @Override
    public void initView() {
        // The flag is set before super.initView() so that it is already true while the base setup
        // runs.
        showSelectView = true;
        super.initView();
    }

    @Override
    public MixcGiftListFragment[] getFragments() {
        return tabFragments;
    }

    @Override
    public String[] getTabTitles() {
        return tabTitles;
    }

    @Override
    public void setData(GiftHomeModel data) {
        // Null data or an empty module list returns early, so the tabs from the last load stay in
        // place.
        if (data == null) {
            return;
        }
        if (data.getModuleModels() == null || data.getModuleModels().size() == 0) {
            return;
        }
        // Tabs are built before the base class gets the data, so getFragments and getTabTitles
        // already return the new arrays.
        buildTabs(data.getModuleModels());
        super.setData(data);
    }

    @Override
    public void refreshCurrentList() {
        if (currentFragment != null) {
            ((MixcGiftListFragment) currentFragment).refreshList(orderType, exchangeSelectState);
        }
    }

    @Override
    public void addSelectView() {

        View selectViewLayout = View.inflate(getContext(), com.melretec.mixcmarket.R.layout.view_select_layout, null);
        exchangeView = selectViewLayout.findViewById(com.melretec.mixcmarket.R.id.tv_exchange);
        sortLayout = selectViewLayout.findViewById(com.melretec.mixcmarket.R.id.rl_sort);
        xgView = selectViewLayout.findViewById(com.melretec.mixcmarket.R.id.tv_xg);
        highArrowView = selectViewLayout.findViewById(com.melretec.mixcmarket.R.id.iv_xg_hight);
        lowArrowView = selectViewLayout.findViewById(com.melretec.mixcmarket.R.id.iv_xg_low);

        exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), com.melretec.mixcmarket.R.string.market_datastatistics_gift_page),
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), com.melretec.mixcmarket.R.string.only_exchange));
                // A guest who taps the toggle is sent to the login page, and the filter state
                // stays as it was.
                if (!UserInfoModel.isLogin(getContext())) {
                    ARouter.newInstance().build("/user/login").navigation();
                    return;
                }
                if (exchangeView.isSelected()) {
                    exchangeView.setSelected(false);
                    exchangeSelectState = UNSELECTED_STATE;
                } else {
                    exchangeView.setSelected(true);
                    exchangeSelectState = SELECTED_STATE;
                }
                currentFragment.refreshList(orderType, exchangeSelectState);
            }
        });

        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackButtonClick(ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), com.melretec.mixcmarket.R.string.market_datastatistics_gift_page),
                        ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), com.melretec.mixcmarket.R.string.point_sort));
                cycleSortState();
                currentFragment.refreshList(orderType, exchangeSelectState);
            }
        });
        selectViewContainer.addView(selectViewLayout);
    }

    //真正的顺序应该是 默认->升序->降序
    public void cycleSortState() {
        // Each tap moves one step: "confusion" to "aesc", "aesc" to "desc", and "desc" back to
        // "confusion". Both arrows are cleared in the default state, and orderType then becomes an
        // empty string, which means no sort order.
        switch (sortState) {
            case "aesc":
                sortState = "desc";
                xgView.setSelected(true);
                sortLayout.setSelected(true);
                highArrowView.setSelected(false);
                lowArrowView.setSelected(true);
                orderType = "desc";
                break;
            case "desc":
                sortState = "confusion";
                xgView.setSelected(false);
                sortLayout.setSelected(false);
                highArrowView.setSelected(false);
                lowArrowView.setSelected(false);
                orderType = "";
                break;
            case "confusion":
                sortState = "aesc";
                xgView.setSelected(true);
                sortLayout.setSelected(true);
                highArrowView.setSelected(true);
                lowArrowView.setSelected(false);
                orderType = "aesc";
                break;
        }
    }

    /**
     * exchangeView is only set by addSelectView, so this returns early if the bar was never
     * inflated. The list is not refreshed here.
     */
    public void resetSelection() {
        if (exchangeView == null) {
            return;
        }
        exchangeView.setSelected(false);
        xgView.setSelected(false);
        sortLayout.setSelected(false);
        highArrowView.setSelected(false);
        lowArrowView.setSelected(false);
        orderType = "";
        sortState = "confusion";
        exchangeSelectState = UNSELECTED_STATE;

    }

    @Override
    public int getInitialTab() {
        int tab;
        try {
            // A tab index of "2" gives 2. A value that cannot be parsed gives 0, and so does any
            // exception raised while the index is read, so the first tab is used.
            tab = Integer.parseInt(tabCallback.getTabIndex());
        } catch (Exception e) {
            tab = 0;
        }
        return tab;
    }

    @Override
    public void trackTabClick(int position) {
        // Positions past the end of the titles, or a missing title array, report nothing.
        if (tabTitles != null && tabTitles.length > position) {
            EventReporter.reportEvent("resource_click", ResourceUtils.getString(
                    BaseCommonLibApplication.getAppContext(), com.melretec.mixcmarket.R.string.market_datastatistics_gift_tab), tabTitles[position], ResourceUtils.getString(BaseCommonLibApplication.getAppContext(), com.melretec.mixcmarket.R.string.market_datastatistics_gift_page));
        }
    }

    /**
     * Every module becomes a new fragment whose arguments carry its code, name, top space and the
     * current sort and filter values.
     */
    public final void buildTabs(List<ModuleModel> lists) {

        List<Pair<String, MixcGiftListFragment>> tabs = new ArrayList<>();
        int topSpace = getTopSpace();
        for (ModuleModel moduleModel : lists) {
            MixcGiftListFragment mixcGiftListFragment = new MixcGiftListFragment();
            Bundle args = mixcGiftListFragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("giftTypeCode", moduleModel.getCode());
            args.putString("giftTypeName", moduleModel.getName());
            args.putInt("giftTopeSpace", topSpace);
            args.putString("giftOrderType", orderType);
            args.putInt("giftExchangeSelectState", exchangeSelectState);
            mixcGiftListFragment.setArguments(args);
            tabs.add(new Pair<>(moduleModel.getName(), mixcGiftListFragment));
        }
        // Titles and fragments are copied from the same pair list, so index i in one array always
        // matches index i in the other.
        tabTitles = new String[tabs.size()];
        tabFragments = new MixcGiftListFragment[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            tabTitles[i] = tabs.get(i).first;
            tabFragments[i] = tabs.get(i).second;
        }
    }
}
