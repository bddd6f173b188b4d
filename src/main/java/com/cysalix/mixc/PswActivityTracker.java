package com.cysalix.mixc;

// TEMP placeholder so the classic home compiles; the password-activity part writes the real one.
public class PswActivityTracker {
    public static void track(String name, String value) {
    }
}
