/*
 * Holds the Application in a static field from attach on, so code that runs before onCreate can
 * reach a Context.
 */
package com.cysalix.mixc;

import android.app.Application;

/**
 * attachBaseContext 阶段：记下应用，供 onCreate 之前的代码取 Context
 */
public class AppContextInitializer {

    public static Application application;

    public static void attach(Application app) {
        application = app;
    }
}
