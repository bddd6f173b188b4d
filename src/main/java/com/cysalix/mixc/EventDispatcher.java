/*
 * Holds an empty static page-exit hook; calling it does nothing.
 */
package com.cysalix.mixc;

public final class EventDispatcher {

    public static void onPageExited(GiftHomeView instance, String fromPage) {}
}
