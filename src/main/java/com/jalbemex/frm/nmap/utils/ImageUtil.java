package com.jalbemex.frm.nmap.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** Scales the map's icons, drawn for a 2x screen, to the screen's density. */
public class ImageUtil {
    public static Bitmap scale(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        float ratio = context.getResources().getDisplayMetrics().density / 2f;
        int w = Math.max(1, (int) (bitmap.getWidth() * ratio)), h = Math.max(1, (int) (bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
