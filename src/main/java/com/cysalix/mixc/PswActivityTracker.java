package com.cysalix.mixc;

// TEMP placeholder so the launch chain compiles; the home-page part writes the real tracker.
public class PswActivityTracker {

    public static void track(String name, String value) {
    }
}
