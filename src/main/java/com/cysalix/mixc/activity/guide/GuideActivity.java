/*
 * Onboarding screen that pages through three images with a row of bar indicators. The exit button
 * appears only on the last page, and pages before it hide it. Leaving opens the mall list when no
 * "mallNo" is stored, otherwise the home screen, and then finishes this activity.
 */
package com.cysalix.mixc.activity.guide;

import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.HomeActivity;
import com.cysalix.mixc.activity.guide.adapter.GuideViewPagerAdapter;
import com.cysalix.mixc.activity.malls.MallListActivity;
import com.cysalix.mixc.utils.PreferenceUtils;

public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private LinearLayout circleLayout;
    private TextView skipButton;

    private GuideViewPagerAdapter pagerAdapter;
    /**
     * Order here sets the page order, and the length sets the indicator count.
     */
    private int[] guideImages = {R.mipmap.guide2, R.mipmap.guide1, R.mipmap.guide3};

    @Override
    protected int getLayoutId() {

        return R.layout.activity_guide;
    }

    @Override
    protected boolean needSwipe() {
        return false;
    }

    @Override
    protected boolean reduceLayout() {
        return true;
    }

    @Override
    protected void initView() {
        mDefaultBg = R.color.white;
        viewPager = (ViewPager) $(R.id.guide_vp);
        skipButton = (TextView) $(R.id.guide_btn);
        circleLayout = (LinearLayout) $(R.id.guide_circle_layout);
        circleLayout.removeAllViews();
        // One 12×2 dp bar per image, each after the first offset by a 5 dp left margin.
        for (int i = 0; i < guideImages.length; i++) {
            View view = new View(getApplicationContext());
            view.setBackgroundResource(R.drawable.guide_selector_rect);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UITools.dip2px(this, 12), UITools.dip2px(this, 2));
            if (i != 0) {
                params.leftMargin = UITools.dip2px(this, 5);
            }
            view.setLayoutParams(params);
            circleLayout.addView(view);
        }
        // Marks the first bar, matching the pager's initial page.
        selectIndicator(0);
        requestStorage();
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored mall number means no mall has been chosen yet, so the user must
                // pick one before reaching home.
                if (TextUtils.isEmpty(PreferenceUtils.getString(MixcApplication.getInstance(), "mallNo", ""))) {
                    MallListActivity.gotoMallListActivity(GuideActivity.this, false);
                } else {
                    HomeActivity.enterHomeActivity(GuideActivity.this, 2);
                }
                GuideActivity.this.finish();
            }
        });
        pagerAdapter = new GuideViewPagerAdapter(this, guideImages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
                // With three images the last index is 2, so only that page shows the exit button.
                if (position == circleLayout.getChildCount() - 1) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 切换指示器
     */
    private void selectIndicator(int position) {
        // Exactly the bar at position is selected; the selector drawable shows the state.
        for (int i = 0; i < circleLayout.getChildCount(); i++) {
            View view = circleLayout.getChildAt(i);
            if (i == position) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Same routing as the button's listener; its View parameter fits an XML onClick handler.
     */
    public void onSkip(View v) {
        if (TextUtils.isEmpty(PreferenceUtils.getString(MixcApplication.getInstance(), "mallNo", ""))) {
            MallListActivity.gotoMallListActivity(this, false);
        } else {
            HomeActivity.enterHomeActivity(GuideActivity.this, 2);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
