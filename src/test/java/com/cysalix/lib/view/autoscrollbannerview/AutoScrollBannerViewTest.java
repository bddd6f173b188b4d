/*
 * Runs an AutoScrollBannerView with two banners in a Robolectric activity and waits through two
 * switch periods. After each period it checks that the pager selected the next page and that the
 * matching indicator dot is enabled: first 0 to 1, then back to 0.
 */
package com.cysalix.lib.view.autoscrollbannerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cysalix.lib.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollBannerViewTest {

    @Test
    public void autoScrollMovesToNextBannerAndWrapsToFirst() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Fresco keeps one global setup per process, so it is initialized only when an earlier
        // test has not already done it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplicationContext(), null, null, false);
        }
        AutoScrollBannerView<AutoBannerModel> banner = new AutoScrollBannerView<>(activity);
        activity.setContentView(banner);
        List<Integer> selected = new ArrayList<>();
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        List<AutoBannerModel> banners = new ArrayList<>();
        banners.add(new AutoBannerModel("1", "", "春季新品", "", "https://example.com/1", ""));
        banners.add(new AutoBannerModel("2", "", "会员积分翻倍", "", "https://example.com/2", ""));
        banner.setBanners(banners);
        banner.startSwitch();
        LinearLayout dots = banner.findViewById(R.id.home_banner_radiogroup);
        // One indicator dot per banner, with the first one enabled before any switch.
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());

        // the switch timer fires every 3.5 s and posts the page change to the main looper
        awaitSwitch();
        // The last entry is read because the listener records every selection, including any made
        // while setting the banners.
        assertEquals(Integer.valueOf(1), selected.get(selected.size() - 1));
        assertTrue(dots.getChildAt(1).isEnabled());

        awaitSwitch();
        assertEquals(Integer.valueOf(0), selected.get(selected.size() - 1));
        assertTrue(dots.getChildAt(0).isEnabled());
        // Stops the timer so it does not keep firing after the test ends.
        banner.stopSwitch();
    }

    private static void awaitSwitch() throws InterruptedException {
        // Sleeps 3.8 s of real time, past the 3.5 s period, then runs the main looper 1 s ahead so
        // the posted page change and its scroll are handled.
        Thread.sleep(3800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
