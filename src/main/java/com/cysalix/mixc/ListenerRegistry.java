/*
 * Static register and unregister entry points for loading dialog listeners; neither call keeps
 * state.
 */
package com.cysalix.mixc;

public final class ListenerRegistry {
    public static void registerListener(LoadingDialog2.LoadingDialogListener listener) {
    }

    public static void unregisterListener(LoadingDialog2.LoadingDialogListener listener) {
    }
}
