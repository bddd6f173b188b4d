package com.cysalix.lib.view.autoscrollbannerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the looping banner. Its adapter repeats the banners size * 2000 times; the banner
 * starts, and is moved back to, the middle of that range (size * 1000) so it can be swiped
 * either way for a long time.
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Jumps, without animation, to the first banner in the middle of the range.
     */
    public void resetItemPos(int size) {
        resetItemPos(size, 0);
    }

    /**
     * Jumps, without animation, to banner index in the middle of the range. A single banner has
     * only one page, so index is used as it is.
     */
    public void resetItemPos(int size, int index) {
        int item = size > 1 ? size * 1000 + index : index;
        super.setCurrentItem(item, false);
    }

    public void setSuperCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
