/*
 * Process-wide holder, created lazily under a class lock, for the Flutter engine last passed to
 * setEngine; getEngine returns null until then.
 */
package com.cysalix.mixc;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * 持有当前Flutter容器的引擎
 */
public class FlutterEngineHolder {
    public static FlutterEngineHolder instance;
    public FlutterEngine engine;

    public static synchronized FlutterEngineHolder getInstance() {
        if (instance == null) {
            instance = new FlutterEngineHolder();
        }
        return instance;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public void setEngine(FlutterEngine engine) {
        this.engine = engine;
    }
}
