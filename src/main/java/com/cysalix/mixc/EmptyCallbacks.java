/*
 * Provides static lifecycle hooks for a Glide ViewTarget; their bodies are empty, so calling them
 * changes nothing.
 */
package com.cysalix.mixc;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Callbacks that intentionally do nothing.
 */
public final class EmptyCallbacks {

    public static void onStart(ViewTarget view) {
    }

    public static void onStop(ViewTarget view) {
    }


    public static void onDestroy(ViewTarget view) {
    }


}
