/*
 * Blurs bitmaps with the platform RenderScript intrinsic blur. blurBitmap prepares the state: it
 * creates the RenderScript context and blur script on first use, sets the radius, and rebuilds
 * both allocations from the given bitmap. blendInto then copies a bitmap in, runs the blur and
 * copies the result out. It therefore needs an earlier successful blurBitmap whose bitmap matches
 * in size and config. release destroys all four native objects and nulls them, after which
 * blurBitmap starts again from scratch.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 原生实现的模糊工具
 */

public class StockRenderScriptBlur implements BitmapBlurEffect {

    /**
     * Cached for the whole process on the first call that has a non-null context, and null until
     * then.
     */
    public static Boolean debuggableFlag;
    public RenderScript renderScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public ScriptIntrinsicBlur blurScript;

    /**
     * 应用是否可调试
     *
     * @return boolean
     */
    public static boolean isDebuggable(Context context) {
        if (debuggableFlag == null && context != null) {
            // Nonzero when the application's flags include FLAG_DEBUGGABLE.
            debuggableFlag = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // With nothing cached and a null context, the result is false.
        return Boolean.TRUE.equals(debuggableFlag);
    }

    @Override
    public void blendInto(Bitmap input, Bitmap output) {
        // inputAllocation and outputAllocation are null until blurBitmap succeeds, so calling this
        // first throws a NullPointerException.
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    @Override
    public boolean blurBitmap(Context context, Bitmap bitmap, float radius) {
        // The context and script are created only once and reused until release.
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // Any partial state is freed. Debuggable builds rethrow so the failure surfaces.
                // Other builds report false.
                release();
                if (isDebuggable(context)) {
                    throw e;
                }
                return false;
            }
        }
        // ScriptIntrinsicBlur throws for radii outside the range 0 exclusive to 25 inclusive.
        blurScript.setRadius(radius);
        // Allocations are rebuilt from the given bitmap on every call, and the previous ones are
        // destroyed first. The output allocation takes the input's type.
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // Sharing the input's type gives the output the same dimensions and element format as the
        // bitmap.
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
        return true;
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
