/*
 * Sets one equal margin on all four sides of a check box, such as 8 on left, top, right and
 * bottom.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.CheckBox;

/**
 * Gives a check box the same margin on every side.
 */
public final class CheckBoxHelper {

    private CheckBoxHelper() {
    }

    public static void applyMargin(CheckBox checkBox, int margin) {
        // Nothing changes when the parent gives no margin-capable layout params.
        if (checkBox.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) checkBox.getLayoutParams();
            params.setMargins(margin, margin, margin, margin);
            checkBox.setLayoutParams(params);
        }
    }
}
