/*
 * Application subclass that adds nothing beyond the platform's default startup.
 */
package com.umeng.so;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
