/*
 * Shows toasts from any thread. Every public call ends in show, which gets a context through
 * appContext, drops empty text, and then either shows the toast at once on the main thread or
 * posts it to the shared main-thread Handler. The resource-id form reads its string on the calling
 * thread before it enters show.
 */
package com.cysalix.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cysalix.lib.BaseLibApplication;

/**
 * Shows a short or long android.widget.Toast. The calls without a Context (and a null Context)
 * use the BaseLibApplication instance. A call from a background thread is posted to the main
 * thread. Empty text shows nothing.
 */
public class ToastUtils {

    /**
     * One Handler bound to the main looper, created when the class loads and shared by all posted
     * toasts.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toast(String msg) {
        show(null, msg, Toast.LENGTH_SHORT);
    }

    public static void toast(int resId) {
        toast(null, resId);
    }

    public static void toast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void toast(Context context, int resId) {
        Context c = appContext(context);
        if (c != null) {
            // A null context from appContext, when there is no app instance, skips the resource
            // lookup as well.
            show(c, c.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void toastLong(String msg) {
        show(null, msg, Toast.LENGTH_LONG);
    }

    public static void toastLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static Context appContext(Context context) {
        if (context != null) {
            // The application context is used so a toast does not hold on to an Activity; the
            // given context is the fallback when it has none.
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return BaseLibApplication.getInstance();
    }

    private static void show(Context context, final String msg, final int duration) {
        final Context c = appContext(context);
        if (c == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Comparing loopers tells whether this is the main thread; a thread without a looper has a
        // null myLooper(), so its toast is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(c, msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(c, msg, duration).show();
                }
            });
        }
    }
}
