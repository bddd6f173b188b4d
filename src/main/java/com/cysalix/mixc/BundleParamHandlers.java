/*
 * Groups three static handlers that each take a receiver, a flag or a count (annotated to 1–100),
 * and a non-null extras Bundle. Their bodies are empty.
 */
package com.cysalix.mixc;

import android.os.Bundle;

public final class BundleParamHandlers {

    public static void handleFlagParamB(BundleParamReceiver receiver, boolean flag, @NonNull Bundle extras) {
    }

    public static void handleFlagParamC(BundleParamReceiver receiver, boolean flag, @NonNull Bundle extras) {
    }

    public static void handleCountParam(
            BundleParamReceiver receiver, @IntRange(from = 1, to = 100) int count, @NonNull Bundle extras) {
    }
}
