/*
 * Switches Z reordering on a Canvas by Android version: Q and later call the public enableZ and
 * disableZ, Pie throws, and older releases look up two private Canvas methods once, cache them in
 * static fields and invoke them.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.annotation.NonNull;

/**
 * Toggles Z reordering on a canvas; before Android Q this goes through reflection.
 */
public class CanvasZHelper {

    /**
     * Set after the first lookup attempt even when it failed, so a missing method is never looked
     * up a second time.
     */
    public static boolean reflectionInitialized;

    /**
     * Stays null when the platform has no such method.
     */
    public static Method insertReorderBarrierMethod;
    public static Method insertInorderBarrierMethod;

    @SuppressLint("SoonBlockedPrivateApi")
    public static void setZEnabled(@NonNull final Canvas canvas, final boolean enabled) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(enabled) {
                canvas.enableZ();
            } else {
                canvas.disableZ();
            }
        } else {
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                throw new IllegalStateException("This method doesn't work on Pie!");
            } else {
                if(!reflectionInitialized) {
                    try {
                        insertReorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                        insertReorderBarrierMethod.setAccessible(true);
                        insertInorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                        insertInorderBarrierMethod.setAccessible(true);
                    } catch(NoSuchMethodException ignored) {
                    }
                    reflectionInitialized = true;
                }
                try {
                    // A null Method means the lookup failed, and the call then does nothing.
                    if(enabled && insertReorderBarrierMethod != null) {
                        insertReorderBarrierMethod.invoke(canvas);
                    }
                    if(!enabled && insertInorderBarrierMethod != null) {
                        insertInorderBarrierMethod.invoke(canvas);
                    }
                } catch(final IllegalAccessException ignored) {
                } catch(final InvocationTargetException e) {
                    // Rethrows the exception raised inside the Canvas method itself, unwrapped
                    // from the reflective wrapper.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
