// Stand-in for the page-indicator library's view (com.zhpan.indicator, which no registry serves
// here): follows a pager and keeps which page of how many is shown.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private int gap;
    private int pageSize;
    private int currentPage;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorGap(int gap) {
        this.gap = gap;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        pageSize = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        currentPage = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
