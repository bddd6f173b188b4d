/*
 * Hosts the order list as two tabs, online orders and store orders, each a fragment in a
 * NoScrollViewPager tied to a TabLayout. The optional pageTag extra is read before super.onCreate
 * and forwarded only to the online fragment. Each tab gets a custom TextView, and a selection
 * listener switches its color between two color resources; the typeface stays normal in both
 * states. Fragment order in createFragments must match title order in getTabTitles, since tab i
 * shows title i over page i.
 */
package com.melretec.groupbuy.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CollectionPagerAdapter;
import com.cysalix.mixc.CollectionUtils2;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.view.NoScrollViewPager;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.fragment.OnlineOrderListFragment;
import com.melretec.groupbuy.fragment.StoreOrderListFragment;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页，包含线上订单与门店订单两个标签.
 *
 */
@Router(path = "/myOrder?pageTag=%1$s")
public class MultiplePurchaseOrderActivity extends BaseActivity {
    /**
     * From the "pageTag" extra; null when the intent or the extra is missing.
     */
    public String pageTag = null;
    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;

    private void onBackClick(View view) {
        onBack();
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_order_list;
    }

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read first so pageTag is already set during everything super.onCreate runs.
        readPageTag();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        setDeFaultBg(R.color.backgroud_color);
        initBackButton();
        initViewPager();
    }

    public final List<BaseFragment> createFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        OnlineOrderListFragment onlineOrderListFragment = new OnlineOrderListFragment();
        // Only a non-empty tag is forwarded, and an existing arguments bundle is reused so
        // arguments already in it are kept.
        if (!TextUtils.isEmpty(pageTag)) {
            Bundle bundle = onlineOrderListFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("pageTag", pageTag);
            onlineOrderListFragment.setArguments(bundle);
        }
        // Index 0 is the online list and index 1 the store list, matching the title order.
        fragments.add(onlineOrderListFragment);
        fragments.add(new StoreOrderListFragment());
        return fragments;
    }

    public final String[] getTabTitles(){
        // Fixed at two titles, one for each fragment from createFragments.
        return new String[]{"线上订单","门店订单"};
    }

    public final void initViewPager() {

        tabLayout = (TabLayout) $(R.id.table_layout);
        viewPager = (NoScrollViewPager) $(R.id.view_pager);

        List<BaseFragment> fragments = createFragments();
        String[] titles = getTabTitles();
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, so initTabs must run after it for getTabAt
        // to find the tabs.
        tabLayout.setupWithViewPager(viewPager);
        initTabs(titles);

    }
    public final void initTabs(String[] titles){
        // Each tab gets its own centered 15dp TextView, styled by whether it is selected now;
        // later changes come from the listener below. Titles must not outnumber pages, since
        // getTabAt returns null past the last tab.
        for (int i = 0;i<titles.length;i++){
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            TextView tabView = new TextView(this);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            tabView.setText(titles[i]);
            if(tabLayout.getSelectedTabPosition() == i){
                setSelectedStyle(tabView);
            } else {
                setUnselectedStyle(tabView);
            }
            tabAt.setCustomView(tabView);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because the loop above set every tab's custom view to a TextView.
                TextView customView = (TextView) tab.getCustomView();
                setSelectedStyle(customView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                setUnselectedStyle(customView);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    public final void setSelectedStyle(TextView selectView){
        // A null view is ignored, so a tab without a custom view is left alone.
        if (selectView == null){
            return;
        }
        // Selected and unselected states share the normal typeface; only the text color differs.
        selectView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        selectView.setTextColor(ResourceUtils.getColor(R.color.color_1e1e1e));
    }
    public final void setUnselectedStyle(TextView unSelectView){
        if(unSelectView == null){
            return;
        }
        unSelectView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        unSelectView.setTextColor(ResourceUtils.getColor(R.color.color_801e1e1e));
    }
    public final void initBackButton(){
        $(R.id.iv_back).setOnClickListener(this::onBackClick);
    }

    public final void readPageTag() {
        Intent intent = getIntent();
        if (intent != null) {
            pageTag = intent.getStringExtra("pageTag");
        }
    }

    /**
     * Serves the given fragments in list order; the page count is CollectionUtils2.size of the
     * same list.
     */
    public class OrderPagerAdapter extends CollectionPagerAdapter{
        public List<BaseFragment> fragments;
        public OrderPagerAdapter(FragmentManager fm,List<BaseFragment> fs) {
            super(fm);
            fragments = fs;
        }

        @Override
        public int getCount() {
            return CollectionUtils2.size(fragments);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
