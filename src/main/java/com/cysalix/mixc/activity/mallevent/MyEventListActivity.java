/*
 * Shows two pages of event list fragments in a ViewPager under two tab titles, with an indicator
 * view that slides beneath the titles. Scroll callbacks move the indicator's left margin in step
 * with the swipe, and page selection recolours the titles. A title click jumps to the page index
 * stored in the clicked view's tag. The fragments list, filled in initView, is the pager adapter's
 * only source of pages.
 */
package com.cysalix.mixc.activity.mallevent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.mallevent.fragment.MyEventListFragment;

import java.util.ArrayList;

public class MyEventListActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView firstTitleView;
    private TextView secondTitleView;
    private View indicatorView;
    private MyEventListPagerAdapter pagerAdapter;
    private int normalColor;
    private int selectedColor;
    private int indicatorOffset;
    /**
     * Page order: index 0 carries type_all=false, and index 1 has no arguments.
     */
    private ArrayList<MyEventListFragment> fragments = new ArrayList<>(2);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_event_list;
    }

    @Override
    protected void initView() {
        normalColor = ContextCompat.getColor(this,R.color.color_222222);
        selectedColor = ContextCompat.getColor(this,R.color.color_fe8a3d);
        initTitleView(getString(R.string.my_event_list_title),true,false);
        viewPager = (ViewPager) $(R.id.vp_content);
        firstTitleView = (TextView) $(R.id.title1);
        secondTitleView = (TextView) $(R.id.title2);
        indicatorView = $(R.id.view_control);

        initFragments();
        pagerAdapter = new MyEventListPagerAdapter(getSupportFragmentManager());
        // Places the indicator under the first title before any swipe has happened.
        updateIndicator(0,0);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateIndicator(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitleColor(position);
            }
        });
    }

    private void initFragments() {
        // Clearing first means a repeated call rebuilds the two pages instead of appending more.
        fragments.clear();
        MyEventListFragment activityListFragment = new MyEventListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type_all",false);
        activityListFragment.setArguments(bundle);
        fragments.add(activityListFragment);

        fragments.add(new MyEventListFragment());
    }

    private void updateIndicator(int position,float positionOffset){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        // Zero means not yet computed. For example, on a 1080px-wide screen where 43dp is 129px,
        // the offset is 270 - 64 = 206.
        if(indicatorOffset == 0){
            indicatorOffset = ScreenUtils.getScreenWidth() / 4 - ScreenUtils.dp2px(43.0F) / 2;
        }
        // During a swipe from page 0 to page 1, positionOffset goes from 0 to 1, so the margin
        // moves by up to half the screen width: at 0.5 on that screen it is 206 + 270 = 476. Any
        // other position fixes the indicator at the second slot, 206 + 540 = 746.
        if(position == 0){
            layoutParams.leftMargin = (int) (indicatorOffset + ScreenUtils.getScreenWidth() * positionOffset / 2);
        }else{
            layoutParams.leftMargin = indicatorOffset + ScreenUtils.getScreenWidth() / 2;
        }
        indicatorView.setLayoutParams(layoutParams);
    }

    private void updateTitleColor(int position){
        // Both titles are reset first so only the selected one keeps the highlight.
        firstTitleView.setTextColor(normalColor);
        secondTitleView.setTextColor(normalColor);
        if(position == 0){
            firstTitleView.setTextColor(selectedColor);
        }else{
            secondTitleView.setTextColor(selectedColor);
        }
    }

    public void titleClick(View view){
        // The clicked view's tag must be a String holding a page index, otherwise the cast or the
        // parse throws.
        int position = Integer.valueOf((String) view.getTag());
        viewPager.setCurrentItem(position,true);
    }


    @Override
    protected String getPageId() {
        return "104300";
    }

    /**
     * Not static, so it can read the activity's fragments list. getItem returns the prebuilt
     * instance rather than creating a new one.
     */
    class MyEventListPagerAdapter extends FragmentPagerAdapter{
        public MyEventListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
