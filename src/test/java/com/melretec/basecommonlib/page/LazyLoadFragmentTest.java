/*
 * Checks that LazyLoadFragment does not call lazyLoad for a page removed while its layout is still
 * being inflated. The Page subclass signals from preInflate through a latch and records lazyLoad
 * in a flag. The test attaches the page and makes it visible to start the inflation, then waits
 * for the latch. It then removes the page and lets pending main-thread work run before checking
 * the flag.
 */
package com.melretec.basecommonlib.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A lazy page removed while its layout is still being inflated is not loaded afterwards. */
@RunWith(RobolectricTestRunner.class)
public class LazyLoadFragmentTest {

    public static class Page extends LazyLoadFragment {
        /**
         * Counted down from preInflate and awaited from the test's own thread, so reaching zero
         * marks that inflation has begun.
         */
        final CountDownLatch inflated = new CountDownLatch(1);
        boolean loaded;

        @Override
        public int getLazyLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void preInflate(LayoutInflater inflater) {
            inflated.countDown();
        }

        @Override
        public void lazyLoad() {
            loaded = true;
        }

        @Override
        public void initView() {
        }
    }

    @Test
    public void pageRemovedWhileInflatingIsNotLoaded() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        // Becoming visible is what starts the lazy inflation; the hint follows the commit so the
        // fragment is already attached.
        page.setUserVisibleHint(true);
        assertTrue(page.inflated.await(10, TimeUnit.SECONDS));
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The sleep gives the inflation time to finish, and idling the looper for a second
        // delivers whatever it posted back, so a load still queued after removal would have run.
        Thread.sleep(200);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertFalse(page.loaded);
    }
}
