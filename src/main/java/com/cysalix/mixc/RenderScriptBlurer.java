/*
 * Blurs bitmaps with the RenderScript intrinsic Gaussian blur. blurBitmap prepares the state: it
 * creates the RenderScript context and blur script once, sets the radius, and rebuilds the input
 * and output allocations to match the given bitmap. blendInto then runs the blur from a source
 * bitmap into a target bitmap using those allocations. release frees all of this, so the next
 * blurBitmap starts from scratch.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

@TargetApi(17)
public class RenderScriptBlurer implements BitmapBlurEffect {
    /**
     * Stays null until the first call with a non-null context. A null context before that returns
     * false without caching anything.
     */
    public static Boolean debuggableCache;
    public static boolean isDebuggable(Context context) {
        if (debuggableCache == null && context != null) {
            debuggableCache = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return Boolean.TRUE.equals(debuggableCache);
    }

    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;

    public Allocation inputAllocation;
    public Allocation outputAllocation;

    @Override
    public boolean blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Created lazily on first use and then kept. On failure, everything is freed; debuggable
        // builds rethrow, while release builds return false so the caller can skip blurring.
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                // U8_4 means four 8-bit channels, the element layout of ARGB_8888 bitmaps.
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                release();
                if (isDebuggable(context)) {
                    throw e;
                }
                // In release mode, swallow the exception
                return false;
            }
        }

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25. Other values throw here, outside
        // the try block.
        blurScript.setRadius(radius);
        // The old allocations are destroyed first because each call rebuilds them for the new
        // bitmap.
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
    }

    @Override
    public void blendInto(Bitmap source, Bitmap blended) {
        // Needs a successful blurBitmap first. source and blended are expected to match the
        // dimensions of the bitmap the allocations were built from.
        inputAllocation.copyFrom(source);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blended);
    }

    @Override
    public void release() {
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }
}
