/*
 * Copies a string to the system clipboard through the application context, replacing whatever clip
 * was there.
 */
package com.cysalix.mixc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melretec.basecommonlib.BaseCommonLibApplication;

/** Puts a text on the system clipboard. */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseCommonLibApplication.getApp()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the given string is the content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
