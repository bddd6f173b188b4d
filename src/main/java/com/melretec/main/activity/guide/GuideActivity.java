/*
 * First-run guide screen that pages through guide images in a ViewPager over a row of bar
 * indicators, then sends the user onward. initView builds one indicator per image, selects the
 * first, and attaches the adapter and a listener that moves the selection and shows the start
 * button only on the last page. The start button and onSkip both route by the saved mall number:
 * to the mall list when it is empty, otherwise to the home screen. They pass 0 and 2 respectively
 * to startHome, and both then finish this screen.
 */
package com.melretec.main.activity.guide;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.activity.guide.adapter.GuideViewPagerAdapter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.main.R;
import com.melretec.main.activity.HomeActivity;
import com.melretec.main.activity.malls.MallListActivity;

/**
 * 功  能: 应用初始引导页
 */
public class GuideActivity extends BaseActivity {

    public ViewPager viewPager;

    public LinearLayout circleLayout;

    public TextView startButton;

    /**
     * One page and one indicator are created per entry, so this array's length sets both counts.
     */
    public int[] guideImages = new int[]{
        R.mipmap.guide1, R.mipmap.guide2
    };

    public GuideViewPagerAdapter adapter;

    @Override
    public boolean reduceLayout() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) $(R.id.guide_vp);
        startButton = (TextView) $(R.id.guide_btn);
        circleLayout = (LinearLayout) $(R.id.guide_circle_layout);
        // Clears any existing children so the indicator count matches guideImages exactly.
        circleLayout.removeAllViews();
        for (int i = 0; i < guideImages.length; i++) {
            View view = new View(getApplicationContext());
            view.setBackgroundResource(R.drawable.guide_selector_rect); // 设置指示器样式
            // Each indicator is a bar 12dp wide and 2dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(this, 12), ScreenUtils.dp2px(this, 2));
            // Every bar but the first gets a 5dp left gap, so two images give a row of 12 + 5 + 12
            // = 29dp.
            if (i != 0) {
                params.leftMargin = ScreenUtils.dp2px(this, 5);
            }
            view.setLayoutParams(params);
            circleLayout.addView(view);
        }

        // The page listener is attached later and fires only on page changes, so page 0 is marked
        // here.
        setCurrentIndicator(0);

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The empty default makes a missing key count as no mall chosen, which routes to
                // the mall list.
                String mallNo = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
                if (TextUtils.isEmpty(mallNo)) {
                    MallListActivity.startMallList(GuideActivity.this, false);
                } else {
                    HomeActivity.startHome(GuideActivity.this, 0);
                }
                // Finishing removes the guide from the back stack once the next screen is started.
                finish();
            }
        });
        adapter = new GuideViewPagerAdapter(this, guideImages);

        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(position);
                // The last index is derived from the indicator count, which equals the image
                // count; with two images, page 1 shows the button and page 0 hides it.
                if (position == circleLayout.getChildCount() - 1) {
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the same routing as the start button, but passes 2 instead of 0 when a mall is already
     * saved.
     */
    public void onSkip(View view) {
        String mallNo = BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo", "");
        if (TextUtils.isEmpty(mallNo)) {
            MallListActivity.startMallList(GuideActivity.this, false);
        } else {
            HomeActivity.startHome(GuideActivity.this, 2);
        }
        finish();
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    /**
     * 设置引导页指示器效果
     */
    public final void setCurrentIndicator(int index) {
        // Selects only the bar whose position equals index and deselects the rest; an out-of-range
        // index leaves every bar unselected.
        for (int i = 0; i < circleLayout.getChildCount(); i++) {
            View indicatorView = circleLayout.getChildAt(i);
            if (i == index) {
                indicatorView.setSelected(true);
            } else {
                indicatorView.setSelected(false);
            }
        }
    }
}
