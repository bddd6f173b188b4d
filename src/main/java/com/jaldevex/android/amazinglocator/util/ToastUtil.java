/*
 * All three public calls show a short toast on the application context and differ only in name, so
 * a warning looks the same as a success.
 */
package com.jaldevex.android.amazinglocator.util;

import android.widget.Toast;

/** The collector's short messages: a success, a warning or an error. */
public class ToastUtil {
    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void error(String msg) {
        show(msg);
    }

    private static void show(final String msg) {
        // The toast is built inside a posted Runnable, so it appears when HandlerUtil's handler
        // runs it, not during the call.
        HandlerUtil.instance().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApplicationUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
