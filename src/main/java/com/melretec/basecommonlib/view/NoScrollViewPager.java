/*
 * ViewPager whose swipe paging can be switched off with noScroll, which starts as true.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制是否允许滑动
 */

public class NoScrollViewPager extends ViewPager {
  public boolean noScroll = true;

  public NoScrollViewPager(Context context) {
    super(context);
  }

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning false means the pager neither takes the gesture from its children nor consumes it,
    // so touches don't move pages.
    if (noScroll) {
      return false;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (noScroll) {
      return false;
    }
    return super.onTouchEvent(ev);
  }

  public void setNoScroll(boolean paramBoolean) {
    this.noScroll = paramBoolean;
  }

  public boolean getNoScroll() {
    return this.noScroll;
  }
}
