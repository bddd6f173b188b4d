/*
 * Shows, hides or toggles the soft keyboard for a given view through InputMethodManager, returning
 * silently when the view or the service is null.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvono.library.base.KeyboardHelper;

public final class SoftInputUtils {

    public static void showKeyboard(KeyboardHelper helper, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // SHOW_FORCED asks that the keyboard stay open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(KeyboardHelper helper, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // No hide flags are passed, so a keyboard opened with SHOW_FORCED by showKeyboard is
        // hidden too.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleKeyboard(KeyboardHelper helper, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // With both flag sets 0, toggling shows a hidden keyboard and hides a shown one; the view
        // supplies only the context.
        imm.toggleSoftInput(0, 0);
    }
}
