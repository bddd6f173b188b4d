/*
 * ScrollView that forwards each change of scroll position to one optional listener, passing itself
 * and the new and old offsets.
 */
package com.melretec.basecommonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ParseScrollView extends ScrollView {

  public PullUpChangeListener scrollListener;

  public ParseScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ParseScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ParseScrollView(Context context) {
    super(context);
  }

  public void setOnPullUpChangeListenter(PullUpChangeListener pullUpChange) {
    this.scrollListener = pullUpChange;
  }

  public interface PullUpChangeListener {
    void onScrollPositionChanged(ScrollView scrollView, int left, int top, int oldLeft, int oldTop);
  }

  @Override
  public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    // The superclass runs first. The listener fires on every change, not only when pulled up, and
    // setting a null listener just silences it.
    super.onScrollChanged(left, top, oldLeft, oldTop);
    if (scrollListener != null) {
      scrollListener.onScrollPositionChanged(this, left, top, oldLeft, oldTop);
    }
  }
}
