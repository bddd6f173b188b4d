/*
 * Holds a mutable integer event code; DEFAULT_EVENT is zero.
 */
package com.cysalix.mixc;

public class EventWrapper {
    public static final int DEFAULT_EVENT = 0;

    public int event;

    public EventWrapper(int event) {
        this.event = event;
    }

}
