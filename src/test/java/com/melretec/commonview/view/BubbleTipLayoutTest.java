/*
 * Checks the fallback values BubbleTipLayout takes when nothing is set: first with an empty
 * attribute set on an xxhdpi screen, then with the constructor that takes only a context.
 */
package com.melretec.commonview.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cysalix.lib.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Without a text size in the XML, the tip text is 12 on a high-density screen too. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTipLayoutTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void textSizeFallsBackToTwelve() {
        Context context = RuntimeEnvironment.getApplication();
        ScreenUtils.getScreenW(context);
        BubbleTipLayout tip = new BubbleTipLayout(context, Robolectric.buildAttributeSet().build());

        // The text size is 12 exactly even under xxhdpi, so no density scaling is applied to the
        // fallback; the delta of 0 requires an exact match.
        assertEquals(12f, tip.textSize, 0f);
    }

    @Test
    public void viewMadeInCodeTakesTheFallbacks() {
        BubbleTipLayout tip = new BubbleTipLayout(RuntimeEnvironment.getApplication());

        assertEquals(BubbleTipLayout.defaultTextColor, tip.textColor);
        assertEquals(2, tip.iconGravity);
    }
}
