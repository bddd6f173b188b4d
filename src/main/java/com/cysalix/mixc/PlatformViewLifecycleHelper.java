/*
 * Static lifecycle hooks for a Flutter PlatformView and its Android View. Every body is empty, so
 * calling any of them has no effect.
 */
package com.cysalix.mixc;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import io.flutter.plugin.platform.PlatformView;

public final class PlatformViewLifecycleHelper {

    @SuppressLint("NewApi")
    public static void attachView(PlatformView platformView, @NonNull View view) {
    }

    @SuppressLint("NewApi")
    public static void onFlutterViewAttached(PlatformView platformView) {
    }

    @SuppressLint("NewApi")
    public static void onFlutterViewDetached(PlatformView platformView) {
    }

    @SuppressLint("NewApi")
    public static void disposeView(PlatformView platformView) {
    }
}
