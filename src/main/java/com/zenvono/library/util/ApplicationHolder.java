/*
 * Keeps one process-wide Application reference; getApplication returns null until setApplication
 * has stored one.
 */
package com.zenvono.library.util;

import android.app.Application;

public final class ApplicationHolder {
    private static Application application;

    public static void setApplication(Application application){
        ApplicationHolder.application = application;
    }

    public static Application getApplication() {
        return application;
    }
}
