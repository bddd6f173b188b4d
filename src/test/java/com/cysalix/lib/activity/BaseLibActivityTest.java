/*
 * Robolectric test of a BaseLibActivity subclass that calls showLoadingView in initView. It checks
 * that the page starts with its loading view shown and its content hidden, and that
 * hideLoadingView swaps the two and leaves the content text intact.
 */
package com.cysalix.lib.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseLibActivityTest {

    /** A page that starts in its loading state, as pages do while their first request runs. */
    public static class PageActivity extends BaseLibActivity {
        /**
         * Kept so the test can reach the view that getContentLayout handed to the base class.
         */
        TextView contentText;

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public View getContentLayout() {
            contentText = new TextView(this);
            contentText.setText("商场活动");
            return contentText;
        }

        @Override
        public void initView() {
            initTitleView("活动详情", true, false);
            showLoadingView();
        }
    }

    @Before
    public void setUp() {
        // Set up before each test so it is in place when setup() builds the page.
        ImageConfig.getInstance(RuntimeEnvironment.getApplication()).initImageConfig();
    }

    @Test
    public void showsLoadingThenContent() {
        // setup() drives create, start and resume, so initView has already run and the loading
        // state is showing by the next line.
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity page = controller.get();

        assertEquals(View.VISIBLE, page.mLoadingView.getVisibility());
        assertEquals(View.GONE, page.contentText.getVisibility());

        // The only change between the two sets of checks, so any swap of visibility comes from
        // this call.
        page.hideLoadingView();

        assertEquals(View.GONE, page.mLoadingView.getVisibility());
        assertEquals(View.VISIBLE, page.contentText.getVisibility());
        assertEquals("商场活动", page.contentText.getText().toString());
    }
}
