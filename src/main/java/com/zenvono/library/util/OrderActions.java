package com.zenvono.library.util;

import android.graphics.Bitmap;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.ByteArrayOutputStream;

/** The ride code as a QR image (the app's QR drawer), with the logo in its centre when one is given: PNG bytes, or null. */
public final class OrderActions {
    public static byte[] createQrCodeBytes(String content, int width, int height, Bitmap logo) {
        Bitmap bitmap = CodeUtils.createImage(content, width, height, logo);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
