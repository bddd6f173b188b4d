/*
 * Wraps a click listener so each click is re-posted on the layout and delivered 220 ms later
 * through ClickDelayRunnable, 20 ms beyond the layout's 200 ms double-tap window.
 */
package com.melretec.commonview.pictureView;

import android.view.View;

public class ClickDelayListener implements View.OnClickListener {
    public final ClickEventLinearLayout layout;
    public final View.OnClickListener listener;

    public ClickDelayListener(ClickEventLinearLayout layout, View.OnClickListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // 延迟到双击判定间隔之后再回调单击
        layout.postDelayed(new ClickDelayRunnable(this), 220L);
    }
}
