/*
 * Card management screen with two ElectronicCardPackageFragment pages in a ViewPager: shopping
 * cards at position 0 and point cards at position 1. Tab clicks move the pager, and the page
 * listener keeps the tab selection and the OrangeLineView indicator in step with it. A title
 * action opens the overdue card screen. initView runs initViews, initFragments and initViewPager
 * in that order, because the adapter returns the fragment fields and the listener uses the tab and
 * line views.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.electronicCard.fragment.ElectronicCardPackageFragment;
import com.cysalix.mixc.view.OrangeLineView;

public class ElectronicCardManagementActivity extends BaseActivity implements View.OnClickListener
{
    private ViewPager viewPager;
    private ElectronicCardPackageFragment shoppingCardFragment, pointCardFragment;
    private TextView shoppingCardTab, pointCardTab;
    private OrangeLineView lineView;
    @Override
    protected int getLayoutId()
    {
        // Reuses the trade record layout, so the ids looked up in initViews must exist in that
        // layout.
        return R.layout.activity_electronic_trade_record;
    }

    @Override
    protected void initView()
    {
        initTitleView(ResourceUtils.getString(this, R.string.elector_card_management), true,false);
        // Adds title action 1 labelled as overdue. onActionPerformed handles it.
        updateTitleAction(1, ResourceUtils.getString(this, R.string.elector_overdue), true);
        initViews();
        initFragments();
        initViewPager();

    }


    private void initViews()
    {
        mTitleBarLayout.setBottomDriverVisible(true);
        viewPager=(ViewPager)$(R.id.trade_record_viewpager);
        lineView=(OrangeLineView) $(R.id.recodeLine);
        // Both margins are 40dp converted to pixels for the current screen density.
        lineView.setMargin(UITools.dip2px(this,40),UITools.dip2px(this,40));
        pointCardTab=(TextView)$(R.id.tv_point_card);
        shoppingCardTab=(TextView)$(R.id.tv_shopping_card);
        pointCardTab.setOnClickListener(this);
        shoppingCardTab.setOnClickListener(this);
        shoppingCardTab.setSelected(true);
    }

    private void initFragments()
    {
        Bundle bundle1 = new Bundle();
        // Type 1 is used for point cards and 2 for shopping cards. ElectronicOverdueCardActivity
        // builds the same fragment with type 3.
        bundle1.putInt("electronicType",1);
        pointCardFragment = new ElectronicCardPackageFragment();
        pointCardFragment.setArguments(bundle1);

        Bundle bundle = new Bundle();
        bundle.putInt("electronicType",2);
        shoppingCardFragment = new ElectronicCardPackageFragment();
        shoppingCardFragment.setArguments(bundle);

    }

    public void initViewPager()
    {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                // Any position other than 0 returns the point fragment. The count is fixed at 2,
                // matching the two tabs.
                return position==0?shoppingCardFragment:pointCardFragment;
            }

            @Override
            public int getCount()
            {
                return 2;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Passes the page and fraction scrolled so the line moves smoothly. Halfway
                // between the tabs, position 0 with offset 0.5 places it midway.
                lineView.setXY(position,positionOffset);
            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps exactly one tab selected, whether the page changed by swipe or by a tab
                // click.
                if(position==0)
                {
                    pointCardTab.setSelected(false);
                    shoppingCardTab.setSelected(true);
                }
                else
                {
                    pointCardTab.setSelected(true);
                    shoppingCardTab.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_shopping_card:
                // setCurrentItem without a smooth flag scrolls with animation, so onPageScrolled
                // also moves the line on tab clicks.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_point_card:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionPerformed(int action)
    {
        // Every title action opens the overdue screen; the action value is not checked.
        startActivity(new Intent(this,ElectronicOverdueCardActivity.class));
    }
}
