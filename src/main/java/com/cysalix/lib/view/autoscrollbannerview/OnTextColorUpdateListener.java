package com.cysalix.lib.view.autoscrollbannerview;

/**
 * Told the banner's current text colour whenever it changes, so views outside the banner can match it.
 */
public interface OnTextColorUpdateListener {

    void onTextColorUpdate(int color);
}
