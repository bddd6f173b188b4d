package com.cysalix.mixc;

/**
 * Posted by the login pages: type 1 after a password is set (pages re-read the password state),
 * type 2 when the login flow ends (the login manager stops listening, the one-tap page closes).
 */
public class PageEvent {

    public int type;

    public PageEvent(int type) {
        this.type = type;
    }
}
