/*
 * Extends ScrollView so that one registered listener hears every change of scroll position,
 * receiving the view together with the new and old offsets.
 */
package com.cysalix.mixc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ParseScrollView extends ScrollView {
    public interface PullUpChangeListener {
        void onScrollChange(ScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private PullUpChangeListener pullUpChangeListener;
    public ParseScrollView(Context context) {
        super(context);
    }

    public ParseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept: a new call replaces it, and passing null stops the callbacks.
     */
    public void setOnPullUpChangeListenter(PullUpChangeListener pullUpChangeListener) {
        this.pullUpChangeListener = pullUpChangeListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent's handling runs first, then the listener receives the same offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (pullUpChangeListener != null) {
            pullUpChangeListener.onScrollChange(this, x, y, oldx, oldy);
        }
    }
}
