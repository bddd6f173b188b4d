/*
 * Runs barcode decoding on its own looper thread and hands that thread's handler to other threads.
 * The constructor builds the ZXing hint table; run prepares the looper, creates a
 * BarcodeDecodeHandler with those hints, releases the latch and then loops. getHandler blocks on
 * the latch, so start() must be called first or the caller waits forever.
 */
package com.cysalix.mixc;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

    public static final String BARCODE_BITMAP = "barcode_bitmap";
    public final CaptureFragment captureFragment;
    public Handler handler;
    public final CountDownLatch latch;
    public final Hashtable<DecodeHintType, Object> hints;

    public DecodeThread(CaptureFragment captureFragment,
                 Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.captureFragment = captureFragment;
        latch = new CountDownLatch(1);
        hints = new Hashtable<DecodeHintType, Object>(3);
        // Null or empty formats fall back to the three BarcodeFormatGroups lists combined.
        if(decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(BarcodeFormatGroups.PRIMARY_FORMATS);
            decodeFormats.addAll(BarcodeFormatGroups.SECONDARY_FORMATS);
            decodeFormats.addAll(BarcodeFormatGroups.TERTIARY_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if(characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Hashtable rejects null values, so resultPointCallback must be non-null; the check above
        // keeps a null characterSet out.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            latch.await();
        } catch (InterruptedException e) {
        }
        // If the wait is interrupted, this can return null because run may not have assigned
        // handler yet.
        return handler;
    }

    public void run() {
        Looper.prepare();
        handler = new BarcodeDecodeHandler(captureFragment, hints);
        // Counting down only after handler is assigned lets getHandler see the new handler.
        latch.countDown();
        Looper.loop();
    }
}
