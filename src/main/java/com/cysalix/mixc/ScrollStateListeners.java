/*
 * Static update, enter and exit hooks taking a bottom-sheet listener; each does nothing.
 */
package com.cysalix.mixc;

public final class ScrollStateListeners {

    public static void onUpdate(BottomSheetDialog.BottomSheetListener instance) {}

    public static void onEnter(BottomSheetDialog.BottomSheetListener instance) {}

    public static void onExit(BottomSheetDialog.BottomSheetListener instance) {}
}
