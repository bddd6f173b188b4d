package com.zenvono.library.util;

import android.widget.Toast;

/** Short toasts on the application context that ApplicationHolder keeps. */
public final class ToastUtils {
    public static void show(CharSequence text) {
        Toast.makeText(ApplicationHolder.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
