/*
 * Accepts every click listener: accept ignores its argument and returns true.
 */
package com.cysalix.mixc;

import com.melretec.commonview.pictureView.ClickEventLinearLayout;

public final class ClickEventHelper {
    public static boolean accept(ClickEventLinearLayout.ClickEventListener listener) {
        return true;
    }
}
